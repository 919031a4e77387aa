/*
 * A list cell that sizes its pager area from a Glass.Size and, when tapped, opens a bottom dialog
 * for picking devices from an expandable list. The dialog, its views and its adapter are built
 * once on the first tap and reused on later taps. The cell, the dialog's left and right buttons
 * and its confirm view all report to the single onClick, which switches the right button's label
 * and drives the DialogAddDeviceAdapter. Each time the dialog opens it is refreshed and sized by
 * orientation, and its navigation bar is hidden, with a listener that hides it again whenever it
 * comes back.
 */
package com.dratelor.newplay.glass;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.dratelor.base.view.MarqueeTextView;
import com.dratelor.newplay.R;
import com.dratelor.newplay.adapter.DialogAddDeviceAdapter;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.newplay.ui.WindowFragment;

public class PlusGlass extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ViewGroup mPaperContainer;

    private Dialog mBottomDialog;
    private ExpandableListView mListView;
    private DialogAddDeviceAdapter mDialogAdapter;
    private TextView mRightText;
    private View mSureView;
    private FrameLayout mLeftFlyt;
    private FrameLayout mRightFlyt;
    private MarqueeTextView title;
    private TextView mSelectedCount;

    private WrapperExpandableListAdapter mWrapperAdapter;
    /**
     * Dialog height used in portrait: the real screen height minus the margin_120 dimension. For
     * example, a 2000 px screen with margin_120 at 300 px gives a 1700 px tall dialog.
     */
    private int mVWindowHeight;//恢复窗口的高度

    private WindowFragment mWindow;

    protected JVMultiPlayActivity mActivity;
    //手机分辨率相关
    public int mScreenWidth;//手机屏幕真实宽度
    public int mScreenHeight;//手机屏幕真实高度

    public PlusGlass(final WindowFragment window, View view, Glass.Size size) {
        super(view);
        mWindow = window;
        // mActivity must be set before getRealMetrics runs, because getRealMetrics reads the
        // window manager through it.
        mActivity = mWindow.getPlayActivity();

        mPaperContainer = view.findViewById(R.id.lyt_pager);
        mPaperContainer.getLayoutParams().width = size.width;
        mPaperContainer.getLayoutParams().height = size.height;

        // Tapping the pager area reaches onClick with id lyt_pager, which opens the dialog.
        mPaperContainer.setOnClickListener(this);

        //获取手机分辨率相关信息
        getRealMetrics();

        mVWindowHeight = mScreenHeight - mActivity.getResources().getDimensionPixelSize(R.dimen.margin_120);

    }

    /**
     * Writes into the existing layout params in place, just as the constructor does, so the size
     * takes effect on the next layout pass.
     */
    public void changeGlassSize(Glass.Size size) {
        mPaperContainer.getLayoutParams().width = size.width;
        mPaperContainer.getLayoutParams().height = size.height;
    }

    @Override
    public void onClick(View v) {
        // One handler serves four sources, told apart by view id: the cell itself, the left and
        // right dialog buttons, and the confirm view.
        int id = v.getId();
        if (id == R.id.lyt_pager) {
            showPlusDialog();
            // This must come after showPlusDialog, since mRightText stays null until the first
            // call to showPlusDialog builds the dialog.
            mRightText.setText(R.string.check_all);

        } else if (id == R.id.left_btn_2) {
            if (mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
                mRightText.setText(R.string.deselect_all);
            }
        } else if (id == R.id.right_btn_2) {
            // The label is picked from isCheckAll as it stands before switchSelected runs, so the
            // text reflects the state prior to the toggle.
            if (mDialogAdapter.isCheckAll()) {
                mRightText.setText(R.string.check_all);
            } else {
                mRightText.setText(R.string.deselect_all);
            }
            mDialogAdapter.switchSelected();
        } else if (id == R.id.lyt_sure) {
            mRightText.setText(R.string.deselect_all);
            // The adapter's doSure runs before dismiss, while the dialog is still open.
            mDialogAdapter.doSure();
            mBottomDialog.dismiss();
        }
    }

    private void showPlusDialog() {
        // Lazy one-time build; later calls skip straight to the show step and reuse the same
        // dialog, views and adapter.
        if (mBottomDialog == null) {
            View mainView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_device_select, null);
            title = mainView.findViewById(R.id.center_title);
            mLeftFlyt = mainView.findViewById(R.id.left_btn_2);
            mRightFlyt = mainView.findViewById(R.id.right_btn_2);
            mRightText = mainView.findViewById(R.id.tv_right);
            mListView = mainView.findViewById(R.id.listView);
            mSureView = mainView.findViewById(R.id.lyt_sure);
            mSelectedCount = mainView.findViewById(R.id.tv_count);
            mLeftFlyt.setOnClickListener(this);
            mRightFlyt.setOnClickListener(this);
            mSureView.setOnClickListener(this);

            // Must follow the findViewById calls, because createGroup uses mListView and
            // mSelectedCount.
            createGroup();

            mBottomDialog = new Dialog(mActivity, R.style.BottomDialog);
            mBottomDialog.setContentView(mainView);
            mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            mBottomDialog.setCancelable(true);
            mBottomDialog.setCanceledOnTouchOutside(true);
        }

        // Guards against a second show. refresh runs before each open so the list is reloaded
        // every time.
        if (!mBottomDialog.isShowing()) {
            mDialogAdapter.refresh();
            mBottomDialog.show();
            // Window attributes are changed after show(), and the new size is applied by
            // setAttributes below.
            final Window window = mBottomDialog.getWindow();
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // In landscape the dialog fills the screen; in portrait it uses the height recomputed
            // just below.
            if (mActivity.isLandScape()) {
                windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                // Recomputed on each portrait open from freshly read screen metrics.
                getRealMetrics();
                mVWindowHeight = mScreenHeight - mActivity.getResources().getDimensionPixelSize(R.dimen.margin_120);
                windowLayoutParams.height = mVWindowHeight;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(windowLayoutParams);

            // Hides the bar once now; the listener then hides it again whenever the system shows
            // it.
            hideBottomUIMenu(window);
            addHideBottomUIMenuListener(window);
        }
    }

    /**
     * The list view receives the wrapper, while mDialogAdapter is kept so onClick and
     * showPlusDialog can call it directly. The adapter is also given the count text view.
     */
    private void createGroup() {
        mListView.setChildDivider(new ColorDrawable(Color.BLACK));
        mDialogAdapter = new DialogAddDeviceAdapter(mActivity);
        mWrapperAdapter = new WrapperExpandableListAdapter(mDialogAdapter);

        mListView.setAdapter(mWrapperAdapter);

        mDialogAdapter.setSureView(mSelectedCount);
    }

    //获取手机分辨率相关信息
    protected void getRealMetrics() {
        // From API 17, Display.getRealMetrics is called directly. Below that it is called through
        // reflection; if that throws, the stack trace is printed and the fields are still copied
        // from dm2.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            this.mScreenWidth = dm.widthPixels;
            this.mScreenHeight = dm.heightPixels;
        } else {
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm2 = new DisplayMetrics();
            try {
                Class.forName("android.view.Display").getMethod("getRealMetrics", new Class[]{DisplayMetrics.class}).invoke(display, new Object[]{dm2});
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mScreenWidth = dm2.widthPixels;
            this.mScreenHeight = dm2.heightPixels;
        }
    }

    /**
     * 隐藏虚拟按键
     *
     * @param window
     */
    protected void hideBottomUIMenu(Window window) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // On API 12 to 18 only the navigation bar is hidden.
            View v = window.getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = window.getDecorView();
            // On API 19 and later, IMMERSIVE_STICKY lets a swipe reveal the bar for a while before
            // it hides again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void addHideBottomUIMenuListener(final Window window) {
        window.getDecorView().setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // A value of 0 means no hide flags remain, so the bar is showing; the hide
                        // flags are applied again.
                        if (visibility == 0) {
                            hideBottomUIMenu(window);
                        }
                    }
                });
    }
}
