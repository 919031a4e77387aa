package com.dratelor.newplay.bean;

/**
 * Answer of an OCT intercom open (what 4081), parsed with fastjson: {"audio_codec": int, ...}.
 */
public class ChatAudioBean {

    private int audio_codec;

    public int getAudio_codec() {
        return audio_codec;
    }

    public void setAudio_codec(int audio_codec) {
        this.audio_codec = audio_codec;
    }
}
