/* Stand-in for the Yd adp ad SDK (not served): the eCPM of an ad place. How the SDK reads it from ext1
 * is not known; the stand-in takes ext1 as the price itself, 0 when it is empty or not a number. */
package com.yd.common.util;

public final class EcpmUtils {

    public static double calculateECPM(String ext1) {
        try {
            return Double.parseDouble(ext1.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
