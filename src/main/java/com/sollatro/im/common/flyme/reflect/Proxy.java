/*
 * Reflection helpers shared by the proxies. findMethod looks up a public method and returns the
 * cached one when it is given one. invokeMethod calls the method and reports success as a boolean.
 * Lookup and call failures of the caught kinds are printed rather than thrown.
 */
package com.sollatro.im.common.flyme.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Proxy {
    protected static Method findMethod(Method method,
                                       Class<?> classObject,
                                       String methodName,
                                       Class<?>... paramClasses) {
        // Lookup runs only when no cached Method is passed in; callers store the result back in
        // their own static field. On NoSuchMethodException null is returned, so callers pass null
        // again and the lookup is repeated on every call.
        if (method == null) {
            try {
                method = classObject.getMethod(methodName, paramClasses);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return method;
    }

    protected static boolean invokeMethod(Method method,
                                          Object methodClass,
                                          Object... params) {
        // true means only that the call ran without one of the caught exceptions; the invoked
        // method's return value is discarded. A null method gives false.
        boolean result = false;
        if (method != null) {
            try {
                method.invoke(methodClass, params);
                result = true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
