/*
 * Front end for an interstitial request. It keeps the caller's ad and close-click listeners,
 * starts loading through the base class's requestAd, and passes both listeners to whichever
 * created adapter implements DownInterstitialAdReceiver.
 */
package com.yd.sdk.core.interstitial.api;

import com.yd.api.YdAd;
import com.yd.api.parm.AdParm;
import com.yd.sdk.core.api.InterstitialAdapter;
import com.yd.sdk.core.base.AbstractAdapter;
import com.yd.sdk.core.base.AdInterface;
import com.yd.sdk.core.data.remote.ad.model.AdPlaceType;

/**
 * @name DownInterstitialAdapter
 * @describe <插屏广告适配器>
 * */
public final class DownInterstitialAdapter extends AbstractAdapter implements
		InterstitialAdapter {

	private YdAd.DownInterstitialAdListener adListener;
	private YdAd.DownInterstitialCloseClickListener closeClickListener;

	public DownInterstitialAdapter(AdParm adParm,
			YdAd.DownInterstitialAdListener adListener,
			YdAd.DownInterstitialCloseClickListener closeClickListener) {
		super(adParm, adListener);
		this.adListener = adListener;
		this.closeClickListener = closeClickListener;
	}

	@Override
	public final AdPlaceType getAdType() {
		return AdPlaceType.INTERSTITIAL;
	}

	/**
	 * An adapter that does not implement DownInterstitialAdReceiver receives neither listener.
	 */
	@Override
	public final void bindListeners(AdInterface adapter) {
		if (adapter instanceof DownInterstitialAdReceiver) {
			DownInterstitialAdReceiver ad = (DownInterstitialAdReceiver) adapter;
			ad.setAdListener(adListener);
			ad.setCloseClickListener(closeClickListener);
		}
	}

	@Override
	public final void loadAd() {
		requestAd();
	}

	/**
	 * Releases through the base class first, then drops both listener references.
	 */
	@Override
	public final void release() {
		super.releaseAd();
		adListener = null;
		closeClickListener = null;
	}

}
