package com.dratelor.about;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.customer.R;
import com.draneto.CloudSee.customer.R2;
import com.dratelor.base.BaseAppUpdateActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.person.consts.OEMConsts;
import com.dratelor.secret.JVSecretActivity;
import com.dratelor.base.push.JVPushDialog;
import com.dratelor.web.JVWebViewNativeActivity;

import java.util.Calendar;

public class JVAboutActivity extends BaseAppUpdateActivity {

    public static final String TAG = "JVAboutActivity";

    private TopBarLayout topBarLayout;

    @BindView(R2.id.about_base_version) TextView mVersion;
    @BindView(R2.id.about_base_deal) TextView mDeal;
    @BindView(R2.id.about_base_homepage) TextView mHomePage;
    @BindView(R2.id.about_base_service) TextView mService;
    @BindView(R2.id.about_base_statement) TextView mStatement;
    @BindView(R2.id.about_base_update) Button mUpdate;
    @BindView(R2.id.about_base_spitslop) Button mSpit;
    @BindView(R2.id.about_base_share) Button mShare;
    @BindView(R2.id.about_base_homepic) ImageView iconImg;
    @BindView(R2.id.share_divider) ImageView shareDividerImg;
    @BindView(R2.id.update_divider) ImageView updateDividerImg;
    @BindView(R2.id.tv_copyright)
    TextView mCopyright;

    /**
     * Counts taps on content_lyt while the JV_DOOR_OPEN preference is false; onClick only
     * increments it.
     */
    private int mClickCount;
    private Dialog mDialog;
    /**
     * Shared by the long-press handler, which sets it from parsed JSON or to null on a parse
     * error, and the push dialog's button callback, which reads its url when tapped.
     */
    private JSONObject data;

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // layout just set and every later line in this method uses them.
        ButterKnife.bind(this);

        topBarLayout = getTopBarView();

        // Each OEMConsts flag below only hides views; nothing here makes a view visible again, so
        // the shown state comes from the layout.
        if (!OEMConsts.BOOLEAN_SERVICE) {
            mService.setVisibility(View.GONE);
        }

        // The button and its divider are hidden together so the list keeps no stray separator.
        if (!OEMConsts.BOOLEAN_CHECK_UPDATE) {
            // 检测更新
            mUpdate.setVisibility(View.GONE);
            updateDividerImg.setVisibility(View.GONE);
        }

        if (!OEMConsts.BOOLEAN_SHARE_QR) {
            // 二维码分享
            mShare.setVisibility(View.GONE);
            shareDividerImg.setVisibility(View.GONE);
        }

        if (OEMConsts.BOOLEAN_COPYRIGHT) {
            setCopyright();
        } else {
            mCopyright.setVisibility(View.GONE);
        }

        // The label string and the version name are joined with no separator added here.
        mVersion.setText(getString(R.string.about_base_version) + CommonUtil.getVersionName());

        // 监听事件
        mUpdate.setOnClickListener(this);
        // Every listener is this activity, so each tap lands in onClick and is told apart by view
        // id.
        mSpit.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mDeal.setOnClickListener(this);
        mHomePage.setOnClickListener(this);
        mService.setOnClickListener(this);
        mStatement.setOnClickListener(this);

        iconImg.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                // The test dialog appears only when the LITTLE preference is true; otherwise the
                // long press does nothing.
                boolean littleItem = MySharedPreference.getBoolean("LITTLE", false);
                if (littleItem) {
                    // 测试推送弹窗
                    try {
                        // The literal is fixed sample data whose url field is what the dialog
                        // button opens; a parse failure is caught and leaves data null.
                        data = JSON.parseObject("{\"title\":\"云视通品牌日\",\"title_noti\": \"品牌日有大品牌\",\"content\":\"智能摄像机全场5折起，更有9.9元限时秒杀！\",\"content_noti\": \"去看看\",\"btn\":\"立即查看\",\"url\":\"www.baidu.com\",\"time\":\"2017-02-20\",\"type\": \"1\",\"login\":0}");
                    } catch (Exception e) {
                        e.printStackTrace();
                        data = null;
                    }
                    // The listener runs later, when the dialog's button is tapped, and reads the
                    // data field at that moment.
                    JVPushDialog dialog = new JVPushDialog(JVAboutActivity.this, data, new JVPushDialog.OnNextClickListener() {

                        @Override
                        public void onNextClicked(View view) {
                            Intent intent = new Intent();
                            intent.setClass(JVAboutActivity.this, JVWebViewNativeActivity.class);

                            String url = data.getString("url");
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://" + url;
                            }

                            intent.putExtra("url", url);
                            intent.putExtra("titleResId",R.string.shop);
                            // User id, stored user name and phone go along as extras under these
                            // keys for the web view screen.
                            String userId = AccountUtils.getInstance().getNewUserId();
                            String userName = MySharedPreference.getString("UserName");
                            intent.putExtra("userId", userId);
                            intent.putExtra("lastLoginUser", userName);
                            String userPhone = AccountUtils.getInstance().getPhone();

                            intent.putExtra("userPhone", userPhone);
                            startActivity(intent);
                        }
                    });

                    dialog.show();
                    // Both branches return false, so the long press is never reported as consumed.
                    return false;
                } else {
                    return false;
                }
            }

        });

        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, R.string.about_base_title, this);
            topBarLayout.setTitleColor(getResources().getColor(R.color.white));

        }

        // Runs after the block above, so this opaque black ARGB colour replaces the white title
        // colour set there.
        topBarLayout.setTitleColor(0xff000000);

    }

    private void setCopyright() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        mCopyright.setText(getResources().getString(R.string.about_base_copyright,
            year));
    }

    private void showSharePop() {
        // A new view and dialog are built on every call; nothing is cached, so each tap on share
        // creates a fresh dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_about_share, null);

        CustomDialog shareDialog = new CustomDialog.Builder(this)
            .setContentView(view)
            .setTitle(getString(R.string.about_base_share2friend))
            .setPositiveButton(getString(R.string.sure),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The only button just dismisses; the dialog offers no other action.
                            dialog.dismiss();
                        }
                    }).create();
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // left_btn and right_btn come from the top bar, which was given this activity as listener
        // in setTopBar; right_btn has no action.
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn) {
        } else if (id == R.id.about_base_update) {
            // Stores 0 under ignore_version before asking the base class for an update check with
            // both flags true.
            MySharedPreference.putInt("ignore_version", 0);
            checkAppUpdate(true,true);

        } else if (id == R.id.about_base_spitslop) {
            Intent spit = new Intent(this, JVSpitActivity.class);
            startActivity(spit);

        } else if (id == R.id.about_base_share) {
            showSharePop();

        } else if (id == R.id.about_base_deal) {
            Intent dealIntent = new Intent();
            dealIntent.setClass(this, JVWebViewNativeActivity.class);

            // Language codes 2 and 4 load the same _en page, 3 loads the _tw page, and any other
            // code loads the unsuffixed page.
            switch (ConfigUtil.getLanguage()) {
                case 2:
                    dealIntent.putExtra("url", "file:///android_asset/register/UserResign_en.html");
                    break;
                case 3:
                    dealIntent.putExtra("url", "file:///android_asset/register/UserResign_tw.html");
                    break;
                case 4:
                    dealIntent.putExtra("url", "file:///android_asset/register/UserResign_en.html");
                    break;
                default:
                    dealIntent.putExtra("url", "file:///android_asset/register/UserResign.html");
            }

            dealIntent.putExtra("titleResId", R.string.about_base_serverdeal);

            startActivity(dealIntent);

        } else if (id == R.id.about_base_homepage) {
            Intent homeIntent = new Intent();
            homeIntent.setClass(this, JVWebViewNativeActivity.class);

            // A non-empty OEM website wins; only when it is null or empty does the language code
            // choose, with codes 1 and 3 sharing one address, 4 having its own and every other
            // code using the default.
            String website = OEMConsts.STRING_WEBSITE;

            if (TextUtils.isEmpty(website)) {
                int language = ConfigUtil.getLanguage();
                switch (language) {
                    case 1:
                    case 3:
                        website = "http://www.dratelor.com/";
                        break;
                    case 4:
                        website = "http://www.dratelor.de";
                        break;
                    default:
                        website = "http://en.dratelor.com/";
                }
            }
            // Unlike the agreement page, no titleResId extra is added for the home page.
            homeIntent.putExtra("url", website);

            startActivity(homeIntent);

        } else if (id == R.id.about_base_service) {
            // CALL_PHONE is only checked here, never requested; without it a toast is shown and no
            // call is attempted.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                makeCall();
            } else {
                ToastUtil.show(this, getString(R.string.about_base_service_denied));
            }

        } else if (id == R.id.about_base_statement) {
            Intent stateIntent = new Intent(this, JVWebViewNativeActivity.class);
            stateIntent.putExtra("url", "file:///android_asset/statement/DratelorOpenSourceSoftwareNotice.txt");
            stateIntent.putExtra("titleResId", R.string.about_base_statement);
            startActivity(stateIntent);

        } else if (id == R.id.content_lyt) {
            // Once JV_DOOR_OPEN is stored as true, every tap on content_lyt opens the hidden
            // screen directly; until then taps only raise mClickCount.
            if (MySharedPreference.getBoolean("JV_DOOR_OPEN", false)) {
                jump();
            } else {
                mClickCount ++ ;
            }

        }
    }

    private void jump() {
        Intent it = new Intent();
        it.setClass(this, JVSecretActivity.class);
        // REORDER_TO_FRONT brings an existing JVSecretActivity in this task to the front instead
        // of stacking a second instance.
        it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(it);
    }
}
