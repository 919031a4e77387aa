package com.dratelor.play2.devsettings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.OctFaceRcg;
import com.dratelor.encode.encodebean.OctInvade;

import java.util.List;

/**
 * Areas where faces are detected, drawn over the snapshot as on the motion area screen and saved
 * as "stRegion" of the face detection settings. Extras: data (the OctFaceRcg read by the alarm
 * settings), imgpath, connectIndex, channelId, user, pwd.
 */
public class JVDevSettingsNewMain_FaceAreaActivity extends JVDevSettingsNewMain_AlarmAreaActivity {

    private static final int WHAT_FACE_SET = 3927;

    @Override
    protected int getTitleRes() {
        return R.string.play_face_area_title;
    }

    /** The face settings give no picture size; the default one is used. */
    @Override
    protected int[] getMaxRect() {
        return new int[]{DEFAULT_RECT_W, DEFAULT_RECT_H};
    }

    @Override
    protected List<OctInvade.ResultBean.StRegionBean> getRegions() {
        OctFaceRcg face = (OctFaceRcg) getIntent().getSerializableExtra("data");
        return face == null || face.getResult() == null ? null : face.getResult().getStRegion();
    }

    @Override
    protected void sendRegions(JSONArray regions) {
        OctFaceRcg face = (OctFaceRcg) getIntent().getSerializableExtra("data");
        JSONObject result = face == null || face.getResult() == null ? new JSONObject()
                : JSON.parseObject(JSON.toJSONString(face.getResult()));
        result.put("stRegion", regions);
        SettingsUtil.octSetFaceRcg(mIndex, channelId, result.toJSONString(), user, pwd);
    }

    @Override
    protected int getSetAnswer() {
        return WHAT_FACE_SET;
    }
}
