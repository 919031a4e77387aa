package com.dratelor.play2.modularization;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;
import com.spinytech.macore.router.LocalRouter;

/**
 * Logic of the OCT (play2) player module: registers its provider "play2" with the router.
 */
public class PlayApplicationLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        LocalRouter.getInstance(mApplication).registerProvider("play2", new PlayProvider());
    }
}
