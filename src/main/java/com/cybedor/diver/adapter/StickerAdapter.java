/*
 * Fills a sticker grid from FaceBean items of three kinds. "custom" and "animo" items show a
 * titled thumbnail whose bitmap comes from one ImageLoader3 shared by all rows, together with a
 * callback that can later set a bitmap and redraw the grid. Any other type shows a built-in
 * drawable resource without a title.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.util.ImageLoader3;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<FaceBean> stickers;

	/**
	 * Created once in the constructor and used for every custom and animo row.
	 */
	private com.cybedor.diver.util.ImageLoader3 loader;

	public StickerAdapter(Context context, ArrayList<FaceBean> stickers) {
		this.context = context;
		this.stickers = stickers;
		this.loader = new ImageLoader3(1,
				R.drawable.bg_sticker_image, 0, 35);
	}

	@Override
	public int getCount() {
		return stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return stickers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder2 holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.row_grid_item, parent, false);

			holder = new ImageTextHolder2(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.sticker_image);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.thumb);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);

			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder2) convertView.getTag();
		}

		// getType() must not be null, because it is compared with equals.
		FaceBean bean = stickers.get(position);

		if (bean.getType().equals("custom")) {
			holder.imageView.setVisibility(View.GONE);
			holder.thumbView.setVisibility(View.VISIBLE);
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(bean.getName());

			// The value returned by load is shown on thumbView at once, and the callback is given
			// this row's holder.
			Bitmap bitmap = loader.load(context, position, bean.getImagePath(),
					new CustomImageCallback(this, holder));

			holder.thumbView.setImageBitmap(bitmap);
		} else if (bean.getType().equals("animo")) {
			// Errors raised while trimming the name or loading are printed and swallowed, which
			// leaves the row partly bound.
			try {
				holder.imageView.setVisibility(View.GONE);
				holder.thumbView.setVisibility(View.VISIBLE);
				holder.titleView.setVisibility(View.VISIBLE);

				String name = bean.getName();
				// Only the text after the last "/" is kept; with no "/", lastIndexOf gives -1 and
				// the whole name stays.
				name = name.substring(name.lastIndexOf("/") + 1);
				if (LocaleUtil.getLanguage().equals("zh")) {
					// A name without "_" shows in full, as in the other branch.
					int underscore = name.indexOf("_");
					holder.titleView.setText(underscore < 0 ? name : name.substring(0, underscore));
				} else {
					// Other languages show the part after the first "_": "a/joy_smile" trims to
					// "joy_smile", which gives "joy" in zh and "smile" otherwise.
					holder.titleView.setText(name.substring(name.indexOf("_") + 1, name.length()));
				}
				Bitmap bitmap = loader.load(context, position, bean.getImagePath(),
						new AnimoImageCallback(this, holder));
				holder.thumbView.setImageBitmap(bitmap);
			}catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView
					.getLayoutParams();
			// Built-in stickers get a fixed height of a quarter of 210dp, e.g. 630 / 4 = 157px at
			// density 3. The image view's params must be RelativeLayout params.
			layoutParams.height = ScreenUtils.dpToPx(context, 210.0F) / 4;
			holder.imageView.setLayoutParams(layoutParams);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.thumbView.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.GONE);

			holder.imageView.setImageResource(stickers.get(position).getResId());
		}

		return convertView;
	}
}
