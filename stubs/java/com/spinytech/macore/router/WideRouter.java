/* Stand-in for the SpinyTech ModularizationArchitecture "macore" library (not served): the cross-process
 * router. Everything runs in one process here, so it only records which service serves which process. */
package com.spinytech.macore.router;

import java.util.HashMap;

public class WideRouter {

    private static final HashMap<String, Class<? extends LocalRouterConnectService>> sLocalRouters = new HashMap<>();

    public static void registerLocalRouter(String processName,
                                           Class<? extends LocalRouterConnectService> serviceClass) {
        sLocalRouters.put(processName, serviceClass);
    }
}
