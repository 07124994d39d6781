/*
 * Feeds a ListView with a paged stream of posts, drawing each post's text with emoji spans, up to
 * four thumbnails and a day header on the first post of each day. The constructor wires the
 * adapter to its list by adding a hidden load-more footer and installing FeedScrollListener2,
 * which detects the list's end and starts LoadMoreTask2 on a new thread. The footer view, the
 * loading flag and the page number are package-level state shared with that listener and task.
 * Images come from ImageLoader3, and FeedImageCallback writes late results into the row's holder.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageLoader3;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 好友圈适配器
 */
public class FeedAdapter2 extends BaseAdapter {
	/**
	 * Read by reference; after changing it, call buildDateIndex before notifying the list, or day
	 * headers follow stale positions.
	 */
	private ArrayList<PostBean> items;
	Context context;
	String userId;
	ListView listView;
	Handler handler;
	/**
	 * Page number that LoadMoreTask2 sends; it starts at 1 and this class never changes it
	 * afterwards.
	 */
	public int page;
	/**
	 * Null after hideFooter or showFooter; FeedScrollListener2 inflates a new one when it needs
	 * it.
	 */
	View footerView;
	/**
	 * True while a load is pending; the scroll listener starts no new load until hideFooter sets
	 * it back to false.
	 */
	boolean loading;
	private ImageLoader3 imageLoader;
	/**
	 * Last first-visible position reported by FeedScrollListener2's onScroll.
	 */
	int firstVisibleItem;

	/**
	 * Maps a day key in yyyy-MM-dd form to the position of the first post on that day; filled by
	 * buildDateIndex.
	 */
	public HashMap<String, Integer> dateIndex = new HashMap<String, Integer>();

	AbsListView.OnScrollListener scrollListener = new FeedScrollListener2(this);

	public FeedAdapter2(Context context, ArrayList<PostBean> items,
			ListView listView, Handler handler, String userId) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.handler = handler;

		this.userId = userId;

		imageLoader = new ImageLoader3(1,
				R.drawable.default_bg2);

		buildDateIndex();

		// The footer is inflated from the application context and starts GONE, so it takes no room
		// until a load begins.
		this.footerView = View.inflate(context.getApplicationContext(),
				R.layout.load_more, null);
		this.footerView.setVisibility(View.GONE);

		// Older ListView releases accept footers only before setAdapter, so this constructor must
		// run before the list receives an adapter.
		this.listView.addFooterView(footerView);

		// Replaces any scroll listener the list already had.
		this.listView.setOnScrollListener(this.scrollListener);

		this.loading = false;
		this.page = 1;

		this.firstVisibleItem = 0;

	}

	/**
	 * 移除加载更多视图，并结束加载状态
	 */
	public void hideFooter() {
		// Removing the footer and dropping the reference makes the next scroll to the list's end
		// inflate a fresh footer.
		if (this.footerView != null) {
			this.listView.removeFooterView(this.footerView);

			this.footerView = null;
		}
		this.loading = false;
	}

	/**
	 * 移除加载更多视图，并标记为加载中
	 */
	public void showFooter() {
		// Same removal as hideFooter; only the final loading value differs, and true here blocks
		// further loads.
		if (this.footerView != null) {
			this.listView.removeFooterView(this.footerView);

			this.footerView = null;
		}
		this.loading = true;
	}

	/**
	 * 构建日期位置索引
	 */
	public void buildDateIndex() {
		// Clearing first lets the index be rebuilt from scratch after any change to items.
		dateIndex.clear();

		for (int index = 0; index < items.size(); index++) {
			PostBean post = items.get(index);

			String yearMonth = DateUtils.formatDate(post.getCategory(),
					"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", false);

			// Only the first position per day is kept: posts of one day at positions 3, 4 and 5
			// give one entry pointing to 3, because items are scanned in ascending order.
			if (!dateIndex.containsKey(yearMonth)) {
				dateIndex.put(yearMonth, index);
			}
		}
	}

	/**
	 * 获得条目数
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * 获得指定位置的条目
	 */
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	/**
	 * 获得指定条目的ID
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * 类别数
	 */
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Two view types are declared, but BaseAdapter's getItemViewType returns 0 for every position,
	 * so all rows share one recycle pool.
	 */
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	/**
	 * 获得每一行的视图
	 * 
	 * @param position
	 *            位置
	 * @param convertView
	 *            View（视图对象，复用指定位置已经缓存在内存中的View）
	 * @param parent
	 *            父View，相当于AdapterView
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FeedViewHolder holder;

		// New rows look up every child view once and keep them in a FeedViewHolder tag; recycled
		// rows reuse it, so each bind below must set every view it depends on, as the else
		// branches do.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.feed_item, parent, false);

			holder = new FeedViewHolder();
			holder.timeText = (TextView) convertView
					.findViewById(R.id.timeText);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.contentText);
			holder.monthText = (TextView) convertView
					.findViewById(R.id.monthText);
			holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
			holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
			holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
			holder.image4 = (ImageView) convertView.findViewById(R.id.image4);
			holder.dayHeader = (View) convertView
					.findViewById(R.id.day_header_layout);
			holder.bodyLayout = (View) convertView
					.findViewById(R.id.body_layout);
			holder.photoLayout = (View) convertView
					.findViewById(R.id.photo_layout);
			holder.photoRow = (View) convertView.findViewById(R.id.photo_row);
			holder.photoRowExtra = (View) convertView
					.findViewById(R.id.photo_row_extra);
			holder.footerLayout = (View) convertView
					.findViewById(R.id.footer_layout);

			convertView.setTag(holder);
		} else {
			holder = (FeedViewHolder) convertView.getTag();
		}

		PostBean item = items.get(position);

		// The post text comes from getUserInfoIdAlias; a null or empty value clears the text so a
		// recycled row shows nothing stale.
		if (TextUtils.isEmpty(item.getUserInfoIdAlias())) {
			holder.contentText.setText("");
		} else {
			SpannableString span = EmojiUtils.toEmojiText(
					context,
					18,
					item.getUserInfoIdAlias()

			);
			holder.contentText.setText(span);
		}

		// Posts without images use the single-card background and hide the photo and footer areas;
		// posts with images switch to the multiple-card background and fill the photo slots.
		if (TextUtils.isEmpty(item.getImages())) {
			holder.bodyLayout.setBackgroundResource(R.drawable.single_card_bg);

			holder.contentText.setVisibility(View.VISIBLE);
			holder.photoLayout.setVisibility(View.GONE);
			holder.footerLayout.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.footerLayout.setVisibility(View.VISIBLE);
			holder.bodyLayout.setBackgroundResource(R.drawable.multiple_card_bg);

			bindImages(position, holder);
		}

		// 只在该日期的第一条日志上显示日期视图
		String monthOfDate = DateUtils.formatDate(item.getCategory(),
				"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", false);

		// The header shows only when this position is the one dateIndex recorded for the post's
		// day; the day as "dd" and the month as "MM月" are formatted from the same timestamp.
		if (isDateAt(monthOfDate, position)) {
			holder.dayHeader.setVisibility(View.VISIBLE);
			String day = DateUtils.formatDate(item.getCategory(),
					"yyyy-MM-dd HH:mm:ss", "dd", false);
			String month = DateUtils.formatDate(item.getCategory(),
					"yyyy-MM-dd HH:mm:ss", "MM月", true);
			holder.timeText.setText(day);
			holder.monthText.setText(month);
		} else {
			// Hiding and blanking the header keeps a recycled row from showing another day's date.
			holder.dayHeader.setVisibility(View.GONE);

			holder.timeText.setText("");
			holder.monthText.setText("");
		}

		return convertView;
	}

	private boolean isDateAt(String monthOfDate, int position) {
		// A day missing from the index gives false, and the containsKey check runs first so get
		// never returns null here.
		return dateIndex.containsKey(monthOfDate)
				&& dateIndex.get(monthOfDate).intValue() == position;
	}

	private void bindImages(int position, FeedViewHolder holder) {
		// getImages is a comma-separated list, and split drops trailing empty entries, so "a.jpg,"
		// counts as one image.
		String thumbnailImage = this.items.get(position).getImages();
		String[] images = thumbnailImage.split(",");

		for (int index = 0; index < images.length; index++) {
			// Each name is rewritten to its 150x150 variant, so "a.jpg" becomes "a_150x150.jpg"; a
			// name without ".jpg" stays unchanged.
			images[index] = images[index].replace(".jpg", "_150x150.jpg");
		}

		// The image count picks the slots: 1 uses image1 and hides the extra row, 2 uses image1
		// and image3, 3 adds image4, and 4 or more fill all four slots and ignore names past the
		// fourth.
		switch (images.length) {
		case 1:
			holder.image1.setVisibility(View.VISIBLE);

			holder.image2.setVisibility(View.GONE);
			holder.image3.setVisibility(View.GONE);
			holder.image4.setVisibility(View.GONE);
			holder.photoRow.setVisibility(View.VISIBLE);
			holder.photoRowExtra.setVisibility(View.GONE);

			// The URL is the diver.file.url system property, or a fixed default, followed by the
			// rewritten name; whatever load returns is shown at once, and the FeedImageCallback
			// for this slot receives the finished bitmap.
			holder.image1.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[0],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE1,
							holder)));

			break;

		case 2:
			holder.image1.setVisibility(View.VISIBLE);

			holder.image2.setVisibility(View.GONE);
			holder.image3.setVisibility(View.VISIBLE);

			holder.image4.setVisibility(View.GONE);
			holder.photoRow.setVisibility(View.VISIBLE);
			holder.photoRowExtra.setVisibility(View.VISIBLE);

			holder.image1.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[0],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE1,
							holder)));

			holder.image3.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[1],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE3,
							holder)));
			break;

		case 3:

			holder.image1.setVisibility(View.VISIBLE);

			holder.image2.setVisibility(View.GONE);
			holder.image3.setVisibility(View.VISIBLE);

			holder.image4.setVisibility(View.VISIBLE);
			holder.photoRow.setVisibility(View.VISIBLE);
			holder.photoRowExtra.setVisibility(View.VISIBLE);

			holder.image1.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[0],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE1,
							holder)));

			holder.image3.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[1],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE3,
							holder)));

			holder.image4.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[2],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE4,
							holder)));
			break;

		default:
			holder.image1.setVisibility(View.VISIBLE);

			holder.image2.setVisibility(View.VISIBLE);
			holder.image3.setVisibility(View.VISIBLE);
			holder.image4.setVisibility(View.VISIBLE);
			holder.photoRow.setVisibility(View.VISIBLE);
			holder.photoRowExtra.setVisibility(View.VISIBLE);

			holder.image1.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[0],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE1,
							holder)));

			holder.image2.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[1],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE2,
							holder)));

			holder.image3.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[2],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE3,
							holder)));

			holder.image4.setImageBitmap(imageLoader.load(context,
					position,
					System.getProperty("diver.file.url", "http://images.example") + images[3],
					new FeedImageCallback(this, position, FeedImageCallback.IMAGE4,
							holder)));
			break;
		}
	}
}
