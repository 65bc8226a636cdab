/*
 * Serializable push message whose type string is compared with the constants below; the id fields
 * are strings that default to "0".
 */
package com.sollatro.im.ace.data.entity;

import java.io.Serializable;

/**
 * desc：推送消息实体
 */
@SuppressWarnings("unused")
public class PushMsg implements Serializable
{

	/**
	 * type starts as Java null, not one of the constants, so calling type.equals on a message with
	 * no type throws NullPointerException, while constant.equals(type) returns false.
	 */
	public String       type         = null;
	public String pushtext = "";
	public String senderid = "0";
    public String targetid = "0";//推送消息目标ID
    public String albumid  = "0";//图集ID
    public String articleid = "0";//文章ID
    public String shopitemid = "0";//商品ID
    public String senderavatar = "";//头像URL
    public String sendernickname = "";//昵称
    public String courseid = "0";//课程ID

    /**
     * These values are the raw strings held in type; the class itself never reads them.
     */
    public static final String PRIVATE_MESSAGE = "private_message";
    public static final String USER_FOLLOW = "user_follow";
    public static final String ALBUM_LIKE = "album_like";//赞了作品
    public static final String ALBUM_DETAIL = "album_view";//图集查看
    public static final String ARTICLE_DETAIL = "article_view";//文章查看
    public static final String TOOL_DETAIL = "shopitem_view";//装备查看
    public static final String BM_ADD = "bm_add";//课程报名
    public static final String COURSE_DETAIL = "course_view";//课程详情
}
