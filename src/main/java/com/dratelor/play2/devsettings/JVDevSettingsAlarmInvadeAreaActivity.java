/*
 * Lets the user draw and edit up to four polygon alarm areas on a still image from a device, then
 * sends them back in one of two formats. The intent supplies one of two sources. One is an
 * OctInvade result whose points lie in a maxRectW by maxRectH rectangle. The other is a DDC JSON
 * object whose points span 0..65535. initSettings turns either source into the scaleW and scaleH
 * factors, and initUi uses them to load the areas into the InvadeAreaView in screen pixels. The
 * top bar's right button checks that every area has at least three points, divides the points by
 * the same factors and sends them through OctAlarmUtil. onHandler then either finishes with result
 * 200 or refreshes initData, the points-only snapshot that onBackPressed compares against before
 * leaving.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.OctAlarmUtil;
import com.dratelor.encode.encodebean.OctInvade;
import com.dratelor.play2.bean.InvadeArea;
import com.dratelor.play2.tools.UrlUtils;
import com.dratelor.play2.view.InvadeAreaView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every label and button uses this activity as its click listener, so all clicks land in onClick,
 * and each action reads and changes the area list held by mInvadeAreaView.
 */
public class JVDevSettingsAlarmInvadeAreaActivity extends DevSettingsBaseActivity {

    private TopBarLayout topBarLayout;
    /**
     * Holds the editable areas in screen pixels; saving, the bottom bar and the change check all
     * read the area list from this view through getData.
     */
    private InvadeAreaView mInvadeAreaView;
    /**
     * Four selector labels, one per possible area, plus the label that adds an area; setBottomBar
     * decides which of them are visible.
     */
    private TextView alarmarea_tv1, alarmarea_tv2, alarmarea_tv3, alarmarea_tv4, alarmarea_tv_add;
    private Button devset_alarmarea_delete;
    private TextView tv_alarm_line_hide;

    /**
     * Both start at 1 and are replaced only in initSettings; loading multiplies device coordinates
     * by them and saving divides screen points by them, so both directions use the same values.
     */
    private float
            scaleW = 1, // 区域角点坐标乘以该值才能在屏幕中正确显示
            scaleH = 1;
    private int channelId; // 通道号
    /**
     * Three quarters of the screen width, which makes the editor 4:3; on a 1080 px screen this is
     * 1080 * 3 / 4 = 810 with integer division.
     */
    private int mViewHeight; // 区域控件高度
    /**
     * Set from the intent extra connectIndex and passed as the first argument to both OctAlarmUtil
     * set calls; channelId is passed separately.
     */
    private int lastClickIndex; // 最后一次选中的通道
    /**
     * Replaced in initUi. For OctInvade data it becomes 4 minus the regions left out of the
     * editor; for DDC data it becomes the device's max_region_cnt. setBottomBar hides the add
     * label once the area count reaches it.
     */
    private int maxCount = 4; // 最大区域数目
    /**
     * Both strings hold a JSON list of InvadeArea copies that carry only points, so selection
     * flags never count as an edit; onBackPressed compares the two with TextUtils.equals.
     */
    private String initData = ""; // 进入时的已设规则
    private String nowData = ""; // 修改后的已设规则
    private String ddcData; // Ddc Json String
    /**
     * Set only by the save-and-quit choice in onBackPressed, and a successful reply then finishes
     * the activity. A failed reply or a failed point check resets it, so a later plain save keeps
     * the screen open.
     */
    private boolean saveThenBack = false; // 是否保存后返回

    /**
     * Parsed from the intent's data extra. On save its result object is changed in place: the
     * region list is replaced and a zero max rectangle is filled in before the whole result is
     * serialised and sent.
     */
    private OctInvade invade;
    /**
     * Parsed form of ddcData; when non-null it selects the DDC save path in onClick and supplies
     * the settings that setDdcAlarm sends back.
     */
    private JSONObject ddcJsonData;

    public static final String TAG = "AlarmInvadeArea";

    /**
     * Handles the message codes 3937 and 3883 in the same way: arg2 0 is treated as success and
     * arg2 1 as failure. Under 3937 the progress dialog is closed for every arg2 value.
     */
    @Override
    public void onHandler(int what, final int arg1, final int arg2, Object obj) {
        try {
            // super runs first, so shared handling happens for every message, including codes this
            // switch ignores.
            super.onHandler(what, arg1, arg2, obj);

            switch (what) {
                case 3937:
                    dismissDialog();
                    if (arg2 == 0) {
                        ToastUtil.show(this, R.string.devset_dev_success);
                        // After save-and-quit, the activity returns result 200 to its caller and
                        // closes.
                        if (saveThenBack) {
                            setResult(200);
                            finish();
                        } else {
                            // After a plain save, the current points become the new baseline, so
                            // pressing back straight away no longer asks about unsaved changes.
                            List<InvadeArea> data = new ArrayList<>();
                            for (int i = 0; i < mInvadeAreaView.getData().size(); i++) {
                                InvadeArea a = new InvadeArea();
                                a.setPoints(mInvadeAreaView.getData().get(i).getPoints());
                                data.add(a);
                            }
                            initData = JSON.toJSONString(data);
                        }
                    } else if (arg2 == 1) {
                        // Clearing the flag stops a failed save-and-quit from closing the screen
                        // on a later successful save.
                        saveThenBack = false;
                        ToastUtil.show(this, R.string.devset_fail);
                    }
                    break;
                case 3883:
                    if (arg2 == 0) {
                        ToastUtil.show(this, R.string.devset_dev_success);
                        dismissDialog();

                        if (saveThenBack) {
                            setResult(200);
                            finish();
                        } else {
                            List<InvadeArea> data = new ArrayList<>();
                            for (int i = 0; i < mInvadeAreaView.getData().size(); i++) {
                                InvadeArea a = new InvadeArea();
                                a.setPoints(mInvadeAreaView.getData().get(i).getPoints());
                                data.add(a);
                            }
                            initData = JSON.toJSONString(data);
                        }
                    } else if (arg2 == 1) {
                        saveThenBack = false;
                        ToastUtil.show(this, R.string.devset_fail);
                        dismissDialog();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the intent and derives the scale factors; it must run before initUi, which reads
     * mViewHeight, scaleW and scaleH. A non-empty data extra takes priority, and the DDC scale is
     * then not applied even if ddcData is also present.
     */
    @Override
    protected void initSettings() {
        try {
            lastClickIndex = getIntent().getIntExtra("connectIndex", 0);
            // Copies the same connection index into the inherited mIndex field.
            mIndex = lastClickIndex;
            channelId = getIntent().getIntExtra("channelId", 0);
            String data = getIntent().getStringExtra("data");
            ddcData = getIntent().getStringExtra("ddcData");
            // Later code checks ddcJsonData for null before using it.
            ddcJsonData = JSONObject.parseObject(ddcData);
            mViewHeight = (mScreenWidth * 3 / 4);

            // Any exception in this method is only printed, so the fields not yet set keep their
            // defaults, such as scales of 1.
            if (!TextUtils.isEmpty(data)) {
                invade = JSON.parseObject(data, OctInvade.class);
                if (null != invade) {
                    if (null != invade.getResult()
                                    && invade.getResult().getMaxRectW() > 0
                                    && invade.getResult().getMaxRectH() > 0) {
                            // These map device coordinates to view pixels. For example, maxRectW
                            // 352 on a 1080 px screen gives scaleW ≈ 3.068, so x 100 is drawn at
                            // 307. Without a positive max rect, both scales stay 1 and points are
                            // used as raw pixels.
                            scaleW = (float) mScreenWidth / (float) invade.getResult().getMaxRectW();
                            // scaleH follows the same pattern: with maxRectH 288 and a view height
                            // of 810, scaleH = 2.8125.
                            scaleH = (float) mViewHeight / (float) invade.getResult().getMaxRectH();
                    }
                }
            } else if (!TextUtils.isEmpty(ddcData)) {
                // DDC coordinates span 0..65535 on both axes, whatever the device resolution. For
                // example, a 1080 px wide screen gives scaleW = 1080 / 65535 ≈ 0.01648, so x 2000
                // is drawn at 33.
                scaleW = (float) mScreenWidth / 65535f;
                scaleH = (float) mViewHeight / 65535f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void freeMe() {

    }

    /**
     * Builds the views, converts the loaded regions into screen-pixel InvadeAreas, records the
     * initial snapshot and finally shows the guide. The snapshot is taken after setData, so it
     * matches what the editor starts with.
     */
    @Override
    protected void initUi() {
        try {
            setContentView(R.layout.activity_devsettings_alarm_invade_area);

            topBarLayout = getTopBarView();
            if (null != topBarLayout) {
                topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                        getString(R.string.alarm_invade_area), JVDevSettingsAlarmInvadeAreaActivity.this);
                String save = getResources().getString(R.string.save);
                topBarLayout.setRightText(save);
            }

            alarmarea_tv1 = findViewById(R.id.alarmarea_tv1);
            alarmarea_tv2 = findViewById(R.id.alarmarea_tv2);
            alarmarea_tv3 = findViewById(R.id.alarmarea_tv3);
            alarmarea_tv4 = findViewById(R.id.alarmarea_tv4);
            alarmarea_tv_add = findViewById(R.id.alarmarea_tv_add);

            alarmarea_tv1.setOnClickListener(this);
            alarmarea_tv2.setOnClickListener(this);
            alarmarea_tv3.setOnClickListener(this);
            alarmarea_tv4.setOnClickListener(this);
            alarmarea_tv_add.setOnClickListener(this);

            devset_alarmarea_delete = (Button) findViewById(R.id.devset_alarmarea_delete);
            devset_alarmarea_delete.setOnClickListener(this);

            tv_alarm_line_hide = findViewById(R.id.tv_alarm_line_hide);
            tv_alarm_line_hide.setOnClickListener(this);

            mInvadeAreaView = findViewById(R.id.invade_area_view);
            // The height is set on the layout params before the view is laid out, so the editor is
            // drawn at mViewHeight, the same height scaleH was computed for.
            mInvadeAreaView.getLayoutParams().height = mViewHeight;

            List<InvadeArea> mData = new ArrayList<>();

            if (null != invade) {
                if (null != invade.getResult()) {
                    if (null != invade.getResult().getStRegion()) {
                        for (int i = 0; i < invade.getResult().getStRegion().size(); i++) {
                            OctInvade.ResultBean.StRegionBean s = invade.getResult().getStRegion().get(i);
                            // Regions with a null point list or fewer than three points are left
                            // out of the editor.
                            if (s.getStPoints() != null && s.getStPoints().size() > 2) {
                                InvadeArea a = new InvadeArea();
                                List<Point> points = new ArrayList<>();
                                for (OctInvade.ResultBean.StRegionBean.StPointsBean st : s.getStPoints()) {
                                    // Each device point is multiplied by the scale and rounded;
                                    // with scaleH 2.8125, y 100 becomes round(281.25) = 281.
                                    points.add(new Point(Math.round(st.getX() * scaleW), Math.round(st.getY() * scaleH)));
                                }
                                a.setPoints(points);
                                // Only the first loaded area is marked current, so the editor
                                // starts with area 1 selected; the add-new-point flag is turned
                                // off on every loaded area.
                                a.setCurrent(mData.size() == 0);
                                a.setCanAddNewPoint(false);
                                mData.add(a);
                            }
                        }
                        // For example, three stored regions where one has two points give two
                        // editor areas and maxCount = 4 - (3 - 2) = 3. This leaves room for the
                        // hidden region that the save path puts back.
                        maxCount = 4 - (invade.getResult().getStRegion().size() - mData.size());
                    }
                }
            }

            // DDC regions are appended after any OctInvade ones. When the regions key is absent,
            // one default rectangle is used, set 2000 units in from every edge of 0..65535, so the
            // editor starts with one area.
            if (!TextUtils.isEmpty(ddcData) && null != ddcJsonData) {
                JSONArray jsonArray = ddcJsonData.getJSONArray("regions");
                if (null == jsonArray) {
                    jsonArray = new JSONArray();
                    JSONObject rect = new JSONObject();
                    JSONArray points = new JSONArray();
                    JSONObject point1 = new JSONObject();
                    point1.put("x", 2000);
                    point1.put("y", 2000);
                    points.add(point1);
                    JSONObject point2 = new JSONObject();
                    point2.put("x", 63535);
                    point2.put("y", 2000);
                    points.add(point2);
                    JSONObject point3 = new JSONObject();
                    point3.put("x", 63535);
                    point3.put("y", 63535);
                    points.add(point3);
                    JSONObject point4 = new JSONObject();
                    point4.put("x", 2000);
                    point4.put("y", 63535);
                    points.add(point4);
                    rect.put("points", points);
                    jsonArray.add(rect);
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject rect = jsonArray.getJSONObject(i);
                    JSONArray points = rect.getJSONArray("points");
                    InvadeArea a = new InvadeArea();
                    List<Point> pointList = new ArrayList<>();
                    // Unlike the OctInvade path, DDC regions are loaded whatever their point
                    // count.
                    for (int j = 0; j < points.size(); j++) {
                        JSONObject point = points.getJSONObject(j);
                        // getIntValue reads a missing x or y as 0; with scaleW = 1080 / 65535, x
                        // 63535 is drawn at round(1047.04) = 1047.
                        pointList.add(new Point(Math.round(point.getIntValue("x") * scaleW), Math.round(point.getIntValue("y") * scaleH)));
                    }
                    a.setPoints(pointList);
                    a.setCurrent(mData.size() == 0);
                    a.setCanAddNewPoint(false);
                    mData.add(a);
                }
                // max_region_cnt replaces the earlier limit; fastjson's getIntValue gives 0 for a
                // missing key, and with 0 setBottomBar always hides the add label.
                maxCount = ddcJsonData.getIntValue("max_region_cnt");
            }
            mInvadeAreaView.setData(mData);
            // The baseline copies keep only the points, matching the copies made in onBackPressed
            // and onHandler.
            List<InvadeArea> data = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                InvadeArea a = new InvadeArea();
                a.setPoints(mData.get(i).getPoints());
                data.add(a);
            }
            initData = JSON.toJSONString(data);
            setBottomBar();

            String imgPath = getIntent().getStringExtra("imgpath");
            // The device image comes from the imgpath extra and is set as the editor's background,
            // stretched to the view's 4:3 bounds behind the areas.
            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            @SuppressWarnings("deprecation")
            BitmapDrawable bmpDrawable = new BitmapDrawable(bmp);
            mInvadeAreaView.setBackground(bmpDrawable);

            // The guide is set up last, after the views exist, because it hooks into the top bar's
            // layout pass.
            setGuid();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a one-time help overlay. The preference flag is written with commit before anything is
     * shown, so the guide appears only on the first visit, even if the overlay is never tapped.
     */
    void setGuid() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean guideShown = sharedPreferences.getBoolean("alarm_invade_area_guide", false);
        if (guideShown) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("alarm_invade_area_guide", true);
        editor.commit();
        // The overlay waits for a global layout because topBarLayout.getHeight() is 0 until then,
        // and that height is needed for the padding below.
        topBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once because global layout fires repeatedly, and
                // without this the overlay would be built again each time.
                topBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final LinearLayout linearLayout = new LinearLayout(JVDevSettingsAlarmInvadeAreaActivity.this);
                linearLayout.setBackgroundColor(Color.parseColor("#cc000000"));
                final ImageView imageView = new ImageView(JVDevSettingsAlarmInvadeAreaActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                linearLayout.addView(imageView);
                // addView comes before getLayoutParams because adding the view gives it layout
                // params to edit; the image gets the same width and height as the editor.
                imageView.getLayoutParams().width = mScreenWidth;
                imageView.getLayoutParams().height = mViewHeight;
                ((RelativeLayout) mBaseLayoutView).addView(linearLayout);
                linearLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                linearLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Top padding equal to the top bar height moves the guide image down to where the
                // editor sits, while the dark background still fills the whole overlay.
                linearLayout.setPadding(0, topBarLayout.getHeight(), 0, 0);
                // The image is chosen by UrlUtils.getLanguage(): the plain guide for 1, the _tw
                // guide for 3 and the _en guide for any other value.
                if (UrlUtils.getLanguage() == 1) {
                    imageView.setImageResource(R.drawable.bg_alarm_invade_area_guide);
                } else if (UrlUtils.getLanguage() == 3) {
                    imageView.setImageResource(R.drawable.bg_alarm_invade_area_guide_tw);
                } else {
                    imageView.setImageResource(R.drawable.bg_alarm_invade_area_guide_en);
                }
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap sets the overlay to GONE; it stays attached to the layout but no
                        // longer draws or takes touches.
                        linearLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Dispatches every click on the screen. The right top-bar button is the save action, which
     * onBackPressed can also trigger. The other branches select, add or delete areas, or toggle
     * whether other areas are shown, and most of them then call setBottomBar.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.left_btn) {
                onBackPressed();
            } else if (v.getId() == R.id.right_btn) {
                List<InvadeArea> data = mInvadeAreaView.getData();
                // Validation runs before the progress dialog, so an area with fewer than three
                // points stops the save without leaving a spinner on screen; the warning then
                // selects that area.
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getPoints().size() < 3) {
                            // Clears a pending save-and-quit so the screen stays open for the fix.
                            saveThenBack = false;
                            showPointLessDialog(i);
                            return;
                        }
                    }
                }
                createDialog("", true);
                // A non-null ddcJsonData selects the DDC format; otherwise the OctInvade result is
                // rebuilt and sent.
                if (null != ddcJsonData) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < data.size(); i++) {
                        List<Point> points = data.get(i).getPoints();
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonPoints = new JSONArray();
                        for (int j = 0; j < points.size(); j++) {
                            Point point = points.get(j);
                            JSONObject jsonPoint = new JSONObject();
                            // This divides by the scale and rounds to whole DDC units. A value
                            // can still move by up to half a screen pixel: x 2000 is drawn at 33
                            // and saved as about 2002.
                            jsonPoint.put("x", Math.round(point.x / scaleW));
                            jsonPoint.put("y", Math.round(point.y / scaleH));
                            jsonPoints.add(jsonPoint);
                        }
                        jsonObject.put("points", jsonPoints);
                        jsonArray.add(jsonObject);
                    }

                    // Passing false makes setDdcAlarm send enable as true; an empty list is
                    // replaced there by the default rectangle.
                    setDdcAlarm(false, jsonArray);
                } else {
                    // Stored regions with at most two points, which initUi did not show, are put
                    // first so the device keeps them; the edited areas follow.
                    List<OctInvade.ResultBean.StRegionBean> tmp = new ArrayList<>();
                    if (null != invade) {
                        if (null != invade.getResult()) {
                            if (null != invade.getResult().getStRegion()) {
                                for (OctInvade.ResultBean.StRegionBean s : invade.getResult().getStRegion()) {
                                    if (s.getStPoints() != null
                                            && s.getStPoints().size() <= 2) {
                                        tmp.add(s);
                                    }
                                }
                            }
                        }
                    }
                    for (InvadeArea area : data) {
                        OctInvade.ResultBean.StRegionBean current = new OctInvade.ResultBean.StRegionBean();
                        // Every edited area is written with type 0.
                        current.setType(0);
                        List<OctInvade.ResultBean.StRegionBean.StPointsBean> stPointsBeans = new ArrayList<>();
                        for (Point point : area.getPoints()) {
                            OctInvade.ResultBean.StRegionBean.StPointsBean s = new OctInvade.ResultBean.StRegionBean.StPointsBean();
                            // Rounding here brings an unmoved point back to its stored device
                            // unit when the scale is one or more.
                            s.setX(Math.round(point.x / scaleW));
                            // For example, with scaleH 2.8125 a screen y of 281 gives round(99.91)
                            // = 100, the stored value it was loaded from.
                            s.setY(Math.round(point.y / scaleH));
                            stPointsBeans.add(s);
                        }
                        current.setStPoints(stPointsBeans);
                        tmp.add(current);
                    }

                    invade.getResult().setStRegion(tmp);
                    // A zero max rectangle means initSettings kept scales of 1, so the points are
                    // raw view pixels. Storing the screen width and view height as the rectangle
                    // makes the next load compute scales of exactly 1.
                    if (invade.getResult().getMaxRectW() == 0 || invade.getResult().getMaxRectH() == 0) {
                        invade.getResult().setMaxRectW(mScreenWidth);
                        invade.getResult().setMaxRectH(mViewHeight);
                    }
                    MyLog.e(TAG, "onClick: save," + JSON.toJSONString(invade.getResult()));
                    // User and password come from the intent, and the whole result object, not
                    // only the regions, is sent as JSON.
                    OctAlarmUtil.octIvpRlSetParam(lastClickIndex, channelId, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"), JSON.toJSONString(invade.getResult()));
                }
            } else if (v.getId() == R.id.alarmarea_tv1) {
                // Each selector label selects the area at its position, from 0 to 3.
                mInvadeAreaView.checkArea(0);
                setBottomBar();
            } else if (v.getId() == R.id.alarmarea_tv2) {
                mInvadeAreaView.checkArea(1);
                setBottomBar();
            } else if (v.getId() == R.id.alarmarea_tv3) {
                mInvadeAreaView.checkArea(2);
                setBottomBar();
            } else if (v.getId() == R.id.alarmarea_tv4) {
                mInvadeAreaView.checkArea(3);
                setBottomBar();
            } else if (v.getId() == R.id.alarmarea_tv_add) {
                // Adding is refused while any area has fewer than three points, but this check
                // runs only when some area is checked; a checked index of -1 skips it.
                if (mInvadeAreaView.getCheckedIndex() != -1) {
                    for (int i = 0; i < mInvadeAreaView.getData().size(); i++) {
                        if (mInvadeAreaView.getData().get(i).getPoints().size() < 3) {
                            showPointLessDialog(i);
                            return;
                        }
                    }
                }

                mInvadeAreaView.addArea();
                setBottomBar();
            } else if (v.getId() == R.id.devset_alarmarea_delete) {
                // Delete asks for confirmation only when at least one area exists.
                if (mInvadeAreaView.getData().size() > 0) {
                    showDeleteDialog();
                }
            } else if (v.getId() == R.id.tv_alarm_line_hide) {
                // The selected state serves as the toggle: when selected, only the current area is
                // drawn and the label offers to show the others.
                tv_alarm_line_hide.setSelected(!tv_alarm_line_hide.isSelected());
                if (tv_alarm_line_hide.isSelected()) {
                    tv_alarm_line_hide.setText(R.string.show_other_alarm_area);
                } else {
                    tv_alarm_line_hide.setText(R.string.hide_other_alarm_area);
                }

                mInvadeAreaView.setOnlyShowCurrent(tv_alarm_line_hide.isSelected());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the bottom bar with the area list. Delete and hide buttons appear only when areas
     * exist, and there is one selector label per area up to four. The add label shows until four
     * areas or maxCount is reached, and the on background goes to the first area flagged current.
     */
    void setBottomBar() {
        try {
            if (mInvadeAreaView.getData().size() == 0) {
                devset_alarmarea_delete.setVisibility(View.GONE);
                tv_alarm_line_hide.setVisibility(View.GONE);
            } else {
                devset_alarmarea_delete.setVisibility(View.VISIBLE);
                tv_alarm_line_hide.setVisibility(View.VISIBLE);
            }
            if (mInvadeAreaView.getData().size() == 0) {
                alarmarea_tv1.setVisibility(View.GONE);
                alarmarea_tv2.setVisibility(View.GONE);
                alarmarea_tv3.setVisibility(View.GONE);
                alarmarea_tv4.setVisibility(View.GONE);
                alarmarea_tv_add.setVisibility(View.VISIBLE);
            } else if (mInvadeAreaView.getData().size() == 1) {
                alarmarea_tv1.setVisibility(View.VISIBLE);
                alarmarea_tv2.setVisibility(View.GONE);
                alarmarea_tv3.setVisibility(View.GONE);
                alarmarea_tv4.setVisibility(View.GONE);
                alarmarea_tv_add.setVisibility(View.VISIBLE);
                if (mInvadeAreaView.getData().get(0).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                } else {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                }
            } else if (mInvadeAreaView.getData().size() == 2) {
                alarmarea_tv1.setVisibility(View.VISIBLE);
                alarmarea_tv2.setVisibility(View.VISIBLE);
                alarmarea_tv3.setVisibility(View.GONE);
                alarmarea_tv4.setVisibility(View.GONE);
                alarmarea_tv_add.setVisibility(View.VISIBLE);
                if (mInvadeAreaView.getData().get(0).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                } else if (mInvadeAreaView.getData().get(1).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                } else {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                }
            } else if (mInvadeAreaView.getData().size() == 3) {
                alarmarea_tv1.setVisibility(View.VISIBLE);
                alarmarea_tv2.setVisibility(View.VISIBLE);
                alarmarea_tv3.setVisibility(View.VISIBLE);
                alarmarea_tv4.setVisibility(View.GONE);
                alarmarea_tv_add.setVisibility(View.VISIBLE);
                if (mInvadeAreaView.getData().get(0).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv3.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                } else if (mInvadeAreaView.getData().get(1).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                    alarmarea_tv3.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                } else if (mInvadeAreaView.getData().get(2).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv3.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                } else {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv3.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                }
            } else if (mInvadeAreaView.getData().size() == 4) {
                alarmarea_tv1.setVisibility(View.VISIBLE);
                alarmarea_tv2.setVisibility(View.VISIBLE);
                alarmarea_tv3.setVisibility(View.VISIBLE);
                alarmarea_tv4.setVisibility(View.VISIBLE);
                alarmarea_tv_add.setVisibility(View.GONE);
                if (mInvadeAreaView.getData().get(0).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv3.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv4.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                } else if (mInvadeAreaView.getData().get(1).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                    alarmarea_tv3.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv4.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                } else if (mInvadeAreaView.getData().get(2).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv3.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                    alarmarea_tv4.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                } else if (mInvadeAreaView.getData().get(3).isCurrent()) {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv3.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv4.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_on);
                } else {
                    alarmarea_tv1.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv2.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv3.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                    alarmarea_tv4.setBackgroundResource(R.drawable.icon_devset_alarmarea_roundbg_off);
                }
            }

            // Runs after the size cases so the device limit wins; with maxCount 3 and three areas,
            // the add label is hidden even though the size-3 case showed it.
            if (mInvadeAreaView.getData().size() >= maxCount) {
                alarmarea_tv_add.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks to confirm removing the checked area. The message shows getCheckedIndex() + 1, so index
     * 0 appears as area 1. Only the positive button calls deleteIcon, and cancelling or tapping
     * outside changes nothing.
     */
    private void showDeleteDialog() {
        String tip = getResources().getString(R.string.devset_dev_alarm_area_delect_tip);
        String tempMsg = String.format(tip, String.valueOf(mInvadeAreaView.getCheckedIndex() + 1));
        CustomDialog dialog = new CustomDialog.Builder(JVDevSettingsAlarmInvadeAreaActivity.this)
                .setMessage(tempMsg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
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
     * Removes an area through the view, then refreshes the selectors so the labels and the add
     * button match the new count.
     */
    private void deleteIcon() {
        mInvadeAreaView.removeArea();
        setBottomBar();
    }

    /**
     * Warns that an area has too few points; confirming selects that area so the user lands on it,
     * while closing by back or an outside tap skips the selection.
     */
    private void showPointLessDialog(final int position) {
        CustomDialog dialog = new CustomDialog.Builder(JVDevSettingsAlarmInvadeAreaActivity.this)
                .setMessage(R.string.warning_alarm_area_point_less)
                .setPositiveButton(R.string.i_see, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mInvadeAreaView.checkArea(position);
                        setBottomBar();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    // 监听返回键，判断是否修改了规则
    @Override
    public void onBackPressed() {
        // Builds the same points-only JSON as initData, so only point changes make the strings
        // differ; switching the selected area alone leaves them equal and the activity closes
        // straight away.
        List<InvadeArea> data = new ArrayList<>();
        for (int i = 0; i < mInvadeAreaView.getData().size(); i++) {
            InvadeArea a = new InvadeArea();
            a.setPoints(mInvadeAreaView.getData().get(i).getPoints());
            data.add(a);
        }
        nowData = JSON.toJSONString(data);
        if (!TextUtils.equals(initData, nowData)) {
            CustomDialog dialog = new CustomDialog.Builder(JVDevSettingsAlarmInvadeAreaActivity.this)
                    .setMessage(R.string.devset_dev_alarm_change_tip)
                    .setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.save_and_quit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Save-and-quit reuses the save path by clicking the top bar's right
                            // button, and the flag makes a successful reply finish the activity.
                            saveThenBack = true;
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
     * @param enable 为 true 时关闭功能
     * @param jsonArray 区域坐标数组
     */
    private void setDdcAlarm(boolean enable, JSONArray jsonArray) {
        // Nothing is sent without the original DDC data, because the other settings are copied
        // from it.
        if (null == ddcData)
            return;

        // Every setting except the regions is copied from the loaded DDC object, so saving areas
        // resends the sensitivity, plan, link, display and limit values unchanged; keys missing
        // there are sent as 0 or false.
        JSONObject param = new JSONObject();
        param.put("channelid", channelId);
        param.put("enable", !enable);
        param.put("sensitivity", ddcJsonData.getIntValue("sensitivity"));
        param.put("alarm_defence_plan_id", ddcJsonData.getIntValue("alarm_defence_plan_id"));
        param.put("alarm_link_id", ddcJsonData.getIntValue("alarm_link_id"));
        param.put("display_region", ddcJsonData.getBooleanValue("display_region"));
        param.put("everyregion_max_point_cnt", ddcJsonData.getIntValue("everyregion_max_point_cnt"));
        param.put("max_region_cnt", ddcJsonData.getIntValue("max_region_cnt"));

        // A null or empty region list is replaced by the rectangle from 2000 to 63535 on both
        // axes, the same default initUi uses, so the device always receives at least one region.
        if (null != jsonArray && jsonArray.size() > 0) {
            param.put("regions", jsonArray);
        } else {
            JSONArray regions = new JSONArray();
            JSONObject rect = new JSONObject();
            JSONArray points = new JSONArray();
            JSONObject point1 = new JSONObject();
            point1.put("x", 2000);
            point1.put("y", 2000);
            points.add(point1);
            JSONObject point2 = new JSONObject();
            point2.put("x", 63535);
            point2.put("y", 2000);
            points.add(point2);
            JSONObject point3 = new JSONObject();
            point3.put("x", 63535);
            point3.put("y", 63535);
            points.add(point3);
            JSONObject point4 = new JSONObject();
            point4.put("x", 2000);
            point4.put("y", 63535);
            points.add(point4);
            rect.put("points", points);
            regions.add(rect);
            param.put("regions", regions);
        }

        Log.i("电动车报警", "设置参数：" + param.toString());
        // Sends the parameters as a JSON string together with the intent's user and password.
        OctAlarmUtil.octDdcSetParam(lastClickIndex, channelId, getIntent().getStringExtra("user"), getIntent().getStringExtra("pwd"), param.toString());
    }

    /**
     * Left empty; saving on this screen runs through the right top-bar button in onClick.
     */
    @Override
    protected void saveSettings() {
    }
}
