/*
 * Feeds a grid with image-only cells, showing each CommonGridItem's gridImgId through a recycled
 * view holder; the content and tag strings are carried but not drawn here.
 */
package com.dratelor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draneto.CloudSee.customer.R;

import java.util.ArrayList;
import java.util.List;

public class CommonGridAdapter extends BaseAdapter {

	Context mContext;
	List<CommonGridItem> itemList = new ArrayList<CommonGridItem>();

	public CommonGridAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Replaces the list reference itself; later changes to the caller's list are seen by the
	 * adapter.
	 */
	public void setData(List<CommonGridItem> allGridItems) {
		this.itemList = allGridItems;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	/**
	 * Returns null for out-of-range positions.
	 */
	@Override
	public Object getItem(int position) {
		if (position >= 0 && position < itemList.size()) {
			return itemList.get(position);
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		GridHolder holder;
		// A new cell is inflated only when there is no recycled view; otherwise the holder stored
		// in the tag avoids another findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_grid_item, null);
			holder = new GridHolder();

			holder.gridImg = (ImageView) convertView.findViewById(R.id.grid_img);

			convertView.setTag(holder);

		} else {
			holder = (GridHolder) convertView.getTag();
		}

		CommonGridItem items = itemList.get(i);
		if (i < 0 || i >= itemList.size()) {
			return convertView;
		} else {
			holder.gridImg.setImageResource(items.gridImgId);
		}

		return convertView;
	}

	class GridHolder {
		ImageView gridImg;
	}

	public static class CommonGridItem {
		public String gridContent = "";
		public String gridTag = "";
		public int gridImgId;

		public CommonGridItem(int gridImgId, String gridContent, String gridTag) {
			this.gridImgId = gridImgId;
			this.gridContent = gridContent;
			this.gridTag = gridTag;

		}
	}
}
