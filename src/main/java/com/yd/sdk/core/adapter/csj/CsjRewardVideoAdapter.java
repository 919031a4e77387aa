/*
 * Loads and shows a CSJ rewarded video for the current advertiser's first ad place. loadAd
 * initializes the SDK through initSdk, reports the request and asks the SDK for an ad. The load
 * callback keeps the ad and attaches the playback listener. The cached callback signals success
 * and hands the caller a Rewardvideo whose show() runs showAd on the main thread. Playback events
 * are reported and forwarded to adListener when one is set; destroy drops both the listener and
 * the ad.
 */
package com.yd.sdk.core.adapter.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.yd.api.YdAd;
import com.yd.sdk.core.rewardvideo.api.RewardVideoAdReceiver;
import com.yd.sdk.core.data.remote.ad.model.AdPlaceType;
import com.yd.sdk.core.data.remote.ad.model.AdPlatform;
import com.yd.sdk.core.model.response.Advertiser;
import com.yd.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class CsjRewardVideoAdapter extends BaseRewardVideoAdapter implements
		RewardVideoAdReceiver {
	String tag = "YdSDK_" + AdPlatform.CSJ.name()+"_"+AdPlaceType.REWARD_VIDEO.name();
	/**
	 * Set when the SDK delivers an ad, and cleared by a successful show or by destroy, so each
	 * delivered ad is shown at most once.
	 */
	TTRewardVideoAd rewardVideoAd;
	YdAd.RewardVideoAdListener adListener;

	@Override
	public final void setAdListener(YdAd.RewardVideoAdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	public final void destroy() {
		super.destroy();
		adListener = null;
		rewardVideoAd = null;
	}

	@Override
	public final String getTag() {
		return tag;
	}

	/**
	 * Only the first entry in the advertiser's place list supplies the app id, the code id and,
	 * through ext1, the download network type. An initialization failure reports 2301 and returns
	 * before any request is reported.
	 */
	@Override
	public final void loadAd() {
		Logger.log(tag, "loadAd");
		Advertiser advertiser = getAdvertiser();
		Context context = getAdParm().getContext();
		if (advertiser == null || context == null) {
			notifyError(2300, tag
					+ "Operating environment error");
			return;
		}
		String appId = advertiser.getAdPlaces().get(0)
				.getAppId(); // csj配置的appid
		String codeId = advertiser.getAdPlaces().get(0).getAdPlaceId(); // adPlaceId
		String downloadNetworkType = advertiser.getAdPlaces().get(0).getExt1();
		if (!initSdk(context, appId, downloadNetworkType)) {
			notifyError(2301, tag
					+ " not init.");
			return;
		}
		TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
				.setSupportDeepLink(true).setExpressViewAcceptedSize(1f, 1f)
				.setOrientation(1).build();
		// The request is reported before the SDK call, so it is counted even when loading fails.
		reportRequest();
		mTTAdNative.loadRewardVideoAd(adSlot,
				new TTAdNative.RewardVideoAdListener() {
					@Override
					public final void onError(int code, String message) {
						Logger.log(getTag(), "onError");
						notifyError(code, getTag() + ":" + message);
					}

					@Override
					public final void onRewardVideoAdLoad(
							TTRewardVideoAd ad) {
						Logger.log(tag, "onRewardVideoAdLoad");
						rewardVideoAd = ad;
						// Each callback allows for a null adListener, as left by destroy; show and
						// click are still reported either way.
						ad.setRewardAdInteractionListener(
								new TTRewardVideoAd.RewardAdInteractionListener() {
									@Override
									public final void onAdShow() {
										Logger.log(tag, "onAdShow");
										reportShow();
										if (adListener != null){
											adListener.onAdShow();
										}
									}

									@Override
									public void onAdVideoBarClick() {
										Logger.log(tag, "onAdVideoBarClick");
										reportClick();
										if (adListener != null){
											adListener.onAdClick();
										}
									}

									@Override
									public void onAdClose() {
										Logger.log(tag, "onAdClose");
										if (adListener != null){
											adListener.onAdClose();
										}
									}

									@Override
									public void onVideoComplete() {
										Logger.log(tag,
												"onVideoComplete");
										if (adListener != null){
											adListener.onVideoCompleted();
										}
									}

									// Unlike the other failures, this goes straight to the
									// listener with code 2302 and not through notifyError.
									@Override
									public void onVideoError() {
										Logger.log(tag, "onVideoError");
										if (adListener != null){
											adListener.onError(2302, "onVideoError");
										}
									}

									@Override
									public void onRewardVerify(
											boolean rewardVerify,
											int rewardAmount,
											String rewardName, int code,
											String error) {
										Logger.log(tag, "onRewardVerify");
										if (!rewardVerify) {
											return;
										}
										// The reward is reported only when verified, and
										// whether or not a listener is attached.
										reportReward();
										if (adListener != null) {
											Map<String,Object> map = new HashMap<>();
											map.put("rewardVerify",rewardVerify);
											map.put("rewardAmount",rewardAmount);
											map.put("rewardName",rewardName);
											map.put("code",code);
											map.put("msg",error);
											adListener.onVideoReward();
										}
									}

									@Override
									public void onSkippedVideo() {
										Logger.log(tag,
												"onSkippedVideo");
										if (adListener != null) {
											adListener.onSkipVideo();
										}
									}
								});
					}

					@Override
					public final void onRewardVideoCached() {
						Logger.log(tag, "onRewardVideoCached0");
						if (adListener == null) {
							notifyError(2304, getTag()
									+ ": StatusListener error");
							return;
						}
						notifyLoaded();
						adListener.onVideoPrepared(new YdAd.Rewardvideo() {
							@Override
							public void show() {
								// The show call always runs on the main looper: directly when
								// already there, otherwise posted through a Handler.
								if (Looper.getMainLooper() == Looper
										.myLooper()) {
									showAd();
								} else {
									new Handler(Looper.getMainLooper())
											.post(new Runnable() {
												@Override
												public void run() {
													showAd();
												}
											});
								}
							}
						});
					}
				});

	}

	/**
	 * Shows the cached ad in the current activity and then clears it, so a second show() reports
	 * 2302. A missing ad or activity also reports 2302, and an exception from the SDK reports
	 * 2303.
	 */
	public final void showAd() {
		Logger.log(tag, "showAd");
		Activity act = getAdParm().getActivity();
		if (rewardVideoAd == null || act == null) {
			notifyError(2302, tag
					+ "activity is null");
			return;
		}
		try {
			rewardVideoAd.showRewardVideoAd(act);
			rewardVideoAd = null;
		} catch (Exception e) {
			Logger.error(e.toString());
			notifyError(2303, tag
					+ e.getMessage());
		}
	}

}
