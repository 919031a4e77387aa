package com.dratelor.modularization;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;

/**
 * Logic of the ":message" process (registered in IndexApplication.initializeLogic); it has nothing to set up.
 */
public class MessageApplicationLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
