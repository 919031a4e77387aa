/* Stand-in for the SpinyTech ModularizationArchitecture "macore" library (not served): one named action
 * of a provider. */
package com.spinytech.macore;

import android.content.Context;

import java.util.HashMap;

public abstract class MaAction {

    /**
     * The one-process LocalRouter here runs every action on the calling thread, whatever this says.
     */
    public abstract boolean isAsync(Context context, HashMap<String, String> requestData);

    public abstract MaActionResult invoke(Context context, HashMap<String, String> requestData);
}
