/* Stand-in for the push SDK (native library, not served): its callback interface. */
package com.dratelor.jpush;

public interface EventHandler {
    /** A pushed event: type 0 is a push message with its JSON content and length. */
    void OnEvent(int type, String content, int len);
}
