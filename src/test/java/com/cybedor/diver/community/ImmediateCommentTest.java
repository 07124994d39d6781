package com.cybedor.diver.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ImmediateCommentActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rating a shop order: the stars tapped and the text reach the stand-in under the order and its shop, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ImmediateCommentTest {

	@Test
	public void ratingIsStoredUnderTheOrder() throws Exception {
		Members.signIn("Rater");
		// nothing opens it yet: as an order list would, with the order, its goods and its shop
		Intent intent = new Intent();
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.shop_name), "Blue Reef");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.id), "order-7");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.goods_id), "goods-3");
		intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.order_shop_id), "shop-5");
		ImmediateCommentActivity screen = Robolectric.buildActivity(ImmediateCommentActivity.class, intent).setup().get();

		((LinearLayout) screen.findViewById(R.id.desc_stars_layout)).getChildAt(2).performClick();
		((LinearLayout) screen.findViewById(R.id.delivery_stars_layout)).getChildAt(4).performClick();
		((EditText) screen.findViewById(R.id.commit_text)).setText("Fast and friendly");
		screen.findViewById(R.id.submit_button).performClick();
		Members.await("the rating", screen::isFinishing);

		Map<String, Object> rating = Members.find("orderComment", "order_id", "order-7");
		assertEquals("shop-5", rating.get("shop_id"));
		assertEquals("3", rating.get("desc_score"));
		assertEquals("5", rating.get("delivery_score"));
		assertEquals("0", rating.get("service_score"));
		assertEquals("Fast and friendly", rating.get("content"));
		assertNull(rating.get("images"));
	}
}
