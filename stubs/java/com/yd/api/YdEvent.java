/* Stand-in for the Yd reward ad SDK (not served): its event (activity popup) API; callers use only its
 * listener. */
package com.yd.api;

public interface YdEvent {

    interface EventListener {
        /** The event config has loaded: the popup's title and its image. */
        void onEventLoad(String title, String materialPath);

        void onError(int code, String msg);
    }
}
