/*
 * Builds share links by appending a fixed path and the numeric id to ApiUtils.getBaseUrl(); for
 * article 42, getArticleLink gives the base URL followed by "/article/view/42".
 */
package com.sollatro.im.ace.data.util;

import android.support.annotation.NonNull;

/**
 * 各种分享链接生成
 */
public class LinkUtils {

    /**
     * 文章分享链接
     *
     * @param articleId 文章id
     */
    @NonNull
    public static String getOpenApiArticleLink(long articleId) {
        return ApiUtils.getBaseUrl() + "/openapi/viewarticle/" + articleId;
    }

    @NonNull
    public static String getArticleLink(long articleId) {
        return ApiUtils.getBaseUrl() + "/article/view/" + articleId;
    }

    @NonNull
    public static String getOpenApiCourseLink(long courseId) {
        return ApiUtils.getBaseUrl() + "/openapi/course/" + courseId;
    }

}
