/*
 * Registers with EventBus in initSettings and unregisters in freeMe. The user block is redrawn on
 * every resume, after a login event and after a new avatar is saved. Each redraw reads the
 * nickname from AccountUtils, the account from login_user_name and the avatar from the per-account
 * file. Choosing an avatar takes two chained results: the gallery returns a Uri, which goes to
 * JVCropActivity, and its result carries the cropped Bitmap.
 */
package com.dratelor.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.LogoutEvent;
import com.dratelor.bean.StandardLoginSuccessEvent;
import com.dratelor.bean.UserDeleteEvent;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.FileUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.person.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * User centre: avatar (picked from the gallery and cropped), nickname and account, with entries
 * to change the nickname and to the account safety screen. After the account was deleted
 * (UserDeleteEvent) the app logs out.
 */
public class JVUserCenterActivity extends BaseActivity {

    /**
     * Request codes that tell the two chained results apart in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CROP_IMAGE = 2;

    private CircleImageView mHead;
    private TextView mNickname;
    private TextView mAccount;

    @Override
    protected void initSettings() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_user_center);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.user_center_title, this);
        }
        mHead = (CircleImageView) findViewById(R.id.uc_head);
        mNickname = (TextView) findViewById(R.id.uc_nickname);
        mAccount = (TextView) findViewById(R.id.uc_account);
        mHead.setOnClickListener(this);
        findViewById(R.id.uc_nickname_row).setOnClickListener(this);
        findViewById(R.id.uc_safe_row).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so values changed on the screens opened from here
        // show up without extra wiring.
        showUser();
    }

    private void showUser() {
        AccountUtils accountUtils = AccountUtils.getInstance();
        mNickname.setText(accountUtils.getNickname());
        mAccount.setText(MySharedPreference.getString("login_user_name"));
        File head = new File(headPath());
        // When this account has no saved file, the bundled default avatar shows.
        if (head.exists()) {
            mHead.setImageBitmap(BitmapFactory.decodeFile(head.getPath()));
        } else {
            mHead.setImageResource(R.drawable.ic_center_head);
        }
    }

    private static String headPath() {
        // The file name follows the current mixUserId and is worked out again on each call, so
        // switching accounts switches avatars.
        return AppConsts.USERCENTER_IMAGE_HEAD + AccountUtils.getInstance().getMixUserId() + ".png";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.uc_head) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        } else if (id == R.id.uc_nickname_row) {
            startActivity(new Intent(this, JVUserCenterNickNameActivity.class));
        } else if (id == R.id.uc_safe_row) {
            startActivity(new Intent(this, JVAccountSafeActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result from either request stops here.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            Uri uri = data.getData();
            if (uri != null) {
                Intent crop = new Intent(this, JVCropActivity.class);
                // The crop screen gets the Uri under "uri"; its crop is read back below under
                // "bitmap".
                crop.putExtra("uri", uri);
                startActivityForResult(crop, REQUEST_CROP_IMAGE);
            }
        } else if (requestCode == REQUEST_CROP_IMAGE) {
            Bitmap bitmap = data.getParcelableExtra("bitmap");
            if (bitmap != null) {
                saveHead(bitmap);
                // The redraw reads the avatar back from the file, so if saving failed, the earlier
                // file or the default stays on screen.
                showUser();
            }
        }
    }

    /** The avatar is kept per account as USERCENTER_IMAGE_HEAD + mixUserId + ".png". */
    private void saveHead(Bitmap bitmap) {
        // The directory is created before the stream is opened, because opening a file in a
        // missing directory throws on the first save.
        FileUtil.createDirectory(AppConsts.USERCENTER_IMAGE_HEAD);
        // try-with-resources closes the file even when compress throws. PNG is lossless, so the
        // quality value 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(headPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, R.string.user_center_head_failed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInfoChanged(StandardLoginSuccessEvent event) {
        showUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDeleted(UserDeleteEvent event) {
        // An empty token means no one is logged in, so no logout is posted.
        if (TextUtils.isEmpty(MySharedPreference.getString("user_token"))) {
            return;
        }
        LogoutEvent logoutEvent = new LogoutEvent();
        // Tag 0 is the value this screen posts with the event; the logout itself then runs in
        // doLogout.
        logoutEvent.setEventTag(0);
        EventBus.getDefault().post(logoutEvent);
        doLogout();
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
        EventBus.getDefault().unregister(this);
    }
}
