/* Stand-in for AigeStudio WheelPicker's WheelDatePicker (not served here): year, month and day wheels; reports "yyyy-M-d". */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.widget.NumberPicker;

public class WheelDatePicker extends WheelPickerBase {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public WheelDatePicker(Context context) {
        super(context);
        year = wheel(1900, 2100);
        month = wheel(1, 12);
        day = wheel(1, 31);
    }

    public void setCurrentDate(int year, int month, int day) {
        this.year.setValue(year);
        this.month.setValue(month);
        this.day.setValue(day);
    }

    @Override
    String value() {
        return year.getValue() + "-" + month.getValue() + "-" + day.getValue();
    }
}
