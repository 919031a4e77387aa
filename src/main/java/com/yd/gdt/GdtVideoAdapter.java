/*
 * Bridges a RewardVideoAD rewarded video into the AdViewVideoAdapter flow. load() registers the
 * adapter only when the RewardVideoAD class can be found. handle() reports a request, initialises
 * the holder with the place's app id, and creates and loads the ad. SDK callbacks feed
 * ReportHelper events and the listener. The base class's isTimeout flag suppresses a late success
 * and turns errors into log lines once the request has timed out. showRewardVideo requires a
 * loaded ad that has not been shown and is more than one second from expiry; otherwise it reports
 * a failure to the listener.
 */
package com.yd.gdt;

import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.rest.ReportHelper;
import com.yd.common.util.EcpmUtils;
import com.yd.config.exception.YdError;
import com.yd.config.utils.LogcatUtil;
import com.yd.gdt.config.GDTManagerHolder;

import java.util.Map;

/**
 * 广点通激励视频
 */
public class GdtVideoAdapter extends AdViewVideoAdapter implements RewardVideoADListener {

    /**
     * Stays null until handle() runs with ready config, and showRewardVideo checks it before
     * showing.
     */
    private RewardVideoAD rewardVideoAD;

    /**
     * If the ad SDK classes are missing, ClassNotFoundException is caught and logged, and nothing
     * is registered.
     */
    public static void load(AdViewAdRegistry registry) {
        try {
            //SDK集成不完整时加个检查，防止崩溃
            Class<?> aClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            if (aClass != null) {
                // The registration name ends in "_5", taken from networkType().
                registry.registerClass("广点通_" + networkType(), GdtVideoAdapter.class);
            }
        } catch (ClassNotFoundException e) {
            LogcatUtil.d("YdSDK-GDT-Video", "注册失败：" + e.getMessage());
        }
    }

    @Override
    protected void disposeError(YdError error) {
        LogcatUtil.e("YdSDK-GDT-Video", "disposeError: " + new YdError(error.getCode(), error.getMsg()));

        //上报
        ReportHelper.getInstance().reportError(key, uuid, ration, "201" + error.getCode(), error.getMsg());

        // After a timeout the error is only logged; any other error, 5002 included, calls
        // onFailed.
        if (isTimeout) {
            LogcatUtil.d("YdSDK-GDT-Video", "disposeError 报错，已超时");
        } else if (5002 == error.getCode()) {
            LogcatUtil.d("YdSDK-GDT-Video", "disposeError 报错，视频素材下载错误，直接回调奖励");
            onFailed();
        } else {
            LogcatUtil.d("YdSDK-GDT-Video", "disposeError 报错，未超时，走打底");
            onFailed();
        }
    }

    @Override
    public void handle() {
        // When config is not ready, nothing is requested and no callback fires.
        if (isConfigDataReady()) {
            ReportHelper.getInstance().reportRequest(key, uuid, ration, 1);
            GDTManagerHolder.init(activityRef.get(), adPlace.appId);
            // The last argument is the negation of isMute, so a muted adapter passes false.
            rewardVideoAD = new RewardVideoAD(activityRef.get(), adPlace.adPlaceId, this, !isMute);
            rewardVideoAD.loadAD();
            LogcatUtil.d("YdSDK-GDT-Video", "load");
        }
    }

    private static int networkType() {
        return 5;
    }


    @Override
    public void onADLoad() {
        LogcatUtil.d("YdSDK-GDT-Video", "onADLoad");

        // A load that arrives after the timeout is ignored, so no success is reported for a
        // request already abandoned.
        if (isTimeout) {
            return;
        }
        onYdAdSuccess();
    }

    @Override
    public void onVideoCached() {
        LogcatUtil.d("YdSDK-GDT-Video", "onVideoCached");


    }

    @Override
    public void onADShow() {
        ReportHelper.getInstance().reportDisplay(key, uuid, ration);

        if (listener != null) {
            listener.onAdShow();
        }

        LogcatUtil.d("YdSDK-GDT-Video", "onADShow");
    }

    @Override
    public void onADExpose() {
        LogcatUtil.d("YdSDK-GDT-Video", "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        LogcatUtil.d("YdSDK-GDT-Video", "onReward");

        //上报激励视频到达奖励条件
        ReportHelper.getInstance().reportValidExposure(key, uuid, ration);

        if (listener == null) {
            return;
        }

        // The reward value is the eCPM that EcpmUtils computes from adPlace.ext1.
        listener.onVideoReward(EcpmUtils.calculateECPM(adPlace.ext1));
    }

    @Override
    public void onADClick() {
        LogcatUtil.d("YdSDK-GDT-Video", "onADClick");

        //广告被点击回调
        onYdAdClick("");

        //上报
        ReportHelper.getInstance().reportClick(key, uuid, ration);
    }

    @Override
    public void onVideoComplete() {
        LogcatUtil.d("YdSDK-GDT-Video", "onVideoComplete");
        if (listener == null) {
            return;
        }
        listener.onVideoCompleted();
    }

    @Override
    public void onADClose() {
        LogcatUtil.d("YdSDK-GDT-Video", "onADClose");
        if (listener == null) {
            return;
        }
        listener.onAdClose();
    }

    @Override
    public void onError(AdError adError) {
        // SDK errors are converted to YdError and follow the same timeout-aware path as
        // disposeError.
        disposeError(new YdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void showRewardVideo() {
        // The base implementation runs before any checks here.
        super.showRewardVideo();

        LogcatUtil.d("YdSDK-GDT-Video", "showRewardVideo");

        if (rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                long delta = 1000; //距过期时间预留1秒
                // With an expiry of 10000 ms, an elapsed time of 8999 shows the ad, while 9000 or
                // more reports it as expired.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    rewardVideoAD.showAD();
                } else {
                    if (listener == null) {
                        return;
                    }
                    listener.onAdFailed(new YdError("激励视频广告已过期，请再次请求广告后进行广告展示！"));
                }
            } else {
                if (listener == null) {
                    return;
                }
                listener.onAdFailed(new YdError("此条广告已经展示过，请再次请求广告后进行广告展示！"));
            }
        } else {
            if (listener == null) {
                return;
            }
            listener.onAdFailed(new YdError("成功加载广告后再进行广告展示！"));
        }

    }
}
