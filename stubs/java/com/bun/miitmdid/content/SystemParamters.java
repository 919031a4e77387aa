/* Stand-in for the MSA OAID SDK (not served): only its version is asked for. */
package com.bun.miitmdid.content;

public class SystemParamters {
    private static final SystemParamters INSTANCE = new SystemParamters();

    public static SystemParamters getIns() {
        return INSTANCE;
    }

    public String getSdkVname() {
        return "1.0.25";
    }
}
