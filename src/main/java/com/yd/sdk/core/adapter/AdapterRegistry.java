/*
 * Maps each ad placement type and ad platform to an adapter class, and creates a new adapter
 * instance per request by reflection. init() must run first. It fills the map, but registers a
 * platform only when the call into that platform's SDK succeeds, so a platform whose SDK is absent
 * or fails is left out. createAdapter sends custom-channel sources to a wrapper around the class
 * set through setCustomAdapterClass, and all other sources through the map lookup.
 */
package com.yd.sdk.core.adapter;

import android.text.TextUtils;

import com.bun.miitmdid.content.SystemParamters;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.status.SDKStatus;
import com.yd.api.channel.YdRewardvideoAdapter;
import com.yd.sdk.core.adapter.csj.CsjRewardVideoAdapter;
import com.yd.sdk.core.custom.CustomRewardVideoAd;
import com.yd.sdk.core.gdt.GdtRewardVideoAd;
import com.yd.sdk.core.ks.KsRewardVideoAd2;
import com.yd.sdk.core.adapter.s2s.S2sRewardVideoAd;
import com.yd.sdk.core.adapter.txsh.TxshInterstitialAd;
import com.yd.sdk.core.base.AdInterface;
import com.yd.sdk.core.data.remote.ad.model.AdPlaceType;
import com.yd.sdk.core.data.remote.ad.model.AdPlatform;
import com.yd.sdk.core.data.remote.ad.model.AdSource;
import com.yd.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * @name AdapterRegistry
 * @describe <广告平台 渠道 版本注册>
 * */
public final class AdapterRegistry {

	// <AdPlaceType, <AdPlatform, adapter class>>
	private static final Map<AdPlaceType, Map<AdPlatform, Class<? extends AdInterface>>> adapterMap = new HashMap<>();

	/**
	 * Adapter class given to CustomRewardVideoAd for every CUSTOM-channel source; it stays null
	 * until setCustomAdapterClass is called.
	 */
	private static Class<? extends YdRewardvideoAdapter> customAdapterClass;

	public static void setCustomAdapterClass(
			Class<? extends YdRewardvideoAdapter> customAdapterClass) {
		AdapterRegistry.customAdapterClass = customAdapterClass;
	}

	/**
	 * Builds new inner maps and puts them over the stored ones, so a second call replaces earlier
	 * registrations. Only REWARD_VIDEO and INTERSTITIAL get entries.
	 */
	public static void init() {
		Map<AdPlatform, Class<? extends AdInterface>> rewardMap = new HashMap<>();
		String tag = "YdSDK-INIT";
		// Throwable is caught, not only Exception, so an error such as a missing SDK class skips
		// just that platform instead of aborting initialization.
		try {
			logVersion(tag, "OAID", "1.0.25",
					SystemParamters.getIns().getSdkVname());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			logVersion(tag, "GDT", "4.362.1232",
					SDKStatus.getIntegrationSDKVersion());
			// The put comes after the SDK version call, so GDT is registered only if that call
			// returned without throwing.
			rewardMap.put(AdPlatform.GDT, GdtRewardVideoAd.class);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			logVersion(tag, "CSJ", "3.7.0.2",
					TTAdSdk.getAdManager().getSDKVersion());
			rewardMap.put(AdPlatform.CSJ, CsjRewardVideoAdapter.class);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			logVersion(tag, "KS", "3.3.10.2", KsAdSDK.getSDKVersion());
			rewardMap.put(AdPlatform.KS, KsRewardVideoAd2.class);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// S2S makes no SDK call here and is always registered for rewarded video.
		rewardMap.put(AdPlatform.S2S, S2sRewardVideoAd.class);
		adapterMap.put(AdPlaceType.REWARD_VIDEO, rewardMap);

		Map<AdPlatform, Class<? extends AdInterface>> interstitialMap = new HashMap<>();
		try {
			logVersion(tag, "TXSH", "20200225105645", "20200225105645");
			interstitialMap.put(AdPlatform.TXSH, TxshInterstitialAd.class);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		adapterMap.put(AdPlaceType.INTERSTITIAL, interstitialMap);
		Logger.log(tag, adapterMap.toString());
	}

	private static void logVersion(String tag, String src, String expectedVersion,
			String sdkVersion) {
		Logger.log(tag, src + " version:" + sdkVersion);
		TextUtils.equals(expectedVersion, sdkVersion);
	}

	// 默认 S2S
	public static AdInterface createDefaultAdapter(AdPlaceType adType) {
		return findAdapter(adType, AdPlatform.S2S);
	}

	/**
	 * A CUSTOM source always gets a CustomRewardVideoAd, whatever its place type; other sources
	 * are looked up by place type and channel.
	 */
	public static AdInterface createAdapter(AdSource source) {
		if (source.getChannelType() == AdPlatform.CUSTOM) {
			return new CustomRewardVideoAd(customAdapterClass);
		}
		return findAdapter(source.getPlaceType(), source.getChannelType());
	}

	/**
	 * Finds the place type's inner map, then the platform entry in it, comparing enum constants by
	 * identity, and builds each result through the class's no-argument constructor. No match or a
	 * reflective failure gives null. For example, (INTERSTITIAL, S2S) finds the INTERSTITIAL map
	 * but no S2S entry in it, so the result is null.
	 */
	private static AdInterface findAdapter(AdPlaceType adType,
			AdPlatform platform) {
		if (adapterMap == null) {
			return null;
		}
		for (Map.Entry<AdPlaceType, Map<AdPlatform, Class<? extends AdInterface>>> en : adapterMap
				.entrySet()) {
			if (en.getKey() == adType) {
				for (Map.Entry<AdPlatform, Class<? extends AdInterface>> clsEn : en
						.getValue().entrySet()) {
					if (clsEn.getKey() == platform) {
						Class<? extends AdInterface> cls = clsEn.getValue();
						try {
							return cls.newInstance();
						} catch (IllegalAccessException
								| InstantiationException e) {
							return null;
						}
					}
				}
			}
		}
		return null;
	}
}
