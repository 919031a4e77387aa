/* Stand-in for the wheel picker library (not served): the string items a WheelView shows. */
package com.wheel;

public class StrericWheelAdapter {
    private final String[] items;

    public StrericWheelAdapter(String[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /** Null when the index is out of range. */
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return items[index];
    }
}
