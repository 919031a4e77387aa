/*
 * Lists the accounts a device is shared with, and lets the user open one account's permission
 * screen or revoke that account's share. onResume schedules checkSharedUserList, which fetches the
 * list from the server, fills the inherited userList and attaches the adapter. Each row launches
 * JVSharePermissionActivity with the guid and the bean as JSON, or opens a confirmation dialog
 * that calls deleteSharedUserByGuidUserId; a successful delete reloads the list. When the list
 * comes back empty or cannot be loaded, the activity closes itself, and backMethod reports the
 * remaining count to the caller as userListCount.
 */
package com.dratelor.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JVSharedUserListActivity extends BaseShareActivity {

    private static final String TAG = "JVSharedUserListActivity";
    private RecyclerView userListRecycleView;
    /**
     * Created in initUi but only attached to userListRecycleView inside the checkSharedUserList
     * callbacks, so the list stays blank until the first reply arrives.
     */
    private BaseQuickAdapter userListAdapter;
    /**
     * Confirmation dialog for revoking a share; showDeleteDialog rebuilds it on every call.
     */
    private CustomDialog mDeleteDialog;

    private TopBarLayout topBarLayout;
    @Override
    protected void initSettings() {
        devGuid = getIntent().getStringExtra("guid");
    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void initUi() {

        setContentView(R.layout.activity_share_userlist);
        topBarLayout = getTopBarView();
        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, getString(R.string.share_manage), this);
        }

        userListRecycleView = (RecyclerView) findViewById(R.id.share_user_list);
        userListRecycleView.setLayoutManager(new LinearLayoutManager(this));
        userListAdapter = new BaseQuickAdapter<SharedUserBean, BaseViewHolder>(R.layout.item_share_user) {
            @Override
            protected void convert(BaseViewHolder myHolder, SharedUserBean item) {
                TextView sharedDev = myHolder.getView(R.id.shared_dev);
                TextView sharedAccount = myHolder.getView(R.id.shared_account);
                TextView sharePermissionSet = myHolder.getView(R.id.share_permission_set);
                TextView shareCancel = myHolder.getView(R.id.share_cancel);

                // Every row shows the same device guid next to its receiver's account.
                sharedDev.setText(devGuid);
                sharedAccount.setText(item.getAccount());
                sharePermissionSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(JVSharedUserListActivity.this,JVSharePermissionActivity.class);
                        intent.putExtra("guid",devGuid);
                        // The bean is serialized with fastjson so that JVSharePermissionActivity
                        // can parse it back from userInfoStr; edits made there reach this list
                        // only when onResume reloads it.
                        intent.putExtra("userInfoStr",JSON.toJSONString(item));
                        startActivity(intent);
                    }
                });
                shareCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the receiver's user id, which deleteSharedUserByGuidUserId then
                        // sends as the share id.
                        showDeleteDialog(item.getUser_id(),item.getAccount());
                    }
                });
            }
        };

    }

    /**
     * Shows a progress dialog and asks the server for devGuid's share receivers using the stored
     * user_token. A non-empty list fills the adapter. An empty array goes through backMethod. When
     * sdkec is 0 but no receivers come back, or on a network error, the list is cleared and the
     * screen finishes without setting a result. Code -10 may raise a login dialog. Any other code
     * shows a load-failed toast and leaves the screen open.
     */
    public void checkSharedUserList() {

        createDialog("", false);
        HttpsApiImpl.getInstance().getDeviceShareList(MySharedPreference.getString("user_token"), devGuid,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("LOOOG_DEVICE", "getDeviceShareList-result jsonObject:" + jsonObject);
                        int errorCode = jsonObject.optInt("sdkec");
                        dismissDialog();
                        // sharingReceivers comes from the base class; only a non-null result lets
                        // the rt.sharing_receivers array be read below.
                        if (errorCode == 0 && sharingReceivers(jsonObject) != null) {
                            JSONObject rtObject = jsonObject.optJSONObject("rt");
                            JSONArray rtArray = rtObject.optJSONArray("sharing_receivers");
                             /*添加用户列表数据*/
                            if (userList == null) {
                                userList = new ArrayList<SharedUserBean>();
                            } else {
                                userList.clear();
                            }
                            // Example: a reply whose sharing_receivers holds two entries yields
                            // two beans and two rows, while an empty array yields none and takes
                            // the else branch.
                            List<SharedUserBean> tempUserList = JSON.parseArray(rtArray.toString(), SharedUserBean.class);
                            userList.addAll(tempUserList);
                            if (userList != null && userList.size() > 0) {
                                userListAdapter.setNewData(userList);
                                userListAdapter.loadMoreComplete();
                                userListRecycleView.setAdapter(userListAdapter);
                                userListAdapter.notifyDataSetChanged();
                                MyLog.e(TAG, "userList.size=" + userList.size());
                            } else {
                                userListAdapter.setNewData(userList);
                                userListAdapter.loadMoreComplete();
                                userListRecycleView.setAdapter(userListAdapter);
                                userListAdapter.notifyDataSetChanged();
                                MyLog.e(TAG, "userList.size=" + userList.size());
                                //无分享用户,关闭用户列表展示
                                backMethod();
                            }
                        } else {
                            // sdkec 0 with no receivers: the screen closes through finish alone,
                            // so unlike the empty-array case no result intent is set.
                            if (errorCode == 0){
                                if (userList != null) {
                                    userList.clear();
                                }
                                userListAdapter.setNewData(userList);
                                userListAdapter.loadMoreComplete();
                                userListRecycleView.setAdapter(userListAdapter);
                                userListAdapter.notifyDataSetChanged();
                                //无分享用户,关闭用户列表展示
                                JVSharedUserListActivity.this.finish();
                            }

                            // Token rejected: a login prompt may appear and the method returns, so
                            // the load-failed toast below is skipped.
                            if ((errorCode == -10)) {    //token invalid, prompt the user to log in again
                                boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                                Activity currentActivity = ActivityManager.getInstance().currentActivity();
                                if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                                    ((RootActivity) currentActivity).createLoginDialog();
                                }
                                return;
                            }
                            if (errorCode != 0) {
                                ToastUtil.show(JVSharedUserListActivity.this, getResources().getString(R.string.load_failed)  + ":" + HttpsErrorUtil.getInstance().getErrorValue(errorCode));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("LOOOG_DEVICE", "getDeviceShareList-error:");
                        dismissDialog();

                        // A network failure clears whatever was listed and closes the screen
                        // without a result.
                        if (userList != null) {
                            userList.clear();
                        }
                        userListAdapter.setNewData(userList);
                        userListAdapter.loadMoreComplete();
                        userListRecycleView.setAdapter(userListAdapter);
                        userListAdapter.notifyDataSetChanged();
                        //无分享用户,关闭用户列表展示
                        JVSharedUserListActivity.this.finish();
                    }
                });
    }

    /**
     * Revokes one share by sending a single-element id array for devGuid. On sdkec 0 it calls
     * checkSharedUserList again, which closes this screen if that was the last receiver. Code -10
     * follows the same login-prompt path used elsewhere, and other codes or network errors show a
     * delete-failed toast.
     */
    public void deleteSharedUserByGuidUserId(int shareId) {

        createDialog("", false);
        int[] idsArray = { shareId};
        HttpsApiImpl.getInstance().deleteDeviceShare(MySharedPreference.getString("user_token"), devGuid, idsArray,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("LOOOG_DEVICE", "deleteDeviceShare-result jsonObject:" + jsonObject);
                        int errorCode = jsonObject.optInt("sdkec");
                        dismissDialog();
                        if (errorCode == 0) {
                            //删除设备分享成功,重新刷新用户列表
                            checkSharedUserList();
                        } else if ((errorCode == -10)) {    //token invalid, prompt the user to log in again
                            boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                            Activity currentActivity = ActivityManager.getInstance().currentActivity();
                            if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                                ((RootActivity) currentActivity).createLoginDialog();
                            }
                            return;
                        } else {
                            if (errorCode != 0) {
                                ToastUtil.show(JVSharedUserListActivity.this, getResources().getString(R.string.face_delete_failed) + ":" + HttpsErrorUtil.getInstance().getErrorValue(errorCode));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("LOOOG_DEVICE", "deleteDeviceShare-error:");
                        ToastUtil.show(JVSharedUserListActivity.this, getResources().getString(R.string.face_delete_failed));
                        dismissDialog();
                    }
                });
    }

    /**
     * 删除分享确认对话框
     */
    private void showDeleteDialog(int shareId,String name) {
        // Only the old reference is dropped; a dialog that is already on screen is not dismissed
        // here.
        if (mDeleteDialog != null) {
            mDeleteDialog = null;
        }
        // delete_share_msg is filled with the device guid first and the account name second.
        String confirmContent = String.format(getString(R.string.delete_share_msg), devGuid,name);

        // 设备名称+账号
        mDeleteDialog = new CustomDialog.Builder(this).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 取消
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            // The delete request is started before this dialog is dismissed; the request shows its
            // own progress dialog.
            public void onClick(DialogInterface dialog, int which) {
                // 删除分享用户
                deleteSharedUserByGuidUserId(shareId);
                dialog.dismiss();
            }
        }).create();

        mDeleteDialog.setCanceledOnTouchOutside(true);
        mDeleteDialog.setCancelable(true);
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.setCustomMessage(confirmContent);
            mDeleteDialog.show();
        }
    }

    @Override
    public void onResume() {
        // Every resume, including a return from the permission screen, reloads the list. The
        // no-argument Handler posts to the main thread's looper, and the reload runs after 300 ms.
        super.onResume();
        // 请求用户列表
        new Handler().postDelayed(new Runnable() {
            public void run() {
                checkSharedUserList();
            }
        }, 300);

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow goes through backMethod so that the caller receives userListCount.
        if (id == R.id.left_btn) {
            backMethod();
        }
    }

    @Override
    public void onBackPressed() {
        // backMethod sets the result and finishes before super.onBackPressed runs, so the back key
        // also hands the count to the caller.
        backMethod();
        super.onBackPressed();
    }

    /**
     * Returns RESULT_OK with userListCount set to the current list size, then finishes. It expects
     * userList to exist, as it does once checkSharedUserList has succeeded.
     */
    public void backMethod() {
        Intent intent = new Intent();
        intent.putExtra("userListCount",userList.size());
        setResult(RESULT_OK,intent);
        this.finish();
    }
}
