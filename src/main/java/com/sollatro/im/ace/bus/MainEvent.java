/*
 * Carries one bus message from a producer to the screens. Constructors and chainable setters fill
 * it, post() hands it to the default EventBus, and subscribers read it through getters. Several
 * accessor names are aliases. In particular, getCode() and setCode(int) read and write the int
 * type, while the status string lives in the field code.
 */
package com.sollatro.im.ace.bus;

import com.sollatro.im.ace.ui.app.DrawApp;

import de.greenrobot.event.EventBus;

/**
 * The event every center posts on EventBus and every screen receives in onEventMainThread: an event
 * type (the int code the screens switch on), a status ("SUCCESS", "FAIL", "interval", "END"...), a
 * message, and an optional tag (whose data it is), target (which screen asked), page and data.
 * <p>
 * The status is kept in the public field {@code code}; the int type in {@code type}.
 */
public class MainEvent {

    public int type;
    /**
     * Status and message start as empty strings, so events built from the type-only constructors
     * report isSuccess false and a non-null getMsg.
     */
    public String code = "";
    public String msg = "";
    /**
     * Tag, target, page and data stay null or 0 unless a constructor or setter fills them; the
     * BusUtils matchers compare tag and target.
     */
    private String tag;
    private String target;
    private int page;
    private Object data;

    public MainEvent() {
    }

    public MainEvent(int type) {
        this.type = type;
    }

    public MainEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public MainEvent(int type, String status, String msg) {
        this.type = type;
        this.code = status;
        this.msg = msg;
    }

    /** The message is a string resource. */
    public MainEvent(int type, String status, int msgRes) {
        // Resolves the text through the application object, so it must exist before any event is
        // built this way.
        this(type, status, DrawApp.get().getString(msgRes));
    }

    public MainEvent(int type, String status, String msg, Object data) {
        this(type, status, msg);
        this.data = data;
    }

    public MainEvent(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public MainEvent(String tag, int type, String status, String msg) {
        this(type, status, msg);
        this.tag = tag;
    }

    public MainEvent(String tag, int type, String status, String msg, Object data) {
        this(type, status, msg, data);
        this.tag = tag;
    }

    public boolean isSuccess() {
        // The literal is the receiver, so a null code gives false rather than throwing. The
        // comparison ignores case, so "success" and "SUCCESS" both pass.
        return "SUCCESS".equalsIgnoreCase(code);
    }

    public boolean isOk() {
        return isSuccess();
    }

    /** The server's "interval" answer: a captcha was asked for again too soon. */
    public boolean isTooFrequent() {
        return "interval".equalsIgnoreCase(code);
    }

    public boolean isLimited() {
        return isTooFrequent();
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the int event type, not the status string held in code.
     */
    public int getCode() {
        return type;
    }

    public int getEventId() {
        return type;
    }

    public int getAction() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return msg;
    }

    public String getTag() {
        return tag;
    }

    public String getTarget() {
        return target;
    }

    public int getPage() {
        return page;
    }

    public Object getData() {
        return data;
    }

    /**
     * Sets the int type; the status string is set with setStatus or status.
     */
    public MainEvent setCode(int type) {
        this.type = type;
        return this;
    }

    public MainEvent setStatus(String status) {
        this.code = status;
        return this;
    }

    public MainEvent status(String status) {
        return setStatus(status);
    }

    public MainEvent setMessage(String msg) {
        this.msg = msg;
        return this;
    }

    public MainEvent msg(String msg) {
        return setMessage(msg);
    }

    public MainEvent setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public MainEvent tag(String tag) {
        return setTag(tag);
    }

    public MainEvent setPage(int page) {
        this.page = page;
        return this;
    }

    public MainEvent page(int page) {
        return setPage(page);
    }

    public MainEvent data(Object data) {
        this.data = data;
        return this;
    }

    public MainEvent setTarget(String target) {
        this.target = target;
        return this;
    }

    public void post() {
        // Under EventBus, subscribers' onEventMainThread methods receive it on the main thread,
        // whatever thread posts it.
        EventBus.getDefault().post(this);
    }

    @Override
    public String toString() {
        // Target and page are left out of the text.
        return "MainEvent{" + type + "," + code + "," + msg + "," + tag + "," + data + "}";
    }
}
