/*
 * Keeps the "Me" tab in step with the login state. On every resume, and on every
 * StandardLoginSuccessEvent, showUser reads the token from preferences and switches between the
 * logged-in and logged-out views. The fragment stays registered on the default EventBus from
 * onCreate to onDestroy, so an event can arrive while no view exists. onClick dispatches each tap
 * by view id.
 */
package com.dratelor.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.about.JVAboutActivity;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.BaseFragment;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.LogoutEvent;
import com.dratelor.bean.StandardLoginSuccessEvent;
import com.dratelor.commons.AccountUtils;
import com.dratelor.consts.AppConsts;
import com.dratelor.login.JVLoginActivity;
import com.dratelor.person.view.CircleImageView;
import com.dratelor.set.JVSetActivity;
import com.dratelor.usercenter.JVUserCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * "Me" tab. Logged in: avatar and nickname (opening the user centre), settings, about and
 * logout. Logged out (the tab the main screen lands on without a token): a login button, with
 * settings and about still available.
 */
public class JVMineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are looked up in onCreateView and are null before that runs.
     */
    private CircleImageView mHead;
    private TextView mName;
    private View mUserCenter;
    private View mLogin;
    private View mLogout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        TopBarLayout topBar = (TopBarLayout) root.findViewById(R.id.mine_topbar);
        topBar.setTopBar(-1, -1, R.string.mine_title, null);
        mHead = (CircleImageView) root.findViewById(R.id.mine_head);
        mName = (TextView) root.findViewById(R.id.mine_name);
        mUserCenter = root.findViewById(R.id.mine_user_center);
        mLogin = root.findViewById(R.id.mine_login);
        mLogout = root.findViewById(R.id.mine_logout);
        root.findViewById(R.id.mine_header).setOnClickListener(this);
        mUserCenter.setOnClickListener(this);
        root.findViewById(R.id.mine_settings).setOnClickListener(this);
        root.findViewById(R.id.mine_about).setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * The user counts as logged in when the "user_token" preference is non-empty. The value is
     * read again on each call, never cached, so a login or logout made elsewhere shows on the next
     * check.
     */
    private static boolean isLogin() {
        return !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
    }

    private void showUser() {
        boolean login = isLogin();
        mUserCenter.setVisibility(login ? View.VISIBLE : View.GONE);
        mLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        mLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        // When logged out, the tab shows the placeholder name and the default head, and the
        // nickname and avatar file are never read.
        if (!login) {
            mName.setText(R.string.mine_not_login);
            mHead.setImageResource(R.drawable.ic_center_head);
            return;
        }
        String name = AccountUtils.getInstance().getNickname();
        // If the account has no nickname, the name falls back to the saved "UserName".
        if (TextUtils.isEmpty(name)) {
            name = MySharedPreference.getString("UserName");
        }
        mName.setText(name);
        // The avatar is a PNG in the user-centre image folder, named after getMixUserId(). If that
        // file is missing, the default head is shown.
        File head = new File(AppConsts.USERCENTER_IMAGE_HEAD + AccountUtils.getInstance().getMixUserId() + ".png");
        if (head.exists()) {
            mHead.setImageBitmap(BitmapFactory.decodeFile(head.getPath()));
        } else {
            mHead.setImageResource(R.drawable.ic_center_head);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The header and the user-centre row lead to the same place, chosen at tap time: the user
        // centre when logged in, the login page otherwise.
        if (id == R.id.mine_header || id == R.id.mine_user_center) {
            startActivity(new Intent(getActivity(), isLogin() ? JVUserCenterActivity.class : JVLoginActivity.class));
        } else if (id == R.id.mine_login) {
            startActivity(new Intent(getActivity(), JVLoginActivity.class));
        } else if (id == R.id.mine_settings) {
            startActivity(new Intent(getActivity(), JVSetActivity.class));
        } else if (id == R.id.mine_about) {
            startActivity(new Intent(getActivity(), JVAboutActivity.class));
        } else if (id == R.id.mine_logout) {
            // The LogoutEvent is posted before the hosting activity runs doLogout. The hosting
            // activity must be a BaseActivity, or the cast below fails.
            LogoutEvent logoutEvent = new LogoutEvent();
            logoutEvent.setEventTag(0);
            EventBus.getDefault().post(logoutEvent);
            ((BaseActivity) getActivity()).doLogout();
        }
    }

    /** Posted after the nickname changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInfoChanged(StandardLoginSuccessEvent event) {
        // mName is set only in onCreateView, so an event that arrives before the view exists is
        // ignored. The next onResume redraws the view anyway.
        if (mName != null) {
            showUser();
        }
    }

    @Override
    public void onDestroy() {
        // This matches the register call in onCreate, so the bus no longer holds a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
