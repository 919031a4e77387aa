/*
 * Holds the shared state and views for a device alarm list screen: device and channel data, the
 * bound list, edit and error views, and a channel-selection popup that drops below the top bar.
 * buildChannelPopupWindow must run before showChannelPopupWindow, because showing passes
 * mChannelPopupWindow straight to showAsDropDown. showChannelPopupWindow works as a toggle. When
 * it opens the popup, it puts the top bar into selection mode (cancel, confirm, select all). When
 * the popup is already showing, it calls closeChannelPopupWindow, which restores the back button
 * and shows Edit only when alarmList has entries. A one-time notice about the 200-alarm limit is
 * tracked by a shared preference flag.
 */
package com.dratelor.alarm;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.refresh.PtrClassicFrameLayout;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.AlarmMsgBean;
import com.dratelor.bean.Channel;
import com.dratelor.bean.Device;
import com.dratelor.request.JacJni;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class JVBaseDevAlarmListActivity extends BaseActivity {
    public String mNickName;
    protected String mCloudNo;
    protected Device mDevice;
    protected int mClickAlarmMsgChannel;
    protected JacJni mJni;
    protected int mChannelTotal;
    protected boolean mBackPressed;
    protected CustomDialog mDeleteDialog;
    protected CustomDialog mReadDialog;
    @BindView(R.id.listview)
    StickyListHeadersListView mListView;
    @BindView(R.id.btn_has_read)
    Button mHasRead;
    @BindView(R.id.btn_delete)
    Button mDelete;
    @BindView(R.id.edit_layout)
    LinearLayout mEditLayout;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.error_content)
    TextView mErrorContent;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    protected MyList<Channel> mChannelList;
    protected SparseBooleanArray mWindowsStatus;// 记录window打开状态，刷新列表保持打开状态
    protected List<AlarmMsgBean> alarmList = new ArrayList<AlarmMsgBean>();
    protected boolean isTryConnectDevice;
    /* Top Bar */
    protected TopBarLayout mTopBarView;

    /* channel list */
    protected PopupWindow mChannelPopupWindow;
    protected ListView channelLV;
    protected View listViewBottom;
    protected JVChannelAdapter channelAdapter;
    protected boolean isCheckAll;//是否已全选

    /**
     * Shows the notice only while the preference "alarm_only_200" is false. The flag is written
     * only in the positive-button handler, so the dialog appears again on every call until the
     * user acknowledges it.
     */
    protected void showFirst200Tip() {
        if (!MySharedPreference.getBoolean("alarm_only_200", false)) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage(R.string.alarm_only_200);

            builder.setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MySharedPreference.putBoolean("alarm_only_200", true);
                    dialog.dismiss();
                }
            });

            CustomDialog customDialog = builder.create();
            // Turning off cancel and outside-touch dismissal leaves the positive button as the
            // only way out, and that button is what records the flag.
            customDialog.setCancelable(false);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        }
    }

    //支持非沉浸式的PopupWindow
    private boolean isPopShowFirst = true;
    /**
     * From API 24 (N) up, the offsets are ignored and the popup is sized to fill the space below
     * the anchor. Below N, the given offsets are used and the height set at construction is kept.
     * isPopShowFirst is per activity instance, so the show, dismiss and show-again sequence
     * happens only on the first call.
     */
    void showAsDropDown(PopupWindow pop, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The height runs from the anchor's visible bottom edge to the screen bottom. For
            // example, a 1920 px tall display with the top bar ending at 200 px gives a popup 1720
            // px tall.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pop.setHeight(height);
            // On the first display the popup is shown and dismissed once, then shown again through
            // a second pass of this method with the height already applied.
            if (isPopShowFirst) {
                pop.setHeight(height);//先按之前的设置计算屏幕高度
                isPopShowFirst = false;
                pop.showAsDropDown(anchor,0,0);
                pop.dismiss();
                // The recursion stops after one level because isPopShowFirst is now false, so the
                // second pass takes the else branch.
                showAsDropDown(pop, anchor, 0, 0);//二次经过此方法显示PopupWindow
            } else {
                pop.showAsDropDown(anchor, 0, 0);
            }
        } else {
            pop.showAsDropDown(anchor, xoff, yoff);
        }
    }
    /**
     * 显示可选通道栏
     */
    protected void showChannelPopupWindow() {
        // A second tap while the popup is visible closes it rather than opening another.
        if (mChannelPopupWindow != null && mChannelPopupWindow.isShowing()) {
            closeChannelPopupWindow();
        } else {
            // The top bar is the drop-down anchor, so it is made visible before the popup is
            // positioned against it.
            mTopBarView.setVisibility(View.VISIBLE);
            showAsDropDown(mChannelPopupWindow, mTopBarView, 0, 0);
            mTopBarView.setLeftTextRes(R.string.cancel);
            mTopBarView.setRightTextRes(R.string.sure);
            mTopBarView.setRightExtendButtonText(R.string.album_show_select_allnot);
        }
    }

    /**
     * 隐藏可选通道栏
     */
    protected void closeChannelPopupWindow() {
        // Safe to call when the popup is null or hidden; the top bar is reset either way, so
        // mTopBarView must already be set.
        if (mChannelPopupWindow != null && mChannelPopupWindow.isShowing()) {
            mChannelPopupWindow.dismiss();
        }
        //设置ActionBar
        mTopBarView.setLeftTextRes(-1);
        mTopBarView.setLeftButtonRes(R.drawable.selector_back_icon);
        mTopBarView.setRightExtendButtonText(-1);
        // With no alarms there is nothing to edit, so the right text is cleared instead of showing
        // Edit.
        if (alarmList == null || alarmList.size() == 0) {
            mTopBarView.setRightTextRes(-1);
        } else {
            mTopBarView.setRightTextRes(R.string.edit);
        }

    }

    /**
     * 创建通道列表
     */
    protected PopupWindow buildChannelPopupWindow() {
        // Creates a new popup and a new adapter whenever none exists or the current one is hidden.
        // If one is showing, it is returned unchanged. This requires mChannelList and mCloudNo to
        // be set first.
        if (null == mChannelPopupWindow || !mChannelPopupWindow.isShowing()) {
            LayoutInflater inflater = LayoutInflater.from(JVBaseDevAlarmListActivity.this);
            View popView = inflater.inflate(R.layout.channel_popwindow_layout, null);
            mChannelPopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            channelLV = (ListView) popView
                    .findViewById(R.id.channel_listview);
            channelAdapter = new JVChannelAdapter(
                    JVBaseDevAlarmListActivity.this);
            // The cloud number goes to the adapter, which uses it to label each row as
            // number_channel.
            channelAdapter.setData(mChannelList.toList(), mCloudNo);
            channelLV.setAdapter(channelAdapter);
            // Not focusable and not outside-touchable, so touches outside the popup do not dismiss
            // it. It closes through closeChannelPopupWindow or an explicit dismiss.
            mChannelPopupWindow.setFocusable(false);
            mChannelPopupWindow.setBackgroundDrawable(new BitmapDrawable(
                    getResources()));
            mChannelPopupWindow.setOutsideTouchable(false);
            mChannelPopupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mChannelPopupWindow.dismiss();
                            mTopBarView.setLeftTextRes(-1);
                            mTopBarView.setLeftButtonRes(R.drawable.selector_back_icon);
                            // Unlike closeChannelPopupWindow, this path always sets Edit on the
                            // right and does not clear the right extend button.
                            mTopBarView.setRightTextRes(R.string.edit);
                        }
                    });

        }
        return mChannelPopupWindow;
    }
}
