/*
 * Loads the course list page by page, and single courses, from the server, reporting results as
 * MainEvents of type 36001 for the list and 36002 for one course. List pages are saved into the
 * local course table, where page 1 first empties the table, and getAllCourses and deleteAllCourses
 * work on that table directly. Single courses are not stored; the parsed course travels only in
 * the event.
 */
package com.sollatro.im.ace.data.v2.net;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.dao.CourseDaoV2;
import com.sollatro.im.ace.data.table.CourseV2;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.util.PUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseCenterV2 extends BaseCenterV2 {

    public static final String COURSE_LIST_PATH = "/getcourselist";

    public static final String COURSE_PATH = "/getcourse";

    /**
     * Same flow as the album loader, with two differences: page 1 empties the whole course table,
     * and it does so only after the list has parsed, so a reply that fails to parse keeps the old
     * cache.
     */
    public static void loadCoursePage(final int page) {
        if (isNetworkUnavailable()) {
            MainEvent event = new MainEvent(36001, STATUS_FAIL, R.string.no_net);
            event.post();
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 10));
            VolleyUtils.request(buildApiUrl(COURSE_LIST_PATH), (List) params, new Response.Listener() {

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String msg = result.getMessage();
                    try {
                        if (isSuccess(status)) {
                            List<CourseV2> courses = PUtils.parseCourses(JSONUtils.getJsonString(msg, "list"));
                            if (page == 1)
                                deleteAllCourses();
                            if (RvHelper.getCount(courses) > 0) {
                                DbUtils.saveAll(new CourseDaoV2(), courses);
                                MainEvent event = new MainEvent(36001).status("SUCCESS").page(page).data(courses);
                                event.post();
                            } else {
                                // An empty page marks the end of the list with status END and page
                                // -1.
                                MainEvent event = new MainEvent(36001).status("END").page(-1).data(courses);
                                event.post();
                            }
                            return;
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e);
                        // Forced to FAIL, so a success status whose handling threw is not reported
                        // as success.
                        status = STATUS_FAIL;
                    }

                    MainEvent event = new MainEvent(36001).status(status).msg(msg);
                    event.post();

                }

                @Override
                public void onResponse(Object result) {
                    handleResult((ResultPair) result);
                }
            }, 36001);
        }
    }

    public static void loadCourse(long courseId) {
        // Unlike loadCoursePage, this checks NetUtils directly, so no no-network message is shown,
        // only the failure event.
        if (NetUtils.isNetworkUnavailable()) {
            MainEvent event = new MainEvent(36002, STATUS_FAIL, R.string.no_net);
            event.post();
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("id", courseId));

            // The request is built as a JGet and queued through addRequest rather than through
            // VolleyUtils.request.
            JGet jget = new JGet(buildApiUrl(COURSE_PATH), (List) params, new Response.Listener() {

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String msg = result.getMessage();
                    try {
                        if (isSuccess(status)) {
                            CourseV2 course = JSONUtils.fromJson(msg, CourseV2.class);
                            // The event carries both the raw message and the parsed course.
                            MainEvent event = new MainEvent(36002, status, msg, course);
                            event.post();
                            return;
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                    // On a failure status or a parse error, the server's status and message are
                    // posted without a payload; after a parse error the status stays the server's
                    // original one.
                    postEvent(36002, status, msg);
                }

                @Override
                public void onResponse(Object result) {
                    handleResult((ResultPair) result);
                }
            }, 36002);
            VolleyUtils.addRequest(jget);
        }
    }

    public static List<CourseV2> getAllCourses() {
        CourseDaoV2 courseDao = new CourseDaoV2();
        return courseDao.queryAll();
    }

    public static int deleteAllCourses() {
        CourseDaoV2 courseDao = new CourseDaoV2();
        // Returns whatever the DAO reports for deleteAll; the call in loadCoursePage ignores it.
        return courseDao.deleteAll();
    }
}
