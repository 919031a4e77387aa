/*
 * A single-choice adapter for any type of choice. Subclasses supply each choice's id, icon and
 * name through idOf, iconOf and nameOf. The adapter compares the selected id with the saved one.
 * Selection is tracked by choice id, not by row position, so the ids passed to setDefaultSelected
 * must be idOf values.
 */
package com.dratelor.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.bean.ListSettingEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Choices of the device-list settings window (one row each: icon, name). Picking a choice posts
 * ListSettingEvent changedTag when it differs from the saved one, changedTag + 1 when it is the
 * saved one again.
 */
public abstract class ListSettingAdapter<T> extends BaseAdapter {

    private final List<T> mChoices;
    private final int mChangedTag;
    /**
     * Both fields hold choice ids and stay 0 until setDefaultSelected is called.
     */
    private int mDefaultSelected;
    private int mSelected;

    protected ListSettingAdapter(List<T> choices, int changedTag) {
        mChoices = choices;
        mChangedTag = changedTag;
    }

    protected abstract int idOf(T choice);

    protected abstract int iconOf(T choice);

    protected abstract String nameOf(T choice);

    /** The saved choice; it becomes the selected one. */
    public void setDefaultSelected(int selected) {
        mDefaultSelected = selected;
        mSelected = selected;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return mSelected;
    }

    @Override
    public int getCount() {
        return mChoices.size();
    }

    @Override
    public Object getItem(int position) {
        return mChoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_setting, parent, false);
        }
        final T choice = mChoices.get(position);
        ((ImageView) convertView.findViewById(R.id.list_setting_icon)).setImageResource(iconOf(choice));
        ((TextView) convertView.findViewById(R.id.list_setting_name)).setText(nameOf(choice));
        // The selected state is set again on every bind, so a recycled row never keeps an old
        // highlight.
        convertView.setSelected(idOf(choice) == mSelected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = idOf(choice);
                notifyDataSetChanged();
                // For example, with changedTag 10 and saved id 2: tapping id 3 posts 10, and
                // tapping id 2 again posts 11. The saved id itself is not changed here, so the
                // comparison always refers to the value from setDefaultSelected.
                EventBus.getDefault().post(new ListSettingEvent(mSelected != mDefaultSelected ? mChangedTag : mChangedTag + 1));
            }
        });
        return convertView;
    }
}
