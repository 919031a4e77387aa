/* Stand-in for the account client SDK (native library, not served): the device-to-add record
 * passed to ClientSDK.JAC_UDev_AddDevs. */
package com.dratelor.acct;

public class UDevAddDev {
}
