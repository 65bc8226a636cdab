/*
 * Base is the superclass for the table classes and adds three bookkeeping columns. Field
 * initializers run on every construction, and each row starts with the current app uid, the
 * current time in milliseconds and order 0.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.ui.app.DrawApp;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Base implements Serializable {

    /**
     * Evaluated whenever any subclass is constructed, so DrawApp.get() must already return an
     * instance with a uid by then. Values loaded from the database overwrite it afterwards.
     */
    @DatabaseField
    public long appUid = DrawApp.get().getUid();
    @DatabaseField
    public long appCreated = System.currentTimeMillis();
    @DatabaseField
    public int appOrder = 0;

    public long getAppCreated() {
        return appCreated;
    }

    public int getAppOrder() {
        return appOrder;
    }

    public long getAppUid() {
        return appUid;
    }

    public void setAppCreated(long appCreated) {
        this.appCreated = appCreated;
    }

    public void setAppOrder(int appOrder) {
        this.appOrder = appOrder;
    }

    public void setAppUid(long appUid) {
        this.appUid = appUid;
    }
}
