/* Stand-in for AigeStudio WheelPicker's AbstractWheelPicker (cn.aigestudio.wheelpicker, not served here): its listener. */
package com.aigestudio.wheelpicker.core;

public abstract class AbstractWheelPicker {

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }
}
