/*
 * Pushes a date or time value onto wheel pickers and styles them from app resources. Each long
 * overload wraps its value in a Date and delegates to the Date overload. The Date overload reads
 * the fields through a Calendar in the device's default time zone. applyPickerStyle takes an
 * Object so one call serves either picker type.
 */
package com.sollatro.im.ace.util.widget;

import android.content.Context;

import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.aigestudio.wheelpicker.widget.curved.WheelTimePicker;
import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.util.ResUtils;

import java.util.Calendar;
import java.util.Date;

public class PickerUtils {

    /**
     * 设置时间选择器默认时间
     */
    public static void setDate(WheelDatePicker wheel, long date) {
        // The long is epoch milliseconds, as taken by the Date constructor.
        setDate(wheel, new Date(date));
    }

    /**
     * 设置时间选择器默认时间
     */
    public static void setDate(WheelDatePicker wheel, Date date) {
        // Calendar.getInstance uses the default locale and time zone, so the same instant can show
        // a different day on different devices.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so one is added for the picker; a date in March gives 2
        // here and sets month 3.
        wheel.setCurrentDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 设置时间选择器默认时间
     */
    public static void setTime(WheelTimePicker wheel, long timestamp) {
        setTime(wheel, new Date(timestamp));
    }

    /**
     * 设置时间选择器默认时间
     */
    public static void setTime(WheelTimePicker wheel, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR_OF_DAY gives the 24-hour value, so 3 PM sets hour 15; seconds are dropped.
        wheel.setCurrentTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * 应用样式到picker上
     */
    public static void applyPickerStyle(Object object, Context context) {
        // All six resources are resolved on every call, before the type check, even when the
        // object is neither picker type.
        int itemSize = ResUtils.getDimensionPixelOffset2(R.dimen.TextSizeLarge);
        int itemSpace = ResUtils.getDimensionPixelOffset2(R.dimen.ItemSpaceLarge);
        int itemColor = ResUtils.getColor2(R.color.v1_calender_text);
        int itemCurrentColor = ResUtils.getColor2(R.color.v1_calender_current);
        int bg = ResUtils.getColor2(R.color.v1_calender_bg);
        int labelColor = ResUtils.getColor2(R.color.v1_calender_label);
        // Any object that is neither picker is left unchanged and raises no error.
        if (object instanceof WheelDatePicker) {
            ((WheelDatePicker) object).setTextColor(itemColor);
            ((WheelDatePicker) object).setCurrentTextColor(itemCurrentColor);
            ((WheelDatePicker) object).setPadding(0, 0, 0, 0);
            ((WheelDatePicker) object).setBackgroundColor(bg);
            ((WheelDatePicker) object).setLabelColor(labelColor);
            ((WheelDatePicker) object).setTextSize(itemSize);
            ((WheelDatePicker) object).setItemSpace(itemSpace);
        } else if (object instanceof WheelTimePicker) {
            ((WheelTimePicker) object).setTextColor(itemColor);
            ((WheelTimePicker) object).setCurrentTextColor(itemCurrentColor);
            ((WheelTimePicker) object).setPadding(0, 0, 0, 0);
            ((WheelTimePicker) object).setBackgroundColor(bg);
            ((WheelTimePicker) object).setLabelColor(labelColor);
            ((WheelTimePicker) object).setTextSize(itemSize);
            ((WheelTimePicker) object).setItemSpace(itemSpace);
        }
    }

}
