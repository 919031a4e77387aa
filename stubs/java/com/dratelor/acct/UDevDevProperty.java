/* Stand-in for the account client SDK (native library, not served): the device property record
 * that the app's com.dratelor.bean.Device extends. */
package com.dratelor.acct;

public class UDevDevProperty {
}
