/* Stand-in for the wheel picker library (not served): told when the wheel's current item changes. */
package com.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
