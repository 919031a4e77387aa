package com.dratelor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draneto.CloudSee.common.R;

/**
 * One row of a settings list: an optional icon, a title with an optional subtitle, a content text
 * on the right and either a switch or an arrow, with a line below. Set in layouts with the
 * attributes oiv_title, oiv_subtitle, oiv_content, oiv_left_img and oiv_show_switch. The switch
 * only shows the state: a tap goes to the row's click listener, which calls setChecked.
 */
public class OptionItemView extends LinearLayout {

    private final View mItemLayout;
    private final ImageView mLeftImg;
    private final TextView mTitle;
    private final TextView mSubtitle;
    private final TextView mContent;
    private final CompoundButton mSwitch;
    private final View mBottomLine;

    public OptionItemView(Context context) {
        this(context, null);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.option_item_view, this, true);
        mItemLayout = findViewById(R.id.oiv_item_layout);
        mLeftImg = findViewById(R.id.oiv_left_img);
        mTitle = findViewById(R.id.oiv_title);
        mSubtitle = findViewById(R.id.oiv_subtitle);
        mContent = findViewById(R.id.oiv_content);
        mSwitch = findViewById(R.id.oiv_switch);
        ImageView arrow = findViewById(R.id.oiv_arrow);
        mBottomLine = findViewById(R.id.oiv_bottom_line);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView);
        mTitle.setText(a.getString(R.styleable.OptionItemView_oiv_title));
        setSubtitle(a.getString(R.styleable.OptionItemView_oiv_subtitle));
        mContent.setText(a.getString(R.styleable.OptionItemView_oiv_content));
        int leftImg = a.getResourceId(R.styleable.OptionItemView_oiv_left_img, 0);
        if (leftImg != 0) {
            mLeftImg.setImageResource(leftImg);
            mLeftImg.setVisibility(VISIBLE);
        }
        boolean showSwitch = a.getBoolean(R.styleable.OptionItemView_oiv_show_switch, false);
        a.recycle();
        mSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
        arrow.setVisibility(showSwitch ? GONE : VISIBLE);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    /**
     * A second, smaller line under the title; empty hides it.
     */
    public void setSubtitle(String subtitle) {
        mSubtitle.setText(subtitle);
        mSubtitle.setVisibility(subtitle == null || subtitle.isEmpty() ? GONE : VISIBLE);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public String getContent() {
        return mContent.getText().toString();
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    /**
     * Greys out the switch: the row shows its state but it can't be changed.
     */
    public void setSwitchUnUseable() {
        mSwitch.setEnabled(false);
    }

    /**
     * @param style 0 a line indented to the text, 1 a line across the whole row
     */
    public void setBottomLineStyle(int style) {
        MarginLayoutParams lp = (MarginLayoutParams) mBottomLine.getLayoutParams();
        lp.leftMargin = style == 1 ? 0 : getResources().getDimensionPixelSize(R.dimen.views_option_item_padding);
        mBottomLine.setLayoutParams(lp);
    }

    /**
     * @param dimenResId a dimension resource giving the row height
     */
    public void setItemHeight(int dimenResId) {
        ViewGroup.LayoutParams lp = mItemLayout.getLayoutParams();
        lp.height = getResources().getDimensionPixelSize(dimenResId);
        mItemLayout.setLayoutParams(lp);
    }

    /**
     * Size of the left icon, in dp.
     */
    public void setLeftImgHeightWidth(int heightDp, int widthDp) {
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = mLeftImg.getLayoutParams();
        lp.height = (int) (heightDp * density);
        lp.width = (int) (widthDp * density);
        mLeftImg.setLayoutParams(lp);
    }
}
