package com.dratelor.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draneto.CloudSee.common.R;

/**
 * The title bar of the app's screens (root of common_titlebar, also placed in layouts as a view).
 * Left: left_btn (an icon or a text) and left_btn_extend; centre: content_lyt with center_title, a
 * pull-down arrow and an optional second title line; right: right_textview_extend,
 * right_btn_extend, iv_mode_set and right_btn (an icon or a text). Clicks on all of them go to the
 * listener given to setTopBar.
 */
public class TopBarLayout extends FrameLayout {

    private View mContentLayout;
    private View mLeftBtn;
    private ImageView mLeftImg;
    private TextView mLeftText;
    private ImageView mLeftExtendBtn;
    private View mTitleLayout;
    private TextView mTitleView;
    private ImageView mPulldownIcon;
    private View mTitle2Layout;
    private TextView mTitle2First;
    private TextView mTitle2Second;
    private View mRightBtn;
    private ImageView mRightImg;
    private TextView mRightText;
    private ImageView mRightExtendBtn;
    private TextView mRightExtendText;
    private ImageView mModeSetBtn;
    private TextView mInfoHint;

    public TopBarLayout(Context context) {
        this(context, null);
    }

    public TopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.topbar_layout, this, true);
        mContentLayout = findViewById(R.id.topbar_content_layout);
        mLeftBtn = findViewById(R.id.left_btn);
        mLeftImg = findViewById(R.id.left_img);
        mLeftText = findViewById(R.id.left_text);
        mLeftExtendBtn = findViewById(R.id.left_btn_extend);
        mTitleLayout = findViewById(R.id.content_lyt);
        mTitleView = findViewById(R.id.center_title);
        mPulldownIcon = findViewById(R.id.iv_pulldown);
        mTitle2Layout = findViewById(R.id.content_rlyt2);
        mTitle2First = findViewById(R.id.title2_first);
        mTitle2Second = findViewById(R.id.title2_second);
        mRightBtn = findViewById(R.id.right_btn);
        mRightImg = findViewById(R.id.right_img);
        mRightText = findViewById(R.id.right_text);
        mRightExtendBtn = findViewById(R.id.right_btn_extend);
        mRightExtendText = findViewById(R.id.right_textview_extend);
        mModeSetBtn = findViewById(R.id.iv_mode_set);
        mInfoHint = findViewById(R.id.tv_info_hint);
    }

    /**
     * @param leftRes  icon of left_btn, -1 for none
     * @param rightRes icon of right_btn, -1 for none
     * @param titleRes title text, -1 for none
     */
    public void setTopBar(int leftRes, int rightRes, int titleRes, OnClickListener listener) {
        setTopBar(leftRes, rightRes, titleRes == -1 ? "" : getContext().getString(titleRes), listener);
    }

    public void setTopBar(int leftRes, int rightRes, String title, OnClickListener listener) {
        setLeftButtonRes(leftRes);
        setRightButtonRes(rightRes);
        setTitle(title);
        mLeftBtn.setOnClickListener(listener);
        mLeftExtendBtn.setOnClickListener(listener);
        mTitleLayout.setOnClickListener(listener);
        mRightBtn.setOnClickListener(listener);
        mRightExtendBtn.setOnClickListener(listener);
        mRightExtendText.setOnClickListener(listener);
        mModeSetBtn.setOnClickListener(listener);
    }

    public void setTitle(int titleRes) {
        mTitleView.setText(titleRes);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public String getTitle() {
        return mTitleView.getText().toString();
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * Fills and shows the second title line under the title.
     */
    public void setTitle2(String first, String second) {
        mTitle2First.setText(first);
        mTitle2Second.setText(second);
        showContentRlyt2(true);
    }

    public void showContentRlyt2(boolean show) {
        mTitle2Layout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
        mTitle2First.setTextColor(color);
        mTitle2Second.setTextColor(color);
    }

    public void showPulldownIcon(int visibility) {
        mPulldownIcon.setVisibility(visibility);
    }

    public void setTopBarBackgroundResource(int resId) {
        mContentLayout.setBackgroundResource(resId);
    }

    /**
     * Shows an icon in left_btn (instead of its text); -1 hides the icon.
     */
    public void setLeftButtonRes(int resId) {
        showIcon(mLeftImg, mLeftText, resId);
        updateButton(mLeftBtn, mLeftImg, mLeftText);
    }

    /**
     * Shows a text in left_btn (instead of its icon); -1 hides the text.
     */
    public void setLeftTextRes(int resId) {
        showText(mLeftText, mLeftImg, resId == -1 ? null : getContext().getString(resId));
        updateButton(mLeftBtn, mLeftImg, mLeftText);
    }

    /**
     * Shows an icon in left_btn_extend; -1 hides it.
     */
    public void setLeftExtendButtonRes(int resId) {
        if (resId == -1) {
            mLeftExtendBtn.setVisibility(GONE);
        } else {
            mLeftExtendBtn.setImageResource(resId);
            mLeftExtendBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows a picture loaded from a web address in left_btn_extend; an empty address hides it.
     */
    public void setLeftExtendButtonRes(String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            mLeftExtendBtn.setVisibility(GONE);
        } else {
            mLeftExtendBtn.setVisibility(VISIBLE);
            Glide.with(getContext()).load(iconUrl).into(mLeftExtendBtn);
        }
    }

    /**
     * Shows an icon in right_btn (instead of its text); -1 clears the button (icon and text).
     */
    public void setRightButtonRes(int resId) {
        showIcon(mRightImg, mRightText, resId);
        if (resId == -1) {
            mRightText.setVisibility(GONE);
        }
        updateButton(mRightBtn, mRightImg, mRightText);
    }

    /**
     * Shows a text in right_btn (instead of its icon); -1 hides the text.
     */
    public void setRightTextRes(int resId) {
        setRightText(resId == -1 ? null : getContext().getString(resId));
    }

    public void setRightText(String text) {
        showText(mRightText, mRightImg, text);
        updateButton(mRightBtn, mRightImg, mRightText);
    }

    public void setRightTextSize(int dip) {
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip);
    }

    /**
     * Shows an icon in right_btn_extend; -1 hides it.
     */
    public void setRightExtendButtonRes(int resId) {
        if (resId == -1) {
            mRightExtendBtn.setVisibility(GONE);
        } else {
            mRightExtendBtn.setImageResource(resId);
            mRightExtendBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows a text in right_textview_extend; -1 hides it.
     */
    public void setRightExtendButtonText(int resId) {
        if (resId == -1) {
            mRightExtendText.setVisibility(GONE);
        } else {
            mRightExtendText.setText(resId);
            mRightExtendText.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the mode icon (iv_mode_set) with the given picture.
     */
    public void setmModeSetRes(int resId) {
        mModeSetBtn.setImageResource(resId);
        mModeSetBtn.setVisibility(VISIBLE);
    }

    /**
     * The hint line under the bar; hidden until the caller shows it.
     */
    public TextView getInfoHintTextView() {
        return mInfoHint;
    }

    private void showIcon(ImageView icon, TextView text, int resId) {
        if (resId == -1) {
            icon.setVisibility(GONE);
        } else {
            icon.setImageResource(resId);
            icon.setVisibility(VISIBLE);
            text.setVisibility(GONE);
        }
    }

    private void showText(TextView text, ImageView icon, String value) {
        if (value == null) {
            text.setVisibility(GONE);
        } else {
            text.setText(value);
            text.setVisibility(VISIBLE);
            icon.setVisibility(GONE);
        }
    }

    /**
     * A button with neither icon nor text keeps its place but can't be seen or clicked.
     */
    private void updateButton(View button, View icon, View text) {
        boolean empty = icon.getVisibility() != VISIBLE && text.getVisibility() != VISIBLE;
        button.setVisibility(empty ? INVISIBLE : VISIBLE);
    }
}
