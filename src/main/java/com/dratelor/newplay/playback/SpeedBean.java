package com.dratelor.newplay.playback;

/**
 * One playback speed choice: its label ("x1/2", "x1", "x2" ...), the speed value sent to the
 * device (negative = slower by that factor) and whether it is the chosen one.
 */
public class SpeedBean {
    private String name;
    private int speed;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
