/* Stand-in for the account client SDK (native library, not served): one add-device result
 * (also parsed by fastjson from the server's rt.res[]). */
package com.dratelor.acct;

public class UDevAddDevResult {
    /** 0 added, 1 LAN add failed, other values are SDK error codes. */
    public int result;
}
