/*
 * Course page built on WebActvt that sets the title to "教程". When shareContent is marked fake, it
 * asks CourseCenterV2 to load the course by shareContent's id. A successful 36002 event then
 * passes the loaded CourseV2 to shareContent.update. Any exception thrown while handling an event
 * is caught and dropped in onEventMainThread.
 */
package com.sollatro.im.ace.ui.actvt;

import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.table.CourseV2;
import com.sollatro.im.ace.data.v2.net.CourseCenterV2;
import com.apkfuns.logutils.LogUtils;

public class CourseDetailActvt extends WebActvt {
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
            //refresh page
            case 36002:
                if (event.isSuccess()) {
                    // Assumes a successful 36002 event carries a CourseV2. A wrong type throws
                    // here and is dropped by the catch in onEventMainThread.
                    CourseV2 bean = (CourseV2) event.getData();
                    if (shareContent == null) {
                        LogUtils.e("deal null");
                    } else {
                        shareContent.update(bean);
                    }
                } else {
                    SMsg.show(event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initStage() {
        super.initStage();
        mTitle = "教程";
        tvMid.setText(mTitle);
        //fetch data if not null
        if (shareContent != null && shareContent.fake) {
            // The load is asynchronous, and its result comes back as the 36002 event handled in
            // dealEvent.
            CourseCenterV2.loadCourse(shareContent.id);
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        LogUtils.e("deal in paper");
        if (canDeal(event)) {
            // Any Throwable from dealEvent is caught and ignored, so a bad event does not leave
            // this method.
            try {
                dealEvent(event);
            } catch (Throwable e) {

            }
        }
    }
}
