package com.dratelor.newplay.bean;

/**
 * A device already playing in the player, by its device number.
 */
public class PlayPosition {

    private final String posYstNum;

    public PlayPosition(String posYstNum) {
        this.posYstNum = posYstNum;
    }

    public String getPosYstNum() {
        return posYstNum;
    }
}
