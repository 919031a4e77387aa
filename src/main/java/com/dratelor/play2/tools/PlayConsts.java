package com.dratelor.play2.tools;

import com.dratelor.consts.AppConsts;

/**
 * Folders of the play2 player: local recordings and snapshots (the app's folders).
 */
public class PlayConsts {

    public static final String VIDEO_PATH = AppConsts.VIDEO_PATH;
    public static final String CAPTURE_PATH = AppConsts.CAPTURE_PATH;
}
