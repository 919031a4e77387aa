/* Stand-in for the SpinyTech ModularizationArchitecture "macore" library (not served): the in-process
 * router. Providers register by name; route() runs the named action on the calling thread. */
package com.spinytech.macore.router;

import android.content.Context;

import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.MaProvider;

import java.util.HashMap;

public class LocalRouter {

    /**
     * Answer code for an unknown provider or action; callers read code 1 as a failure.
     */
    private static final int CODE_NOT_FOUND = 1;

    private static LocalRouter sInstance;

    private final HashMap<String, MaProvider> mProviders = new HashMap<>();

    private LocalRouter() {
    }

    /**
     * One process here, so there is one router; the application is not needed to reach other processes.
     */
    public static synchronized LocalRouter getInstance(MaApplication application) {
        if (sInstance == null) {
            sInstance = new LocalRouter();
        }
        return sInstance;
    }

    public void registerProvider(String providerName, MaProvider provider) {
        mProviders.put(providerName, provider);
    }

    public RouterResponse route(Context context, RouterRequest request) throws Exception {
        MaProvider provider = mProviders.get(request.getProvider());
        if (provider == null) {
            return new RouterResponse(CODE_NOT_FOUND, "Provider not found: " + request.getProvider(), "", null);
        }
        MaAction action = provider.findAction(request.getAction());
        if (action == null) {
            return new RouterResponse(CODE_NOT_FOUND, "Action not found: " + request.getProvider() + "/"
                    + request.getAction(), "", null);
        }
        return new RouterResponse(action.invoke(context, request.getData()));
    }
}
