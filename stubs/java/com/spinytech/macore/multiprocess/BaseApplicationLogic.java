/* Stand-in for the SpinyTech ModularizationArchitecture "macore" library (not served): a logic module
 * that MaApplication creates and starts for its process. */
package com.spinytech.macore.multiprocess;

import com.spinytech.macore.MaApplication;

public class BaseApplicationLogic {

    protected MaApplication mApplication;

    public void setApplication(MaApplication application) {
        mApplication = application;
    }

    public void onCreate() {
    }
}
