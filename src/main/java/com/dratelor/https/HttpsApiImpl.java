/*
 * Builds JSON request envelopes for an account, device, sharing, alarm, update, feedback and
 * advertising backend and posts them over HTTPS through VolleyUtil.postJsonObject. Each request
 * method follows one pattern. It fills a top-level map with a mid timestamp and sometimes a meth
 * name, and nests the call's arguments in a parm map. It then forms a URL from the https prefix,
 * one of two host-and-path bases and an endpoint path. Product name, platform code and language
 * index are set once by the private constructor and folded into several requests; the language
 * index changes only when updateCurrentLan is called. Results and failures reach the caller only
 * through the Volley listeners it passes in; no request method returns data.
 */
package com.dratelor.https;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.web.VolleyUtil;
import com.dratelor.bean.Channel;
import com.dratelor.bean.Device;
import com.dratelor.commons.AdUtils;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.NetWorkUtil;
import com.dratelor.person.consts.OEMConsts;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide client for the backend: callers take the instance from getInstance and call one
 * method per endpoint, passing a success listener for the server's JSON reply and an error
 * listener for transport or server failures.
 */
public class HttpsApiImpl{
	/**
	 * Prepended to each base below. The bases carry host, optional port and path prefix but no
	 * scheme, so every URL comes out as prefix + base + endpoint path.
	 */
	private static final String HTTPS_PREFIX = "https://";
	//账号服务器地址
	private static final String FEP_ACCT_URL = "acct.cloud-service.example:16798/acctapi/v2/";
	//广告服务器地址
	private static final String FEP_AD_URL = "app.ad-portal.example/fep/";
	/**
	 * Language index sent under lang, langt or language depending on the endpoint.
	 * updateCurrentLan sets it to ConfigUtil.getLanguage() minus one, so a configured value of 1
	 * is sent as 0.
	 */
	private int mCurrentLan;
	/**
	 * Product identifier copied from OEMConsts.OEM_NAME, sent as prd, proid or appt depending on
	 * the endpoint.
	 */
	private String mProduct;
	/**
	 * Platform code, fixed at 1 by setDefaultValue and sent as plt or clit.
	 */
	private int mPlatForm;
	private int mPushSys;

	/**
	 * Private, so instances are created only inside this class, normally through SingletonLoader.
	 * Defaults, including the language read from ConfigUtil, load here, so ConfigUtil must already
	 * answer when getInstance is first called.
	 */
	private HttpsApiImpl(){
		setDefaultValue();
	}

	/**
	 * Returns SingletonLoader.INSTANCE. The holder class is initialized on first access, so the
	 * object and its defaults are built at the first call and the same object is handed out
	 * afterwards.
	 */
	public static HttpsApiImpl getInstance()
	{
		return SingletonLoader.INSTANCE;
	}

	/**
	 * Builds a new, separate instance with freshly loaded defaults rather than returning the
	 * shared one from getInstance.
	 */
	private HttpsApiImpl getWebApiPresenter(){
		return new HttpsApiImpl();
	}

	/**
	 * 设置默认值
	 */
	private void setDefaultValue()
	{
		// Product, platform and language are read once here. Afterwards only the language can be
		// refreshed, through updateCurrentLan; product and platform stay as set.
		mProduct = OEMConsts.OEM_NAME;
		mPlatForm = 1;
		mPushSys = 1;
		updateCurrentLan();
	}

	/**
	 * 更新语言包
	 */
	public void updateCurrentLan(){
		// Call after the app language changes, because every later request that sends a language
		// reads this field at build time. For example, getLanguage() returning 3 stores 2.
		mCurrentLan = ConfigUtil.getLanguage() - 1;
	}

	/**
	 * 用户手机或邮箱注册
	 * @param mail
	 * @param phone
	 * @param pwd
	 * @param scode
	 * @param successListener
	 * @param errorListener
	 */
	public void register(String mail, String phone, String pwd, String scode,
						 Response.Listener<JSONObject> successListener,
						 Response.ErrorListener  errorListener){
		// The envelope names the server method User.register and stamps mid with the current epoch
		// milliseconds. parm carries mail and phone side by side with the verification code,
		// product and platform, and loc is always an empty string.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth", "User.register");
		paramsAll.put("mid", System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("mail", mail);
		params.put("phone", phone);
		params.put("pwd", pwd);
		params.put("scode", scode);
		params.put("prd", mProduct);
		params.put("plt", mPlatForm);
		params.put("loc", "");
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/Register";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 用户登录
	 * @param account
	 * @param pwd
	 * @param successListener
	 * @param errorListener
	 */
	public void doLogin(String account, String pwd, String cguid,
						boolean accollibrate,
						Response.Listener<JSONObject> successListener,
						Response.ErrorListener  errorListener){
		// Sends the account id as aid with the current language index, product, platform, the
		// caller's cguid and accollibrate as a JSON boolean. The language comes from mCurrentLan
		// at call time, so call updateCurrentLan first if the language has just changed.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.doLogin");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("aid", account);
		params.put("pwd", pwd);
		params.put("lang", mCurrentLan);
		params.put("prd", mProduct);
		params.put("plt", mPlatForm);
		params.put("cguid", cguid);
		params.put("accollibrate", accollibrate);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/Login";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * qq登录
	 * */
	public void loginByQQ(String accesstoken,String openid,
						  String cguid,
						  Response.Listener<JSONObject> successListener,
						  Response.ErrorListener  errorListener){
		// The caller supplies the access token and open id obtained from QQ, sent as access_token
		// and open_id. These go with the same lang, prd, plt and cguid fields that doLogin sends.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.loginByQQ");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("access_token",accesstoken);
		params.put("open_id",openid);
		params.put("lang", mCurrentLan);
		params.put("prd", mProduct);
		params.put("plt", mPlatForm);
		params.put("cguid", cguid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/LoginByQQ";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 绑定qq
	 * */
	public void bindQQ(String token,String openid,
					   Response.Listener<JSONObject> successListener,
					   Response.ErrorListener  errorListener){
		// Links a QQ open id to the account the token identifies. Unlike loginByQQ, it sends no
		// language, product or platform fields.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.bindQQ");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("open_id",openid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/BindQQLogin";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//解绑QQ接口
	public void unbindQQ(String token,Response.Listener<JSONObject> successListener,
						 Response.ErrorListener  errorListener){
		// The session token is the only field in parm, so the account is identified by the token
		// alone.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.unbindQQ");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/UnbindQQLogin";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 微信登录
	 * */
	public void loginByWX(String accesstoken,String openid,
						  String cguid,
						  Response.Listener<JSONObject> successListener,
						  Response.ErrorListener  errorListener){
		// Same field layout as loginByQQ, posted to the LoginByWX endpoint under meth
		// User.loginByWX.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.loginByWX");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("access_token",accesstoken);
		params.put("open_id",openid);
		params.put("lang", mCurrentLan);
		params.put("prd", mProduct);
		params.put("plt", mPlatForm);
		params.put("cguid", cguid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/LoginByWX";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 绑定微信
	 * */
	public void bindWX(String token,String openid,
					   Response.Listener<JSONObject> successListener,
					   Response.ErrorListener  errorListener){
		// Mirrors bindQQ: token plus open_id, with no language, product or platform fields.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.bindWX");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("open_id",openid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/BindWXLogin";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//解绑微信接口
	public void unbindWX(String token,Response.Listener<JSONObject> successListener,
						 Response.ErrorListener  errorListener){
		// Mirrors unbindQQ; the token is the only parameter sent.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.unbindWX");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/UnbindWXLogin";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//查询登录方式
	public void checkPlatformBind(String account,
								  String pwd,
								  String thirdparty_login,
								  Response.Listener<JSONObject> successListener,
								  Response.ErrorListener  errorListener){
		// Sends the account id and password with a caller-chosen thirdparty_login string. The bind
		// state comes back only in the reply delivered to successListener.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.checkPlatformBind");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("aid",account);
		params.put("pwd",pwd);
		params.put("thirdparty_login",thirdparty_login);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/CheckHasBoundThirdpartyLogin";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 获取用户信息
	 * @param token
	 * @param successListener
	 * @param errorListener
	 */
	public void getUserInfo(String token,
							Response.Listener<JSONObject> successListener,
							Response.ErrorListener  errorListener){
		// Token-only query. The meth name User.getProperty pairs with the GetPres path, as
		// setUserInfo pairs User.setProperty with SetPres.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.getProperty");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/GetPres";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 修改用户属性
	 * @param token
	 * @param nickName
	 * @param successListener
	 * @param errorListener
	 */
	public void setUserInfo(String token,String nickName,
							Response.Listener<JSONObject> successListener,
							Response.ErrorListener  errorListener){
		// Only the nickname is sent, under the key nkname, so this method cannot change any other
		// user property.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.setProperty");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("nkname",nickName);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/SetPres";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 修改密码
	 * @param token
	 * @param oldPwd
	 * @param newPwd
	 * @param successListener
	 * @param errorListener
	 */
	public void modifyPassword(String token, String oldPwd, String newPwd,
							   Response.Listener<JSONObject> successListener,
							   Response.ErrorListener  errorListener){
		// Authenticated change: the token identifies the user, and old_pwd is sent alongside
		// new_pwd. resetPassword is the variant that identifies the user by account id and
		// verification code instead of a token.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.modifyPassword");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("old_pwd",oldPwd);
		params.put("new_pwd",newPwd);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/ModifyPwd";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 重置密码
	 * @param account
	 * @param pwd
	 * @param scode
	 * @param successListener
	 * @param errorListener
	 */
	public void resetPassword(String account, String pwd, String scode,
							  Response.Listener<JSONObject> successListener,
							  Response.ErrorListener  errorListener){
		// Sends no token: the account id, the new password and the scode verification code are the
		// only fields, posted to User/ResetPwd.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.resetPassword");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("aid", account);
		params.put("pwd", pwd);
		params.put("scode", scode);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/ResetPwd";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 判定用户是否存在
	 * @param account
	 * @param successListener
	 * @param errorListener
	 */
	public <T> void isAccountExist(final String account,
								   Response.Listener<JSONObject> successListener,
								   Response.ErrorListener  errorListener){
		// Writes the account to MyLog under the tag LOOOG_ACCOUNT, then posts only aid to
		// User/Exist. Whether the account exists is known only from the reply.
		MyLog.fmt("LOOOG_ACCOUNT","isAccountExist account=%s",account);
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.isAccountExist");
		paramsAll.put("mid", System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("aid", account);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/Exist";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 发送验证码
	 * @param account
	 * @param token
	 * @param dst
	 * @param usg
	 * @param route
	 * @param successListener
	 * @param errorListener
	 */
	public void sendSecCode(String account, String token, String dst,
							int usg, int route, int ttl,
							Response.Listener<JSONObject> successListener,
							Response.ErrorListener  errorListener){
		// Passes the caller's usg, route and ttl integers through unchanged, with the destination
		// dst, account id, token, language index and product. No range is checked here, so
		// unaccepted values fail only in the server's reply.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.sendSecCode");
		paramsAll.put("mid", System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("aid", account);
		params.put("token", token);
		params.put("dst", dst);
		params.put("usg", usg);
		params.put("route", route);
		params.put("ttl", ttl);
		params.put("lang", mCurrentLan);
		params.put("prd", mProduct);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/SendSecCode";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**********
	 * 验证接口
	 *************/
	public void verifyPassword(String token, String pwd,
							   Response.Listener<JSONObject> successListener,
							   Response.ErrorListener  errorListener){
		// Sends the token and a password for the server to compare. The outcome arrives only
		// through the listeners; nothing is stored locally.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.verifyPassword");
		paramsAll.put("mid", System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", token);
		params.put("pwd", pwd);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/VerifyPwd";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 绑定手机
	 * @param token
	 * @param phone
	 * @param scode
	 * @param successListener
	 * @param errorListener
	 */
	public void bindPhone(String token,
						  String phone,
						  String scode,
						  Response.Listener<JSONObject> successListener,
						  Response.ErrorListener  errorListener){
		// The token identifies the account; the phone number and its verification code scode
		// travel together in parm.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.bindPhone");
		paramsAll.put("mid", System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", token);
		params.put("phone", phone);
		params.put("scode", scode);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/BindPhone";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 更换手机
	 * @param token
	 * @param phone
	 * @param scode
	 * @param successListener
	 * @param errorListener
	 */
	public void updatePhone(String token, String phone, String scode,
							Response.Listener<JSONObject> successListener,
							Response.ErrorListener  errorListener){
		// Same three fields as bindPhone, posted to UpdatePhone under meth User.updatePhone.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.updatePhone");
		paramsAll.put("mid", System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", token);
		params.put("phone", phone);
		params.put("scode", scode);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/UpdatePhone";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 绑定邮箱
	 * @param token
	 * @param mail
	 * @param scode
	 * @param successListener
	 * @param errorListener
	 */
	public void bindMail(String token, String mail, String scode,
						 Response.Listener<JSONObject> successListener,
						 Response.ErrorListener  errorListener){
		// Mail counterpart of bindPhone: token, mail and scode.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth", "User.bindMail");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", token);
		params.put("mail", mail);
		params.put("scode", scode);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/BindMail";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 更改邮箱
	 * @param token
	 * @param mail
	 * @param scode
	 * @param successListener
	 * @param errorListener
	 */
	public void updateMail(String token, String mail, String scode,
						   Response.Listener<JSONObject> successListener,
						   Response.ErrorListener  errorListener){
		// Same fields as bindMail, sent to the UpdateMail endpoint under meth User.updateMail.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth", "User.updateMail");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", token);
		params.put("mail", mail);
		params.put("scode", scode);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/UpdateMail";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 用户登出
	 *
	 * @param token
	 * @param successListener
	 * @param errorListener
	 */
	public void logout(String token,
					   Response.Listener<JSONObject> successListener,
					   Response.ErrorListener  errorListener){
		// Only asks the server to end the session for the token. Nothing stored on the device,
		// such as the user_token preference, is cleared here.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.logout");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/Logout";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 注销账号
	 * @param account
	 * @param scode
	 * @param successListener
	 * @param errorListener
	 */
	public void cancelAccount(String account, String scode,
							  Response.Listener<JSONObject> successListener,
							  Response.ErrorListener  errorListener){
		// Identifies the account by aid and scode rather than by a session token, and posts to
		// User/Del.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth", "User.cancelAccount");
		paramsAll.put("mid", System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("aid", account);
		params.put("scode", scode);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "User/Del";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 添加设备
	 * @param token
	 * @param guid
	 * @param user
	 * @param pwd
	 * @param chsum
	 * @param successListener
	 * @param errorListener
	 * @param nickName
	 */
	public void addDevice(String token, String guid, String user,
						  String pwd, int chsum, String nickName,
						  Response.Listener<JSONObject> successListener,
						  Response.ErrorListener  errorListener){
		// Registers one device: its guid, login user and pwd, the chsum integer and a display name
		// sent as nick_name, all under the caller's token.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","Device.addDevice");
		paramsAll.put("mid", System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("guid",guid);
		params.put("user",user);
		params.put("pwd",pwd);
		params.put("chsum",chsum);
		params.put("nick_name",nickName);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/AddDev";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 批量添加设备
	 * @param token
	 * @param mDevice
	 * @param successListener
	 * @param errorListener
	 */
	public void addDevices(String token, Device[] mDevice,
						   Response.Listener<JSONObject> successListener,
						   Response.ErrorListener errorListener){
		// Batch form of addDevice. Each Device becomes a JSONObject with the same five keys, and
		// the resulting array is placed under devs.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","Device.addDevices");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		// A null array leaves devs out of parm entirely, while an empty array yields a zero-length
		// devs array. In both cases the request is still posted.
		if(mDevice!=null){
			JSONObject[] devices = new JSONObject[mDevice.length];
			for(int i = 0;i < mDevice.length;i++){
				JSONObject json = new JSONObject();
				// If filling one element throws JSONException, the stack trace is printed, that
				// slot of devices stays null and the loop moves on. A failure on index 1 of three
				// devices yields [object, null, object].
				try {
					json.put("guid",mDevice[i].getGuid());
					json.put("user",mDevice[i].getUser());
					json.put("pwd",mDevice[i].getPwd());
					json.put("chsum",mDevice[i].getChsum());
					json.put("nick_name",mDevice[i].getNick_name());
					devices[i] = json;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			params.put("devs", devices);
		}
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/AddDevs";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 删除设备
	 * @param token
	 * @param guid
	 * @param successListener
	 * @param errorListener
	 */
	public void deleteDevice(String token, String guid,
							 Response.Listener<JSONObject> successListener,
							 Response.ErrorListener  errorListener){
		// From here on the envelopes hold only mid and parm, with no meth name, except
		// modifyDeviceInfo and feedback. This one sends token and guid to DelDev.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", token);
		params.put("guid", guid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/DelDev";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 批量删除设备
	 * @param token
	 * @param guid
	 * @param successListener
	 * @param errorListener
	 */
	public void deleteDevices(String token, String[] guid,
							  Response.Listener<JSONObject> successListener,
							  Response.ErrorListener  errorListener){
		// The String array goes into parm under guids as a raw Java array. Its JSON form is
		// decided by VolleyUtil, whereas addDevices builds its JSONObjects itself.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", token);
		params.put("guids", guid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/DelDevs";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 获取设备基本属性信息
	 * @param token
	 * @param guid
	 * @param successListener
	 * @param errorListener
	 */
	public void getDeviceInfo(String token, String guid,
							  Response.Listener<JSONObject> successListener,
							  Response.ErrorListener  errorListener){
		// Token and guid are the only inputs; the device's properties come back in the reply to
		// successListener.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("guid",guid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/GetDev";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 修改设备基本属性信息
	 * @param token
	 * @param guid
	 * @param user
	 * @param pwd
	 * @param nickname
	 * @param linkmode
	 * @param tcpmode
	 * @param ip
	 * @param port
	 * @param successListener
	 * @param errorListener
	 */
	public void modifyDeviceInfo(String token, String guid,
								 String user,String pwd,String nickname,
								 int linkmode,int tcpmode,
								 String ip,int port,
								 Response.Listener<JSONObject> successListener,
								 Response.ErrorListener  errorListener){
		// Sends the device login, display name and connection settings link_mode, tcp_mode, ip and
		// port in one request to ModifyDev. All fields are passed through as given, without
		// checks.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","Device.addDevice");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("guid",guid);
		params.put("user",user);
		params.put("pwd",pwd);
		params.put("nick_name",nickname);
		params.put("link_mode",linkmode);
		params.put("tcp_mode",tcpmode);
		params.put("ip",ip);
		params.put("port",port);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/ModifyDev";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 获取设备列表
	 * @param token
	 * @param successListener
	 * @param errorListener
	 */
	public void getDeviceList(String token,
							  Response.Listener<JSONObject> successListener,
							  Response.ErrorListener  errorListener){
		// Token-only request; the list returned is the one for the account that the token
		// identifies.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/GetDevList";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 添加通道
	 * @param token
	 * @param guid
	 * @param channels
	 * @param successListener
	 * @param errorListener
	 */
	public void addChannels(String token, String guid,Channel[] channels,
							Response.Listener<JSONObject> successListener,
							Response.ErrorListener  errorListener){
		// Each Channel becomes a JSONObject holding chno and chname, collected under chns for the
		// device guid. A null array omits chns, and a JSONException on one channel leaves its slot
		// null, as in addDevices.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("guid",guid);
		if(channels!=null){
			JSONObject[] devices = new JSONObject[channels.length];
			for(int i = 0;i < channels.length;i++){
				JSONObject json = new JSONObject();
				try {
					json.put("chno",channels[i].getChno());
					json.put("chname",channels[i].getChname());
					devices[i] = json;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			params.put("chns", devices);
		}
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/AddChnMulti";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 删除通道
	 * @param token
	 * @param guid
	 * @param chnos
	 * @param successListener
	 * @param errorListener
	 */
	public void deleteChannels(String token, String guid,int[] chnos,
							   Response.Listener<JSONObject> successListener,
							   Response.ErrorListener  errorListener){
		// The channel numbers to remove are passed as a raw int array under chnos, scoped to the
		// device guid.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("guid",guid);
		params.put("chnos",chnos);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/DelChns";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 修改通道
	 * @param token
	 * @param guid
	 * @param chno
	 * @param chname
	 * @param successListener
	 * @param errorListener
	 */
	public void modifyChannel(String token, String guid,int chno,String chname,
							  Response.Listener<JSONObject> successListener,
							  Response.ErrorListener  errorListener){
		// Renames a single channel, identified by the pair guid and chno, to chname.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("guid",guid);
		params.put("chno",chno);
		params.put("chname",chname);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/ModifyChn";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 获取通道
	 * @param token
	 * @param guid
	 * @param successListener
	 * @param errorListener
	 */
	public void getChannels(String token, String guid,
							Response.Listener<JSONObject> successListener,
							Response.ErrorListener  errorListener){
		// Lists the channels of one device; token and guid are the only inputs.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("guid",guid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/GetChns";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//获取推送开关
	public void getAlarmFlag(String token,Response.Listener<JSONObject> successListener,
							 Response.ErrorListener  errorListener){
		// Reads the push switch for the token's account; only the token is sent.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/GetAlarmFlag";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//设置推送开关
	public void setAlarmFlag(String token,int alarm_flag,
							 Response.Listener<JSONObject> successListener,
							 Response.ErrorListener  errorListener){
		// alarm_flag is sent as given. Any limits on its values are enforced only by the server,
		// not checked here.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("alarm_flag",alarm_flag);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/SetAlarmFlag";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//by token 共享
	public void addDeviceByShare(String token,String token_,
								 Response.Listener<JSONObject> successListener,
								 Response.ErrorListener  errorListener){
		// The caller's session token and a separate sharing token, token_ sent as sharing_token,
		// go to SharingAccept.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("sharing_token",token_);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/SharingAccept";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//解除共享
	public void deleteDeviceByShare(String token,String device_id,
									int[] sharing_id_list,
									Response.Listener<JSONObject> successListener,
									Response.ErrorListener  errorListener){
		// Removes the shared device_id for the entries in the sharing_id_list int array, posted to
		// SharingReceiverDeleteDevices.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("device_id",device_id);
		params.put("sharing_id_list",sharing_id_list);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/SharingReceiverDeleteDevices";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//创建共享
	public void createDeviceShare(String token,String device_id,
								  Response.Listener<JSONObject> successListener,
								  Response.ErrorListener  errorListener){
		// Asks the server to create a share for device_id; whatever the server returns for the
		// share reaches successListener.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("device_id",device_id);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/SharingCreate";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//获取受邀用户列表
	public void getDeviceShareList(String token,String device_id,
								   Response.Listener<JSONObject> successListener,
								   Response.ErrorListener  errorListener){
		// Queries the receivers of device_id through SharingCreaterQueryReceivers; token and
		// device_id are the only inputs.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("device_id",device_id);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/SharingCreaterQueryReceivers";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//删除受邀用户
	public void deleteDeviceShare(String token,String device_id,
								  int[] sharing_receivers,
								  Response.Listener<JSONObject> successListener,
								  Response.ErrorListener  errorListener){
		// sharing_receivers is an int array of receiver ids to remove from the sharing of
		// device_id.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("device_id",device_id);
		params.put("sharing_receivers",sharing_receivers);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/SharingCreaterDeleteReceivers";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//修改受邀用户权限
	public void updateDeviceShare(String token,String device_id,
								  int receiver_user_id,
								  int permission_live,
								  int permission_record,
								  int permission_config,
								  int permission_alarm_push,
								  int permission_stream_switch,
								  String permission_other,
								  Response.Listener<JSONObject> successListener,
								  Response.ErrorListener  errorListener){
		// Sends the five integer permission fields and the permission_other string for one
		// receiver_user_id on device_id together. Every field is always included, so a caller
		// cannot update just one permission.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("device_id",device_id);
		params.put("receiver_user_id",receiver_user_id);
		params.put("permission_live",permission_live);
		params.put("permission_record",permission_record);
		params.put("permission_config",permission_config);
		params.put("permission_alarm_push",permission_alarm_push);
		params.put("permission_stream_switch",permission_stream_switch);
		params.put("permission_other",permission_other);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "UDev/SharingCreaterUpdateReceiverPermission";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//是否在线请求
	public void getDeviceOnlineState(String[] devids,
									 Response.Listener<JSONObject> successListener,
									 Response.ErrorListener  errorListener){
		// The token is read from MySharedPreference under user_token rather than passed in, so it
		// must be saved before this is called. devids goes out as dlist.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("dlist",devids);
		params.put("token", MySharedPreference.getString("user_token"));
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "safe/batchGetDeviceOLs";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//获取设备最新版本
	public void getDeviceUpdateInfo(String devsoftver,int devType,int streamNum,
									Response.Listener<JSONObject> successListener,
									Response.ErrorListener  errorListener){
		// No token is sent. The lookup uses the device software version dsv, the device type dtype
		// and streamNum, which is sent as dstype.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("dsv",devsoftver);
		params.put("dtype",devType);
		params.put("dstype",streamNum);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "Exts/GetDevUpdateInfo";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}
	//获取app最新版本
	public void getAppUpdateInfo(int verCode,
								 Response.Listener<JSONObject> successListener,
								 Response.ErrorListener  errorListener){
		// Sends the app version code crtver together with platform, product and language index.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("crtver",verCode);
		params.put("clit",mPlatForm);
		params.put("proid",mProduct);
		params.put("langt",mCurrentLan);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "Exts/GetAppUpdateInfo";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//获取开屏广告信息
	public void getSplashAd(int verCode,
							Response.Listener<JSONObject> successListener,
							Response.ErrorListener  errorListener){
		// Same fields as getAppUpdateInfo plus psize fixed at 0. It posts to GetPortalAd on the
		// account host, not the ad host that getAdList uses.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("crtver",verCode);
		params.put("clit",mPlatForm);
		params.put("proid",mProduct);
		params.put("langt",mCurrentLan);
		params.put("psize",0);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "Exts/GetPortalAd";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//获取网页链接
	public void getWebLinks(String[] lkname,
							Response.Listener<JSONObject> successListener,
							Response.ErrorListener  errorListener){
		// Requests the links named in lkname, qualified by this product and the current language
		// index.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("lkname",lkname);
		params.put("proid",mProduct);
		params.put("langt",mCurrentLan);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "Exts/GetWebLinks";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//提交意见反馈
	public void feedback(String msg,String cont, String account,String triggertime,
						 Response.Listener<JSONObject> successListener,
						 Response.ErrorListener  errorListener){
		// Device context is gathered automatically: the saved SINA_COUNTRY location, network type,
		// brand and model, OS release, the fixed os "android", app version name and product. Brand
		// and model are joined with a comma, so BRAND A and MODEL B give "A, B".
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("meth","User.register");
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("location",MySharedPreference.getString("SINA_COUNTRY"));
		params.put("nett",NetWorkUtil.getCurrentNetworkType());
		params.put("phone",Build.BRAND+", "+ Build.MODEL);
		params.put("osv", Build.VERSION.RELEASE);
		params.put("os","android");
		params.put("appv", CommonUtil.getVersionName());
		params.put("appt",mProduct);
		// triggertime is passed through as a caller-formatted string; this method reads no clock
		// for it.
		params.put("time",triggertime);
		params.put("msg",msg);
		params.put("contact",cont);
		params.put("user",account);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "Exts/AddFeedbackMsg";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//获取报警列表
	public void getAlarmList(String token,String dguid,
							 int beg,int end,
							 Response.Listener<JSONObject> successListener,
							 Response.ErrorListener  errorListener){
		// beg and end are passed through unchecked to Push/GetAlarm for device dguid, so any range
		// or ordering rule lies with the server.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("dguid",dguid);
		params.put("beg",beg);
		params.put("end",end);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "Push/GetAlarm";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//删除报警
	public void deleteAlarm(String token,String dguid,
							String[] vaguid,
							Response.Listener<JSONObject> successListener,
							Response.ErrorListener  errorListener){
		// vaguid lists the alarm ids to delete for device dguid.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("dguid",dguid);
		params.put("vaguid",vaguid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "Push/DelAlarm";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//清空报警
	public void deleteAllAlarm(String token,String dguid,
							   Response.Listener<JSONObject> successListener,
							   Response.ErrorListener  errorListener){
		// Sends no id list: only token and dguid go to Push/ClrAlarm.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("dguid",dguid);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "Push/ClrAlarm";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//标记报警已读
	public void updateAlarmReadState(String token,String dguid,
									 String[] aglst,
									 Response.Listener<JSONObject> successListener,
									 Response.ErrorListener  errorListener){
		// aglst names the alarms of dguid to mark as read.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("dguid",dguid);
		params.put("aglst",aglst);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "Push/MarkAlarmRead";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//检查设备弱密码
	public void checkIsWeakPwd(String token,String deviceID,
							   Response.Listener<JSONObject> successListener,
							   Response.ErrorListener  errorListener){
		// The device id goes under the camel-case key deviceID, unlike the guid and device_id keys
		// used by the other device requests.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("deviceID",deviceID);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "safe/checkWeakPwd";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	//上报客户端版本
	public void reportVersion(String token,String version,
							  String clientName,
							  Response.Listener<JSONObject> successListener,
							  Response.ErrorListener  errorListener){
		// language is sent as a string, so index 2 becomes "2", where other methods send the index
		// as a number. clientType is always 1.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("token",token);
		params.put("language",String.valueOf(mCurrentLan));
		params.put("version",version);
		params.put("clientType",1);
		params.put("clientName",clientName);
		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_ACCT_URL + "safe/versionReport";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * 获取广告列表
	 *
	 * @param successListener
	 * @param errorListener
	 */
	public void getAdList(Response.Listener<JSONObject> successListener,
						  Response.ErrorListener errorListener) {
		// Sent to the ad host, unlike every other request here, which goes to the account host.
		// crtver is fixed at 0 and support_field2 at 1.
		HashMap<String, Object> paramsAll = new HashMap<>();
		paramsAll.put("mid",System.currentTimeMillis());
		HashMap<String, Object> params = new HashMap<>();
		params.put("crtver", 0);
		params.put("clit", mPlatForm);
		params.put("proid", mProduct);
		params.put("langt",mCurrentLan);
		params.put("support_field2", 1);

		// A city set through AdUtils takes precedence. The saved location is read only when that
		// call returns null or an empty string.
		String cityName = AdUtils.getCustomAdCity();
		if (TextUtils.isEmpty(cityName)) {

			// 没有自定义城市时取定位结果中最后一段
			String location = MySharedPreference.getString("SINA_COUNTRY");
			// "A-B-C" gives "C". "A-" splits to ["A"] because String.split drops trailing empty
			// strings, so it gives "A". A value without a hyphen, or an empty one, takes the else
			// branch.
			if (!TextUtils.isEmpty(location) && location.contains("-")) {
				String[] locations = location.split("-");
				cityName = locations[locations.length-1];
			} else {
				cityName = "";
			}
		}

		// region is never null here: it is the non-empty custom city, the last hyphen segment, or
		// an empty string.
		params.put("region", cityName);//地区

		paramsAll.put("parm", params);
		String url = HTTPS_PREFIX + FEP_AD_URL + "message/getAdList";
		VolleyUtil.postJsonObject(url, paramsAll, successListener, errorListener);
	}

	/**
	 * Holder class: the JVM initializes it, and so builds INSTANCE, only when getInstance first
	 * reads the field.
	 */
	private static class SingletonLoader {
		private static final HttpsApiImpl INSTANCE = new HttpsApiImpl();
	}

}
