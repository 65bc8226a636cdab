/*
 * Fetches one page of a user's albums from the server, caches the parsed diaries locally and
 * reports the outcome as a MainEvent of type 35001. Every event built from a response is tagged
 * with the uid, so subscribers can tell whose albums arrived, while the offline event carries no
 * tag. Page 1 clears that user's cached rows before new ones are saved, so the cache holds only
 * pages fetched since the last refresh, and getDiariesByCreator reads that cache back.
 */
package com.sollatro.im.ace.data.v2.net;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.dao.DiaryDao;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.PUtils;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumCenterV2 extends BaseCenterV2 {
    public static final String ALBUM_LIST_PATH = "/getallalbumbyuser";

    /**
     * Reads locally stored diaries whose creator column equals uid; no network call is made.
     */
    public static List<Diary> getDiariesByCreator(long uid) {
        DiaryDao diaryDao = new DiaryDao();
        return diaryDao.queryByAttr("creator", uid);
    }

    public static void loadCurrentUserAlbums(final int page) {
        long uid = DrawApp.get().getUid();
        loadUserAlbums(uid, page);
    }

    public static void loadUserAlbums(final long uid, final int page) {
        // Also shows the no-network message; the failure event goes out without a uid tag.
        if (isNetworkUnavailable()) {
            MainEvent event = new MainEvent(35001, STATUS_FAIL, R.string.no_net);
            event.post();
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            // Page size here is fixed at 10.
            params.add(new ParamPair("pagesize", 10));
            params.add(new ParamPair("uid", uid));
            VolleyUtils.request(buildApiUrl(ALBUM_LIST_PATH), (List) params, new Response.Listener() {

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String msg = result.getMessage();
                    try {
                        if (isSuccess(status)) {
                            if (page == 1) {
                                // the first page replaces this user's cached albums
                                DiaryDao diaryDao = new DiaryDao();
                                // This runs before the response is parsed, so a page-1 reply that
                                // then fails to parse still leaves this user's cache empty.
                                diaryDao.deleteByAttr("creator", uid);
                            }
                            String jsonString = JSONUtils.getJsonString(msg, "albums");
                            List<Diary> diarys = PUtils.parseDiaries(jsonString);
                            if (RvHelper.getCount(diarys) > 0) {
                                DbUtils.saveAll(new DiaryDao(), diarys);
                                MainEvent event = new MainEvent(35001).status("SUCCESS").tag(BusUtils.toTag(uid)).page(page).data(diarys);
                                event.post();
                            } else {
                                // An empty or missing list ends paging: status END with page -1.
                                MainEvent event = new MainEvent(35001).status("END").tag(BusUtils.toTag(uid)).page(-1).data(diarys);
                                event.post();
                            }
                            return;
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }

                    // Reached when the status is not success or when parsing or saving threw; the
                    // event carries the server's status and message unchanged.
                    MainEvent event = new MainEvent(35001).status(status).msg(msg).tag(BusUtils.toTag(uid));
                    event.post();

                }

                @Override
                public void onResponse(Object result) {
                    handleResult((ResultPair) result);
                }
            }, 35001);
        }
    }
}
