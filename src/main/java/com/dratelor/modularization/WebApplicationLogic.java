package com.dratelor.modularization;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;

/**
 * Logic of the ":web" process (registered in IndexApplication.initializeLogic); it has nothing to set up.
 */
public class WebApplicationLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
