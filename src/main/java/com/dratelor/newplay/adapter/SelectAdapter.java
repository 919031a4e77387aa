package com.dratelor.newplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratelor.newplay.R;

/**
 * List of choices (the streams of a window) with one of them marked as selected.
 */
public class SelectAdapter extends BaseAdapter {

    private final Context mContext;
    private String[] mNames = new String[0];
    private int[] mIcons;
    private int mSelected = -1;
    private int mLayoutResId = R.layout.list_item_select;

    public SelectAdapter(Context context) {
        mContext = context;
    }

    /**
     * @param names the choices
     * @param icons icon left of each choice, or null
     */
    public void setData(String[] names, int[] icons) {
        mNames = names == null ? new String[0] : names;
        mIcons = icons;
    }

    /** Position of the selected choice, -1 for none. */
    public void setSelected(int selected) {
        mSelected = selected;
    }

    /** Row layout; it holds a TextView tv_select_item. */
    public void setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return mNames.length;
    }

    @Override
    public String getItem(int position) {
        return mNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_select_item);
        name.setText(mNames[position]);
        name.setSelected(position == mSelected);
        int icon = mIcons != null && position < mIcons.length ? mIcons[position] : 0;
        name.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        return convertView;
    }
}
