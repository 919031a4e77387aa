/* Stand-in for the Youzan shop SDK, X5 flavour (not served): a plain X5 web view. It has no shop
 * bridge, so pages never ask for a login or a file; sharePage shares the page that is shown. */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdk.ui.YouzanClient;

public class YouzanBrowser extends WebView implements YouzanClient {
    private AbsShareEvent shareEvent;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void subscribe(AbsAuthEvent event) {
    }

    @Override
    public void subscribe(AbsChooserEvent event) {
    }

    @Override
    public void subscribe(AbsShareEvent event) {
        shareEvent = event;
    }

    /** Hands the shown page's title and address to the subscribed share event. */
    public void sharePage() {
        if (shareEvent != null) {
            shareEvent.call(getContext(), new GoodsShareModel(getTitle(), getUrl(), "", ""));
        }
    }

    /** No file chooser is ever opened, so no result is taken. */
    public boolean receiveFile(int requestCode, Intent data) {
        return false;
    }

    public void sync(YouzanToken token) {
    }
}
