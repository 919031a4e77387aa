package com.dratelor.play.modularization;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;
import com.spinytech.macore.router.LocalRouter;

/**
 * Logic of the play 1.0 player module: registers its provider "play" with the router.
 */
public class PlayApplicationLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        LocalRouter.getInstance(mApplication).registerProvider("play", new PlayProvider());
    }
}
