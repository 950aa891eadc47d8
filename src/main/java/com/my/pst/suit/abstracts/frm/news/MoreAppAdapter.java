/*
 * Feeds a grid of app thumbnails, taking the row count from the list given to the constructor but
 * each row's image from StartApps.data at the same position. New rows are inflated once and get a
 * holder that caches the thumbnail view and starts a looping fade, while recycled rows reuse that
 * holder from their tag.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public class MoreAppAdapter extends BaseAdapter {
	
	private Context mContext;
	List<Data> data = Collections.emptyList();

	public MoreAppAdapter(Context c, List<Data> data) {
		mContext = c;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only freshly inflated rows start the animation, so a recycled row keeps the fade it is
		// already running.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.row_grid, null);
			viewHolder = new ViewHolder();
			viewHolder.moreAppThumbnail = (ImageView) row.findViewById(R.id.more_app_thumbnail);
			// Opacity goes from 0.3 to 1.0 over 2000 ms and then reverses, so one full pulse takes
			// 4 seconds and repeats forever.
			Animation anim = new AlphaAnimation(0.3f, 1.0f);
	        anim.setDuration(2000);
	        anim.setInterpolator(new LinearInterpolator());
	        anim.setRepeatCount(Animation.INFINITE);
	        anim.setRepeatMode(Animation.REVERSE);
			viewHolder.moreAppThumbnail.startAnimation(anim);	
		} else {
			viewHolder = (ViewHolder) row.getTag();
		}
		viewHolder.moreAppThumbnail.setImageResource(StartApps.data.get(position).imageId);
		row.setTag(viewHolder);	
		return row;
	}

	static class ViewHolder {
		ImageView moreAppThumbnail;
	}
}
