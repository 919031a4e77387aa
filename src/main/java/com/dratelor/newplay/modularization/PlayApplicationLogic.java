package com.dratelor.newplay.modularization;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;
import com.spinytech.macore.router.LocalRouter;

/**
 * Logic of the multi-window (newplay) player module: registers its provider "newplay" with the router.
 */
public class PlayApplicationLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        LocalRouter.getInstance(mApplication).registerProvider("newplay", new PlayProvider());
    }
}
