/*
 * Drives one promotional event popup. load() posts a BaseEventRequest, parses a 200 reply body
 * into config and passes its title and material path to the listener. showPage() then opens the
 * configured page in WebActivity, and reportShow()/reportClose() post an EventReportRequest to the
 * configured report URL. The config field is the shared state: showPage and both reports return
 * without doing anything until a load has succeeded.
 */
package com.yd.event;

import android.content.Context;
import android.text.TextUtils;

import com.yd.api.YdEvent;
import com.yd.api.YdSDK;
import com.yd.event.api.EventApi;
import com.yd.event.bean.net.request.BaseEventRequest;
import com.yd.event.bean.net.request.EventReportRequest;
import com.yd.event.bean.net.resp.EventResCofig;
import com.yd.sdk.core.net.ConfigResponse;
import com.yd.sdk.core.web.WebActivity;
import com.yd.sdk.utils.HttpDownloader;
import com.yd.sdk.utils.Logger;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.task.response.Response2;

/**
 * 活动管理者
 */
public final class EventPresenter implements EventApi {

    /**
     * posId, channel and vuid are set once in the constructor and sent with every request this
     * presenter makes.
     */
    private String posId;// 活动广告位 ID
    private String channel;
    private String vuid;

    private Context context;

    /**
     * Stays null until a load succeeds and is replaced by each later successful load.
     */
    private EventResCofig config;// 活动配置
    private YdEvent.EventListener listener;

    public EventPresenter(String posId, String vuid, YdEvent.EventListener listener) {
        this.posId = posId;
        this.listener = listener;
        // Only a non-empty vuid is stored before it is read back, so an empty vuid here is replaced
        // by a stored or derived id from getVuid().
        YdSDK.getInstance().getUserInfo().setMarker(posId);
        if (!TextUtils.isEmpty(vuid)) {
            YdSDK.getInstance().getUserInfo().setVuid(vuid);
        }
        // The vuid is read once here, so this presenter keeps that value for its whole life.
        this.vuid = YdSDK.getInstance().getUserInfo().getVuid();
        this.channel = YdSDK.getInstance().getUserInfo().getChannel();
        this.context = YdSDK.getContext();
        if (YdSDK.getInstance() == null || context == null) {
            Logger.warn("YdSDK-EVENT", "YdSDK is not initialized");
        }
    }

    /**
     * 加载活动弹窗并获取广告
     */
    @Override
    public final void load() {

        if (context != null && TextUtils.isEmpty(posId)) {
            Logger.warn("YdSDK-EVENT", "event posId is empty");
            return;
        }

        // posId goes out as place_id, and request_type stays at its fixed "0".
        BaseEventRequest req = new BaseEventRequest(channel, posId, vuid);
        HttpDownloader.init();
        HttpDownloader.send(req, new HttpDownloader.DownloadCallback<ConfigResponse>() {

            @Override
            public void onSuccess(Response2<ConfigResponse> response) {
                // Only non-null data with code 200 counts as success; anything else falls through
                // to the 9000 error below.
                if (response.getData() != null && response.getData().getCode() == 200) {
                    String json = response.getData().getBody();
                    EventResCofig config = new JsonMapper().parse(EventResCofig.class, json);
                    // Stored so that showPage and reportEvent can use the page URL, report URL and
                    // material id later.
                    EventPresenter.this.config = config;
                    if (listener != null) {
                        listener.onEventLoad(config.getTitle(), config.getMaterialPath());
                    }
                    return;
                }
                // Both failure paths send the same code and message, so the listener cannot tell a
                // non-200 reply from a transport failure.
                if (listener != null)
                    listener.onError(9000, "getEventResConfig is onFailure");
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onError(9000, "getEventResConfig is onFailure");
            }
        });
    }

    @Override
    public final void showPage() {
        // showPage needs a context and a loaded config with a non-empty page URL; otherwise it
        // only logs a warning.
        if (context == null || config == null || TextUtils.isEmpty(config.getPageUrl())) {
            Logger.warn("YdSDK-EVENT", "event url is empty");
            return;
        }

        // For example, pageUrl "p", channel "c-1", posId "p1" and vuid "v" give
        // "p?channel=c-1&place=p1&vuid=v&osType=2&ver=1.0.12".
        String url = String.format("%s?channel=%s&place=%s&vuid=%s&osType=2&ver=%s",
                config.getPageUrl(), channel, posId, vuid, "1.0.12");
        WebActivity.open(context, url, true);
    }

    /**
     * 上报 -- 活动入口图按钮曝光次数（弹窗曝光）
     */
    @Override
    public final void reportShow() {
        // "1" is the logs_type value for a show.
        reportEvent("1");
    }

    /**
     * 上报 -- 活动入口图关闭次数（弹窗关闭）
     */
    @Override
    public final void reportClose() {
        // "0" is the logs_type value for a close.
        reportEvent("0");
    }

    /**
     * 上报
     *
     * @param logsType 0-关闭，1-打开
     */
    private void reportEvent(String logsType) {
        // Without a loaded config, a report URL or a material id, the report is dropped silently
        // and the listener gets no callback.
        if (config == null || TextUtils.isEmpty(config.getReportUrl()) || TextUtils.isEmpty(config.getMaterialId())) {
            return;
        }
        EventReportRequest req = new EventReportRequest(channel, posId, vuid, logsType, config.getMaterialId());
        HttpDownloader.init();
        // No callback is passed, so the outcome of the report never reaches the caller.
        HttpDownloader.post(config.getReportUrl(), req);
    }
}
