/*
 * Stand-in for AigeStudio WheelPicker (cn.aigestudio.wheelpicker, not served here): the common part of
 * its date and time pickers, a row of number wheels that reports the chosen value as text.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

abstract class WheelPickerBase extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private AbstractWheelPicker.OnWheelChangeListener listener;

    WheelPickerBase(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    NumberPicker wheel(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    abstract String value();

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (listener != null) {
            listener.onWheelSelected(-1, value());
        }
    }

    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /**
     * These styling setters have empty bodies in this stub, so colours, text size and item spacing
     * are ignored, unlike WheelPicker, which draws its items with them.
     */
    public void setTextColor(int color) {
    }

    public void setCurrentTextColor(int color) {
    }

    public void setLabelColor(int color) {
    }

    public void setTextSize(int size) {
    }

    public void setItemSpace(int space) {
    }
}
