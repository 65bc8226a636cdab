/* Stand-in for AigeStudio WheelPicker's WheelTimePicker (not served here): hour and minute wheels; reports "H:m". */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.widget.NumberPicker;

public class WheelTimePicker extends WheelPickerBase {

    private final NumberPicker hour;
    private final NumberPicker minute;

    public WheelTimePicker(Context context) {
        super(context);
        hour = wheel(0, 23);
        minute = wheel(0, 59);
    }

    public void setCurrentTime(int hour, int minute) {
        this.hour.setValue(hour);
        this.minute.setValue(minute);
    }

    @Override
    String value() {
        return hour.getValue() + ":" + minute.getValue();
    }
}
