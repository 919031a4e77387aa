package com.dratelor.play.ui;

/**
 * The picture viewer as the play (cloud device) screens start it: the same screen as play2's.
 */
public class JVBigImageActivity extends com.dratelor.play2.ui.JVBigImageActivity {
}
