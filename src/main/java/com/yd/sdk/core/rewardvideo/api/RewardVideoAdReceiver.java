/*
 * Contract for rewarded-video adapters that receive the caller's RewardVideoAdListener.
 */
package com.yd.sdk.core.rewardvideo.api;

import com.yd.api.YdAd;
import com.yd.sdk.core.base.AdInterface;

/**
 * @name RewardVideoAdReceiver
 * @describe <激励视频接受者接口>
 * */
public interface RewardVideoAdReceiver extends AdInterface {
    void setAdListener(YdAd.RewardVideoAdListener adListener);
}
