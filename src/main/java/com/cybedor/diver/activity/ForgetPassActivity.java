/*
 * Hosts the password-change flow as a series of fragment pages inside a LinearLayout built in code
 * and given the id layout_content. onCreate shows ForgetPassFragment as the first page, and later
 * pages are shown through the static switchFragment, which reaches this activity through a view's
 * context.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @ClassName: ForgetPassActivity
 * @Description: 修改密码
 */
public class ForgetPassActivity extends FragmentActivity {
	
	private FragmentManager	fragmentManager;
	
	/**
	 * The first page is not put on the back stack, so Back from it closes the activity, while
	 * every later page is, so Back returns to the page before it.
	 */
	private void replaceFragment(Fragment fragment, boolean isFirst) {
		FragmentTransaction transaction = this.fragmentManager.beginTransaction();
		transaction.replace(R.id.layout_content, fragment);
		if (!isFirst) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
	
	/**
	 * The view's context must be this ForgetPassActivity, or the cast throws ClassCastException.
	 */
	static void switchFragment(View context, Fragment fragment, boolean isFirst) {
		((ForgetPassActivity) context.getContext()).replaceFragment(fragment, isFirst);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout localLinearLayout = new LinearLayout(this);
		// The id lets transaction.replace find this container, since it is created in code rather
		// than from a layout.
		localLinearLayout.setId(R.id.layout_content);
		setContentView(localLinearLayout);
		this.fragmentManager = getSupportFragmentManager();
		// After a recreate the container shows the page that the fragment manager restored.
		if (savedInstanceState == null) {
			replaceFragment(new ForgetPassFragment(), true);
		}
	}
}
