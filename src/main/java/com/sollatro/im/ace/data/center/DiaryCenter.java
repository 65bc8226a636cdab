/*
 * Static helpers that sync a user's diary (album) entries with the server and answer reads from
 * the local DiaryDao cache. Each network method first checks Settings.logMode and posts a success
 * at once, then checks the network and posts a no_net failure when offline. Otherwise it queues a
 * Volley JGet or JPost through VolleyUtils, and the anonymous listener updates the cache and posts
 * the outcome on the event bus, tagged per user for the fetches. The fetches return false when a
 * request was queued and true when they answered at once; add, edit and delete always return true.
 * Reads sort the cached rows with Comparators.diaryComparator, or take an eleven-day window ending
 * at a server timestamp.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.constant.Comparators;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.AlbumDao;
import com.sollatro.im.ace.data.dao.DiaryDao;
import com.sollatro.im.ace.data.entity.DiaryRough;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.util.PUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.data.volley.JPost;
import com.sollatro.im.ace.dum.DumUtils;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.FormatUtils;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Request;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DiaryCenter extends DataCenter {

    public static final int MAX_ITEMS = 1000;

    /**
     * Sent as the pagesize parameter by fetchLatestByUid.
     */
    public static final int LATEST_PAGE_SIZE = 6;

    /**
     * Sent as the pagesize parameter by fetchNearby.
     */
    public static final int NEARBY_PAGE_SIZE = 6;

    /**
     * Sent as the pagesize parameter by fetchAround.
     */
    public static final int AROUND_PAGE_SIZE = 6;

    public static final int FAKE_DAY_COUNT = 3;

    /**
     * 86,400,000 ms per day times 11 gives 950,400,000 ms, the width of the window loadDiaryRange
     * reads back from serverTimestamp.
     */
    public static final long ELEVEN_DAYS_MILLIS = 86400000L * 11;

    public static final String USER_DIARY_LIST_PATH = "/user/getdiarylist";

    /**
     * Resolved through buildUrl by fetchLatestByUid.
     */
    public static final String LATEST_ALBUM_PATH = "/GetLatestAlbum";

    /** gets nearby albums of a user */
    public static final String NEARBY_ALBUM_PATH = "/GetNearbyAlbum";

    /**
     * Resolved through buildUrl by fetchAround, whose reply carries separate ASC and DESC lists.
     */
    public static final String AROUND_ALBUM_PATH = "/GetAroundAlbum";

    /** adds an album */
    public static final String ADD_ALBUM_PATH = "/AddAlbum";

    /**
     * Resolved through buildUrl by editDiary.
     */
    public static final String EDIT_ALBUM_PATH = "/EditAlbum";

    /** deletes an album by its ID */
    public static final String DELETE_ALBUM_PATH = "/DeleteAlbum";

    /**
     * Takes the uid from DrawApp and forwards it, so the result is tagged for the signed-in user
     * and follows fetchLatestByUid's return convention.
     */
    public static boolean fetchLatestForCurrentUser() {
        final long uid = DrawApp.get().getUid();
        return fetchLatestByUid(uid);
    }

    /**
     * fetches the latest albums of a user
     * @param uid user whose albums are fetched
     * @return false if a network request has been sent
     */
    public static boolean fetchLatestByUid(final long uid) {
        // Every outcome below is posted under event 5007 with this per-user tag, which lets
        // subscribers for different users tell their results apart.
        final String tag = BusUtils.getTag(uid);
        // In log mode no request is made: a tagged success is posted at once, and true tells the
        // caller the answer is already out.
        if (Settings.logMode) {
            postTaggedSuccessEvent(tag, 5007);
            return true;
        }
        // When offline, a tagged failure carrying the no_net string resource is posted, and true
        // is returned without queuing anything.
        if (NetUtils.isNetworkUnavailable()) {
            postTaggedFailEventWithRes(tag, 5007, "FAIL", R.string.no_net);
            return true;
        }
        final List uparams = new ArrayList();
        uparams.add(new ParamPair("pagesize", LATEST_PAGE_SIZE));
        uparams.add(new ParamPair("uid", uid));

        final Response.Listener successListener = new Response.Listener() {

            @Override
            public void onResponse(final Object response) {
                handleResult((ResultPair) response);
            }

            public void handleResult(final ResultPair rp) {
                final String status = rp.getStatus();
                String message = rp.getMessage();

                if (isSuccess(status)) {
                    try {
                        if (isSuccess(status)) {
                            // The creator's cached diaries are removed before parsing, so the
                            // fetched page replaces them. An empty page therefore leaves no cached
                            // diaries for that user, and if parsing throws, the rows stay removed
                            // and the error is only logged.
                            new DiaryDao().deleteByAttr("creator", uid);
                            final List diaries = PUtils.parseDiaries(message);
                            // RvHelper.getCount guards against a null or empty parse result before
                            // saving.
                            if (RvHelper.getCount(diaries) > 0) {
                                DbUtils.saveAll(new DiaryDao(), diaries);
                            }

                        }
                    } catch (final Throwable t) {
                        LogUtils.e(t);
                    }
                }
                // Posted for every response whatever its status, with the server's raw message, so
                // subscribers must check the status themselves.
                postTaggedResultEvent(tag, 5007, status, message);
            }
        };

        // The listener runs only when a response arrives, which is after this method has already
        // returned false.
        Request jpr = new JGet(buildUrl(LATEST_ALBUM_PATH), uparams, successListener, 5007);
        VolleyUtils.addRequest(jpr);

        return false;
    }

    /**
     * Deletes an album on the server and, on success, from both local caches. The caller picks the
     * event code, and albumId travels as event data so subscribers know which row went. Always
     * returns true.
     */
    public static boolean deleteDiaryAlbum(final long albumId, final int event) {
        if (Settings.logMode) {
            postResultEventWithData(event, "SUCCESS", "", albumId);
            return true;
        }
        // When offline, the failure is posted but the method still ends by returning true, unlike
        // the fetch methods.
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(event, "FAIL", R.string.no_net);
        } else {
            final List uparams = new ArrayList();
            uparams.add(new ParamPair("albumid", albumId));

            final Response.Listener successListener = new Response.Listener() {

                @Override
                public void onResponse(final Object response) {
                    handleResult((ResultPair) response);
                }

                public void handleResult(final ResultPair rp) {
                    final String status = rp.getStatus();
                    String message = rp.getMessage();
                    if (isSuccess(status)) {
                        // The same id is removed from DiaryDao and AlbumDao, so neither cache
                        // keeps showing the deleted album.
                        new DiaryDao().deleteByAttr("id", albumId);
                        new AlbumDao().deleteByAttr("id", albumId);
                    }
                    postResultEventWithData(event, status, message, albumId);
                }

            };

            Request jpr = new JPost(buildUrl(DELETE_ALBUM_PATH), uparams, successListener, event);
            VolleyUtils.addRequest(jpr);
        }
        return true;
    }

    /**
     * Shortcut for fetchNearby with direction DESC and an explicit uid.
     */
    public static boolean fetchNearbyDesc(final long serverTimestamp, final long uid) {
        return fetchNearby(serverTimestamp, "DESC", uid);

    }

    /**
     * Reports whether timestamp falls on the day of serverTimestamp shifted back by shift days.
     * Only Calendar.DATE, the day of month, is compared, so month and year play no part: with
     * shift 1, a server time on the 5th matches any timestamp on a 4th. A match is logged with
     * both times formatted.
     */
    private static boolean isSameDayAfterShift(final long serverTimestamp, final long timestamp, final int shift) {
        final Calendar yestoday = Calendar.getInstance();
        yestoday.setTime(new Date(serverTimestamp));
        yestoday.add(Calendar.DATE, -shift);

        final Calendar timestampCalendar = Calendar.getInstance();
        timestampCalendar.setTime(new Date(timestamp));

        final boolean eq = yestoday.get(Calendar.DATE) == timestampCalendar.get(Calendar.DATE);
        if (eq) {
            LogUtils.e(FormatUtils.formatDateTime(new Date(serverTimestamp)) + "-" + FormatUtils.formatDateTime(new Date(timestamp)));
        }
        return eq;
    }

    /**
     * Requests a page of diaries next to serverTimestamp in the given direction for uid. It adds
     * them to the cache without clearing anything first and posts the outcome under event 5008
     * with the user's tag. Returns false once queued, true when answered at once.
     */
    public static boolean fetchNearby(final long serverTimestamp, final String direction, final long uid) {

        final String tag = BusUtils.getTag(uid);
        if (Settings.logMode) {
            postTaggedSuccessEvent(tag, 5008);
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postTaggedFailEventWithRes(tag, 5008, "FAIL", R.string.no_net);
            return true;
        }
        final List uparams = new ArrayList();
        uparams.add(new ParamPair("pagesize", NEARBY_PAGE_SIZE));
        uparams.add(new ParamPair("direction", direction));
        uparams.add(new ParamPair("timestamp", serverTimestamp));
        uparams.add(new ParamPair("uid", uid));

        final Response.Listener successListener = new Response.Listener() {

            @Override
            public void onResponse(final Object response) {
                handleResult((ResultPair) response);
            }

            public void handleResult(final ResultPair rp) {
                final String status = rp.getStatus();
                String message = rp.getMessage();

                // count stays 0 unless a non-empty list was parsed and saved, so a parse exception
                // still reports 0.
                int count = 0;
                if (isSuccess(status)) {
                    try {
                        // decode json to entity
                        final List diaries = PUtils.parseDiaries(message);
                        // save all if there are any
                        if (RvHelper.getCount(diaries) > 0) {
                            count = RvHelper.getCount(diaries);
                            DbUtils.saveAll(new DiaryDao(), diaries);
                        }
                    } catch (final Throwable t) {
                        LogUtils.e(t);
                    }
                }
                // On success, subscribers receive the number of saved diaries as text, e.g. 4
                // parsed diaries give the string 4. On failure, the server's message passes
                // through unchanged.
                postTaggedResultEvent(tag, 5008, status, isSuccess(status) ? count + "" : message);
            }

        };

        Request jpr = new JGet(buildUrl(NEARBY_ALBUM_PATH), uparams, successListener, 5008);
        VolleyUtils.addRequest(jpr);

        return false;
    }

    /**
     * Passes 0 and 0, so width and height are left out of the request.
     */
    public static boolean addDiary(final DiaryRough rough) {
        return addDiaryWithSize(rough, 0, 0);
    }

    /**
     * Posts a new album to the server under event 9003, with the rough itself as event data so
     * subscribers get back the object they submitted. Nothing is written to the local cache here.
     * Always returns true.
     */
    public static boolean addDiaryWithSize(final DiaryRough rough, final int width, final int height) {
        final int event = 9003;
        if (Settings.logMode) {
            postResultEventWithData(event, "SUCCESS", "", rough);
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(event, "FAIL", R.string.no_net);
        } else {

            final List uparams = new ArrayList();
            uparams.add(new ParamPair("url", rough.diary.getUrl()));
            uparams.add(new ParamPair("description", rough.diary.getTitle()));
            // createTime is in milliseconds and the server gets whole seconds via integer
            // division, e.g. 5,999 ms becomes 5.
            uparams.add(new ParamPair("created", rough.diary.getCreateTime() / 1000L));
            // Size is sent only when both sides are positive. The 0 and 0 from addDiary, or a
            // single known side, send neither value.
            if (height > 0 && width > 0) {
                uparams.add(new ParamPair("width", width));
                uparams.add(new ParamPair("height", height));
            }

            final Response.Listener successListener = new Response.Listener() {

                @Override
                public void onResponse(final Object response) {
                    handleResult((ResultPair) response);
                }

                public void handleResult(final ResultPair rp) {
                    final String status = rp.getStatus();
                    String message = rp.getMessage();
                    if (isSuccess(status)) {
                    }
                    // Posted for every response, success or not, with the same rough, so the
                    // caller can match the reply to what it sent.
                    postResultEventWithData(9003, status, message, rough);
                }

            };

            final Request jpr = new JPost(buildUrl(ADD_ALBUM_PATH), uparams, successListener, 9003);
            VolleyUtils.addRequest(jpr);
        }
        return true;
    }

    /**
     * Delegates by id only, so the result arrives under event 9004 and the Diary object itself is
     * not changed.
     */
    public static boolean deleteDiary(final Diary diary) {
        return deleteDiaryById(diary.getId());
    }

    /**
     * Builds a Date shift days before timestamp with the hour set to 12. Minutes, seconds and
     * milliseconds are kept from timestamp.
     */
    private static Date dayAnchor(final long timestamp, final int shift) {
        final Calendar init = Calendar.getInstance();
        init.setTime(new Date(timestamp));
        init.add(Calendar.DATE, -shift);
        init.set(Calendar.HOUR_OF_DAY, 12);
        return init.getTime();
    }

    /**
     * Reads the cache only, sorted by Comparators.diaryComparator; no request is made.
     */
    public static List getCurrentUserDiaries() {
        final long uid = DrawApp.get().getUid();
        return queryDiariesByCreator(uid);
    }

    /**
     * Same as fetchNearbyDesc, using the signed-in user's uid from DrawApp.
     */
    public static boolean fetchNearbyDescCurrentUser(final long serverTimestamp) {
        final long uid = DrawApp.get().getUid();
        return fetchNearby(serverTimestamp, "DESC", uid);
    }

    /**
     * Fetches diaries on both sides of serverTimestamp and stores them, posting under event 5009
     * with the user's tag. uid only chooses the tag: the request itself carries just pagesize and
     * timestamp.
     */
    public static boolean fetchAround(final long serverTimestamp, final long uid) {
        final String tag = BusUtils.getTag(uid);
        if (Settings.logMode) {
            postTaggedSuccessEvent(tag, 5009);
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postTaggedFailEventWithRes(tag, 5009, "FAIL", R.string.no_net);
            return true;
        }
        final List uparams = new ArrayList();
        uparams.add(new ParamPair("pagesize", AROUND_PAGE_SIZE));
        uparams.add(new ParamPair("timestamp", serverTimestamp));

        final Response.Listener successListener = new Response.Listener() {

            @Override
            public void onResponse(final Object response) {
                handleResult((ResultPair) response);
            }

            public void handleResult(final ResultPair rp) {
                final String status = rp.getStatus();
                String message = rp.getMessage();

                if (isSuccess(status)) {
                    // The reply holds two lists under the ASC and DESC keys. They are parsed
                    // separately and merged ASC first, and a null side is skipped, so the other
                    // side is still saved.
                    try {
                        // decode json to entity
                        final String ascJson = JSONUtils.getJsonString(message, "ASC");
                        final String descJson = JSONUtils.getJsonString(message, "DESC");
                        final List newCache = new ArrayList();
                        final List ascList = PUtils.parseDiaries(ascJson);
                        final List descList = PUtils.parseDiaries(descJson);
                        if (ascList != null) {
                            newCache.addAll(ascList);
                        }
                        if (descList != null) {
                            newCache.addAll(descList);
                        }
                        if (RvHelper.getCount(newCache) > 0) {
                            DbUtils.saveAll(new DiaryDao(), newCache);
                        }
                    } catch (final Throwable t) {
                        LogUtils.e(t);
                    }
                }
                // As in the other fetches, the raw message is posted whatever the status.
                postTaggedResultEvent(tag, 5009, status, message);
            }

        };

        Request jpr = new JGet(buildUrl(AROUND_ALBUM_PATH), uparams, successListener, 5009);
        VolleyUtils.addRequest(jpr);

        return false;
    }

    /**
     * Sends the title and the creation time in seconds for the album with the rough's diary id,
     * under event 9005, and returns the rough as event data. The local cache is not updated here.
     * Always returns true.
     */
    public static boolean editDiary(final DiaryRough rough) {
        final int event = 9005;
        if (Settings.logMode) {
            postResultEventWithData(event, "SUCCESS", "", rough);
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(event, "FAIL", R.string.no_net);
        } else {
            final List uparams = new ArrayList();
            uparams.add(new ParamPair("albumid", rough.diary.getId()));
            uparams.add(new ParamPair("description", rough.diary.getTitle()));
            uparams.add(new ParamPair("created", rough.diary.getCreateTime() / 1000L));

            final Response.Listener successListener = new Response.Listener() {

                @Override
                public void onResponse(final Object response) {
                    handleResult((ResultPair) response);
                }

                public void handleResult(final ResultPair rp) {
                    final String status = rp.getStatus();
                    final String message = rp.getMessage();
                    if (isSuccess(status)) {
                    }
                    postResultEventWithData(event, status, message, rough);
                }

            };

            Request jpr = new JPost(buildUrl(EDIT_ALBUM_PATH), uparams, successListener, event);
            VolleyUtils.addRequest(jpr);
        }
        return true;
    }

    /**
     * Returns an unsaved Diary that is flagged fake and stamped with the device clock rather than
     * a server time.
     */
    public static Diary createFakeDiary() {
        final Diary fakeDiary = new Diary();
        // note its time
        fakeDiary.setCreateTime(System.currentTimeMillis());
        // make it fake
        fakeDiary.setFake(true);
        return fakeDiary;
    }

    /**
     * Same as fetchAround, using the signed-in user's uid from DrawApp.
     */
    public static boolean fetchAroundCurrentUser(final long serverTimestamp) {
        final long uid = DrawApp.get().getUid();
        return fetchAround(serverTimestamp, uid);
    }

    /**
     * @param serverTimestamp maxTime to query
     * @return diaries in [serverTimestamp - 11days, serverTimestamp]
     */
    public static List<Diary> loadDiaryRange(final long serverTimestamp) {

        final long maxTimestamp = serverTimestamp;
        final long minTimestamp = serverTimestamp - ELEVEN_DAYS_MILLIS;
        // queryRange takes the upper bound first. Both bounds derive from serverTimestamp, so the
        // window is exactly ELEVEN_DAYS_MILLIS wide and ends at the server time, not at the device
        // clock.
        List diaries = new DiaryDao().queryRange(maxTimestamp, minTimestamp);
        // Only in log mode, and only when the cache returned nothing, do ten generated diaries
        // replace the result.
        if (Settings.logMode && RvHelper.getCount(diaries) <= 0) {
            diaries = new ArrayList();
            final long nextServerTimestamp = serverTimestamp + ELEVEN_DAYS_MILLIS;
            for (int index = 0; index < 10; index++) {
                final Diary diary = new Diary();
                DumUtils.fillRandomFields(diary);
                // The offset is DumUtils.randomIntBelow(950400) seconds, and 950400 is 11 × 86400,
                // so each time lands within the eleven days before serverTimestamp. For example,
                // 86400 gives serverTimestamp minus 86,400,000 ms, and the largest product,
                // 950,399,000, still fits in an int.
                diary.setCreateTime(DumUtils.randomIntBelow(950400) * -1 * 1000 + serverTimestamp);
                diary.setFake(false);
                diaries.add(diary);
            }
            // Sorted with the same comparator as queryDiariesByCreator, so generated and cached
            // lists come back in the same order.
            Collections.sort(diaries, Comparators.diaryComparator);
        }
        return diaries;
    }

    /**
     * Sorts the DAO's list in place before returning it.
     */
    public static List queryDiariesByCreator(final long creator) {
        final List list = new DiaryDao().queryByAttr("creator", creator);
        Collections.sort(list, Comparators.diaryComparator);
        return list;
    }

    /**
     * Same flow as deleteDiaryAlbum but with the fixed event 9004. On success, the id is removed
     * from both DiaryDao and AlbumDao and passed back as event data. Always returns true.
     */
    public static boolean deleteDiaryById(final long id) {
        final int event = 9004;
        if (Settings.logMode) {
            postResultEventWithData(event, "SUCCESS", "", id);
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(event, "FAIL", R.string.no_net);
        } else {
            final List uparams = new ArrayList();
            uparams.add(new ParamPair("albumid", id));

            final Response.Listener successListener = new Response.Listener() {

                @Override
                public void onResponse(final Object response) {
                    handleResult((ResultPair) response);
                }

                public void handleResult(final ResultPair rp) {
                    final String status = rp.getStatus();
                    String message = rp.getMessage();
                    if (isSuccess(status)) {
                        new DiaryDao().deleteByAttr("id", id);
                        new AlbumDao().deleteByAttr("id", id);
                    }
                    postResultEventWithData(event, status, message, id);
                }

            };

            final Request jpr = new JPost(buildUrl(DELETE_ALBUM_PATH), uparams, successListener, event);
            VolleyUtils.addRequest(jpr);
        }
        return true;
    }

}
