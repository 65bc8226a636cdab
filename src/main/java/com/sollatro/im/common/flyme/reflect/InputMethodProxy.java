package com.sollatro.im.common.flyme.reflect;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

/**
 * desc   : 依赖反射实现对 InputMethodManager 的方法的调用
 */
public class InputMethodProxy extends Proxy {

    private static final String TAG = "InputMethod";
    private static Class<?> inputMethodClass = InputMethodManager.class;
    private static Method setLightThemeMethod;

    /**
     * Method for changing the input method style.
     *
     * @param light The switch changing input method to light
     * @return result indicate whether the demand is successful.
     */
    public static boolean setLightTheme(Context context, boolean light) {
        // The Method is looked up once and then cached; if it is absent, it stays null and the
        // lookup repeats on each call.
        setLightThemeMethod = findMethod(setLightThemeMethod, inputMethodClass, "setMzInputThemeLight", boolean.class);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Returns false when the method is missing or the call throws.
            return invokeMethod(setLightThemeMethod, imm, light);
        }
        return false;
    }
}
