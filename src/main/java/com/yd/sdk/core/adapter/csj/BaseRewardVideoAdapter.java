/*
 * Initializes the CSJ SDK at most once per process for all subclasses, using static state shared
 * across instances and mirrored in SpUtils under "tId" (app id) and "tDNType" (download network
 * type). initSdk reconciles the caller's values with the stored ones and calls doInit only when
 * the app id is known and unchanged. getDownloadNetworkTypes turns the stored string into the int
 * array given to the SDK config.
 */
package com.yd.sdk.core.adapter.csj;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yd.sdk.core.base.AdBase;
import com.yd.sdk.utils.DeviceUtils;
import com.yd.sdk.utils.Logger;
import com.yd.sdk.utils.SpUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseRewardVideoAdapter extends AdBase {

	private static String appId = "";
	private static String downloadNetworkType = null;
	/**
	 * Sentinel: when initSdk receives this value, it leaves the stored download network type as it
	 * is.
	 */
	private final String noDownloadNetworkType = "NODOWNLOADNETWORKTYPE";
	private static boolean initialized = false;
	private static boolean pendingInit = false;

	@Override
	public void loadAd() {
	}

	/**
	 * Returns true only once the SDK is initialized, and a new app id makes the call return false.
	 * Example: the first call ever, with "A", stores "A" and returns false, leaving pendingInit
	 * false; the next call with "A" passes every check and runs doInit. Replacing a non-empty
	 * stored id sets pendingInit, which this class never clears, so later calls return false.
	 */
	protected final boolean initSdk(Context context, String appId,
			String downloadNetworkType) {
		if (downloadNetworkType == null)
			downloadNetworkType = "";
		if (!TextUtils.equals(noDownloadNetworkType, downloadNetworkType)) {
			if (BaseRewardVideoAdapter.downloadNetworkType == null) {
				BaseRewardVideoAdapter.downloadNetworkType = SpUtils.getInstance().getString("tDNType", "");
			}
			if (!TextUtils.equals(downloadNetworkType,
					BaseRewardVideoAdapter.downloadNetworkType)) {
				BaseRewardVideoAdapter.downloadNetworkType = downloadNetworkType;
				SpUtils.getInstance().putString("tDNType",
						BaseRewardVideoAdapter.downloadNetworkType);
			}
		}
		if (TextUtils.isEmpty(BaseRewardVideoAdapter.appId)) {
			BaseRewardVideoAdapter.appId = SpUtils.getInstance().getString("tId", "");
		}
		if (!TextUtils.isEmpty(appId)
				&& !TextUtils.equals(appId,
						BaseRewardVideoAdapter.appId)) {
			SpUtils.getInstance().putString("tId", appId);
			pendingInit = !TextUtils.isEmpty(BaseRewardVideoAdapter.appId);
			BaseRewardVideoAdapter.appId = appId;
			return false;
		}
		if (pendingInit || TextUtils.isEmpty(BaseRewardVideoAdapter.appId)) {
			return false;
		}
		if (initialized) {
			return true;
		}

		return doInit(context, BaseRewardVideoAdapter.appId);
	}

	/**
	 * The finally block returns whatever initialized holds, so an exception from TTAdSdk.init
	 * yields false.
	 */
	private boolean doInit(Context context, String appId) {
		try {
			if (!initialized) {
				TTAdSdk.init(

						context,
						new TTAdConfig.Builder()
								.appId(appId)
								.useTextureView(true)
								.appName(DeviceUtils.getAppName())
								.titleBarTheme(1)
								.allowShowNotify(true)
								.allowShowPageWhenScreenLock(true)
								.debug(Logger.debug)
								.directDownloadNetworkType(
										getDownloadNetworkTypes())
								.supportMultiProcess(false).asyncInit(false)
								.build());
				Logger.log(getTag(), "init finish");
				SpUtils.getInstance().putString(
						"tId", appId);
				initialized = true;
			}
		} catch (Exception e) {
			initialized = false;
			e.printStackTrace();
		} finally {
			return initialized;
		}
	}

	/**
	 * Collects each single digit directly followed by ';' into a set. So "4;5;4;" gives 4 and 5 in
	 * set order, and "14;" gives only 4. Any 0 makes the result null; an empty string, or one with
	 * no match, returns 4 and 5.
	 */
	private static int[] getDownloadNetworkTypes() {
		if (downloadNetworkType == null) {
			downloadNetworkType = SpUtils.getInstance().getString("tDNType", "");
		}
		Set<String> dns = new HashSet<>();

		if (!TextUtils.isEmpty(downloadNetworkType)) {
			// every digit that is followed by ';'
			Pattern p = Pattern.compile("\\d(?=;)");
			Matcher m = p.matcher(downloadNetworkType);
			while (m.find()) {
				dns.add(m.group());
			}
			if (!dns.isEmpty()) {
				int[] dns2 = new int[dns.size()];
				int i = 0;
				for (String dn : dns) {
					int type = Integer.parseInt(dn);
					if (type == 0) {
						return null;
					}
					if (i < dns.size()) {
						dns2[i] = type;
					}
					i++;
				}
				return dns2;
			}
		}
		return new int[] {
				4,
				5
		};
	}

}
