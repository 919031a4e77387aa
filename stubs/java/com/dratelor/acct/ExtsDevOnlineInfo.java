/* Stand-in for the account client SDK (native library, not served): a device's online state. */
package com.dratelor.acct;

public class ExtsDevOnlineInfo {
    /** 1 online, any other value offline. */
    public int isOnline;
}
