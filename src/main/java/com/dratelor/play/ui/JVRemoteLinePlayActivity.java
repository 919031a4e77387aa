package com.dratelor.play.ui;

/**
 * Timeline playback as the cloud (play) player starts it for devices with master control
 * version 1: the same screen as play2's (calendar, time ruler, file list, tools).
 */
public class JVRemoteLinePlayActivity extends com.dratelor.play2.ui.JVRemoteLinePlayActivity {
}
