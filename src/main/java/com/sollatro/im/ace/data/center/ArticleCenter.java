/*
 * Fetches articles from the server with Volley, stores list pages in the local database through
 * ArticleDao, and reports every outcome on the EventBus: code 1501 for list pages and 1502 for a
 * single article. The list callback flattens each article's nested fields into storable strings
 * before saving, and on page 1 it first wipes the stored articles. The detail callback parses one
 * article and sends it inside the event instead of saving it. Both fetch methods return as soon as
 * the request is queued, so callers learn the result only from the posted event.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.ArticleDao;
import com.sollatro.im.ace.data.table.Article;
import com.sollatro.im.ace.data.util.ArticleUtils;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.LinkUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章
 */
public class ArticleCenter extends DataCenter {

    /**
     * Sent as pagesize with every list request, so page 2 asks for the articles after the first
     * seven.
     */
    public static final int ARTICLE_PAGE_SIZE = 7;

    public static final String ARTICLE_LIST_PATH = "/GetAllArticle";
    public static final String ARTICLE_DETAIL_PATH = "/getarticle";


    /**
     * get all articles from db
     * @return list of {@link Article}
     */
    public static List getAllArticles() {
        // Returns whatever earlier successful list responses saved; a successful page 1 from
        // fetchArticlePage replaces this content.
        return new ArticleDao().queryAll();
    }


    /**
     * get a page of articles from server
     * @param page  page number
     * @return true if no request was sent
     */
    public static boolean fetchArticlePage(final int page) {
        // Stays true in log mode and when the network is down, and becomes false only after the
        // request is queued.
        boolean failed = true;
        if (Settings.logMode) {
            // Log mode posts an event carrying only the code 1501 and sends no request.
            postEvent(1501);
        } else if (NetUtils.isNetworkUnavailable()) {
            EventBus.getDefault().post(new MainEvent(1501, FAIL_CODE, R.string.no_net));
        } else {
            List params = new ArrayList();
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", ARTICLE_PAGE_SIZE));
            VolleyUtils.add(new JGet(buildUrl(ARTICLE_LIST_PATH), params, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair response) {
                    String status = response.getStatus();
                    String msg = response.getMessage();
                    if (isSuccess(status)) {
                        // Deleting only for page 1 means later pages append to the stored list;
                        // the delete runs before the count check, so an empty first page leaves
                        // the table empty.
                        if (page == 1) {//clear old items when new data loaded
                            new ArticleDao().deleteAll();
                        }
                        Type listType = new TypeToken<List<Article>>() {
                        }.getType();
                        List articles = JSONUtils.fromJsonList(JSONUtils.getJsonString(msg, "articles"), listType);
                        // A success with no articles skips saving and falls through to the plain
                        // result event, which carries no page number.
                        if (RvHelper.getCount(articles) > 0) {
                            for (Article article : (List<Article>) articles) {
                                try {
                                    // Each serialization has its own try block, so a failure on
                                    // the user still lets the tags be stored, and the error is
                                    // only logged.
                                    article.setUsersr(GsonUtils.buildDefaultGson().toJson(article.getUser(), Article.UserEntity.class));
                                } catch (Throwable e) {
                                    LogUtils.e(e);
                                }
                                try {
                                    article.setTagsstr(GsonUtils.buildHashMapGson().toJson(article.getTags(), ArrayList.class));
                                } catch (Throwable e) {
                                    LogUtils.e(e);
                                }
                                // The nickname is copied only when the nested user object is
                                // present.
                                if (article.getUser() != null) {
                                    article.setName(article.getUser().nickname);
                                }
                                article.setCreatetime(ArticleUtils.parseCreatedTime(article));
                                article.setLink(LinkUtils.getOpenApiArticleLink(article.getId()));
                            }
                            DbUtils.saveAll(new ArticleDao(), articles);
                            // Only this path passes the page number as event data; every other
                            // outcome posts without it.
                            postResultEventWithData(1501, status, msg, page);
                            return;
                        }
                    }
                    postResultEvent(1501, status, msg);
                }
            }, 1501));
            failed = false;
        }
        return failed;
    }

    /**
     * get article detail information from server
     * @param articleId  article id
     * @return true if no request was sent
     */
    public static boolean fetchArticle(long articleId) {
        // Only the no-network branch changes this, to the true that postFailEvent always returns;
        // a queued request leaves it false.
        boolean failed = false;
        if (NetUtils.isNetworkUnavailable()) {
            failed = postFailEvent(1502);
        } else {
            List params = new ArrayList();
            params.add(new ParamPair("articleid", articleId));
            VolleyUtils.add(new JGet(buildUrl(ARTICLE_DETAIL_PATH), params, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair response) {
                    String status = response.getStatus();
                    String msg = response.getMessage();
                    try {
                        if (isSuccess(status)) {
                            // The parsed article goes out in the event and is not written to the
                            // database. If parsing throws, the catch logs it and the code falls
                            // through to a plain result event that still carries the success
                            // status but no article.
                            Article article = JSONUtils.fromJson(msg, Article.class);
                            new MainEvent(1502, status, msg, article).post();
                            return;
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                    postResultEvent(1502, status, msg);
                }

            }, 1502));
        }
        return failed;
    }



}
