/*
 * Binds a list of photo albums to rows that show a media-store micro thumbnail and a "name ( count
 * )" label. Each row's views are inflated once and cached in an AlbumViewHolder2 stored as the
 * row's tag, so recycled rows skip the view lookups.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhotoAlbumBean;

import java.util.List;

public class AlbumAdapter2 extends BaseAdapter
{
	private List<PhotoAlbumBean> items;
	private Context context;

	public AlbumAdapter2(List<PhotoAlbumBean> al, Context con)
	{
		super();

		items = al;
		context = con;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int arg0)
	{
		return items.get(arg0);
	}

	public long getItemId(int arg0)
	{
		// The position doubles as the id, so ids do not stay with an album when entries are
		// inserted or removed.
		return arg0;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2)
	{
		View cell = arg1;
		AlbumViewHolder2 holder;

		if (cell == null)
		{
			// The cast requires the root view of photo_album_item to be a RelativeLayout.
			cell = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.photo_album_item, arg2, false);

			holder = new AlbumViewHolder2();
			holder.thumbnail = (ImageView) cell
					.findViewById(R.id.thumbnail);
			holder.labelText = (TextView) cell
					.findViewById(R.id.labelText);

			cell.setTag(holder);
		}
		else
		{
			holder = (AlbumViewHolder2) cell.getTag();
		}

		// 根据ID获得Bitmap缩略图
		Bitmap bm = MediaStore.Images.Thumbnails.getThumbnail(
				context.getContentResolver(), items.get(arg0)
						.getBitmap(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
		// getBitmap supplies the media-store image id, and the thumbnail query runs on the thread
		// that calls getView, once for every bind.
		holder.thumbnail.setImageBitmap(bm);

		// Example: name Camera and count 12 give "Camera ( 12 )"; a null name prints as "null"
		// through String.valueOf.
		holder.labelText.setText(new StringBuilder(String.valueOf(items.get(
				arg0).getName())).append(" ( ").append(items.get(arg0).getCount()).append(" )").toString());

		return cell;
	}
}
