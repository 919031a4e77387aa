/*
 * Declares the contract for loading reward-video and download-interstitial ads. A caller passes
 * parameters and a listener to a load method. The listener later receives a ready handle through
 * onVideoPrepared or onPrepared, and that handle's show method displays the ad. The interstitial
 * variant can also take a close-click listener that stands between the close button and the
 * dismiss call.
 */
package com.yd.api;

import android.app.Activity;

import com.yd.api.parm.AdParm;
import com.yd.api.parm.RewardVideoParm;
import com.yd.sdk.core.listener.AdListener;

public interface YdAd {

    void destroy();//销毁广告
    //加载激励视频广告
    void loadRewardVideoAd(RewardVideoParm mAdParm, RewardVideoAdListener interstitialAdListener);

    //加载开屏广告
    void loadDownInterstitialAdAd(AdParm mAdParm, DownInterstitialAdListener downInterstitialAdListener);

    //加载开屏广告+开屏关闭点击拦截器
    void loadDownInterstitialAdAd(AdParm mAdParm, DownInterstitialAdListener downInterstitialAdListener, DownInterstitialCloseClickListener downInterstitialCloseClickListener);

    //激励视频广告加载回调
    interface RewardVideoAdListener extends AdListener {
        //广告加载完成
        void onVideoPrepared(Rewardvideo rewardvideo);
        //视频播放中，已经达到视频奖励时间
        void onVideoReward();
        //视频播放跳过
        void onSkipVideo();
        //广告显示
        void onAdShow();
        //广告点击
        void onAdClick();
        //广告关闭
        void onAdClose();
        //视频播放完成
        void onVideoCompleted();

    }

    //开屏广告加载回调
    interface DownInterstitialAdListener extends AdListener {
        //素材加载完成设定准备接口
        void onPrepared(DownInterstitial downInterstitial);
        //广告显示
        void onAdShow();
        //广告点击回调
        void onAdClick();
        //下载状态回调
        void onDownStatus(int status);
    }

    interface Rewardvideo{
        void show();//展示广告
    }

    interface DownInterstitial{
        /**
         * Needs an Activity to display in, unlike Rewardvideo.show. The handle only exists after
         * onPrepared has passed it to the listener.
         */
        void show(Activity activity);//展示广告
        void dismiss();//关闭广告
    }

    //开屏广告关闭点击回调，可以拦截，在允许关闭时需要调用DownInterstitial.dismiss方法
    interface DownInterstitialCloseClickListener{
        /**
         * The returned boolean carries the interception decision back to the implementing loader.
         */
        public boolean onCloseClick();
    };

}
