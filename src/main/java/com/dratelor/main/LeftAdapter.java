/*
 * Side-menu adapter over two parallel arrays: row i shows mNames[i] with the icon mIconIds[i]. The
 * row count comes from the names array alone, so iconIds must be at least as long as names, or
 * getView throws.
 */
package com.dratelor.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;

/**
 * Rows of the side menu: an icon and a name per entry, paired by index.
 */
public class LeftAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Both arrays start empty instead of null, so the list shows no rows before setData is called.
     */
    private String[] mNames = new String[0];
    private int[] mIconIds = new int[0];

    public LeftAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(String[] names, int[] iconIds) {
        mNames = names;
        mIconIds = iconIds;
        // Both arrays are replaced, then the list is redrawn at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNames.length;
    }

    @Override
    public Object getItem(int position) {
        return mNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_left_menu, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.left_item_name)).setText(mNames[position]);
        ((ImageView) convertView.findViewById(R.id.left_item_icon)).setImageResource(mIconIds[position]);
        return convertView;
    }
}
