/*
 * Shows the captures the device finds similar to one given capture. initSettings reads the
 * connection and login from the extras, and initUi builds a four-column grid and sends the search
 * request. onHandler takes the device's answer and writes each capture's Base64 picture into the
 * face cache. It then replaces the list, and the grid reads the pictures back from the cache by
 * capture id. Tapping a cell moves the selection highlight to it and opens the detail dialog with
 * the current list.
 */
package com.dratelor.play2.facerecognition;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.tools.Base64Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Faces the device captured that look like one capture (extras: connectIndex, faceDetID,
 * faceDetTime, similarity in percent, channelId, faceCachePath, devUser, devPwd). Asks the device
 * with ivp_facercg_search_face_det and shows the answer (result.faceDetList) as a grid; a tap
 * opens the capture's detail dialog with its recording.
 */
public class JVFaceSearchActivity extends BaseFaceActivity {

    private static final String TAG = "JVFaceSearchActivity";
    private static final String METHOD_SEARCH = "ivp_facercg_search_face_det";

    @Override
    protected void initSettings() {
        super.initSettings();
        Intent intent = getIntent();
        connectIndex = intent.getIntExtra("connectIndex", 0);
        // playback of a capture runs on the same connection
        indexOfChannel = connectIndex;
        faceCachePath = intent.getStringExtra("faceCachePath");
        devUser = intent.getStringExtra("devUser");
        devPwd = intent.getStringExtra("devPwd");
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_face_search);
        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, R.string.face_search_similar, this);

        mRecyclerView = (RecyclerView) findViewById(R.id.face_search_recycler_view);
        // Four cells per row, each showing the cached picture and the capture time.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new BaseQuickAdapter<FaceDetBean, BaseViewHolder>(R.layout.face_recognition_item) {
            @Override
            protected void convert(BaseViewHolder helper, FaceDetBean item) {
                ImageView imageView = helper.getView(R.id.face_imageview);
                TextView textView = helper.getView(R.id.face_textview);
                // A capture without a cached picture shows the default album image.
                File picture = getPictureFile(item);
                if (picture.exists()) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(picture.getAbsolutePath()));
                } else {
                    imageView.setImageResource(R.drawable.ic_album_default);
                }
                textView.setText(item.getFaceDetTime());
                helper.setBackgroundRes(R.id.face_imageview,
                        item.isSelected() ? R.color.main2 : R.color.transparent);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old index is range-checked because a new answer replaces the list and resets
                // the index to -1.
                if (faceDetBeanIndex >= 0 && faceDetBeanIndex < faceDetBeanArrayList.size()) {
                    faceDetBeanArrayList.get(faceDetBeanIndex).setSelected(false);
                }
                faceDetBeanIndex = position;
                FaceDetBean bean = faceDetBeanArrayList.get(position);
                bean.setSelected(true);
                mAdapter.notifyDataSetChanged();
                showFaceDetectDetailDialog(faceDetBeanArrayList, bean, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        search();
    }

    private void search() {
        Intent intent = getIntent();
        // Missing extras fall back to channel 0 and similarity 90.
        JSONObject param = SettingsUtil.getOctBaseParams(intent.getIntExtra("channelId", 0));
        param.put("faceDetID", intent.getIntExtra("faceDetID", 0));
        param.put("faceDetTime", intent.getStringExtra("faceDetTime"));
        param.put("similarity", intent.getIntExtra("similarity", 90));
        JSONObject request = SettingsUtil.getOctBaseData(METHOD_SEARCH, devUser, devPwd);
        request.put("param", param);
        // The dialog stays up until an answer for this method arrives in onHandler.
        createDialog("", true);
        SettingsUtil.octRemoteConfig(connectIndex, request.toString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        // Message 225 carries device answers. Any other message, or an answer to a different
        // method, is left alone.
        if (what != 225 || obj == null) {
            return;
        }
        try {
            DevSetCallBack callBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);
            if (!METHOD_SEARCH.equals(callBack.getMethod())) {
                return;
            }
            dismissDialog();
            // A non-zero error code shows a failure toast and keeps the previous list.
            if (Integer.parseInt(callBack.getError().getErrorcode()) != 0) {
                ToastUtil.show(this, R.string.fail);
                return;
            }
            // The answer is parsed a second time as plain JSON because the captures are read from
            // result.faceDetList.
            JSONObject result = JSON.parseObject(obj.toString()).getJSONObject("result");
            List<FaceDetBean> found = result == null ? null
                    : JSON.parseArray(result.getString("faceDetList"), FaceDetBean.class);
            ArrayList<FaceDetBean> list = new ArrayList<>();
            if (found != null) {
                for (FaceDetBean bean : found) {
                    // Each picture is cached before setNewData, because convert reads the pictures
                    // only from the cache files.
                    cachePicture(bean);
                    list.add(bean);
                }
            }
            faceDetBeanArrayList = list;
            // The index is reset to -1 because the old position does not refer into the new list.
            faceDetBeanIndex = -1;
            mAdapter.setNewData(list);
            if (list.isEmpty()) {
                ToastUtil.show(this, R.string.face_search_none);
            }
        } catch (Exception e) {
            MyLog.e(TAG, "answer: " + e);
        }
    }

    private File getPictureFile(FaceDetBean bean) {
        // No separator is added between the directory and the name, so faceCachePath must end with
        // one. The name is the capture id followed by fileType.
        return new File(faceCachePath + bean.getFaceDetID() + fileType);
    }

    /**
     * Writes the capture's picture (jpegBase64) to the face cache once.
     */
    private void cachePicture(FaceDetBean bean) {
        File file = getPictureFile(bean);
        // An existing file is not rewritten, so a capture found again keeps its first cached
        // picture. Captures without jpegBase64 are skipped.
        if (file.exists() || bean.getJpegBase64() == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64Utils.decode(bean.getJpegBase64()));
        } catch (Exception e) {
            // A partly written file is deleted, so a later answer writes the picture again instead
            // of treating the broken file as cached.
            file.delete();
            e.printStackTrace();
        }
    }
}
