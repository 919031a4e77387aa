/*
 * Lets the user edit up to four two-point alarm lines for one device channel, drawn over a still
 * image, and sends them back to the device. initSettings parses the incoming JSON region list and
 * works out the scale between device coordinates and the on-screen drawing area. initUi uses that
 * scale to turn each two-point region into an InvadeLine held by InvadeLineView. Every tab,
 * direction, add and delete click edits that shared line list and then calls setBottomBar or
 * setDirectionView to bring the controls in line with it. Saving converts the lines back to device
 * coordinates and merges them with the regions that were left alone; onHandler takes the device's
 * answer, and onBackPressed compares a JSON snapshot of the lines with initData to decide whether
 * to warn about unsaved changes.
 */
package com.dratelor.play2.devsettings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.OctAlarmUtil;
import com.dratelor.encode.encodebean.OctInvade;
import com.dratelor.encode.encodebean.OctInvade.ResultBean;
import com.dratelor.play2.bean.InvadeLine;
import com.dratelor.play2.tools.UrlUtils;
import com.dratelor.play2.view.InvadeLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * initUi reads scaleW, scaleH and mViewHeight, which only initSettings sets, so initSettings has
 * to run first. This activity is the click listener for every control on the screen.
 */
public class JVDevSettingsAlarmInvadeLineActivity extends DevSettingsBaseActivity {

    public static final String TAG = "AlarmInvadeLine";

    /**
     * Ratio of drawing-area pixels to device coordinates on each axis. Both stay 1 when the device
     * reports no frame size, so points then pass through unchanged.
     */
    private float scaleW = 1, scaleH = 1;

    private InvadeLineView mInvadeLineView;
    /**
     * The three direction buttons and the toggle that hides or shows the lines that are not
     * current.
     */
    private TextView tv_a2b, tv_b2a, tv_ab2way, tv_hide;
    private Button devset_alarmarea_delete;
    /**
     * Four numbered tabs, one per line slot, each with a _checked marker shown under the current
     * line. alarmarea_tv_add sits in the tab row, while alarmarea_tv_add_big replaces the whole
     * row when there are no lines.
     */
    private TextView alarmarea_tv1, alarmarea_tv2, alarmarea_tv3, alarmarea_tv4,
            alarmarea_tv1_checked, alarmarea_tv2_checked, alarmarea_tv3_checked, alarmarea_tv4_checked,
            alarmarea_tv_add, alarmarea_tv_add_big;
    /**
     * Height of the drawing area, always three quarters of the screen width, which gives it a 4:3
     * shape; a 1080-pixel-wide screen gives 810.
     */
    private int mViewHeight;
    /**
     * lastClickIndex keeps the connectIndex extra and is the index passed when saving. maxCount is
     * how many lines the user may hold: 4 minus the device regions that are not two-point lines.
     */
    private int lastClickIndex, channelId, maxCount = 4;
    /**
     * Parsed request payload, kept so that the save sends back the same result object with only
     * its region list, and possibly its frame size, replaced.
     */
    private OctInvade invade;
    private LinearLayout layout_alarm_line_bottom;

    private TopBarLayout topBarLayout;

    /**
     * initData is the JSON snapshot of the lines at load time or after the last successful save.
     * nowData is taken on back press and compared with it.
     */
    private String initData = "", nowData = "";
    /**
     * Set when the user chooses save and quit, so that a successful save reply closes the screen
     * instead of leaving it open.
     */
    private boolean saveThenBack = false;

    @Override
    protected void initSettings() {
        // Any parsing failure is printed and swallowed, leaving invade null and both scales at 1,
        // so initUi then builds no lines.
        try {
            mIndex = getIntent().getIntExtra("connectIndex", 0);
            lastClickIndex = mIndex;
            channelId = getIntent().getIntExtra("channelId", 0);
            // The data extra holds the device's region settings as JSON; a missing string leaves
            // invade null.
            invade = JSON.parseObject(getIntent().getStringExtra("data"), OctInvade.class);
            // Integer math truncates here: 1080 * 3 / 4 gives 810.
            mViewHeight = mScreenWidth * 3 / 4;
            // The scales are only computed when the device reports a positive frame size, which
            // also keeps these divisions and the later ones in the save path from dividing by
            // zero.
            if (invade != null && invade.getResult() != null
                    && invade.getResult().getMaxRectW() > 0 && invade.getResult().getMaxRectH() > 0) {
                // Example: screen width 1080 and maxRectW 1920 give scaleW 0.5625; view height 810
                // and maxRectH 1080 give scaleH 0.75.
                scaleW = mScreenWidth * 1.0f / invade.getResult().getMaxRectW();
                scaleH = mViewHeight * 1.0f / invade.getResult().getMaxRectH();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initUi() {
        try {
            setContentView(R.layout.activity_devsettings_alarm_invade_line);
            topBarLayout = getTopBarView();
            if (null != topBarLayout) {
                // Passes this activity as the top bar's click listener and sets the right-hand
                // text to the save label; onClick treats left_btn as back and right_btn as save.
                topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                        getString(R.string.alarm_invade_line), this);
                topBarLayout.setRightText(getResources().getString(R.string.save));
            }

            layout_alarm_line_bottom = (LinearLayout) findViewById(R.id.layout_alarm_line_bottom);

            alarmarea_tv1 = (TextView) findViewById(R.id.alarmarea_tv1);
            alarmarea_tv2 = (TextView) findViewById(R.id.alarmarea_tv2);
            alarmarea_tv3 = (TextView) findViewById(R.id.alarmarea_tv3);
            alarmarea_tv4 = (TextView) findViewById(R.id.alarmarea_tv4);
            alarmarea_tv1_checked = (TextView) findViewById(R.id.alarmarea_tv1_checked);
            alarmarea_tv2_checked = (TextView) findViewById(R.id.alarmarea_tv2_checked);
            alarmarea_tv3_checked = (TextView) findViewById(R.id.alarmarea_tv3_checked);
            alarmarea_tv4_checked = (TextView) findViewById(R.id.alarmarea_tv4_checked);
            alarmarea_tv_add = (TextView) findViewById(R.id.alarmarea_tv_add);
            alarmarea_tv_add_big = (TextView) findViewById(R.id.alarmarea_tv_add_big);
            alarmarea_tv1.setOnClickListener(this);
            alarmarea_tv2.setOnClickListener(this);
            alarmarea_tv3.setOnClickListener(this);
            alarmarea_tv4.setOnClickListener(this);
            alarmarea_tv_add.setOnClickListener(this);
            alarmarea_tv_add_big.setOnClickListener(this);

            tv_a2b = (TextView) findViewById(R.id.tv_invade_line_direction_1);
            tv_b2a = (TextView) findViewById(R.id.tv_invade_line_direction_2);
            tv_ab2way = (TextView) findViewById(R.id.tv_invade_line_direction_3);
            tv_a2b.setOnClickListener(this);
            tv_b2a.setOnClickListener(this);
            tv_ab2way.setOnClickListener(this);

            devset_alarmarea_delete = (Button) findViewById(R.id.devset_alarmarea_delete);
            devset_alarmarea_delete.setOnClickListener(this);
            tv_hide = (TextView) findViewById(R.id.tv_alarm_line_hide);
            tv_hide.setOnClickListener(this);

            // 绘制设置区域
            mInvadeLineView = (InvadeLineView) findViewById(R.id.invade_line_view);
            // Forces the drawing area to the same 4:3 height used for scaleH, so the scaled points
            // line up with the view.
            mInvadeLineView.getLayoutParams().height = mViewHeight;

            // 解析传入的参数生成数据
            List<InvadeLine> lines = new ArrayList<>();
            // Only regions with exactly two points become editable lines. The others are left out
            // here but are sent back unchanged on save.
            if (invade != null && invade.getResult() != null && invade.getResult().getStRegion() != null) {
                for (ResultBean.StRegionBean bean : invade.getResult().getStRegion()) {
                    if (bean.getStPoints() != null && bean.getStPoints().size() == 2) {
                        InvadeLine line = new InvadeLine();
                        // Device coordinates are multiplied by the scale and rounded to view
                        // pixels; for example, x 960 with scaleW 0.5625 becomes 540.
                        line.setStartPoint(new Point(Math.round(bean.getStPoints().get(0).getX() * scaleW),
                                Math.round(bean.getStPoints().get(0).getY() * scaleH)));
                        line.setEndPoint(new Point(Math.round(bean.getStPoints().get(1).getX() * scaleW),
                                Math.round(bean.getStPoints().get(1).getY() * scaleH)));
                        // The midpoint uses integer division, so a start x of 0 and an end x of 5
                        // give a center x of 2.
                        line.setCenterPoint(new Point((line.getStartPoint().x + line.getEndPoint().x) / 2, (line.getStartPoint().y + line.getEndPoint().y) / 2));
                        line.setCheckMode(bean.getNIvpCheckMode());
                        line.setCurrent(lines.size() == 0);
                        lines.add(line);
                    }
                }

                // Regions that are not two-point lines still use up slots: with 3 regions, one of
                // which has four points, lines holds 2 and maxCount becomes 3.
                maxCount = 4 - (invade.getResult().getStRegion().size() - lines.size());
            }
            // From here on the view owns the line list, and every later read goes through
            // getLines.
            mInvadeLineView.setLines(lines);

            // 保存当前结果，用来在退出时确定是否有变化
            List<InvadeLine> saveLines = new ArrayList<>();
            // The snapshot copies everything except the current flag, so switching between lines
            // does not count as a change. onBackPressed and onHandler build their snapshots the
            // same way, which keeps the three JSON strings comparable.
            for (int i = 0; i < lines.size(); i++) {
                InvadeLine line = new InvadeLine();
                line.setStartPoint(lines.get(i).getStartPoint());
                line.setEndPoint(lines.get(i).getEndPoint());
                line.setCenterPoint(lines.get(i).getCenterPoint());
                line.setCheckMode(lines.get(i).getCheckMode());
                saveLines.add(line);
            }
            // The snapshot is stored as a string so that later checks compare values, not object
            // identity.
            initData = JSON.toJSONString(saveLines);

            setBottomBar();

            // The still image path comes in as the imgpath extra and becomes the background of the
            // drawing area.
            Bitmap bmp = BitmapFactory.decodeFile(getIntent().getStringExtra("imgpath"));
            BitmapDrawable d1 = new BitmapDrawable(bmp);
            mInvadeLineView.setBackground(d1);

            setGuid();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a guide overlay the first time this screen opens.
     */
    void setGuid() {
        try {
            SharedPreferences preferences = getSharedPreferences(getPackageName(),
                    Context.MODE_PRIVATE);
            // The flag lives in the package-named shared preferences; once it is true, the guide
            // is never shown again.
            if (preferences.getBoolean("alarm_invade_line_guide", false)) {
                return;
            }
            // The flag is written before the overlay is built, so the guide is not tried again
            // even if building it fails.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("alarm_invade_line_guide", true);
            editor.commit();
            // Waits for a layout pass because the overlay's top padding needs the top bar's
            // measured height, which is 0 before layout.
            topBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first means the overlay is added once and not on every
                    // later layout.
                    topBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    final LinearLayout linearLayout = new LinearLayout(JVDevSettingsAlarmInvadeLineActivity.this);
                    linearLayout.setBackgroundColor(Color.parseColor("#cc000000"));

                    ImageView img = new ImageView(JVDevSettingsAlarmInvadeLineActivity.this);
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    linearLayout.addView(img);

                    // The guide image is given the size of the drawing area so that it sits over
                    // it.
                    img.getLayoutParams().width = mScreenWidth;
                    img.getLayoutParams().height = mViewHeight;

                    ((RelativeLayout) mBaseLayoutView).addView(linearLayout);
                    // The overlay fills the base layout with a translucent backdrop, and the top
                    // padding pushes the image down to just below the top bar.
                    linearLayout.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearLayout.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearLayout.setPadding(0, topBarLayout.getHeight(), 0, 0);

                    // Picks one of three guide images by the language code from UrlUtils; any code
                    // other than 1 or 3 gets the _en image.
                    if (UrlUtils.getLanguage() == 1) {
                        img.setImageResource(R.drawable.bg_alarm_invade_line_guide);
                    } else if (UrlUtils.getLanguage() == 3) {
                        img.setImageResource(R.drawable.bg_alarm_invade_line_guide_tw);
                    } else {
                        img.setImageResource(R.drawable.bg_alarm_invade_line_guide_en);
                    }

                    // A tap anywhere on the overlay hides it; it stays in the layout as GONE.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            linearLayout.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tab row from the view's line list, so it must run after every change to the
     * lines or to which line is current.
     */
    void setBottomBar() {
        try {
            // With no lines, only the big add button shows and the tab row is hidden.
            if (mInvadeLineView.getLines().size() == 0) {
                alarmarea_tv_add_big.setVisibility(View.VISIBLE);
                layout_alarm_line_bottom.setVisibility(View.GONE);

            } else {
                alarmarea_tv_add_big.setVisibility(View.GONE);
                layout_alarm_line_bottom.setVisibility(View.VISIBLE);

                // Each size branch shows that many tabs and hides the rest with their markers. The
                // tab of the line marked current gets main2 and its checked marker, and the others
                // get tab_text. The direction buttons follow the current line's mode, or are
                // cleared with -1 when no line is current.
                if (mInvadeLineView.getLines().size() == 1) {
                    alarmarea_tv1.setVisibility(View.VISIBLE);
                    alarmarea_tv2.setVisibility(View.GONE);
                    alarmarea_tv2_checked.setVisibility(View.GONE);
                    alarmarea_tv3.setVisibility(View.GONE);
                    alarmarea_tv3_checked.setVisibility(View.GONE);
                    alarmarea_tv4.setVisibility(View.GONE);
                    alarmarea_tv4_checked.setVisibility(View.GONE);

                    alarmarea_tv_add.setVisibility(View.VISIBLE);

                    if (mInvadeLineView.getLines().get(0).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv1_checked.setVisibility(View.VISIBLE);

                        setDirectionView(mInvadeLineView.getLines().get(0).getCheckMode());
                    } else {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);

                        setDirectionView(-1);
                    }

                } else if (mInvadeLineView.getLines().size() == 2) {
                    alarmarea_tv1.setVisibility(View.VISIBLE);
                    alarmarea_tv2.setVisibility(View.VISIBLE);
                    alarmarea_tv3.setVisibility(View.GONE);
                    alarmarea_tv3_checked.setVisibility(View.GONE);
                    alarmarea_tv4.setVisibility(View.GONE);
                    alarmarea_tv4_checked.setVisibility(View.GONE);

                    alarmarea_tv_add.setVisibility(View.VISIBLE);

                    if (mInvadeLineView.getLines().get(0).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv1_checked.setVisibility(View.VISIBLE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv2_checked.setVisibility(View.GONE);

                        setDirectionView(mInvadeLineView.getLines().get(0).getCheckMode());
                    } else if (mInvadeLineView.getLines().get(1).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv2_checked.setVisibility(View.VISIBLE);

                        setDirectionView(mInvadeLineView.getLines().get(1).getCheckMode());
                    } else {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv2_checked.setVisibility(View.GONE);

                        setDirectionView(-1);
                    }

                } else if (mInvadeLineView.getLines().size() == 3) {
                    alarmarea_tv1.setVisibility(View.VISIBLE);
                    alarmarea_tv2.setVisibility(View.VISIBLE);
                    alarmarea_tv3.setVisibility(View.VISIBLE);
                    alarmarea_tv4.setVisibility(View.GONE);
                    alarmarea_tv4_checked.setVisibility(View.GONE);

                    alarmarea_tv_add.setVisibility(View.VISIBLE);

                    if (mInvadeLineView.getLines().get(0).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv1_checked.setVisibility(View.VISIBLE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv2_checked.setVisibility(View.GONE);
                        alarmarea_tv3.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv3_checked.setVisibility(View.GONE);

                        setDirectionView(mInvadeLineView.getLines().get(0).getCheckMode());
                    } else if (mInvadeLineView.getLines().get(1).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv2_checked.setVisibility(View.VISIBLE);
                        alarmarea_tv3.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv3_checked.setVisibility(View.GONE);

                        setDirectionView(mInvadeLineView.getLines().get(1).getCheckMode());
                    } else if (mInvadeLineView.getLines().get(2).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv2_checked.setVisibility(View.GONE);
                        alarmarea_tv3.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv3_checked.setVisibility(View.VISIBLE);

                        setDirectionView(mInvadeLineView.getLines().get(2).getCheckMode());
                    } else {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv2_checked.setVisibility(View.GONE);
                        alarmarea_tv3.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv3_checked.setVisibility(View.GONE);

                        setDirectionView(-1);
                    }

                } else if (mInvadeLineView.getLines().size() == 4) {
                    alarmarea_tv1.setVisibility(View.VISIBLE);
                    alarmarea_tv2.setVisibility(View.VISIBLE);
                    alarmarea_tv3.setVisibility(View.VISIBLE);
                    alarmarea_tv4.setVisibility(View.VISIBLE);

                    // Four lines fill every tab, so the add button is hidden whatever maxCount is.
                    alarmarea_tv_add.setVisibility(View.GONE);

                    if (mInvadeLineView.getLines().get(0).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv1_checked.setVisibility(View.VISIBLE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv2_checked.setVisibility(View.GONE);
                        alarmarea_tv3.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv3_checked.setVisibility(View.GONE);
                        alarmarea_tv4.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv4_checked.setVisibility(View.GONE);

                        setDirectionView(mInvadeLineView.getLines().get(0).getCheckMode());
                    } else if (mInvadeLineView.getLines().get(1).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv2_checked.setVisibility(View.VISIBLE);
                        alarmarea_tv3.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv3_checked.setVisibility(View.GONE);
                        alarmarea_tv4.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv4_checked.setVisibility(View.GONE);

                        setDirectionView(mInvadeLineView.getLines().get(1).getCheckMode());
                    } else if (mInvadeLineView.getLines().get(2).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv2_checked.setVisibility(View.GONE);
                        alarmarea_tv3.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv3_checked.setVisibility(View.VISIBLE);
                        alarmarea_tv4.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv4_checked.setVisibility(View.GONE);

                        setDirectionView(mInvadeLineView.getLines().get(2).getCheckMode());
                    } else if (mInvadeLineView.getLines().get(3).isCurrent()) {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv2_checked.setVisibility(View.GONE);
                        alarmarea_tv3.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv3_checked.setVisibility(View.GONE);
                        alarmarea_tv4.setTextColor(getResources().getColor(R.color.main2));
                        alarmarea_tv4_checked.setVisibility(View.VISIBLE);

                        setDirectionView(mInvadeLineView.getLines().get(3).getCheckMode());
                    } else {
                        alarmarea_tv1.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv1_checked.setVisibility(View.GONE);
                        alarmarea_tv2.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv2_checked.setVisibility(View.GONE);
                        alarmarea_tv3.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv3_checked.setVisibility(View.GONE);
                        alarmarea_tv4.setTextColor(getResources().getColor(R.color.tab_text));
                        alarmarea_tv4_checked.setVisibility(View.GONE);

                        setDirectionView(-1);
                    }
                }
            }
            // Checked after the size branches so that a lower maxCount still hides the add button;
            // with maxCount 3 it disappears once 3 lines exist.
            if (mInvadeLineView.getLines().size() >= maxCount) {
                alarmarea_tv_add.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the direction button that matches checkMode: 0 selects tv_a2b, 1 selects tv_b2a and 2
     * selects tv_ab2way. The chosen button gets the alarm color and the others get text1.
     */
    private void setDirectionView(int checkMode) {
        switch (checkMode) {
            case 0:
                tv_a2b.setSelected(true);
                tv_a2b.setTextColor(getResources().getColor(R.color.alarm));

                tv_b2a.setSelected(false);
                tv_b2a.setTextColor(getResources().getColor(R.color.text1));

                tv_ab2way.setSelected(false);
                tv_ab2way.setTextColor(getResources().getColor(R.color.text1));
                break;

            case 1:
                tv_a2b.setSelected(false);
                tv_a2b.setTextColor(getResources().getColor(R.color.text1));

                tv_b2a.setSelected(true);
                tv_b2a.setTextColor(getResources().getColor(R.color.alarm));

                tv_ab2way.setSelected(false);
                tv_ab2way.setTextColor(getResources().getColor(R.color.text1));
                break;

            case 2:
                tv_a2b.setSelected(false);
                tv_a2b.setTextColor(getResources().getColor(R.color.text1));

                tv_b2a.setSelected(false);
                tv_b2a.setTextColor(getResources().getColor(R.color.text1));

                tv_ab2way.setSelected(true);
                tv_ab2way.setTextColor(getResources().getColor(R.color.alarm));
                break;

            // Any other value, including the -1 of a line with no direction yet, leaves all three
            // buttons unselected.
            default:
                tv_a2b.setSelected(false);
                tv_a2b.setTextColor(getResources().getColor(R.color.text1));

                tv_b2a.setSelected(false);
                tv_b2a.setTextColor(getResources().getColor(R.color.text1));

                tv_ab2way.setSelected(false);
                tv_ab2way.setTextColor(getResources().getColor(R.color.text1));
                break;
        }
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    public void onClick(View v) {
        try {
            int i = v.getId();
            // The back button goes through onBackPressed so that unsaved changes are still caught.
            if (i == R.id.left_btn) {
                onBackPressed();

            } else if (i == R.id.right_btn) {
                // Saving is refused while any line lacks a direction. The dialog names the first
                // such line, and nothing is sent.
                int index = -1;
                for (int l = 0; l < mInvadeLineView.getLines().size(); l++) {
                    if (mInvadeLineView.getLines().get(l).getCheckMode() < 0) {
                        index = l;
                        break;
                    }
                }
                if (index != -1) {
                    showNoDirectionDialog(index);
                    return;
                }

                // The progress dialog is dismissed in onHandler when the device answers the save.
                createDialog("", true);

                // 先把原有的数据找出来，目的是为了有点数不是2个的时候，原点字段不丢失
                List<ResultBean.StRegionBean> stRegionBeans = new ArrayList<>();
                // Only regions with a non-null point list are looked at. The edited lines are then
                // appended after the copied regions as new beans.
                if (invade != null && invade.getResult() != null && invade.getResult().getStRegion() != null) {
                    for (ResultBean.StRegionBean bean : invade.getResult().getStRegion()) {
                        if (bean.getStPoints() != null && bean.getStPoints().size() != 2) {
                            stRegionBeans.add(bean);
                        }
                    }
                }

                for (InvadeLine line : mInvadeLineView.getLines()) {
                    ResultBean.StRegionBean bean = new ResultBean.StRegionBean();
                    // Each line is written as a new region of type 1 with two points, start then
                    // end, carrying its direction in nIvpCheckMode.
                    bean.setType(1);
                    List<ResultBean.StRegionBean.StPointsBean> pointsBeans = new ArrayList<>();
                    ResultBean.StRegionBean.StPointsBean pointsBean = new ResultBean.StRegionBean.StPointsBean();
                    // Dividing by the scale turns view pixels back into device coordinates.
                    // Example: with scaleW 0.5625, x 540 becomes 960. Rounding both ways keeps an
                    // unmoved point from drifting with each load and save.
                    pointsBean.setX(Math.round(line.getStartPoint().x / scaleW));
                    pointsBean.setY(Math.round(line.getStartPoint().y / scaleH));
                    pointsBeans.add(pointsBean);
                    pointsBean = new ResultBean.StRegionBean.StPointsBean();
                    pointsBean.setX(Math.round(line.getEndPoint().x / scaleW));
                    pointsBean.setY(Math.round(line.getEndPoint().y / scaleH));
                    pointsBeans.add(pointsBean);
                    bean.setStPoints(pointsBeans);

                    bean.setNIvpCheckMode(line.getCheckMode());

                    stRegionBeans.add(bean);
                }
                // Replaces the whole region list, so lines deleted on screen are also gone from
                // what the device receives.
                invade.getResult().setStRegion(stRegionBeans);
                // With no frame size from the device, the scales stayed 1 and the points are view
                // pixels. The view's own size, such as 1080 by 810, is therefore sent as the frame
                // to match them.
                if (invade.getResult().getMaxRectW() == 0 || invade.getResult().getMaxRectH() == 0) {
                    invade.getResult().setMaxRectW(mScreenWidth);
                    invade.getResult().setMaxRectH(mViewHeight);
                }
                // Logs the full payload under TAG before sending it.
                MyLog.e(TAG, "onClick: save," + JSON.toJSONString(invade.getResult()));
                // Sends the result with the connection index, the channel and the user and pwd
                // extras; the device's answer arrives in onHandler.
                OctAlarmUtil.octIvpRlSetParam(lastClickIndex, channelId,
                        getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"),
                        JSON.toJSONString(invade.getResult()));

            } else if (i == R.id.alarmarea_tv1) {
                // Each tab selects its line in the view and refreshes the bar, so the highlight
                // and the direction buttons move with it.
                mInvadeLineView.checkedLine(0);
                setBottomBar();

            } else if (i == R.id.alarmarea_tv2) {
                mInvadeLineView.checkedLine(1);
                setBottomBar();

            } else if (i == R.id.alarmarea_tv3) {
                mInvadeLineView.checkedLine(2);
                setBottomBar();

            } else if (i == R.id.alarmarea_tv4) {
                mInvadeLineView.checkedLine(3);
                setBottomBar();

            } else if (i == R.id.alarmarea_tv_add || i == R.id.alarmarea_tv_add_big) {
                // A new line can only be added once every existing line has a direction; otherwise
                // the first line without one is pointed out instead.
                List<InvadeLine> lines = mInvadeLineView.getLines();
                int index = -1;
                for (int l = 0; l < lines.size(); l++) {
                    if (lines.get(l).getCheckMode() < 0) {
                        index = l;
                        break;
                    }
                }
                if (index == -1) {
                    // Every other line loses the current flag, so the new line is the only current
                    // one.
                    for (InvadeLine line : lines) {
                        line.setCurrent(false);
                    }
                    // The new line gets no points here and starts with mode -1, so the save check
                    // blocks saving until a direction is picked.
                    InvadeLine line = new InvadeLine();
                    line.setCurrent(true);
                    line.setCheckMode(-1);
                    lines.add(line);
                    // The changed list is handed back to the view before setBottomBar reads it.
                    mInvadeLineView.setLines(lines);
                    setBottomBar();
                } else {
                    showNoDirectionDialog(index);
                }

            } else if (i == R.id.tv_invade_line_direction_1) {
                // The direction buttons do nothing when no line is checked, because -1 cannot
                // index the list.
                if (mInvadeLineView.getCheckedIndex() == -1) return;
                List<InvadeLine> lines = mInvadeLineView.getLines();
                lines.get(mInvadeLineView.getCheckedIndex()).setCheckMode(0);
                mInvadeLineView.setLines(lines);
                // Only the direction buttons are refreshed, because choosing a direction does not
                // change the tab row.
                setDirectionView(0);

            } else if (i == R.id.tv_invade_line_direction_2) {
                if (mInvadeLineView.getCheckedIndex() == -1) return;
                List<InvadeLine> lines = mInvadeLineView.getLines();
                lines.get(mInvadeLineView.getCheckedIndex()).setCheckMode(1);
                mInvadeLineView.setLines(lines);
                setDirectionView(1);

            } else if (i == R.id.tv_invade_line_direction_3) {
                if (mInvadeLineView.getCheckedIndex() == -1) return;
                List<InvadeLine> lines = mInvadeLineView.getLines();
                lines.get(mInvadeLineView.getCheckedIndex()).setCheckMode(2);
                mInvadeLineView.setLines(lines);
                setDirectionView(2);

            } else if (i == R.id.devset_alarmarea_delete) {
                // Delete needs a checked line; the confirm dialog then names that line.
                if (mInvadeLineView.getCheckedIndex() == -1) return;
                showDeleteDialog();

            } else if (i == R.id.tv_alarm_line_hide) {
                // Selected means the other lines are hidden. The label then offers to show them
                // again, and the view is told to draw only the current line.
                tv_hide.setSelected(!tv_hide.isSelected());
                if (tv_hide.isSelected()) {
                    tv_hide.setText(R.string.show_other_alarm_area);
                } else {
                    tv_hide.setText(R.string.hide_other_alarm_area);
                }
                mInvadeLineView.setOnlyShowCurrent(tv_hide.isSelected());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before deleting, naming the checked line by its 1-based number; for example, index 2 is
     * shown as 3.
     */
    private void showDeleteDialog() {
        String text = String.format(
                getResources().getString(R.string.devset_dev_alarm_area_delect_tip),
                (mInvadeLineView.getCheckedIndex() + 1) + "");
        CustomDialog dialog = new CustomDialog.Builder(this).setMessage(text)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteIcon();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Removes the line in the view and refreshes the tab row, which also brings the add button
     * back once the count drops below maxCount.
     */
    private void deleteIcon() {
        mInvadeLineView.removeLine();

        setBottomBar();
    }

    /**
     * Tells the user which line still needs a direction, numbered from 1. On acknowledging, that
     * line is selected so that its empty direction buttons are on show.
     */
    private void showNoDirectionDialog(int index) {
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setMessage(this.getString(R.string.warning_alarm_line_no_direction, index + 1))
                .setPositiveButton(R.string.i_see, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mInvadeLineView.checkedLine(index);

                        setBottomBar();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Builds the same kind of snapshot as initData, without the current flag, to see whether
        // anything changed.
        List<InvadeLine> saveLines = new ArrayList<>();
        for (int i = 0; i < mInvadeLineView.getLines().size(); i++) {
            InvadeLine line = new InvadeLine();
            line.setStartPoint(mInvadeLineView.getLines().get(i).getStartPoint());
            line.setEndPoint(mInvadeLineView.getLines().get(i).getEndPoint());
            line.setCenterPoint(mInvadeLineView.getLines().get(i).getCenterPoint());
            line.setCheckMode(mInvadeLineView.getLines().get(i).getCheckMode());
            saveLines.add(line);
        }
        nowData = JSON.toJSONString(saveLines);
        // Equal snapshots close the screen at once; otherwise the user may quit without saving, or
        // save and then quit.
        if (!TextUtils.equals(initData, nowData)) {
            CustomDialog dialog = new CustomDialog.Builder(this).setMessage(
                    R.string.devset_dev_alarm_change_tip).setNegativeButton(
                    R.string.quit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton(R.string.save_and_quit,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs the same path as the save button; if a line has no direction,
                            // that path shows its dialog and sends nothing.
                            dialog.dismiss();
                            // Marks this save so that its success reply closes the screen.
                            saveThenBack = true;
                            // 保存
                            findViewById(R.id.right_btn).performClick();
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * 接收Handler的消息
     *
     * @param what     消息类型
     * @param arg1     参数
     * @param arg2     参数
     * @param obj      参数
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        // Base handling runs first. Only what 3883 is handled here, with arg2 0 taken as success.
        try {
            super.onHandler(what, arg1, arg2, obj);

            if (what == 3883) {
                if (arg2 == 0) {
                    ToastUtil.show(this, R.string.devset_dev_success);
                    dismissDialog();
                    if (saveThenBack) {
                        // Returns result code 200 to the caller when closing after save and quit.
                        setResult(200);
                        finish();
                    } else {
                        // 更新初始数据，以防多次保存
                        List<InvadeLine> saveLines = new ArrayList<>();
                        // Refreshes initData so that a later back press compares against what was
                        // just saved and does not ask again.
                        for (int i = 0; i < mInvadeLineView.getLines().size(); i++) {
                            InvadeLine line = new InvadeLine();
                            line.setStartPoint(mInvadeLineView.getLines().get(i).getStartPoint());
                            line.setEndPoint(mInvadeLineView.getLines().get(i).getEndPoint());
                            line.setCenterPoint(mInvadeLineView.getLines().get(i).getCenterPoint());
                            line.setCheckMode(mInvadeLineView.getLines().get(i).getCheckMode());
                            saveLines.add(line);
                        }
                        initData = JSON.toJSONString(saveLines);
                    }
                } else {
                    dismissDialog();
                    // Clearing the flag means a later plain save will not close the screen.
                    saveThenBack = false;
                    ToastUtil.show(this, R.string.devset_fail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
