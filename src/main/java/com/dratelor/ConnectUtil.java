package com.dratelor;

import android.view.Surface;

/**
 * Connects windows to 2.0 (OCT) devices through the play library. Answers come back through
 * PlayLibCallback to the current screen.
 */
public class ConnectUtil {

    /**
     * Connects without opening the stream. Returns a handle above 0xFFF when connected, else the
     * library's error code (0x19 = wrong user or password).
     */
    public static int octConnectOnly(int window, int channel, String fullNo, String user, String pwd,
                                     String ip, int port, int linkMode) {
        return Jni.octConnect(window, channel, fullNo, user, pwd, ip, port, linkMode);
    }

    /** Opens the given stream of a connected window; true on success. */
    public static boolean octStreamOpen(int window, int channel, int stream, int mode) {
        return Jni.octStreamOpen(window, channel, stream, mode) > 0;
    }

    /** Opens the main stream of a connected window again, e.g. after playback. */
    public static boolean octOpenStream(int window, int channel, Surface surface) {
        return octStreamOpen(window, channel, 0, 0);
    }

    /** Stops the live stream of a window; the connection stays. */
    public static boolean octCloseStream(int window) {
        return Jni.octStreamClose(window) == 0;
    }

    /** Drops the pre-connections the library keeps for these device numbers. */
    public static void octPreConnectRemove(String[] numbers) {
        for (String number : numbers) {
            Jni.octPreConnectRemove(number);
        }
    }
}
