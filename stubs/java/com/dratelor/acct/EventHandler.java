/* Stand-in for the account client SDK (native library, not served): its callback interface. */
package com.dratelor.acct;

public interface EventHandler {
    /** The SDK hands over its account cache to be stored by the app. */
    void WriteCache(String cache);
}
