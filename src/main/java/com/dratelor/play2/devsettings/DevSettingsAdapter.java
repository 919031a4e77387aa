/*
 * Binds DevConfig rows to the item_dev_settings layout for a ListView. The adapter keeps the list
 * reference it is given rather than a copy, so activities fill or change that same list and then
 * call notifyDataSetChanged(). notifyDataSetChanged(list) swaps in a new list instead. Two
 * adapter-wide flags, set through dismissRightValue and showBottomLine, override per-row settings
 * for the value text and the divider. Hidden and disabled rows report not enabled, so the list
 * delivers no clicks for them.
 */
package com.dratelor.play2.devsettings;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneto.CloudSee.play2.R;

import java.util.ArrayList;

/**
 * Rows of the device settings lists: icon, title, value and a right image that is an arrow, a
 * switch / check mark or an edit mark, depending on the row's item type.
 */
public class DevSettingsAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private ArrayList<DevConfig> mList;
    private boolean mDismissRightValue;
    private boolean mShowBottomLine = true;

    public DevSettingsAdapter(Activity activity, ArrayList<DevConfig> list) {
        mInflater = LayoutInflater.from(activity);
        // A null list becomes an empty one, so getCount and getView never dereference null.
        mList = list == null ? new ArrayList<DevConfig>() : list;
    }

    /** Replaces the rows and redraws. */
    public void notifyDataSetChanged(ArrayList<DevConfig> list) {
        mList = list == null ? new ArrayList<DevConfig>() : list;
        notifyDataSetChanged();
    }

    /** Hides the value text of every row. */
    public void dismissRightValue(boolean dismiss) {
        mDismissRightValue = dismiss;
        notifyDataSetChanged();
    }

    /** Shows or hides the divider under the rows. */
    public void showBottomLine(boolean show) {
        mShowBottomLine = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled rows and hidden rows both return false, and ListView then treats them as not
        // clickable.
        DevConfig config = mList.get(position);
        return config.isEnable() && !config.isHide();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view property below is set on each call; otherwise a value
        // set for one row would leak into whichever row reuses the view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dev_settings, parent, false);
        }
        DevConfig config = mList.get(position);
        View content = convertView.findViewById(R.id.dev_settings_content);
        View bottomLine = convertView.findViewById(R.id.dev_settings_bottom_line);
        content.setVisibility(config.isHide() ? View.GONE : View.VISIBLE);
        // A hidden row collapses its divider too and returns before the rest is bound, so it takes
        // no height.
        if (config.isHide()) {
            bottomLine.setVisibility(View.GONE);
            return convertView;
        }
        // Disabled rows stay visible but are drawn at 40% opacity.
        content.setAlpha(config.isEnable() ? 1f : 0.4f);

        ImageView leftImg = (ImageView) convertView.findViewById(R.id.dev_settings_left_img);
        if (config.getLeftImgResID() > 0) {
            leftImg.setVisibility(View.VISIBLE);
            leftImg.setImageResource(config.getLeftImgResID());
        } else {
            leftImg.setVisibility(View.GONE);
        }

        TextView title = (TextView) convertView.findViewById(R.id.dev_settings_title);
        title.setText(config.getTitlePara());
        title.setSelected(config.isSelected());

        TextView value = (TextView) convertView.findViewById(R.id.dev_settings_value);
        // The value shows only when the adapter is not dismissing values and the row has a
        // non-empty value. The text is still set, so a recycled view never keeps an old value.
        boolean showValue = !mDismissRightValue && !TextUtils.isEmpty(config.getRightValue());
        value.setVisibility(showValue ? View.VISIBLE : View.GONE);
        value.setText(config.getRightValue());

        ImageView rightImg = (ImageView) convertView.findViewById(R.id.dev_settings_right_img);
        // This resets the image to visible first, because a recycled view may come from a row
        // whose rightImg of -1 hid it.
        rightImg.setVisibility(View.VISIBLE);
        // Switch rows use the row's own drawable when one is given, and otherwise the default
        // switch selector; the selected state carries on or off.
        if (config.getItemType() == DevConfig.TYPE_SWITCH) {
            if (config.getRightCheck() != null) {
                rightImg.setImageDrawable(config.getRightCheck());
            } else {
                rightImg.setImageResource(R.drawable.selector_dev_settings_switch);
            }
            rightImg.setSelected(config.isSwitchOn());
        } else if (config.getItemType() == DevConfig.TYPE_EDIT) {
            rightImg.setImageResource(R.drawable.ic_dev_settings_edit);
            // Clearing selected keeps a recycled switch's on state from showing on the edit mark.
            rightImg.setSelected(false);
        } else if (config.getRightImg() == -1) {
            rightImg.setVisibility(View.GONE);
        } else {
            rightImg.setImageResource(R.drawable.ic_dev_settings_arrow);
            rightImg.setSelected(false);
        }

        bottomLine.setVisibility(mShowBottomLine ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = bottomLine.getLayoutParams();
        float density = convertView.getResources().getDisplayMetrics().density;
        // The divider is 8 dp for rows flagged showBottomGrayLine and 1 dp otherwise, converted to
        // pixels and truncated. At density 2.75 that gives 22 px or 2 px.
        params.height = (int) ((config.isShowBottomGrayLine() ? 8 : 1) * density);
        bottomLine.setLayoutParams(params);
        return convertView;
    }
}
