/*
 * Process-wide uncaught-exception handler kept as one eagerly built instance. init stores the
 * context, remembers the previous default handler and installs this one. When a thread dies with
 * an exception, uncaughtException prints the trace and, if the stored context is a BaseAppV1,
 * calls its dealError.
 */
package com.sollatro.im.common;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 异常重启
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


    private static final CrashHandler instance = new CrashHandler();

    private final Map<String, String> crashInfo = new HashMap<>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private Context context;
    /**
     * 系统默认的异常处理(默认情况下，系统会终止当前的异常程序)
     */
    private Thread.UncaughtExceptionHandler defaultHandler;


    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    private boolean hasError(Throwable ex) {
        return ex != null;
    }

    /**
     * Call once before crashes need catching; a second call would read this handler back as
     * defaultHandler.
     */
    public void init(Context context) {
        this.context = context;
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex!=null)
        ex.printStackTrace();
        // hasError is true for every non-null ex, so this branch runs for any real exception. The
        // previous handler gets control only when ex is null and one was installed. If context is
        // not a BaseAppV1, nothing more happens.
        if (hasError(ex) || defaultHandler == null) {
            if(context instanceof  BaseAppV1)
                  ((BaseAppV1)context).dealError();
        } else {
            // 交给系统默认的异常处理器处理
            defaultHandler.uncaughtException(thread, ex);
        }

    }

}
