/* Stand-in for the SpinyTech ModularizationArchitecture "macore" library (not served): a module's set
 * of actions, by name. */
package com.spinytech.macore;

import java.util.HashMap;

public abstract class MaProvider {

    private final HashMap<String, MaAction> mActions = new HashMap<>();

    public MaProvider() {
        registerActions();
    }

    protected void registerAction(String actionName, MaAction action) {
        mActions.put(actionName, action);
    }

    /**
     * Returns the action registered under actionName, or null.
     */
    public MaAction findAction(String actionName) {
        return mActions.get(actionName);
    }

    protected abstract void registerActions();
}
