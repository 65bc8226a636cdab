/*
 * Stand-in for Umeng push's PushAgent (the push SDK is not served here): register() gives this
 * install a registration id and keeps it; the handlers the app sets are kept so that a delivered
 * message or a tap can be handed to them. Only the members the app calls.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    public static boolean DEBUG;

    private static PushAgent instance;
    private final SharedPreferences prefs;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * The id is made on the device, as a random UUID without its dashes, and the callback runs at
     * once on the caller's thread with onFailure never called, whereas Umeng's register gets its
     * device token from Umeng's servers asynchronously.
     */
    public void register(IUmengRegisterCallback callback) {
        String id = getRegistrationId();
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        if (callback != null) {
            callback.onSuccess(id);
        }
    }

    public String getRegistrationId() {
        return prefs.getString("registration_id", "");
    }

    /**
     * onAppStart and the setters below ignore their arguments in this stub, while Umeng's
     * PushAgent uses them to report app starts and to set notification display and logging.
     */
    public void onAppStart() {
    }

    public void setPushCheck(boolean check) {
    }

    public void setMessageChannel(String channel) {
    }

    public void setNotificaitonOnForeground(boolean show) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }
}
