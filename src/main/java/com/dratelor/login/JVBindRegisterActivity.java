/*
 * Registers a new account by phone or email, depending on an OEM flag, and then links it to the
 * third-party identity passed in the launching intent. The get-code button validates the account
 * and both passwords, asks the server for a verification code, and starts a 60-second countdown
 * that locks resending. The submit button (labelled login) validates the passwords again and calls
 * register. On success it chains doLogin, getUserInfo4Cache and bindPlatform, and each step runs
 * only when the previous reply has sdkec 0. The countdown is static, so it outlives one activity
 * instance, and cdOwner records which instance's listeners are attached to it.
 */
package com.dratelor.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomPromptDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.bean.User;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.commons.UserUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.keyboard.JVKeyboard;
import com.dratelor.main.JVMainActivity;
import com.dratelor.person.consts.OEMConsts;
import com.dratelor.request.JacJni;
import com.dratelor.request.cache.CacheManager;
import com.dratelor.usercenter.CountDown;
import com.dratelor.utils.EditTextUtil;
import com.dratelor.web.JVWebViewNativeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 注册
 *
 */
public class JVBindRegisterActivity extends BaseActivity implements OnClickListener {
	private static final String TAG = "JVBindRegisterActivity";
	/**
	 * Countdown length in seconds; startCD multiplies it by 1000, so CountDown gets 60000 ms with
	 * a 1000 ms tick.
	 */
	private static final int CD_TIME = 60;
	private static final int PWD_LENGH_MAX = 20;
	private static final int PWD_LENGH_MIN = 6;
	/**
	 * Validity value sent with each sendSecCode request; 30 * 60 gives 1800.
	 */
	private static final int VERITY_TIME = 30 * 60;
	private TopBarLayout topBarLayout;
	private ImageButton mClear;
	private EditText mAccount;
	private TextView mDeal, mDealHalf, mDealEnd;
	private CheckBox mEye1, mEye2;
	private Button mGetVerity, mRegister;
	private EditText mPwd1, mPwd2, mVerity;
	private JacJni mJni;
	private JVKeyboard mKeyboard;
	private TextView mWarn;
	/**
	 * Gates the submit branch of onClick; only the checkboxAgree click handler changes it, so it
	 * starts unagreed on every new instance.
	 */
	private boolean cloudseeClauseAgreed = false;
	private ImageView checkboxAgree;
	/**
	 * Static so that a countdown started by one instance is still found by the next one; non-null
	 * only while a countdown is active, and the timeout listener sets it back to null.
	 */
	static CountDown cd;
	/**
	 * The instance whose listeners are currently attached to cd; onDestroy detaches the listeners
	 * only when it is still this instance.
	 */
	private static Object cdOwner;
	/**
	 * Set false on each countdown tick and true on timeout; while false, the get-code branch
	 * returns after the account check without sending.
	 */
	private boolean canVeritySend = true;// 默认可以发送验证码
	private TextView mReturnToLogin;
	/**
	 * When the intent carries a non-empty "from" extra, the return-to-login button is hidden and
	 * registerSuccess routes to the data-move screen instead of login.
	 */
	private String mFrom;
	//记录登录相关参数
	private String mOpenId;
	/**
	 * mRoute stays 0 until checkAccountLegal accepts a phone number (2) or an email address (1);
	 * with 0, the login button sends no register request.
	 */
	private int mUsage, mRoute;// mUsage: 1 注册
	/**
	 * Chooses the bind call in bindPlatform (1 or 2); it defaults to 1 when the extra is absent,
	 * and any other value sends no bind request.
	 */
	private int mPlatformType;// 平台类型 1 微信 2 QQ

	/**
	 * Clears both password fields each time the screen leaves the foreground. Opening a clause
	 * page also triggers onStop, so the user must type both passwords again after coming back from
	 * it.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		mPwd1.setText("");
		mPwd2.setText("");
	}

	/**
	 * Reads the intent extras and subscribes to EventBus; the subscription is paired with the
	 * unregister in onDestroy.
	 */
	@Override
	protected void initSettings() {
		mFrom = getIntent().getStringExtra("from");
		// Usage 1 is sent with every sendSecCode call from this screen.
		mUsage = 1;
		EventBus.getDefault().register(this);
		mOpenId = getIntent().getStringExtra("openId");
		mPlatformType = getIntent().getIntExtra("platformType", 1);
		MyLog.e(TAG, "initSettings: " + mPlatformType + ", " + mOpenId);
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_register_regist);
		mAccount = (EditText) findViewById(R.id.register_input_account);
		mClear = (ImageButton) findViewById(R.id.login_regist_clear);
		mPwd1 = (EditText) findViewById(R.id.register_register_pwd_1);
		mPwd2 = (EditText) findViewById(R.id.register_register_pwd_2);
		mVerity = (EditText) findViewById(R.id.register_register_verity);
		mWarn = (TextView) findViewById(R.id.register_warn);
		mEye1 = (CheckBox) findViewById(R.id.register_register_pwd_1_eye);
		mEye2 = (CheckBox) findViewById(R.id.register_register_pwd_2_eye);
		// 当输入邮箱以及设置密码时接受监听
		listenEditText();
		// 禁止复制账号和验证码
		EditTextUtil.disableCopy(mAccount);
		EditTextUtil.disableCopy(mVerity);

		// The custom keyboard serves only the two password fields and is released in onDestroy.
		mKeyboard = new JVKeyboard(this);
		mKeyboard.bindEditText(mPwd1);
		mKeyboard.bindEditText(mPwd2);

		mGetVerity = (Button) findViewById(R.id.register_register_btn_getverity);
		mDeal = (TextView) findViewById(R.id.register_register_btn_deal);
		mDealHalf = (TextView) findViewById(R.id.register_register_prehalf);
		mDealEnd = (TextView) findViewById(R.id.privacy_protocol_btn_deal);
		mRegister = (Button) findViewById(R.id.register_register_btn_register);
		mRegister.setText(R.string.login);// 注册按钮文字需要改为登录
		mDealEnd.setText(Html.fromHtml("<u>"+getResources().getString(
				R.string.cloudsee_agreement)+"</u>"));
		checkboxAgree = (ImageView) findViewById(R.id.checkbox_agree);
		// Each tap flips the agreement flag and swaps the icon to match, so an even number of taps
		// leaves it unagreed.
		checkboxAgree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cloudseeClauseAgreed) {
					cloudseeClauseAgreed = false;
					checkboxAgree.setBackgroundResource(R.drawable.ic_not_agree_agreement);
				} else {
					cloudseeClauseAgreed = true;
					checkboxAgree.setBackgroundResource(R.drawable.ic_agree_agreement);
				}
			}
		});

		mReturnToLogin = findViewById(R.id.btn_login);
		mReturnToLogin.setOnClickListener(this);
		if (!TextUtils.isEmpty(mFrom)) {// 有来源时隐藏返回登录按钮
			mReturnToLogin.setVisibility(View.GONE);
		}
		// 为左上角设置监听
		topBarLayout = getTopBarView();
		// getTopBarView may return null; the back listener (left_btn in onClick) is then never
		// set.
		if (topBarLayout != null) {
			topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
					getString(R.string.bind_register_account),
					this);
		}

		// When the OEM disables the register clause, all three clause views are hidden but keep
		// their space in the layout.
		if (OEMConsts.BOOLEAN_REGISTER_DEAL) {
			mDeal.setOnClickListener(this);
		} else {
			mDeal.setVisibility(View.INVISIBLE);
			mDealHalf.setVisibility(View.INVISIBLE);
			mDealEnd.setVisibility(View.INVISIBLE);
		}
		// 语言为4时调整条款前半段文字的布局
		switch (ConfigUtil.getLanguage()) {
			// Only language 4 gets the weighted layout for the first half of the clause text; all
			// others keep the XML layout.
			case 4:
				mDealHalf.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				break;
			default:
				break;
		}

		mGetVerity.setOnClickListener(this);
		mRegister.setOnClickListener(this);
		mDealEnd.setOnClickListener(this);

		// A countdown left running by an earlier instance is re-attached to this screen's button.
		// A finished one that was never cleared is dropped, so the next get-code starts fresh.
		if (cd != null) {
			if(cd.isRunning){
				startCD();
			}else{
				cd=null;
			}

		}
	}

	@Override
	protected void freeMe() {
	}

	@Override
	protected void saveSettings() {
	}

	/**
	 * Detaches the countdown listeners only if this instance owns them, so a newer instance's
	 * listeners stay in place. The countdown itself keeps running, and the next initUi picks it
	 * up.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mKeyboard != null) {
			mKeyboard.release();
		}
		if (cdOwner == this) {
			cdOwner = null;
			if (cd != null) {
				cd.setOnTimeContinueListener(null);
				cd.setOnTimeOutListener(null);
			}
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread. bindPlatform posts tag 0 with the name "JVLoginGuideActivity",
	 * which matches here, so a successful bind also finishes this activity.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEventBus(ComponentEvent event) {

		if (event.getEventTag() == 0 && event.getName().contains(JVLoginGuideActivity.class.getSimpleName())) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			// checkAccountLegal runs first because it also sets mRoute, which the request below
			// and the later submit both depend on.
			case R.id.register_register_btn_getverity://获取验证码
				if(!checkAccountLegal(mAccount.getText().toString().trim())){
					return;
				}
				if (!canVeritySend) {// 如果被锁，直接返回
					return;
				}
				final String pwd1 = mPwd1.getText().toString();
				final String pwd2 = mPwd2.getText().toString();
				// The same four password checks run in the submit branch; here they stop a code
				// from being sent for a registration that would fail locally.
				if (pwd1.length() < PWD_LENGH_MIN) {// 密码过短
					showWarn(getString(R.string.login_find_find_pwd));
					return;
				}
				if (!RegularUtil.checkUserPwd(pwd1)) {// 密码格式不正确
					showWarn(getString(R.string.login_register_register_pwd_1));
					return;
				}
				if (TextUtils.isEmpty(pwd2)) {// 确认密码为空
					showWarn(getString(R.string.login_find_find_pwd_2));
					return;
				}
				if (!pwd1.equals(pwd2)) {// 密码不一致
					showWarn(getString(R.string.login_register_register_error_pwd2));
					return;
				}
				createDialog(getString(R.string.login_find_verity_send), true);
				// Sends the trimmed account with two empty strings, the usage, the route (1 email,
				// 2 phone) and the validity. The progress dialog is dismissed in both the success
				// and error listeners.
				HttpsApiImpl.getInstance().sendSecCode(mAccount.getText().toString().trim(), "", "", mUsage, mRoute, VERITY_TIME,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject jsonObject) {
								Log.i("LOOOG_ACCOUNT", "sendSecCode-result " + "sdkec:" + jsonObject.optInt("sdkec"));
								dismissDialog();
								int sdkec = jsonObject.optInt("sdkec");
								if (sdkec == 0) {// 发送成功
									startCD();
									// Names the delivery channel in the toast: route 2 says phone,
									// and route 1 or any other value says mail.
									if(mRoute == 2){
										ToastUtil.show(JVBindRegisterActivity.this, String.format(getString(R.string.login_find_verity_sent), getString(R.string.phone)));
									}else if(mRoute == 1){
										ToastUtil.show(JVBindRegisterActivity.this, String.format(getString(R.string.login_find_verity_sent), getString(R.string.mail)));
									}else{
										ToastUtil.show(JVBindRegisterActivity.this, String.format(getString(R.string.login_find_verity_sent), getString(R.string.mail)));
									}
								} else {
									// A non-zero sdkec is turned into a message by HttpsErrorUtil,
									// and no countdown starts, so the user can retry at once.
									ToastUtil.show(JVBindRegisterActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								Log.i("LOOOG_ACCOUNT", "sendSecCode-error:" + (volleyError.networkResponse != null
										? String.valueOf(volleyError.networkResponse.statusCode) : String.valueOf(volleyError)));
								ToastUtil.show(JVBindRegisterActivity.this, getResources().getString(R.string.request_error));
								dismissDialog();
							}
						});
				break;
			case R.id.register_register_btn_deal://点击用户注册条款跳转
				Intent intent2 = new Intent();
				intent2.setClass(JVBindRegisterActivity.this, JVWebViewNativeActivity.class);
				// Language 3 and 1 pick their own asset page, and every other language falls back
				// to the default page.
				switch (ConfigUtil.getLanguage()) {
					case 3:// 繁体
						intent2.putExtra("url", "file:///android_asset/register/UserResign_tw.html");
						break;
					case 1:// 简体
						intent2.putExtra("url", "file:///android_asset/register/UserResign.html");
						break;
					default:// 英文
						intent2.putExtra("url", "file:///android_asset/register/UserResign_en.html");
						break;
				}
				intent2.putExtra("titleResId", R.string.login_register_register_deal);
				startActivity(intent2);
				break;
			// Opens the same asset pages as the register clause; only the title resource passed to
			// the web view differs.
			case R.id.privacy_protocol_btn_deal://点击隐私协议跳转
				// 启动隐私协议界面
				Intent intent1 = new Intent();
				intent1.setClass(this, JVWebViewNativeActivity.class);
				switch (ConfigUtil.getLanguage()) {
					case 3:// 繁体
						intent1.putExtra("url", "file:///android_asset/register/UserResign_tw.html");
						break;
					case 1:// 简体
						intent1.putExtra("url", "file:///android_asset/register/UserResign.html");
						break;
					default:// 英文
						intent1.putExtra("url", "file:///android_asset/register/UserResign_en.html");
						break;
				}
				intent1.putExtra("titleResId", R.string.cloudsee_agreement);
				startActivity(intent1);
				break;
			// Does not run checkAccountLegal again; it relies on mRoute from the last get-code
			// check, together with the agreement flag, the password checks and a non-empty code.
			case R.id.register_register_btn_register:// 注册的逻辑处理
				if (!cloudseeClauseAgreed) {
					ToastUtil.show(this, R.string.please_agree_cloudsee_agreement);
					return;
				}
				final String pwd2_1 = mPwd1.getText().toString();
				final String pwd2_2 = mPwd2.getText().toString();
				String sec = mVerity.getText().toString();
				if (pwd2_1.length() < PWD_LENGH_MIN) {
					showWarn(getString(R.string.login_find_find_pwd));
					return;
				}
				if (!RegularUtil.checkUserPwd(pwd2_1)) {
					showWarn(getString(R.string.login_register_register_pwd_1));
					return;
				}
				if (TextUtils.isEmpty(pwd2_2)) {
					showWarn(getString(R.string.login_find_find_pwd_2));
					return;
				}
				if (!pwd2_1.equals(pwd2_2)) {
					showWarn(getString(R.string.login_register_register_error_pwd2));
					return;
				}

				if (TextUtils.isEmpty(sec)) {
					showWarn(getString(R.string.login_register_register_verity));// 验证码为空
					return;
				}
				Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						Log.i("LOOOG_ACCOUNT", "register-result " + "sdkec:" + jsonObject.optInt("sdkec"));
						int sdkec = jsonObject.optInt("sdkec");
						dismissDialog();
						// Registration success goes straight to a normal (non-forced) login with
						// the same account and password.
						if (sdkec == 0) {
							// 注册成功后登录
							doLogin(false);
						} else {
							if (sdkec == -23) {// 主账号已存在
								ToastUtil.show(JVBindRegisterActivity.this, getString(R.string.login_register_wrong_exist_code, sdkec));
							} else {
								ToastUtil.show(JVBindRegisterActivity.this,
										HttpsErrorUtil.getInstance().getErrorValue(sdkec));
							}
						}
					}
				};
				Response.ErrorListener errorListener = new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.i("LOOOG_ACCOUNT", "register-error:");
						dismissDialog();
						ToastUtil.show(JVBindRegisterActivity.this, getResources().getString(R.string.request_error));
					}
				};
				// The same register call takes the account in its first argument for email (route
				// 1) or its second for phone (route 2), with the other left empty.
				if(mRoute == 1){
					createDialog(getString(R.string.login_find_commiting), true);
					HttpsApiImpl.getInstance().register(
							mAccount.getText().toString().trim(),
							"",
							mPwd1.getText().toString(),
							mVerity.getText().toString(),
							successListener, errorListener);
				}else if(mRoute == 2){
					createDialog(getString(R.string.login_find_commiting), true);
					HttpsApiImpl.getInstance().register(
							"",
							mAccount.getText().toString().trim(),
							mPwd1.getText().toString(),
							mVerity.getText().toString(),
							successListener, errorListener);
				}
				break;
			case R.id.btn_login:
				Intent intentLogin = new Intent();
				// REORDER_TO_FRONT brings an existing login activity forward instead of stacking a
				// new one, and this screen then finishes.
				intentLogin.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intentLogin.setClass(this, JVLoginActivity.class);
				startActivity(intentLogin);
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Stores the account locally as the last login, typed 2 for phone or 1 for email. An account
	 * matching neither format is stored with no type. It then opens login or the data-move screen
	 * with the credentials as extras.
	 */
	private void registerSuccess() {
		User u = new User();
		u.setUserName(mAccount.getText().toString().trim());
		u.setUserPwd(mPwd1.getText().toString());
		u.setLastLogin(1);
		if (CommonUtil.isMobileFormatLegal(mAccount.getText().toString()
				.trim())) {// 手机号
			u.setUserType(2);// 2:手机
			u.setUserPhone(mAccount.getText().toString().trim());
		} else if (CommonUtil.isEmailFormatLegal(mAccount.getText().toString()
				.trim())) {
			u.setUserType(1);// 1:邮箱
			u.setUserEmail(mAccount.getText().toString().trim());
		}
		UserUtil.addUser(u);
		Intent intent = new Intent();
		if (TextUtils.isEmpty(mFrom)) {
			intent.setClass(this, JVLoginActivity.class);
		} else {
			// 如果是游客模式数据迁移过来的，跳转到数据迁移界面
			intent.setClass(this, JVGuestDataMoveActivity.class);
		}
		// CLEAR_TOP with SINGLE_TOP returns to an existing instance of the target and removes the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("user", mAccount.getText().toString().trim());
		intent.putExtra("pwd", mPwd1.getText().toString().trim());
		startActivity(intent);
		finish();
		ToastUtil.show(this, getString(R.string.login_register_register_success));
	}

	// 登录
	private void doLogin(boolean isForceLogin) {
		showWarn("");
		final String userName = mAccount.getText().toString().trim();
		final String pwds = mPwd1.getText().toString();
		final String pwd = pwds.trim();
		if (TextUtils.isEmpty(userName)) {
			showWarn(getString(R.string.login_error_name_not_empty));
			return;
		}
		// Checks the raw password, then the trimmed one. For example, "   abc  " passes the raw
		// empty check, trims to "abc", and is rejected by the length check below (3 < 6). The
		// trimmed value is what is sent.
		if (TextUtils.isEmpty(pwds)) {
			showWarn(getString(R.string.login_error_pwd_not_empty));
			return;
		}

		if (TextUtils.isEmpty(pwd)) {
			showWarn(getString(R.string.login_error_pwd_illegal));
			return;
		}
		// 密码过短
		if (pwd.length() < PWD_LENGH_MIN) {
			showWarn(getString(R.string.login_find_find_pwd));
			return;
		}
		createDialog(R.string.dialog_logining, false);
		HttpsApiImpl.getInstance().doLogin(userName, pwd, "", isForceLogin, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				Log.i("LOOOG_ACCOUNT", "doLogin-result " + "sdkec:" + jsonObject.optInt("sdkec"));
				int sdkec = jsonObject.optInt("sdkec");
				// On success the progress dialog is left open; it is dismissed later in
				// getUserInfo4Cache or bindPlatform.
				if (sdkec == 0) {
					MySharedPreference.putString("login_user_name", userName);
					JSONObject rtObject = jsonObject.optJSONObject("rt");
					String token = rtObject.optString("token");
					// 再次获取用户信息
					getUserInfo4Cache(userName, pwd, token);
				} else {
					dismissDialog();
					// -14 opens the tips dialog, which can retry with force; -17 and -18 share one
					// login-info message; other codes are mapped by HttpsErrorUtil.
					if (sdkec == -14) {
						createTipsDialog();
					} else if (sdkec == -17
							|| sdkec == -18) {
						ToastUtil.show(JVBindRegisterActivity.this, R.string.login_info_error);
					} else {
						ToastUtil.show(JVBindRegisterActivity.this,
								HttpsErrorUtil.getInstance().getErrorValue(sdkec));
					}

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("LOOOG_ACCOUNT", "doLogin-error:");
				dismissDialog();
				ToastUtil.show(JVBindRegisterActivity.this, getResources().getString(R.string.request_error));
			}
		});
	}

	/**
	 * Second step after login: it fetches the account info with the login token. On success it
	 * caches the "rt" object as "all_account", re-initialises AccountUtils and continues to
	 * bindPlatform. Any failure dismisses the dialog and logs out.
	 */
	private void getUserInfo4Cache(final String userName, final String pwd, final String token) {
		HttpsApiImpl.getInstance().getUserInfo(token, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				Log.i("LOOOG_ACCOUNT", "getUserInfo-result " + "sdkec:" + jsonObject.optInt("sdkec"));
				int errorNumber = jsonObject.optInt("sdkec");
				if (errorNumber == 0) {
					//缓存全账号id
					MySharedPreference.putString("all_account", jsonObject.optJSONObject("rt").toString());
					// Runs before bindPlatform, whose success path reads AccountUtils.getNewUserId
					// to decide whether caches must be switched.
					AccountUtils.getInstance().init();
					bindPlatform(userName, pwd, token);
				} else {
					dismissDialog();
					ToastUtil.show(JVBindRegisterActivity.this,
							HttpsErrorUtil.getInstance().getErrorValue(errorNumber));
					logout();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("LOOOG_ACCOUNT", "getUserInfo-error:");
				dismissDialog();
				logout();
			}
		});

	}

	/**
	 * Final step: it links the logged-in account to mOpenId through the bind call chosen by
	 * mPlatformType. Only sdkec 0 saves the user, switches caches if needed and moves on to the
	 * main screen.
	 */
	private void bindPlatform(final String userName, final String pwd, final String token) {
		Response.Listener<JSONObject> bindSuccess = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				Log.i("LOOOG_ACCOUNT", "bindPlatform-result " + "sdkec:" + jsonObject.optInt("sdkec"));
				int sdkec = jsonObject.optInt("sdkec");
				if (sdkec == 0) {
					//注册成功跳进首页, 存储跳转前的信息: user模块,账号密码,userId,缓存
					User u = new User();
					u.setUserName(userName);
					u.setUserPwd(pwd);
					u.setLastLogin(1);
					// The stored user type follows the account format: 2 for a legal mobile
					// number, 1 for a legal email address.
					if (CommonUtil.isMobileFormatLegal(userName)) {// 手机号
						u.setUserType(2);// 2:手机
						u.setUserPhone(userName);
					} else if (CommonUtil.isEmailFormatLegal(userName)) {
						u.setUserType(1);// 1:邮箱
						u.setUserEmail(userName);
					}
					UserUtil.addUser(u);

					//保存账号
					String oldUserName = MySharedPreference.getString("UserName");
					// The saved user name is written only when it differs from the stored one.
					if(!TextUtils.equals(userName, oldUserName)){
						MySharedPreference.putString("UserName", userName);
					}

					//切换缓存数据
					String last_user = MySharedPreference.getString("LAST_LOGIN_USER_ID");
					// When the new account id differs from the last logged-in id, the id is saved,
					// the memory cache is dropped and the disk cache is toggled, so data from the
					// previous account is not shown.
					if(!TextUtils.equals(AccountUtils.getInstance().getNewUserId(), last_user)){
						MySharedPreference.putString("LAST_LOGIN_USER_ID", AccountUtils.getInstance().getNewUserId());
						CacheManager.getInstance().deleteMemoryCache();
						CacheManager.getInstance().toggleAccountDiskCache();
					}
					// Posted so that subscribers matching this name, including this activity's own
					// handleEventBus, finish themselves.
					ComponentEvent event = new ComponentEvent(0);
					event.setName("JVLoginGuideActivity");
					EventBus.getDefault().post(event);
					dismissDialog();
					// Any existing main activity is popped before a fresh one is started, so only
					// one remains in the stack.
					ActivityManager.getInstance().pop(JVMainActivity.class);
					Intent intent = new Intent(JVBindRegisterActivity.this, JVMainActivity.class);
					intent.putExtra("weakPassword", false);
					startActivity(intent);
					finish();
				} else {
					dismissDialog();
					// For -10, a login dialog is shown on whichever activity is current, but only
					// when a user token is stored and that activity is not finishing.
					if (sdkec == -10) {
						boolean needShowDialog = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
						Activity activity = ActivityManager.getInstance().currentActivity();
						if (needShowDialog && activity != null && !activity.isFinishing()) {
							((RootActivity) activity).createLoginDialog();
						}
					} else {
						ToastUtil.show(JVBindRegisterActivity.this,
								HttpsErrorUtil.getInstance().getErrorValue(sdkec));
					}

				}
			}
		};
		Response.ErrorListener bindError = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("LOOOG_ACCOUNT", "bindPlatform-error:");
				dismissDialog();
				ToastUtil.show(JVBindRegisterActivity.this, getResources().getString(R.string.request_error));
			}
		};
		// Type 1 and type 2 each call their own bind endpoint with the same token, open id and
		// listeners.
		if(mPlatformType == 1){//微信
			HttpsApiImpl.getInstance().bindWX(token, mOpenId, bindSuccess, bindError);
		}else if(mPlatformType == 2){//qq
			HttpsApiImpl.getInstance().bindQQ(token, mOpenId, bindSuccess, bindError);
		}
	}

	/**
	 * Asks the user whether to continue after login returns -14. Cancel only closes the dialog;
	 * confirm calls doLogin(true).
	 */
	private void createTipsDialog() {
		CustomPromptDialog.Builder builder = new CustomPromptDialog.Builder(this);
		builder.setMessage(R.string.login_tips_old_account);
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				doLogin(true);
			}
		});

		builder.create().show();
	}

	/**
	 * Returns true only for a legal mobile number when phone registration is on, or a legal email
	 * address when it is off. Any other account is rejected with a warning.
	 */
	private boolean checkAccountLegal(String accout){
		// The previous warning is cleared before validating, so a stale message is never left
		// while a new one is computed.
		showWarn(null);// 清空界面
		if (TextUtils.isEmpty(accout)) {
			if (OEMConsts.BOOLEAN_PHONE_REGISTER) {
				showWarn(getString(R.string.login_register_account_hint));
			} else {
				showWarn(getString(R.string.login_register_account_hint_oem));
			}
			return false;
		} else {
			// With phone registration on, only a mobile number is accepted and the route becomes
			// 2. Otherwise only an email is accepted and the route becomes 1. mRoute is left
			// unchanged on failure.
			if (OEMConsts.BOOLEAN_PHONE_REGISTER) {
				if (CommonUtil.isMobileFormatLegal(mAccount.getText().toString().trim())) {// 手机号
					showWarn(null);
					mRoute = 2;
				} else {// 手机号格式不对
					showWarn(getString(R.string.login_register_wrong_phone));
					return false;
				}
			} else if (CommonUtil.isEmailFormatLegal(mAccount.getText().toString().trim())) {// 邮箱
				showWarn(null);
				mRoute = 1;
			} else {
				showWarn(getString(R.string.login_register_wrong_email));
				return false;
			}
		}
		return true;
	}

	/**
	 * A null or empty warning clears the label. Any other text is written to the label and also
	 * shown as a toast.
	 */
	private void showWarn(String warn) {// 警告映示
		if (TextUtils.isEmpty(warn)) {
			mWarn.setText("");
			mWarn.setVisibility(View.INVISIBLE);
		} else {
			mWarn.setText(warn);
			mWarn.setVisibility(View.INVISIBLE);
			ToastUtil.show(this,warn);
		}
	}

	private void listenEditText() {
		// 判断账号 start
		mAccount.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing in the account field shows the clear button and clears any warning; an
				// empty field hides the clear button.
				if (mAccount.getText().length() > 0) {// 有输入内容
					mClear.setVisibility(View.VISIBLE);
					showWarn(null);
				} else {
					mClear.setVisibility(View.INVISIBLE);
				}
			}
		});
		mClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mAccount.setText("");
			}
		});
		// 判断账号 end

		// 判断密码1 start
		mPwd1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit to either password field clears the current warning.
				showWarn(null);
			}
		});
		// 判断密码1 end
		// 判断密码2 start
		mPwd2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showWarn(null);
			}
		});
		// 判断密码2 end

		// 眼睛按钮的监听,让密码明文
		mEye1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Checked shows the password as plain text; unchecked restores the password
				// variation.
				if (isChecked) {
					mPwd1.setInputType(InputType.TYPE_CLASS_TEXT);
				} else {
					mPwd1.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				// Moves the cursor to the end of the text after the input type has changed.
				mPwd1.setSelection(mPwd1.getText().length());
			}
		});
		// 眼睛按钮的监听,让密码明文
		mEye2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					mPwd2.setInputType(InputType.TYPE_CLASS_TEXT);
				} else {
					mPwd2.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				mPwd2.setSelection(mPwd2.getText().length());
			}
		});
	}

	/**
	 * Creates and starts a countdown only if none exists. It always makes this instance the owner
	 * and replaces both listeners, so an earlier instance's button is no longer updated.
	 */
	private void startCD() {
		MyLog.e("test", "startCD: " + cd);
		if (cd == null) {
			cd = new CountDown(CD_TIME * 1000, 1000, "bind");
			cd.start();
		}
		cdOwner = this;
		cd.setOnTimeContinueListener(new CountDown.onTimeContinueListener() {

			@Override
			public void onTime(int i) {
				// Each tick locks resending and shows the remaining seconds, for example the "get
				// again" text followed by "(42)".
				canVeritySend = false;
				// Activity.getDrawable(int) is used from API 21; older versions use
				// Resources.getDrawable.
				if (Build.VERSION.SDK_INT >= 21) {
					mGetVerity.setCompoundDrawablesWithIntrinsicBounds(
							getDrawable(R.drawable.ic_verity_send_disable),
							null, null, null);
				} else {
					mGetVerity.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(R.drawable.ic_verity_send_disable),
							null,
							null,
							null);
				}
				mGetVerity.setText(getString(
						R.string.usercenter_bind_verity_get_again)+"(" + i + ")");
				mGetVerity.setTextColor(getResources().getColor(R.color.tab_text));
			}
		});
		cd.setOnTimeOutListener(new CountDown.OnTimeoutListener() {
			@Override
			public void onTimeout() {
				// On timeout, resending is allowed again, the button is restored, and cd is
				// cleared so the next get-code creates a new countdown.
				canVeritySend = true;
				if (Build.VERSION.SDK_INT >= 21) {
					mGetVerity.setCompoundDrawablesWithIntrinsicBounds(
							getDrawable(R.drawable.ic_verity_send_able),
							null, null, null);
				} else {
					mGetVerity.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(R.drawable.ic_verity_send_able),
							null,
							null,
							null);
				}
				mGetVerity.setText(getString(R.string.usercenter_bind_verity_get));
				mGetVerity.setTextColor(getResources().getColor(R.color.main2));
				cd = null;
			}
		});
	}
}
