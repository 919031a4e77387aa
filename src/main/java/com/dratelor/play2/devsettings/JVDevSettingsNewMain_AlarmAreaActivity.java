/*
 * Edits detection polygons over a camera snapshot and writes them back to the device. initUi
 * scales each stored region from the device's picture size to the view and hands the result to the
 * area view. save scales the drawn points back and passes them as a region array to sendRegions.
 * The answer whose code is getSetAnswer closes the screen on success. getTitleRes, getMaxRect,
 * getRegions, sendRegions and getSetAnswer are the points a subclass overrides to reuse this
 * editor for other detection settings, such as face areas.
 */
package com.dratelor.play2.devsettings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.OctAlarmUtil;
import com.dratelor.encode.encodebean.OctInvade;
import com.dratelor.encode.encodebean.OctMotionDetect;
import com.dratelor.play2.bean.InvadeArea;
import com.dratelor.play2.view.InvadeAreaView;

import java.util.ArrayList;
import java.util.List;

/**
 * Detection areas of motion detection, drawn over the snapshot (up to 4 areas of 3 or more
 * corners). Saved as "stRegion" of the motion detection settings, in the device's picture
 * coordinates; on success the result is 200 and the screen closes. Extras: data (the
 * OctMotionDetect read by the alarm settings), imgpath, connectIndex, channelId, user, pwd.
 */
public class JVDevSettingsNewMain_AlarmAreaActivity extends DevSettingsBaseActivity {

    /**
     * Answer code of the motion detection write made by sendRegions; a subclass that sends
     * elsewhere returns its own code from getSetAnswer.
     */
    private static final int WHAT_DETECT_SET = 3857;
    /**
     * The add button does nothing once this many areas exist.
     */
    private static final int MAX_AREAS = 4;
    /** Picture size used when the settings give none (D1). */
    protected static final int DEFAULT_RECT_W = 704;
    protected static final int DEFAULT_RECT_H = 576;

    protected int channelId;
    protected String user;
    protected String pwd;
    private InvadeAreaView areaView;

    @Override
    protected void initSettings() {
        mIndex = getIntent().getIntExtra("connectIndex", 0);
        channelId = getIntent().getIntExtra("channelId", 0);
        user = getIntent().getStringExtra("user");
        pwd = getIntent().getStringExtra("pwd");
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_alarm_area_edit);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, getTitleRes(), this);
            topBar.setRightText(getString(R.string.play_save));
        }
        areaView = (InvadeAreaView) findViewById(R.id.alarm_area_view);
        // the picture keeps its 4:3 shape
        areaView.getLayoutParams().height = mScreenWidth * 3 / 4;
        // When the snapshot can't be decoded, the view keeps its layout background and the areas
        // are drawn without a picture.
        Bitmap snapshot = BitmapFactory.decodeFile(getIntent().getStringExtra("imgpath"));
        if (snapshot != null) {
            areaView.setBackground(new BitmapDrawable(getResources(), snapshot));
        }
        // the camera's areas, scaled to the view as the intrusion editor scales them
        int[] maxRect = getMaxRect();
        // With a 1080-pixel screen and the default 704 by 576 picture, scaleW is about 1.534 and
        // the view is 810 high, so scaleH is about 1.406. A device point (352, 288) therefore
        // lands at (540, 405).
        float scaleW = mScreenWidth / (float) maxRect[0];
        float scaleH = areaView.getLayoutParams().height / (float) maxRect[1];
        List<InvadeArea> areas = new ArrayList<>();
        List<OctInvade.ResultBean.StRegionBean> regions = getRegions();
        for (int i = 0; regions != null && i < regions.size(); i++) {
            // Regions with fewer than 3 points are dropped, since a polygon needs at least three
            // corners.
            if (regions.get(i).getStPoints() != null && regions.get(i).getStPoints().size() > 2) {
                List<Point> points = new ArrayList<>();
                for (OctInvade.ResultBean.StRegionBean.StPointsBean st : regions.get(i).getStPoints()) {
                    points.add(new Point(Math.round(st.getX() * scaleW), Math.round(st.getY() * scaleH)));
                }
                InvadeArea area = new InvadeArea();
                area.setPoints(points);
                // The first kept area is made current; every later one is not.
                area.setCurrent(areas.isEmpty());
                area.setCanAddNewPoint(false);
                areas.add(area);
            }
        }
        areaView.setData(areas);
        findViewById(R.id.alarm_area_add).setOnClickListener(this);
        findViewById(R.id.alarm_area_delete).setOnClickListener(this);
    }

    /** Title of the screen. */
    protected int getTitleRes() {
        return R.string.play_motion_area_title;
    }

    /** Width and height of the device's picture coordinates. */
    protected int[] getMaxRect() {
        OctMotionDetect detect = (OctMotionDetect) getIntent().getSerializableExtra("data");
        // Both sizes must be positive before they are used as divisors; otherwise the default size
        // applies.
        if (detect != null && detect.getResult() != null && detect.getResult().getMaxRectW() > 0
                && detect.getResult().getMaxRectH() > 0) {
            return new int[]{detect.getResult().getMaxRectW(), detect.getResult().getMaxRectH()};
        }
        return new int[]{DEFAULT_RECT_W, DEFAULT_RECT_H};
    }

    /** The areas the camera answered, in its picture coordinates (null: none). */
    protected List<OctInvade.ResultBean.StRegionBean> getRegions() {
        OctMotionDetect detect = (OctMotionDetect) getIntent().getSerializableExtra("data");
        return detect == null || detect.getResult() == null ? null : detect.getResult().getStRegion();
    }

    /** Sends the settings with these regions. */
    protected void sendRegions(JSONArray regions) {
        OctMotionDetect detect = (OctMotionDetect) getIntent().getSerializableExtra("data");
        // The read settings are copied through JSON so every other motion field is sent back
        // unchanged and only stRegion is replaced. Without data, the write holds stRegion alone.
        JSONObject md = detect == null || detect.getResult() == null ? new JSONObject()
                : JSON.parseObject(JSON.toJSONString(detect.getResult()));
        md.put("stRegion", regions);
        OctAlarmUtil.octDetectSetParam(mIndex, channelId, user, pwd, md.toJSONString());
    }

    /** What code of the answer to sendRegions. */
    protected int getSetAnswer() {
        return WHAT_DETECT_SET;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn || id == R.id.right_textview_extend) {
            save();
        } else if (id == R.id.alarm_area_add) {
            List<InvadeArea> data = areaView.getData();
            if (data.size() >= MAX_AREAS) {
                return;
            }
            // A new area is allowed only after every existing area has at least three points.
            for (InvadeArea area : data) {
                if (area.getPoints().size() < 3) {
                    ToastUtil.show(this, R.string.play_area_point_less);
                    return;
                }
            }
            areaView.addArea();
        } else if (id == R.id.alarm_area_delete) {
            areaView.removeArea();
        }
    }

    private void save() {
        int[] maxRect = getMaxRect();
        // The real view size is used rather than mScreenWidth. Before layout the width is 0, the
        // scale is 0, and save returns without sending anything.
        float scaleW = areaView.getWidth() / (float) maxRect[0];
        float scaleH = areaView.getHeight() / (float) maxRect[1];
        if (scaleW <= 0 || scaleH <= 0) {
            return;
        }
        JSONArray regions = new JSONArray();
        for (InvadeArea area : areaView.getData()) {
            // One area with too few points stops the whole save, so the device is never sent a
            // partial list.
            if (area.getPoints().size() < 3) {
                ToastUtil.show(this, R.string.play_area_point_less);
                return;
            }
            JSONArray points = new JSONArray();
            for (Point point : area.getPoints()) {
                JSONObject p = new JSONObject();
                // This is the inverse of the scaling in initUi: in a 1080 by 810 view, (540, 405)
                // becomes (352, 288) again. Rounding can move a point by one unit on a round trip.
                p.put("x", Math.round(point.x / scaleW));
                p.put("y", Math.round(point.y / scaleH));
                points.add(p);
            }
            JSONObject region = new JSONObject();
            region.put("stPoints", points);
            regions.add(region);
        }
        createDialog("", false);
        sendRegions(regions);
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        if (what == getSetAnswer()) {
            dismissDialog();
            // arg2 of 0 means success; a result of 200 tells the caller to reload its settings
            // before the screen closes.
            if (arg2 == 0) {
                ToastUtil.show(this, R.string.devset_dev_success);
                setResult(200);
                finish();
            } else {
                ToastUtil.show(this, R.string.devset_fail);
            }
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
