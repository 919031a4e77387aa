/* Stand-in for the Youzan shop SDK (not served): the shop web view's event hooks. */
package com.youzan.androidsdk.ui;

import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;

public interface YouzanClient {
    void subscribe(AbsAuthEvent event);

    void subscribe(AbsChooserEvent event);

    void subscribe(AbsShareEvent event);
}
