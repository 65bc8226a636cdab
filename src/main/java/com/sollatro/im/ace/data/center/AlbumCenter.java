/*
 * Fetches album-related data from the server and stores it through the DAO classes: tag
 * categories, album pages per tag, comments, likers and single album details. Each outcome is
 * announced on the EventBus under a numeric bus code for that operation. Network methods share one
 * pattern: an early check of Settings.logMode or network availability posts an immediate event.
 * Otherwise the method queues a Volley JGet or JPost whose listener parses the ResultPair, updates
 * local tables and posts the status and message, sometimes with data such as a page number or the
 * affected object. Paged loads clear the cached rows for their key when page 1 arrives, so page 1
 * replaces the cache and later pages append. Synchronous getters read those tables back without
 * any request.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Arrays;
import com.sollatro.im.ace.constant.Comparators;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.AlbumCommentDao;
import com.sollatro.im.ace.data.dao.AlbumDao;
import com.sollatro.im.ace.data.dao.AlbumLikerDao;
import com.sollatro.im.ace.data.dao.CataDao;
import com.sollatro.im.ace.data.dao.DiaryDao;
import com.sollatro.im.ace.data.sp.SpLike;
import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.ace.data.table.AlbumBase;
import com.sollatro.im.ace.data.table.AlbumComment;
import com.sollatro.im.ace.data.table.AlbumLiker;
import com.sollatro.im.ace.data.table.Cata;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.util.ApiUtils;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.util.PUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.data.volley.JPost;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Album data get/refresh actions happen in this class
 */
public class AlbumCenter extends DataCenter {

    public static final String GET_TAGS_URL = "/GetTags";
    public static final String GET_ALL_ALBUM_BY_TAG_URL = "/GetAllAlbumByTag";
    public static final String GET_FOLLOW_ALBUM_LIST_URL = "/GetFollowAlbumList";
    public static final String GET_COMMENTS_URL = "/GetComments";
    public static final String COMMENT_URL = "/Comment";
    public static final String GET_ALBUM_LIKE_LIST_URL = "/GetAlbumLikeList";
    public static final String GET_ALBUM_URL = "/GetAlbum";
    public static final String LIKE_ALBUM_URL = "/LikeAlbum";

    public static final String REPORT_ALBUM_URL = "/ReportAlbum";

    /**
     * Each page size is sent as the pagesize parameter; the server decides how many rows come
     * back, and an empty parsed result, not a row count, is what ends paging in the code below.
     */
    public static final int ALBUM_PAGE_SIZE = 15;
    public static final int TAG_PAGE_SIZE = 15;
    public static final int COMMENT_PAGE_SIZE = 15;
    public static final int LIKER_PAGE_SIZE = 15;

    /**
     * whether a request can be made now
     */
    public static boolean canRequest(long tag, int pageType) {
        // In log mode this posts 5001 and answers false; otherwise the answer is just whether the
        // network is available.
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(5001));
            return false;
        }

        return !NetUtils.isNetworkUnavailable();
    }

    /**
     * Same rule as canRequest, posting 5003 in log mode; it sends nothing itself, and addComment
     * is what actually submits the comment.
     */
    public static boolean canAddComment(String content, long albumid) {
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(5003));
            return false;
        }

        return !NetUtils.isNetworkUnavailable();
    }

    /**
     * Returns true in every branch, so completion is signalled only by the 5011 event. In log mode
     * a SUCCESS event is posted and the cata table is left untouched.
     */
    public static boolean syncTags() {
        if (Settings.logMode) {
            postResultEvent(5011, "SUCCESS", "");
        } else {
            if (NetUtils.isNetworkUnavailable()) {
                postFailEventWithRes(5011, "FAIL", R.string.no_net);
            } else {
                List<ParamPair> pairs = new ArrayList<>();
                VolleyUtils.addRequest(new JGet(buildUrl(GET_TAGS_URL),
                        pairs, new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair result) {
                        String status = result.getStatus();
                        String message = result.getMessage();
                        if (isSuccess(status)) {
                            try {
                                List<Cata> catas = new ArrayList<Cata>();
                                JSONObject jsonObject = new JSONObject(message);
                                Iterator<String> temps = jsonObject.keys();
                                // An entry with id 0 and idx 0 is added locally before any server
                                // tag, with a fixed Unicode literal as its name.
                                Cata cata = new Cata();
                                //latest tag at index 0
                                cata.setIdx(0);
                                cata.setId(0);
                                cata.setName("\u6700\u65b0");
                                catas.add(cata);
                                int idx = 1;
                                // Each JSON key is a tag id and its value the tag name. The idx
                                // values set here are provisional, since the loop after sorting
                                // overwrites them. Example: {"3":"A","7":"B"} yields entries with
                                // ids 0, 3, 7 and then 1000.
                                while (temps.hasNext()) {
                                    String key = temps.next();
                                    String value = jsonObject.getString(key);
                                    cata = new Cata();
                                    cata.setIdx(idx++);
                                    cata.setId(NumUtils.toLong(key));
                                    cata.setName(value);
                                    catas.add(cata);
                                }
                            /*add CARE TAG as stable tag*/
                                cata = new Cata();
                                // The id-1000 entry is appended too; loadAlbums treats tag 1000
                                // specially by calling the follow-list endpoint.
                                cata.setIdx(1000);
                                cata.setId(1000L);
                                cata.setName("\u5173\u6ce8");
                                catas.add(cata);

                                // Sorting uses Comparators.cataComparator. The loop then renumbers
                                // idx as 0..size-1 in sorted order, so idx equals list position;
                                // the four entries above end with idx 0, 1, 2, 3 in comparator
                                // order. The table is only replaced after the whole list is built,
                                // so a JSONException thrown while reading keys leaves the old rows
                                // in place.
                                if (catas != null && RvHelper.getCount(catas) > 1) {
                                    Collections.sort(catas, Comparators.cataComparator);
                                    //redefine idx for visual position
                                    int size = RvHelper.getCount(catas);
                                    for (int i = 0; i < size; i++) {
                                        catas.get(i).setIdx(i);
                                    }
                                    new CataDao().deleteAll();
                                    DbUtils.saveAll(new CataDao(), catas);
                                }
                            } catch (JSONException e) {
                                LogUtils.e(e);
                            }
                        }
                        // The event carries the server status and raw message even when parsing
                        // threw.
                        postResultEvent(5011, status, message);
                    }
                }, 5011));
            }
        }
        return true;
    }


    /**
     * load a page of albums for the given tag
     *
     * @param page
     * @param tag
     * @return
     */
    public static boolean loadAlbums(final int page, final int tag) {
        if (Settings.logMode) {
        }
        // Fetches one page of albums for a tag and caches it, posting under 5006; it returns true
        // whether or not a request was queued. Tag 1000 goes to the follow list without a tag
        // parameter; any other tag goes to the by-tag list with the tag sent.
        if (NetUtils.isNetworkUnavailable()) {
            postResultEvent(5006, "FAIL", DrawApp.get().getString(R.string.no_net));
        } else {
            String url;
            List<ParamPair> pairs = new ArrayList<>();
            if (tag == 1000) {
                url = GET_FOLLOW_ALBUM_LIST_URL;
            } else {
                url = GET_ALL_ALBUM_BY_TAG_URL;
                pairs.add(new ParamPair("tag", tag));
            }

            pairs.add(new ParamPair("pagesize", ALBUM_PAGE_SIZE));
            pairs.add(new ParamPair("page", page));

            VolleyUtils.addRequest(new JGet(url,
                    pairs, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    final String fstatus = result.getStatus();
                    final String fmessage = result.getMessage();
                    String ll_albums = "";
                    String ll_total = "";
                    String status = fstatus;
                    String message = fmessage;
                    boolean convertSuccess = false;
                    if (isSuccess(fstatus)) {
                        // Page 1 clears the cached albums for this tag before parsing, so a fresh
                        // first page replaces the old list instead of adding to it.
                        if (page == 1) {
                            deleteAlbumsByTag(tag);
                        }
                        try {
                            // The two response shapes differ. The by-tag list sits under "albums"
                            // and the follow list under "list", and the boolean passed to
                            // PUtils.parseAlbumsWithTag differs accordingly.
                            if (tag != 1000) {
                                ll_albums = JSONUtils.getJsonString(fmessage, "albums");
                                ll_total = JSONUtils.getJsonString(fmessage, "sumpage");
                                NumUtils.toInt(ll_total);
                                List<Album> albums = PUtils.parseAlbumsWithTag(ll_albums, false);
                                if (RvHelper.getCount(albums) > 0) {
                                    DbUtils.saveAll(new AlbumDao(), albums);
                                }

                                // An empty parsed page is reported as FAIL with an empty message,
                                // even when the server status was success.
                                if (RvHelper.getCount(albums) > 0) {
                                    convertSuccess = true;
                                } else {
                                    status = "FAIL";
                                    message = "";
                                    convertSuccess = false;
                                }
                            } else {
                                ll_albums = JSONUtils.getJsonString(fmessage, "list");
                                ll_total = JSONUtils.getJsonString(fmessage, "sumpage");
                                NumUtils.toInt(ll_total);
                                List<Album> albums = PUtils.parseAlbumsWithTag(ll_albums, true);
                                if (RvHelper.getCount(albums) > 0) {
                                    DbUtils.saveAll(new AlbumDao(), albums);
                                }

                                if (RvHelper.getCount(albums) > 0) {
                                    convertSuccess = true;
                                } else {
                                    status = "FAIL";
                                    message = "";
                                    convertSuccess = false;
                                }
                                LogUtils.e("converted");
                            }
                        } catch (Throwable e) {
                            // Any exception from parsing or saving leaves convertSuccess false
                            // while the server status is kept.
                            LogUtils.e(e);
                        }
                    }

                    // The data is the page number only when albums were parsed and saved,
                    // otherwise an empty string. Example: page 2 with 15 albums posts (5006,
                    // SUCCESS, message, 2); an empty page 3 posts (5006, FAIL, "", "").
                    postResultEventWithData(5006, status, message, convertSuccess ? page : "");
                }
            }, 5006));
        }
        return true;
    }

    /**
     * Returns the cached tag list. If that list is empty, it builds defaults from Arrays.tabTypes
     * plus the id-1000 entry without saving them, so the defaults are rebuilt on each call until
     * syncTags or resetCatas stores a list.
     */
    public static List loadCatas() {
        List<Cata> catas = new CataDao().queryAll();
        if (RvHelper.getCount(catas) <= 0) {
            // For position i, tabTypes[i] gives a type that indexes both Arrays.indexes for the id
            // and Arrays.paintingTypes for the name, while i itself becomes idx.
            int end = Arrays.tabTypes.length;
            for (int i = 0; i < end; i++) {
                int type = Arrays.tabTypes[i];
                Cata cata = new Cata();
                cata.setId(Arrays.indexes[type]);
                cata.setIdx(i);
                cata.setName(Arrays.paintingTypes[type]);
                catas.add(cata);
            }
            Cata cata = new Cata();
            //followed albums tag
            cata.setIdx(1000);
            cata.setId(1000L);
            cata.setName("\u5173\u6ce8");
            catas.add(cata);
        }
        return catas;
    }

    /**
     * Builds the same defaults as loadCatas but also saves them; when the table already has rows
     * they are returned unchanged, so this only fills an empty table.
     */
    public static List resetCatas() {
        List<Cata> catas = new CataDao().queryAll();
        if (RvHelper.getCount(catas) <= 0) {
            new CataDao().deleteAll();
            catas = new ArrayList<>();
            int end = Arrays.tabTypes.length;
            for (int i = 0; i < end; i++) {
                int type = Arrays.tabTypes[i];
                Cata cata = new Cata();
                cata.setId(Arrays.indexes[type]);
                cata.setIdx(i);
                cata.setName(Arrays.paintingTypes[type]);
                catas.add(cata);
            }
            Cata cata = new Cata();
            //followed albums tag
            cata.setIdx(1000);
            cata.setId(1000L);
            cata.setName("\u5173\u6ce8");
            catas.add(cata);
            DbUtils.saveAll(new CataDao(), catas);
        }
        return catas;
    }

    /**
     * remove albums by tag
     *
     * @param tag
     * @return
     */
    public static int deleteAlbumsByTag(int tag) {
        // Returns the number of rows removed, as reported by AlbumDao.deleteByTag.
        int r = 0;
        if (tag == 1000) {
            r = new AlbumDao().deleteByTag(tag);
        } else {
            r = new AlbumDao().deleteByTag(tag);
        }
        return r;
    }

    /**
     * get albums by tag
     *
     * @param tag
     * @return
     */
    public static List getAlbumsByTag(int tag) {
        // Reads the albums that loadAlbums cached for this tag; nothing is fetched.
        return new AlbumDao().queryByTag(tag);
    }

    /**
     * refresh given page
     *
     * @param page
     * @param albumid
     * @return
     */
    public static boolean loadAlbumComments(final int page, final long albumid) {
        // Delegates to loadPage with 5013, which selects the comment endpoint and the comment
        // table.
        return loadPage(page, albumid, 5013);
    }

    /**
     * add comment for given param
     *
     * @param desc
     * @param albumid
     * @return
     */
    public static boolean addComment(final String desc, final long albumid) {
        // Returns false once the request is queued and true after the offline event. The offline
        // event is a bare 5015 with no FAIL status or message. The album id goes out as askid, the
        // key the comment cache is read and cleared by. Nothing is stored locally, so the new
        // comment reaches the cache only when comments are loaded again.
        if (NetUtils.isNetworkUnavailable()) {
            postEvent(5015);
        } else {
            List<ParamPair> pairs = new ArrayList<>();
            pairs.add(new ParamPair("askid", albumid));
            pairs.add(new ParamPair("description", desc));
            VolleyUtils.addRequest(new JPost(buildUrl(COMMENT_URL),
                    pairs, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    postResultEvent(5015, status, message);
                }
            }, 5015));
            return false;
        }

        return true;
    }

    /**
     * Delegates to loadPage with 5014, which selects the liker endpoint and table.
     */
    public static boolean loadAlbumLikes(final int page, final long albumid) {
        return loadPage(page, albumid, 5014);
    }


    /**
     * load album detail by albumid
     *
     * @param albumid
     * @return
     */
    public static boolean loadAlbumDetail(final long albumid) {
        // Returns false when a request was queued. It returns true after posting a FAIL event
        // either for no network or for albumid 0, which is rejected locally with the
        // invald_albumid string.
        if (NetUtils.isNetworkUnavailable()) {
            postResultEvent(5012, "FAIL", DrawApp.get().getString(R.string.no_net));
        } else {
            if (albumid != 0L) {
                List<ParamPair> pairs = new ArrayList<>();
                pairs.add(new ParamPair("albumid", albumid));
                VolleyUtils.addRequest(new JGet(buildUrl(GET_ALBUM_URL),
                        pairs, new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair result) {
                        String status = result.getStatus();
                        String message = result.getMessage();
                        Diary diary = null;
                        if (isSuccess(status)) {
                            try {
                                // The body is parsed as a Diary. It is saved only if its creator
                                // equals the current uid from DrawApp, after createTime is set by
                                // parsing the created string with Settings.dateTimeFormat. If that
                                // date parse throws, the diary is not saved but is still posted as
                                // event data, because it was assigned before the parse.
                                diary = JSONUtils.fromJson(message, Diary.class);
                                //only save user's own data
                                long uid = DrawApp.get().getUid();
                                if (diary != null && diary.getCreator() == uid) {
                                /*set created time from the created string*/
                                    diary.setCreateTime(Settings.dateTimeFormat.parse(diary.getCreated()).getTime());
                                    new DiaryDao().safeSave(diary);
                                }
                            } catch (Throwable e) {
                                LogUtils.e(e);
                            }
                        }
                        // The data is the parsed Diary, or null when the status was not success or
                        // JSON parsing failed.
                        postResultEventWithData(5012, status, message, diary);
                    }
                }, 5012));
                return false;
            } else {
                postResultEvent(5012, "FAIL", DrawApp.get().getString(R.string.invald_albumid));
            }
        }
        return true;
    }

    public static boolean reportAlbum(final Album album) {
        // Both report entry points post under 5010; reportAlbumBaseWithCode lets a caller pick
        // another code.
        return reportAlbumBaseWithCode(album, 5010);
    }

    /**
     * Reports the work; the result is posted under 5010.
     */
    public static boolean reportAlbumBase(AlbumBase diary) {
        return reportAlbumBaseWithCode(diary, 5010);
    }

    /**
     * Reports the work through /ReportAlbum; the result is posted under busCode, with the work as
     * data.
     */
    public static boolean reportAlbumBaseWithCode(final AlbumBase diary, final int busCode) {
        // Sends the work's id as albumid and returns true in every branch. In log mode it posts
        // SUCCESS with the work at once and sends nothing. The work rides along as event data so
        // listeners know which item the result belongs to.
        if (Settings.logMode) {
            postResultEventWithData(busCode, "SUCCESS", "", diary);
        } else {
            if (NetUtils.isNetworkUnavailable()) {
                postFailEventWithRes(busCode, "FAIL", R.string.no_net);
            } else {
                List<ParamPair> pairs = new ArrayList<ParamPair>();
                pairs.add(new ParamPair("albumid", diary.getId()));
                VolleyUtils.addRequest(new JPost(buildUrl(REPORT_ALBUM_URL),
                        pairs, new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair result) {
                        String status = result.getStatus();
                        String message = result.getMessage();
                        if (isSuccess(status)) {
                            //DO nothing now for report
                        }
                        postResultEventWithData(busCode, status, message, diary);
                    }
                }, busCode));
            }
        }
        return true;
    }

    public static boolean likeAlbum(final Album album) {
        return likeAlbumById(album.getId());
    }

    /**
     * Builds the public view link from ApiUtils' base URL; for id 42 it yields the base followed
     * by "/album/view/42?app=art".
     */
    public static String getAlbumUrl(long albumid) {
        return ApiUtils.getBaseUrl() + "/album/view/" + albumid + "?app=art";
    }

    /**
     * Likes an album by id, posting under 5004; it always returns true, and in log mode the id
     * itself is the event data.
     */
    public static boolean likeAlbumById(final long albumid) {
        if (Settings.logMode) {
            postResultEventWithData(5004, "SUCCESS", "", albumid);
        } else {
            if (NetUtils.isNetworkUnavailable()) {
                postFailEventWithRes(5004, "FAIL", R.string.no_net);
            } else {
                List<ParamPair> pairs = new ArrayList<ParamPair>();
                pairs.add(new ParamPair("albumid", albumid));
                VolleyUtils.addRequest(new JPost(buildUrl(LIKE_ALBUM_URL),
                        pairs, new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair result) {
                        String status = result.getStatus();
                        String message = result.getMessage();
                        Album album = null;
                        try {
                            // On success the message is read as the new like count. Both the
                            // cached Album and any cached Diary with the same id are marked liked,
                            // recorded in SpLike and saved. A count of 12 replaces the stored
                            // likes; 0 or less leaves the stored count unchanged.
                            if (isSuccess(status)) {
                                album = new AlbumDao().queryOneByAttr("id", albumid);
                                int likes = NumUtils.toInt(message);
                                if (album != null) {
                                    album.setUped(true);
                                    if (likes > 0) {
                                        album.setLikes(likes);
                                    }
                                    SpLike.addLike(album.getId());
                                    new AlbumDao().safeSave(album);
                                }
                                Diary diary = new DiaryDao().queryOneByAttr("id", albumid);
                                if (diary != null) {
                                    diary.setUped(true);
                                    if (likes > 0) {
                                        diary.setLikes(likes);
                                    }
                                    SpLike.addLike(diary.getId());
                                    new DiaryDao().safeSave(diary);
                                }
                            } else if (isLiked(status)) {
                                // When isLiked matches the status, it is rewritten to SUCCESS with
                                // message "-1". The cached records are marked liked without
                                // touching their counts, so listeners receive SUCCESS, and "-1"
                                // tells this case apart from a fresh count.
                                status = "SUCCESS";
                                message = "-1";
                                album = new AlbumDao().queryOneByAttr("id", albumid);
                                if (album != null) {
                                    album.setUped(true);
                                    SpLike.addLike(album.getId());
                                    new AlbumDao().safeSave(album);
                                }
                                Diary diary = new DiaryDao().queryOneByAttr("id", albumid);
                                if (diary != null) {
                                    diary.setUped(true);
                                    SpLike.addLike(diary.getId());
                                    new DiaryDao().safeSave(diary);
                                }
                            } else {
                                album = null;
                            }
                        } catch (Throwable e) {
                            LogUtils.e(e);
                        }
                        // The event is tagged with BusUtils.buildTag(albumid) so subscribers can
                        // tell which album it concerns. The data is the cached Album, or null when
                        // none is cached or the status matched neither case.
                        postTaggedResultEventWithData(BusUtils.buildTag(albumid), 5004, status, message, album);
                    }
                }, 5004));
            }
        }
        return true;
    }

    /**
     * Reads cached comments by askid, the key they were fetched under; getAlbumLikers below reads
     * likers by albumid.
     */
    public static List getComments(long albumid) {
        return new AlbumCommentDao().queryByAttr("askid", albumid);
    }

   public static List getAlbumLikers(long albumid) {
        return new AlbumLikerDao().queryByAttr("albumid", albumid);
    }

    /**
     * delete comments by albumid
     *
     * @param albumid
     * @return
     */
    public static int deleteCommentsByAlbum(long albumid) {
        return new AlbumCommentDao().deleteByAttr("askid", albumid);
    }

    /**
     * delete likes by albumid
     *
     * @param albumid
     * @return
     */
    public static int deleteLikesByAlbum(long albumid) {
        return new AlbumLikerDao().deleteByAttr("albumid", albumid);
    }

    /**
     * load a page of comments or likers for the given id
     *
     * @param page
     * @param id
     * @param busCode
     * @return
     */
    public static boolean loadPage(final int page, final long id, final int busCode) {
        // Shared pager for comments (5013) and likers (5014); the code picks the page size, the id
        // parameter name, the endpoint and the table to clear and fill. Any other code returns
        // false at once with no request or event, the same value returned when a request is
        // queued. True means the no-network event was posted.
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(busCode, "FAIL", R.string.no_net);
        } else {
            String url = "";
            List<ParamPair> pairs = new ArrayList<>();
            pairs.add(new ParamPair("page", page));
            switch (busCode) {
                case 5013:
                    pairs.add(new ParamPair("pagesize", COMMENT_PAGE_SIZE));
                    pairs.add(new ParamPair("askid", id));
                    url = buildUrl(GET_COMMENTS_URL);
                    break;
                case 5014:
                    pairs.add(new ParamPair("pagesize", LIKER_PAGE_SIZE));
                    pairs.add(new ParamPair("albumid", id));
                    url = buildUrl(GET_ALBUM_LIKE_LIST_URL);
                    break;
                default:
                    return false;
            }

            VolleyUtils.addRequest(new JGet(url, pairs, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    try {
                        // The page-1 clear runs before the status is checked, so whenever page 1
                        // returns, the cached rows for this id are removed first.
                        if (page == 1) {
                            switch (busCode) {
                                case 5013:
                                    deleteCommentsByAlbum(id);
                                    break;
                                case 5014:
                                    deleteLikesByAlbum(id);
                                    break;
                                default:
                                    break;
                            }
                        }

                        // A non-empty parsed list is saved and posted with the page number as
                        // data, then the listener returns. An empty list, a failure status or an
                        // exception falls through to the plain event without data. Example:
                        // comments page 2 with 15 rows posts (5013, SUCCESS, message, 2); an empty
                        // page 3 posts (5013, SUCCESS, message) with no page.
                        if(isSuccess(status)){
                            switch (busCode) {
                                case 5013:
                                    String comments = JSONUtils.getJsonString(message, "comments");
                                    List<AlbumComment> albumComments = PUtils.parseComments(comments);
                                    if (RvHelper.getCount(albumComments) > 0) {
                                        DbUtils.saveAll(new AlbumCommentDao(), albumComments);
                                        postResultEventWithData(busCode, status, message, page);
                                        return;
                                    }
                                    break;
                                case 5014:
                                    String likers = JSONUtils.getJsonString(message, "list");
                                    // The liker parser receives the album id alongside the JSON,
                                    // while the comment parser receives only the JSON.
                                    List<AlbumLiker> albumLikers = PUtils.parseAlbumLikers(likers, id);
                                    if (RvHelper.getCount(albumLikers) > 0) {
                                        DbUtils.saveAll(new AlbumLikerDao(), albumLikers);
                                        postResultEventWithData(busCode, status, message, page);
                                        return;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                    postResultEvent(busCode, status, message);
                }
            }, busCode));
            return false;
        }
        return true;
    }

}
