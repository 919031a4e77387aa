/*
 * Shows a device's face list in a four-column grid, pages it in from the device, and lets the user
 * search, view, edit, add and batch-delete entries. Requests go out through AiUtil, and their
 * results come back in onHandler keyed by a method name; there the grid, faceBeanArrayList and the
 * JPEG cache under faceCachePath are updated. Images load lazily: after the first page, and each
 * time scrolling stops, DownLoadFacePicThread asks for every listed face with no cached file,
 * while startThreadNumber and responseThreadNumber cap how many of those requests are pending.
 * Search criteria are edited in a popup and committed only by researchFaceList, and delete mode
 * gathers choices in deleteMap keyed by each bean's index.
 */
package com.dratelor.play2.facerecognition;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.AiUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.person.view.CheckRelativeLayout;
import com.dratelor.play2.bean.Channel;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;
import com.dratelor.play2.modularization.AppBridgeUtil;
import com.dratelor.play2.tools.Base64Utils;
import com.wheel.OnWheelChangedListener;
import com.wheel.StrericWheelAdapter;
import com.wheel.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity whose grid, detail dialog, search popup and delete mode all share the fields below, so
 * a change to one flow usually has to be checked against the others.
 */
public class JVFaceListActivity extends BaseFaceActivity {
    private static final String TAG = "JVFaceListActivity";


    private RecyclerView mRecyclerView;
    /**
     * Raw BaseQuickAdapter over FaceBean items; its data is kept in step with faceBeanArrayList by
     * onHandler, which appends or replaces adapter data in the same order as the list.
     */
    private BaseQuickAdapter mAdapter;
    private RelativeLayout mFunctionLayout;


    private EditText searchNameET, searchIdET;
    private TextView searchGenderTV, searchChannelTV;
    private ImageView deleteIV;
    private PopupWindow mPopupWindow;
    /**
     * Every face loaded so far across all pages, in display order; grid positions and FaceBean
     * indexes are both positions in this list.
     */
    private ArrayList<FaceBean> faceBeanArrayList = new ArrayList<>();
    /**
     * True while the grid is in multi-select delete mode; convert, the item click handler and
     * onClick all branch on it.
     */
    private boolean isDeleteState = false;
    /**
     * Tracks whether the right top-bar button currently means "deselect all", so the next press
     * clears the selection instead of selecting everything.
     */
    private boolean isSelectAll = false;
    CustomDialog mDeleteDialog;
    /**
     * Selected faces for deletion, keyed by FaceBean index, so selecting the same item twice
     * toggles it off instead of adding a duplicate.
     */
    private HashMap<Integer, FaceBean> deleteMap = new HashMap<>();
    private ArrayList<Channel> channelArrayList = new ArrayList<>();
    private int channelIndexAtList = 0;//频道选择在channelList里面的index
    /**
     * Confirmed gender choice and the pending choice while the gender dialog is open; -1 means
     * none, 1 is the first row of that dialog and 2 the second, since selectGender stores position
     * + 1.
     */
    private int gender = -1, temGender = -1;
    /**
     * Visible grid range, refreshed by the scroll listener and read by loadThisPageImage.
     */
    int lastItemPosition = 0, firstItemPosition = 0;


    /**
     * Last committed search criteria; researchFaceList copies them from the popup and every list
     * request reads them, so typing in the popup alone changes nothing until confirm.
     */
    private String searchName, searchGender = "", searchFaceId;
    /**
     * searchChannelId is zero-based (channel number minus one); faceTotalCount is the total the
     * device reported and decides when load-more stops.
     */
    private int searchChannelId = 0, faceTotalCount = 0;
    /**
     * Lets showAsDropDown do its one-time show-and-dismiss on API 24 and above only on the very
     * first popup show.
     */
    private boolean isPopShowFirst = true;
    Dialog faceDetailDialog = null;
    /**
     * Face shown in the detail dialog; the edit button reads it to fill the edit screen.
     */
    FaceBean faceBean = null;

    @Override
    protected void initSettings() {
        MyLog.e(TAG, "initSettings-getFaceRcgList");

        super.initSettings();
        /**
         * 获取主界面传递过来的参数
         */
        connectIndex = getIntent().getIntExtra("connectIndex", 0);
        faceCachePath = getIntent().getStringExtra("faceCachePath");
        devUser = getIntent().getStringExtra("devUser");
        devPwd = getIntent().getStringExtra("devPwd");

        deviceIndex = getIntent().getIntExtra("deviceIndex", 0);
        deviceList = (ArrayList) AppBridgeUtil.getDeviceList(this);
        // deviceIndex must be a valid index into the device list or this throws; there is no
        // fallback device.
        currentDevice = deviceList.get(deviceIndex);

        if (currentDevice != null) {
            // The first channel in the device's list becomes the initial search channel; with no
            // channels searchChannelId stays 0.
            channelArrayList = currentDevice.getChannelList().toList();
            if (channelArrayList != null && channelArrayList.size() > 0) {
                searchChannelId = channelArrayList.get(channelIndexAtList).getChannel() - 1;
            }
        }
        // The popup and its views are built here, once, because later code such as
        // researchFaceList and closePopupWindow reads searchNameET and searchChannelTV without
        // checking for null.
        buildPopupWindow();

    }

    /**
     * Requests images only once scrolling has stopped, for the items in
     * firstItemPosition..lastItemPosition clipped to the list size; for example first 8, last 23
     * and 20 loaded faces gives faces 8 through 19.
     */
    public void loadThisPageImage(int newState) {
        MyLog.e(TAG, "onScrollStateChanged-firstItemPosition=" + firstItemPosition + ";lastItemPosition=" + lastItemPosition + ";newState=" + newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (faceBeanArrayList != null && faceBeanArrayList.size() > 0) {
                int allSize = faceBeanArrayList.size();
                ArrayList<FaceBean> arrayList = new ArrayList<>();
                // Positions past the end of the list are skipped rather than failing, since the
                // visible range can include the load-more footer.
                for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                    if (i < allSize) {
                        arrayList.add(faceBeanArrayList.get(i));
                    }
                }


                if (arrayList.size() > 0) {
                    // Starting a new download thread interrupts the previous one, so only the
                    // latest visible range keeps being fetched.
                    startDownloadFaceThread(arrayList);
                }
            }
        }
    }


    @Override
    protected void initUi() {
        MyLog.e(TAG, "initUi-getFaceRcgList");

        setContentView(R.layout.activity_facerecognition);

        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_add_icon, R.string.face_list, this);
        topBarLayout.setRightExtendButtonRes(R.drawable.selector_search_icon);

        mFunctionLayout = (RelativeLayout) findViewById(R.id.function_title_layout);
        // The function bar is hidden and the delete icon shown, so this screen starts in normal
        // browse mode with delete reachable from the icon.
        mFunctionLayout.setVisibility(View.GONE);
        deleteIV = (ImageView) findViewById(R.id.delete_face_imageview);
        deleteIV.setVisibility(View.VISIBLE);
        deleteIV.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.face_recycler_view);
        // Four faces per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RecyclerView.LayoutManager mLayout = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so this check passes for the
                    // grid set above and the visible range can be read.
                    if (mLayout instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) mLayout;
                        lastItemPosition = manager.findLastVisibleItemPosition();
                        firstItemPosition = manager.findFirstVisibleItemPosition();
                        MyLog.e(TAG, "onScrollStateChanged-firstItemPosition=" + firstItemPosition + ";lastItemPosition=" + lastItemPosition + ";newState=" + newState);
                        loadThisPageImage(newState);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Binds one grid cell: name, image from the local cache if present, and either a checkbox
        // (delete mode) or a highlight for the face last opened in the detail dialog.
        mAdapter = new BaseQuickAdapter<FaceBean, BaseViewHolder>(R.layout.face_recognition_item) {

            @Override
            protected void convert(BaseViewHolder helper, FaceBean item) {

                CheckRelativeLayout checkBox = helper.getView(R.id.face_check);
                ImageView checkboxImg = helper.getView(R.id.face_check_flag);
                ImageView imageView = helper.getView(R.id.face_imageview);
                TextView textView = helper.getView(R.id.face_textview);

                textView.setText(item.getFaceRcgName());
                // The default picture is set first so a recycled cell never keeps the previous
                // face's image when this face has no cached file yet.
                Glide.with(JVFaceListActivity.this).load(R.drawable.ic_album_default)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_album_default).fallback(R.drawable.ic_album_default).error(R.drawable.ic_album_default).skipMemoryCache(false))
                        .into(imageView);
                // Cached images are named faceID plus ".jpg" directly under faceCachePath, so
                // faceCachePath must end with a separator for this to land inside the folder.
                File faceItemFile = new File(faceCachePath + item.getFaceID() + ".jpg");

                if (faceItemFile.exists()) {
                    MyLog.e(TAG, "44444444-name=" + item.getFaceRcgName() + ";path=" + faceItemFile.getAbsolutePath());
                    // Skipping Glide's memory cache makes it read the file again, so an image
                    // rewritten by the download callback shows instead of an older cached bitmap.
                    Glide.with(JVFaceListActivity.this).load(faceItemFile).apply(new RequestOptions().placeholder(R.drawable.ic_album_default).fallback(R.drawable.ic_album_default).error(R.drawable.ic_album_default)
                            .skipMemoryCache(true)
                    ).into(imageView);
                }
                if (isDeleteState) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkboxImg.setVisibility(View.VISIBLE);
                    // Checked state comes from deleteMap rather than the bean's selected flag, so
                    // select-all, which fills deleteMap, also shows as checked.
                    if (deleteMap.containsKey(item.getIndex())) {
                        checkboxImg.setImageResource(R.drawable.ic_checkbox_pressed_border);
                    } else {
                        checkboxImg.setImageResource(R.drawable.icon_checkbox_face_normal);
                    }

                } else {
                    checkBox.setVisibility(View.GONE);
                    checkboxImg.setVisibility(View.GONE);
                    MyLog.e(TAG, "sdfasdfasd-item.getIndex()=" + item.getIndex() + ";faceDetBeanIndex=" + faceDetBeanIndex);
                    // faceDetBeanIndex is set to the clicked position when the detail dialog
                    // opens, so that one cell gets the main2 background.
                    if (item.getIndex() == faceDetBeanIndex) {
                        helper.setBackgroundRes(R.id.face_imageview, R.color.main2);
                    } else {
                        helper.setBackgroundRes(R.id.face_imageview, R.color.transparent);
                    }
                }
            }
        };

        // In delete mode a tap toggles selection; otherwise it opens the detail dialog and fetches
        // the image if it is not cached yet.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyLog.e(TAG, "sdfasdfasd-position=" + position + ";faceDetBeanIndex=" + faceDetBeanIndex);

                if (isDeleteState) {
                    FaceBean item = (FaceBean) adapter.getItem(position);
                    if (item != null) {
                        // First tap on an item adds it; the else branch removes it on a second
                        // tap, keeping deleteMap and the bean's selected flag in step.
                        if (!deleteMap.containsKey(item.getIndex())) {
                            deleteMap.put(item.getIndex(), item);
                            item.setSelected(true);
                            //判断是否全选中
                            boolean isSelectAllNow = true;
                            // Scans every loaded item; only when all are selected does the right
                            // button flip to "deselect all", so the next press clears the
                            // selection.
                            for (Object data : mAdapter.getData()) {
                                if (!((FaceBean) data).isSelected()) {
                                    isSelectAllNow = false;
                                    break;
                                }
                            }
                            if (isSelectAllNow) {
                                isSelectAll = true;
                                topBarLayout.setRightTextRes(R.string.album_show_select_allnot);
                            }
                        } else {
                            deleteMap.remove(item.getIndex());
                            item.setSelected(false);
                            // Any deselection means not everything is selected, so the button goes
                            // back to "select all" without a scan.
                            isSelectAll = false;
                            topBarLayout.setRightTextRes(R.string.album_show_select_all);
                        }
                        // Only this cell is rebound, to update its checkbox image.
                        mAdapter.notifyItemChanged(position);
                    }
                } else {
                    //显示detail dialog
                    FaceBean faceBean = faceBeanArrayList.get(position);
                    showFaceDetailDialog(position, faceBean);
                    // The detail dialog opens first with whatever is cached; if the file is
                    // missing a single-face request is sent and the ivp_facercg_get_face_rcg
                    // callback later writes the file and updates the open dialog.
                    File faceItemFile = new File(faceCachePath + faceBean.getFaceID() + ".jpg");

                    if (!faceItemFile.exists()) {
                        AiUtil.getFaceRcg(connectIndex, searchChannelId, faceBean.getFaceRcgID(), faceBean.getFaceID(), devUser, devPwd);
                    }
                    faceDetBeanIndex = position;
                    // Full refresh so the old highlighted cell loses its background and the new
                    // one gains it.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Empty view with the face placeholder image and a prompt text, shown by the adapter while
        // it has no data.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.item_album_nofile, null);
        ImageView noDataImg = (ImageView) noDataView.findViewById(R.id.album_nofile);
        noDataImg.setImageResource(R.drawable.icon_face_recognition_empty);

        TextView noDataInfo = noDataView.findViewById(R.id.album_nofile_info);
        noDataInfo.setVisibility(View.VISIBLE);
        noDataInfo.setText(R.string.face_no_please_enter);
        mAdapter.setEmptyView(noDataView);
        // Loading dialog shown until the list callback calls dismissDialog.
        createDialog("", true);
        AiUtil.getFaceRcgList(connectIndex, searchChannelId, searchName, searchFaceId, getGenderInt(searchGender), currentPageNum, pageSize, devUser, devPwd);

        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops paging once everything reported is loaded; for example with faceTotalCount
                // 45, 40 loaded asks for the next page and 45 loaded calls loadMoreEnd.
                if (faceBeanArrayList.size() >= faceTotalCount) {
                    mAdapter.loadMoreEnd();
                } else {
                    // The page number moves forward before the request; onHandler appends the
                    // reply because the list is no longer empty.
                    currentPageNum++;
                    AiUtil.getFaceRcgList(connectIndex, searchChannelId, searchName, searchFaceId, getGenderInt(searchGender), currentPageNum, pageSize, devUser, devPwd);
                }
            }

        }, mRecyclerView);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();

        MyLog.e(TAG, "onResume-hasPaused=" + hasPaused);

        if (hasPaused) {
            this.hasPaused = false;
            MyLog.e(TAG, "onResume-getFaceRcgList");

            currentPageNum = 0;
            // The old list is cleared in place, so the empty-list check in onHandler makes the
            // reply replace the adapter data instead of appending to it.
            if (faceBeanArrayList != null && faceBeanArrayList.size() > 0) {
                faceBeanArrayList.clear();
            } else {
                faceBeanArrayList = new ArrayList<>();
            }
            // Marks the next page reply as the first, so it starts an image download for what it
            // loaded.
            firstGetData = true;
            createDialog("", true);
            AiUtil.getFaceRcgList(connectIndex, searchChannelId, searchName, searchFaceId, getGenderInt(searchGender), currentPageNum, pageSize, devUser, devPwd);
        }

    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        switch (what) {
            case 225://设备设置回调
            {
                try {
                    // Each reply is parsed twice: once into DevSetCallBack for method and error
                    // code, and again as raw JSON for the result payload; any parse failure is
                    // caught below and the reply is dropped.
                    DevSetCallBack devSetCallBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);

                    if (devSetCallBack.getMethod().equals("ivp_facercg_get_face_rcg_list")) {
                        MyLog.e(TAG, "ivp_facercg_get_face_rcg_list=" + obj.toString());
                        dismissDialog();

                        // A non-zero error code shows a failure toast and leaves the list as it
                        // was.
                        if (Integer.parseInt(devSetCallBack.getError().getErrorcode()) == 0) {
                            JSONObject jsonObject = JSON.parseObject(obj.toString());
                            String result = jsonObject.getString("result");
                            jsonObject = JSON.parseObject(result);
                            // The result field is itself a JSON string and is parsed again;
                            // faceRcgCount is the total across all pages and drives load-more.
                            faceTotalCount = jsonObject.getInteger("faceRcgCount");
                            if (faceTotalCount > 0) {
                                JSONArray ivp_facercg_get_face_rcg_list = JSONArray.parseArray(jsonObject.getString("faceRcgList"));
                                if (null != ivp_facercg_get_face_rcg_list && 0 != ivp_facercg_get_face_rcg_list.size()) {
                                    // New beans get indexes that continue after those already
                                    // loaded; for example with 20 loaded, a page of 20 gets
                                    // indexes 20 through 39.
                                    int indexOffset = faceBeanArrayList == null ? 0 : faceBeanArrayList.size();

                                    ArrayList<FaceBean> added = new ArrayList<FaceBean>();
                                    for (int i = 0; i < ivp_facercg_get_face_rcg_list.size(); i++) {
                                        JSONObject jsObj = (JSONObject) ivp_facercg_get_face_rcg_list.get(i);
                                        int faceRcgID = jsObj.getInteger("faceRcgID");
                                        String faceID = jsObj.getString("faceID");
                                        String faceRcgName = jsObj.getString("faceRcgName");
                                        String faceLevel = jsObj.getString("faceLevel");
                                        int gender = jsObj.getInteger("gender");
                                        int age = jsObj.getInteger("age");
                                        String startTime = jsObj.getString("startTime");
                                        String endTime = jsObj.getString("endTime");
                                        JSONArray departmentArray = jsObj.getJSONArray("department");
                                        Log.i(TAG, "人脸统计：department 466 ：" + departmentArray);

                                        String jpegURL = jsObj.getString("jpegURL");
                                        String department = "";
                                        // Departments are joined with commas and no trailing
                                        // comma; for example ["A","B"] becomes "A,B", and a
                                        // missing or empty array gives "".
                                        if (departmentArray != null && departmentArray.size() > 0) {
                                            for (int j = 0; j < departmentArray.size(); j++) {
                                                if (j == departmentArray.size() - 1) {
                                                    department = department + departmentArray.get(j).toString();
                                                } else {
                                                    department = department + departmentArray.get(j).toString() + ",";
                                                }
                                            }
                                        }
                                        FaceBean faceBean = new FaceBean();
                                        faceBean.setFaceRcgID(faceRcgID);
                                        faceBean.setFaceID(faceID);
                                        faceBean.setFaceRcgName(faceRcgName);
                                        faceBean.setFaceLevel(faceLevel);
                                        faceBean.setGender(gender);
                                        faceBean.setAge(age);
                                        faceBean.setStartTime(startTime);
                                        faceBean.setEndTime(endTime);
                                        Log.i(TAG, "人脸统计：department 491 ：" + department);

                                        faceBean.setDepartment(department);
                                        faceBean.setJpegURL(jpegURL);
                                        faceBean.setIndex(indexOffset + i);
                                        added.add(faceBean);
                                    }
                                    // The size is checked before the new items are added to
                                    // faceBeanArrayList: an empty list means a first page, so
                                    // adapter data is replaced, otherwise the page is appended.
                                    if (faceBeanArrayList != null && faceBeanArrayList.size() > 0) {
                                        mAdapter.addData(added);
                                    } else {
                                        mAdapter.setNewData(added);
                                    }
                                    mAdapter.loadMoreComplete();

                                    // Added after the adapter so the size check above sees the
                                    // count before this page.
                                    faceBeanArrayList.addAll(added);
                                    if (firstGetData) {
                                        firstGetData = false;
                                        // Downloads images for everything loaded so far, on a copy
                                        // so later pages appended to faceBeanArrayList do not
                                        // change the list the thread walks.
                                        startDownloadFaceThread(new ArrayList<FaceBean>(faceBeanArrayList));

                                    }
                                }
                            } else {
                                // With a total of zero the adapter is given the current list,
                                // normally empty after a reload, so its empty view shows.
                                mAdapter.setNewData(faceBeanArrayList);
                                mAdapter.loadMoreComplete();
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show(this, R.string.fail);
                        }
                    } else if (devSetCallBack.getMethod().equals("ivp_facercg_get_face_rcg")) {
                        // Counts this reply so the gap between started and answered image requests
                        // shrinks and more downloads may start.
                        responseThreadNumber++;
                        MyLog.e(TAG, "ivp_facercg_get_face_rcg=" + obj.toString());
                        JSONObject jsonObject = JSON.parseObject(obj.toString());
                        String result = jsonObject.getString("result");
                        jsonObject = JSON.parseObject(result);
                        int faceRcgID = jsonObject.getInteger("faceRcgID");
                        String faceID = jsonObject.getString("faceID");
                        String faceRcgName = jsonObject.getString("faceRcgName");
                        String faceLevel = jsonObject.getString("faceLevel");
                        int gender = jsonObject.getInteger("gender");
                        int age = jsonObject.getInteger("age");
                        String startTime = jsonObject.getString("startTime");
                        String endTime = jsonObject.getString("endTime");
                        String departmentArray = jsonObject.getString("department");
                        Log.i(TAG, "人脸统计：department 545 ：" + departmentArray);

                        String jpegURL = jsonObject.getString("jpegURL");
                        String jpegBase64 = jsonObject.getString("jpegBase64");
                        // Finds the bean by faceID, not by position, because replies can arrive in
                        // any order; the lookup also resets the bean's index to its list position.
                        FaceBean faceBean = getFaceBeanByFaceId(faceID);
                        if (faceBean != null) {
                            faceBean.setFaceRcgID(faceRcgID);
                            faceBean.setFaceID(faceID);
                            faceBean.setFaceRcgName(faceRcgName);
                            faceBean.setFaceLevel(faceLevel);
                            faceBean.setGender(gender);
                            faceBean.setAge(age);
                            faceBean.setStartTime(startTime);
                            faceBean.setEndTime(endTime);
                            faceBean.setDepartment(departmentArray);
                            faceBean.setJpegURL(jpegURL);
                            faceBean.setJpegBase64(jpegBase64);
                            // The Base64 JPEG is decoded and saved as faceCachePath + faceID +
                            // ".jpg", the same name the grid, detail dialog and download thread
                            // look for.
                            byte[] bytes = Base64Utils.decode(jpegBase64);
                            File faceItemFile = new File(faceCachePath + faceID + ".jpg");

                            MyLog.e(TAG, "dgdfgjjpegBase64=" + faceCachePath + faceID + ".jpg");
                            // The file is written only when its canonical parent folder is the
                            // cache folder, so a faceID holding path parts that lead elsewhere
                            // writes nothing.
                            if (!isInFaceCache(faceItemFile)) {
                                MyLog.e(TAG, "faceID outside face cache: " + faceID);
                                return;
                            }
                            faceItemFile.createNewFile();
                            try (FileOutputStream fileOutputStream = new FileOutputStream(faceItemFile)) {
                                fileOutputStream.write(bytes);
                            }
                            // If this face is open in the detail dialog, the dialog image is set
                            // straight from the new file.
                            if (faceBean.getIndex() == faceDetBeanIndex) {
                                if (faceDetailDialog.isShowing()) {
                                    faceImageDetailView.setImageBitmap(BitmapFactory.decodeFile(faceItemFile.getAbsolutePath()));
                                }

                            }
                            // Rebinding the cell makes convert find the new file and show it.
                            mAdapter.notifyItemChanged(faceBean.getIndex());
                        }

                    } else if (devSetCallBack.getMethod().equals("ivp_facercg_face_rcg_del_items")) {
                        MyLog.e(TAG, "ivp_facercg_face_rcg_del_items=" + obj.toString());
                        // Cache files are removed whatever the error code, and deleteMap is
                        // emptied by the same call.
                        deleteCacheFile();
                        if (Integer.parseInt(devSetCallBack.getError().getErrorcode()) == 0) {
                            ToastUtil.show(this, R.string.face_delete_success);
                        } else {
                            ToastUtil.show(this, R.string.face_delete_failed);
                        }
                        isDeleteState = false;
                        switchEditState(isDeleteState);
                        // Reloading from page 0 rebuilds indexes, so nothing keyed by the old
                        // indexes remains.
                        researchFaceList();
                        dismissDialog();
                    } else if (devSetCallBack.getMethod().equals("ivp_facercg_face_rcg_del")) {
                        MyLog.e(TAG, "ivp_facercg_face_rcg_del=" + obj.toString());
                        deleteCacheFile();
                        if (Integer.parseInt(devSetCallBack.getError().getErrorcode()) == 0) {
                            ToastUtil.show(this, R.string.face_delete_success);
                        } else {
                            ToastUtil.show(this, R.string.face_delete_failed);
                        }
                        isDeleteState = false;
                        switchEditState(isDeleteState);
                        researchFaceList();
                        dismissDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 237://CALL_OCT_CONFIG_REQUEST
            {
                try {
                    if (obj != null) {
                        MyLog.e(TAG, "9790273r9382wer8-CALL_OCT_CONFIG_REQUEST-obj=" + obj.toString());


                        JSONObject jsonObject = JSON.parseObject(obj.toString());
                        // The request handle is echoed back as a decimal string.
                        long handle = jsonObject.getLongValue("handle");

                        String handlenew = String.valueOf(handle);
                        //直接响应
                        SettingsUtil.octRemoteConfigResponse(connectIndex, handlenew);

                    } else {
                        // A null or failing request is also counted as a response, which frees a
                        // slot for image downloads.
                        responseThreadNumber++;
                        MyLog.e(TAG, "790273r9382wer8-CALL_OCT_CONFIG_REQUEST-obj=null");
                    }
                } catch (Exception e) {
                    responseThreadNumber++;
                    e.printStackTrace();
                }
            }
            break;
        }
    }


    /**
     * Returns the first loaded bean whose faceID matches, ignoring case, or null when none matches
     * or the list is empty; as a side effect it sets that bean's index to its current position.
     */
    public FaceBean getFaceBeanByFaceId(String faceId) {
        if (faceBeanArrayList != null && faceBeanArrayList.size() > 0) {
            int totalSize = faceBeanArrayList.size();
            for (int i = 0; i < totalSize; i++) {
                // faceId must not be null here, since equalsIgnoreCase is called on it.
                if (faceId.equalsIgnoreCase(faceBeanArrayList.get(i).getFaceID())) {
                    FaceBean faceBean = faceBeanArrayList.get(i);
                    faceBean.setIndex(i);
                    return faceBean;
                }

            }
        }
        return null;
    }

    /**
     * Clears each selected bean's flag before emptying the map, so items selected by tap do not
     * stay flagged after select-all is undone.
     */
    public void clearSelectAll() {
        if (deleteMap != null) {
            for (int key : deleteMap.keySet()) {
                deleteMap.get(key).setSelected(false);
            }
            deleteMap.clear();
        }

    }

    /**
     * Deletes the cached JPEG of each selected face, keeping only files whose folder is the cache
     * folder, then empties deleteMap, so it must run before anything else reads the selection.
     */
    public void deleteCacheFile() {
        if (deleteMap != null) {

            for (int key : deleteMap.keySet()) {
                File file = new File(faceCachePath + deleteMap.get(key).getFaceID() + ".jpg");
                if (file.exists() && isInFaceCache(file)) {
                    file.delete();
                }
            }
            deleteMap.clear();
        }
    }


    /**
     * Builds the cache folder by resolving a sample file name under faceCachePath and taking its
     * canonical parent, then compares it with the candidate's canonical parent; for example with
     * faceCachePath "/x/face/" a faceID of "../a" resolves into "/x" and is refused. Any
     * IOException counts as outside.
     */
    private boolean isInFaceCache(File file) {
        try {
            File base = new File(faceCachePath + "face.jpg").getCanonicalFile().getParentFile();
            File parent = file.getCanonicalFile().getParentFile();
            return base == null ? parent == null : base.equals(parent);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds the delete request body: one object per selected face with the current
     * searchChannelId and its faceID; an empty selection gives an empty array.
     */
    public JSONArray getAllDeleteJson() {
        JSONArray array = new JSONArray();
        if (deleteMap != null) {

            for (int key : deleteMap.keySet()) {
                FaceBean faceBean = deleteMap.get(key);

                JSONObject faceRcgItem = new JSONObject();
                faceRcgItem.put("channelid", searchChannelId);
                faceRcgItem.put("faceID", faceBean.getFaceID());
                array.add(faceRcgItem);
            }

        }
        return array;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            // In delete mode the back button only leaves delete mode; the activity finishes only
            // from browse mode.
            if (isDeleteState) {
                isDeleteState = false;
                switchEditState(isDeleteState);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.right_btn) {
            if (isDeleteState) {
                // The right button toggles select-all; selecting all puts every loaded face into
                // deleteMap by index, and the adapter refresh shows them checked.
                if (isSelectAll) {
                    clearSelectAll();
                    isSelectAll = false;
                    topBarLayout.setRightTextRes(R.string.album_show_select_all);
                    deleteMap.clear();
                } else {

                    isSelectAll = true;
                    topBarLayout.setRightTextRes(R.string.album_show_select_allnot);
                    if (faceBeanArrayList != null && faceBeanArrayList.size() > 0) {
                        int count = faceBeanArrayList.size();
                        for (int i = 0; i < count; i++) {
                            FaceBean faceBean = faceBeanArrayList.get(i);
                            deleteMap.put(faceBean.getIndex(), faceBean);
                        }
                    }

                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Outside delete mode the right button opens the add screen with the device,
                // connection and cache details it needs.
                Intent intent = new Intent();
                intent.setClass(this, JVFaceAddActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.putExtra("deviceIndex", deviceIndex);
                intent.putExtra("connectIndex", connectIndex);
                intent.putExtra("faceCachePath", faceCachePath);
                intent.putExtra("devUser", devUser);
                intent.putExtra("devPwd", devPwd);
                intent.putExtra("addFlag", true);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.right_btn_extend) {
            showPopupWindow();
        } else if (v.getId() == R.id.close_imageview) {
            if (faceDetailDialog != null && faceDetailDialog.isShowing()) {
                faceDetailDialog.dismiss();
            }

        } else if (v.getId() == R.id.edit_imageview) {
            // Opens the same screen for editing; unlike add it passes no deviceIndex but passes
            // the face and channel from the detail dialog.
            Intent intent = new Intent();
            intent.setClass(this, JVFaceAddActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra("connectIndex", connectIndex);
            intent.putExtra("faceCachePath", faceCachePath);
            intent.putExtra("devUser", devUser);
            intent.putExtra("devPwd", devPwd);
            intent.putExtra("addFlag", false);

            if (faceBean != null) {
                File faceItemFile = new File(faceCachePath + faceBean.getFaceID() + ".jpg");
                intent.putExtra("channelId", searchChannelId);
                intent.putExtra("faceId", faceBean.getFaceID());
                intent.putExtra("faceRcgName", faceBean.getFaceRcgName());
                intent.putExtra("faceRcgID", faceBean.getFaceRcgID());
                intent.putExtra("gender", faceBean.getGender());
                intent.putExtra("department", faceBean.getDepartment());
                MyLog.e(TAG, "faceBean.getDepartment()=" + faceBean.getDepartment());
                MyLog.e(TAG, "faceItemFile.getAbsolutePath()=" + faceItemFile.getAbsolutePath());
                // Editing needs the cached image as its starting picture; without it a toast shows
                // and nothing opens.
                if (faceItemFile.exists()) {
                    intent.putExtra("localHeadPath", faceItemFile.getAbsolutePath());
                } else {
                    ToastUtil.show(this, "no file");
                    return;
                }

            }
            startActivity(intent);
        } else if (v.getId() == R.id.delete_face_imageview) {
            // The first tap on the delete icon enters delete mode with an empty selection; a tap
            // while in delete mode asks to delete what is selected.
            if (!isDeleteState) {
                isDeleteState = true;
                clearSelectAll();
                isSelectAll = false;
                topBarLayout.setRightTextRes(R.string.album_show_select_all);
                switchEditState(isDeleteState);
            } else {
                showDeleteDialog();
            }

        } else if (v.getId() == R.id.search_gender) {
            selectGender();
        } else if (v.getId() == R.id.search_channel) {
            selectChannel();
        }
    }

    /**
     * Switches the top bar and grid between browse and delete mode; -1 clears a button or text.
     * Delete mode hides search and add and shows select-all and cancel; leaving it restores the
     * icons.
     */
    public void switchEditState(boolean deletestate) {
        if (deletestate) {
            isDeleteState = true;
            topBarLayout.setRightExtendButtonRes(-1);
            topBarLayout.setRightButtonRes(-1);
            topBarLayout.setRightButtonRes(-1);
            topBarLayout.setRightTextRes(R.string.album_show_select_all);
            topBarLayout.setLeftTextRes(R.string.cancel);
        } else {
            isDeleteState = false;
            topBarLayout.setRightTextRes(-1);
            topBarLayout.setRightExtendButtonRes(R.drawable.selector_search_icon);
            topBarLayout.setRightButtonRes(R.drawable.selector_add_icon);
            topBarLayout.setLeftButtonRes(R.drawable.selector_back_icon);
        }
        // Rebinding all cells shows or hides every checkbox.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the search popup and wires its fields; the guard means an open popup is returned as
     * is instead of rebuilt.
     */
    private PopupWindow buildPopupWindow() {

        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.face_popupwindow_layout, null);
            searchNameET = contentView.findViewById(R.id.search_name);
            searchGenderTV = contentView.findViewById(R.id.search_gender);
            searchIdET = contentView.findViewById(R.id.search_id);
            searchChannelTV = contentView.findViewById(R.id.search_channel);
            searchNameET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Names are capped at 63 bytes in the default charset, not 63 characters;
                        // longer input is cut by getStrByByteLength and the cursor moved to the
                        // end.
                        if (s != null && s.toString().getBytes(Charset.defaultCharset()).length > 63) {
                            searchNameET.setText(getStrByByteLength(s.toString(), 63));
                            searchNameET.setSelection(searchNameET.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The label shows the one-based channel number, the stored zero-based id plus one.
            searchChannelTV.setText(getResources().getString(R.string.face_channel) + (searchChannelId + 1));
            searchGenderTV.setOnClickListener(this);
            searchChannelTV.setOnClickListener(this);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, -51);
            contentView.findViewById(R.id.empty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            ((Button) contentView.findViewById(R.id.btn_reset)).setText(R.string.cancel);
            ((Button) contentView.findViewById(R.id.btn_finish)).setText(R.string.sure);
            // Cancel puts back the last committed name, gender, id and channel, so edits made in
            // the popup are dropped.
            contentView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchNameET.setText(searchName);
                    temGender = getGenderInt(searchGender);
                    gender = temGender;
                    if (temGender < 0) {
                        searchGenderTV.setText("");
                    } else {
                        searchGenderTV.setText(searchGender);
                    }
                    searchIdET.setText(searchFaceId);
                    searchChannelTV.setText(getResources().getString(R.string.face_channel) + channelArrayList.get(channelIndexAtList).getChannel());
                    closePopupWindow();
                }
            });

            // Confirm commits the channel chosen in the wheel, closes the popup and reloads the
            // list with the fields now in the popup.
            contentView.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchChannelId = channelArrayList.get(channelIndexAtList).getChannel() - 1;
                    closePopupWindow();
                    researchFaceList();
                }
            });
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

            mPopupWindow.setOutsideTouchable(true);
            // However the popup is dismissed, closePopupWindow runs to set the channel label back
            // to the committed channel.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    closePopupWindow();
                }
            });
        }
        return mPopupWindow;
    }

    /**
     * Commits the popup fields as the new search and reloads from page 0; an empty gender label
     * keeps the earlier gender rather than clearing it.
     */
    public void researchFaceList() {
        createDialog("", true);
        this.searchName = searchNameET.getText().toString();
        if (!searchGenderTV.getText().toString().isEmpty()) {
            this.searchGender = searchGenderTV.getText().toString();
        }
        this.searchFaceId = searchIdET.getText().toString();
        firstGetData = true;
        currentPageNum = 0;
        // The list is cleared in place before the request so the reply is treated as a first page
        // and replaces the adapter data.
        faceBeanArrayList.clear();
        mAdapter.notifyDataSetChanged();
        AiUtil.getFaceRcgList(connectIndex, searchChannelId, searchName, searchFaceId, getGenderInt(searchGender), currentPageNum, pageSize, devUser, devPwd);

    }

    /**
     * Toggles the popup below the top bar.
     */
    private void showPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            closePopupWindow();
        } else {
            mPopupWindow.showAsDropDown(topBarLayout);

            showAsDropDown(mPopupWindow, topBarLayout, 0, 0);
        }

    }

    /**
     * On API 24 and above the first show is followed by an immediate dismiss and a second show,
     * and offsets are ignored; below 24 the given offsets are used.
     */
    void showAsDropDown(PopupWindow pop, View v, int offsetX, int offsetY) {
        //适配android7.0
        if (Build.VERSION.SDK_INT >= 24) {
            if (isPopShowFirst) {
                isPopShowFirst = false;
                pop.showAsDropDown(v, 0, 0);
                pop.dismiss();
                showAsDropDown(pop, v, 0, 0);
                return;
            }
            pop.showAsDropDown(v, 0, 0);
        } else {
            pop.showAsDropDown(v, offsetX, offsetY);
        }
    }


    /**
     * Closes the popup if open and points channelIndexAtList back at the channel matching
     * searchChannelId, so a wheel choice never confirmed by the popup's finish button is undone;
     * with no match the index and label stay as they are.
     */
    private void closePopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        for (int i = 0; i < channelArrayList.size(); i++) {
            if (channelArrayList.get(i).getChannel() - 1 == searchChannelId) {
                channelIndexAtList = i;
                searchChannelTV.setText(getResources().getString(R.string.face_channel) + channelArrayList.get(channelIndexAtList).getChannel());
                break;
            }
        }
    }

    /**
     * Image view of the current detail dialog, kept so the single-face callback can set the image
     * when it arrives.
     */
    ImageView faceImageDetailView;

    /**
     * Builds a new dialog each time with the face's cached image, name, gender, channel and id,
     * and remembers the face for the edit button.
     */
    public void showFaceDetailDialog(int position, FaceBean faceBean) {
        this.faceBean = faceBean;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_face_detail, null);
        faceImageDetailView = (ImageView) view.findViewById(R.id.face_imageview);
        ImageView closeImageView = (ImageView) view.findViewById(R.id.close_imageview);
        ImageView editImageView = (ImageView) view.findViewById(R.id.edit_imageview);
        TextView userNameTV = (TextView) view.findViewById(R.id.user_name_textview);
        TextView userGenderTV = (TextView) view.findViewById(R.id.user_gender_textview);
        TextView userChannelTV = (TextView) view.findViewById(R.id.user_channel_textview);
        TextView userIdTV = (TextView) view.findViewById(R.id.user_faceid_textview);

        File faceItemFile = new File(faceCachePath + faceBean.getFaceID() + ".jpg");
        if (faceItemFile.exists()) {
            Glide.with(this).load(faceItemFile).apply(new RequestOptions().placeholder(R.drawable.ic_album_default).fallback(R.drawable.ic_album_default).error(R.drawable.ic_album_default)
                    .skipMemoryCache(true)
            ).into(faceImageDetailView);
        }
        userNameTV.setText(faceBean.getFaceRcgName());
        userGenderTV.setText(getGenderStr(faceBean.getGender()));
        // The channel shown is the current search channel plus one, since the list only holds
        // faces of that channel.
        userChannelTV.setText(getResources().getString(R.string.face_channel) + (searchChannelId + 1));
        userIdTV.setText(getResources().getString(R.string.face_id2) + faceBean.getFaceID());
        closeImageView.setOnClickListener(this);
        editImageView.setOnClickListener(this);
        faceDetailDialog = new Dialog(this);
        faceDetailDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = faceDetailDialog.getWindow();
        dialogWindow.setContentView(view);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager m = getWindowManager();
        WindowManager.LayoutParams p = faceDetailDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应

        // The dialog spans the screen width as given by mScreenWidth, with height following
        // content.
        p.width = mScreenWidth; //宽度设置为屏幕宽度
        faceDetailDialog.getWindow().setAttributes(p);//设置生效

        faceDetailDialog.show();
    }

    private boolean hasPaused = false;

    @Override
    protected void onPause() {
        super.onPause();
        this.hasPaused = true;
        MyLog.e(TAG, "onPause-hasPaused=" + hasPaused);
        if (faceDetailDialog != null && faceDetailDialog.isShowing()) {
            faceDetailDialog.dismiss();
        }

        startThreadNumber = 0;
        responseThreadNumber = 0;
        stopDownloadFaceThread();
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }


    /**
     * Asks for confirmation before deleting the selected faces; with nothing selected it only
     * shows a toast.
     */
    private void showDeleteDialog() {
        if (deleteMap == null || deleteMap.size() == 0) {
            ToastUtil.show(this, R.string.face_delete_empty);
            return;
        }
        if (mDeleteDialog != null) {
            mDeleteDialog = null;
        }
        mDeleteDialog = new CustomDialog.Builder(this).setMessage(R.string.sure_delete_record_file).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                // The loading dialog stays until a delete callback in onHandler calls
                // dismissDialog.
                createDialog("", false);
                isDeleteState = false;
                isSelectAll = false;
                // The request body is built from deleteMap now; the map is emptied later in the
                // delete callback by deleteCacheFile.
                JSONArray array = getAllDeleteJson();
                AiUtil.faceRcgDelPart(indexOfChannel, array, devUser, devPwd);
            }
        }).create();
        mDeleteDialog.setCanceledOnTouchOutside(true);
        mDeleteDialog.setCancelable(true);
        if (!mDeleteDialog.isShowing()) {
            String message = getResources().getString(R.string.face_delete_ensure);
            mDeleteDialog.setCustomMessage(message);
            mDeleteDialog.show();
        }
    }

    //选择性别
    private void selectGender() {
        // temGender starts from the confirmed gender; row taps change only temGender, and confirm
        // copies it to gender while cancel throws it away.
        temGender = gender;
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View customizedView = LayoutInflater.from(this).inflate(R.layout.dialog_devset_listview_120, null);
        ListView lv = (ListView) customizedView.findViewById(R.id.item_height_120);
        builder.setTitle(R.string.face_gender2).setContentView(customizedView).setPositiveButton(getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        gender = temGender;
                        searchGenderTV.setText(getGenderStr(gender));
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                temGender = gender;
                dialogInterface.dismiss();
            }
        }).create().show();

        final ArrayList<DevConfig> arrayList = new ArrayList<DevConfig>();
        // Two rows; row i maps to gender i + 1, so the row whose i equals temGender - 1 starts
        // checked and none is checked when temGender is -1.
        for (int i = 0; i < 2; i++) {
            DevConfig config = new DevConfig();
            config.setLeftImgResID(0);
            config.setItemType(DevConfig.TYPE_SWITCH);
            if (i == 0) {
                config.setTitlePara(getResources().getString(R.string.face_gender_male));
            } else if (1 == i) {
                config.setTitlePara(getResources().getString(R.string.face_gender_female));
            }
            config.setRightCheck(getResources().getDrawable(R.drawable.selector_checkbox_blue));
            config.setEnable(true);
            config.setRightImg(0);
            if ((temGender - 1) == i) {
                config.setSwitchOn(true);
            } else {
                config.setSwitchOn(false);
            }
            arrayList.add(config);
        }

        final DevSettingsAdapter adapter = new DevSettingsAdapter(this, arrayList);
        adapter.showBottomLine(true);
        lv.setAdapter(adapter);
        lv.setSelection(temGender);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecks the previously chosen row before checking the tapped one, so at most
                // one row is on.
                if (temGender > 0) {
                    arrayList.get(temGender - 1).setSwitchOn(false);
                }
                arrayList.get(position).setSwitchOn(true);
                temGender = position + 1;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the device's channels in a wheel starting at channelIndexAtList; the index follows the
     * wheel as it turns, and confirm only updates the label, while searchChannelId changes when
     * the popup's finish button is pressed.
     */
    private void selectChannel() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View customizedView = LayoutInflater.from(this).inflate(R.layout.dialog_face_channel, null);
        WheelView wheelView = customizedView.findViewById(R.id.wheel_view);
        List<String> channelStrList = new ArrayList<>();
        int channelCount = channelArrayList.size();
        if (channelCount > 0) {
            for (int i = 0; i < channelCount; i++) {
                int channel = channelArrayList.get(i).getChannel();
                channelStrList.add(getResources().getString(R.string.face_channel) + channel);
            }
        }

        wheelView.setAdapter(new StrericWheelAdapter(channelStrList.toArray(new String[channelStrList.size()])));
        wheelView.setCurrentItem(channelIndexAtList);
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());
        wheelView.setLabel("");
        wheelView.setCyclic(false);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Log.i(TAG, "onChanged: " + oldValue + ", " + newValue);
                channelIndexAtList = newValue;
            }
        });
        builder.setTitle(R.string.face_channel).setContentView(customizedView).setPositiveButton(getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        searchChannelTV.setText(getResources().getString(R.string.face_channel) + channelArrayList.get(channelIndexAtList).getChannel());
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }


    int startThreadNumber = 0;
    int responseThreadNumber = 0;
    /**
     * Most image requests allowed to be waiting for a reply; for example 30 started and 4 answered
     * leaves 26 pending, which is over 25, so no new requests start.
     */
    int maxThread = 25;

    public DownLoadFacePicThread downLoadFacePicThread;

    /**
     * Does nothing while too many requests are pending; otherwise interrupts any running download
     * thread and starts a new one over the given faces.
     */
    public void startDownloadFaceThread(ArrayList<FaceBean> faceBeanArrayList) {
        if ((startThreadNumber - responseThreadNumber) > maxThread) {
            return;
        }
        stopDownloadFaceThread();

        downLoadFacePicThread = new DownLoadFacePicThread(faceBeanArrayList);
        downLoadFacePicThread.start();
    }

    /**
     * Interrupting makes the running thread stop at its next interrupt check or during its sleep;
     * the field is cleared so a later start creates a fresh thread.
     */
    public void stopDownloadFaceThread() {

        if (downLoadFacePicThread != null) {
            if (!downLoadFacePicThread.isInterrupted()) {
                MyLog.e(TAG, "DownLoadPicThread2-2-stopDownloadThread");
                downLoadFacePicThread.interrupt();
            }
            downLoadFacePicThread = null;
        }

    }

    /**
     * Walks its own list of faces and sends one single-face image request for each face with no
     * cached file, one every 100 ms, stopping when interrupted or when too many requests are
     * pending; the images arrive through onHandler.
     */
    class DownLoadFacePicThread extends Thread {

        /**
         * This field shadows the activity's list of the same name, so the thread never reads the
         * live list that later pages append to.
         */
        ArrayList<FaceBean> faceBeanArrayList = new ArrayList<>();

        public DownLoadFacePicThread(ArrayList<FaceBean> faceBeanArrayList) {
            this.faceBeanArrayList = faceBeanArrayList;
        }

        @Override
        public void run() {
            super.run();
            int faceBeanPicCount = faceBeanArrayList.size();
            for (int i = 0; i < faceBeanPicCount; i++) {
                FaceBean faceBean = faceBeanArrayList.get(i);
                File faceItemFile = new File(faceCachePath + faceBean.getFaceID() + ".jpg");

                // Checked before each face; Thread.interrupted also clears the flag, which is fine
                // since the loop breaks at once.
                if (Thread.interrupted()) {
                    MyLog.e(TAG, "DownLoadPicThread-index=" + i + ";faceItemFile=" + faceCachePath + faceBean.getFaceID() + ".jpg;interrupted break");
                    break;
                } else {
                    if (faceItemFile.exists()) {
                        MyLog.e(TAG, "DownLoadPicThread-index=" + i + ";faceItemFile=" + faceCachePath + faceBean.getFaceID() + ".jpg;is exsit do Nothing");
                    } else {
                        // Pending requests are started minus answered; the check repeats for every
                        // face because replies keep arriving while the thread runs.
                        int requestingThreadNumber = startThreadNumber - responseThreadNumber;

                        if (requestingThreadNumber > maxThread) {
                            MyLog.e(TAG, "newThreadMethoding-requestingThreadNumber=" + requestingThreadNumber + ";大于20个，不在发请求");
                            break;
                        } else {
                            try {
                                // The 100 ms pause spaces out requests, and an interrupt during it
                                // ends the loop.
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                break;
                            }
                            // Counted before the request so the pending gap already includes it
                            // when the next face is checked.
                            startThreadNumber++;
                            MyLog.e(TAG, "DownLoadPicThread-index=" + i + ";faceItemFile=" + faceBean.getFaceID() + ";is no file sleep and download");
                            AiUtil.getFaceRcg(connectIndex, searchChannelId, faceBean.getFaceRcgID(), faceBean.getFaceID(), devUser, devPwd);
                        }
                    }
                }
            }
        }
    }
}
