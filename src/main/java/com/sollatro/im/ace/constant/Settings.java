/*
 * Collects the app-wide configuration in public static fields that any class may read or reassign.
 * It holds the parts of the server addresses, the run-mode flags, two shared date formats, and the
 * class lists of the local database's tables and of their DAOs. The IM host, the IM port and the
 * image host are resolved once, when the class is first loaded, from system properties with
 * built-in fallbacks. A property set after that point no longer changes them; only direct
 * assignment to the field does.
 */
package com.sollatro.im.ace.constant;

import com.sollatro.im.ace.data.dao.ActvtDao;
import com.sollatro.im.ace.data.dao.AlbumCommentDao;
import com.sollatro.im.ace.data.dao.AlbumDao;
import com.sollatro.im.ace.data.dao.AlbumLikerDao;
import com.sollatro.im.ace.data.dao.ArticleDao;
import com.sollatro.im.ace.data.dao.BoardMsgDao;
import com.sollatro.im.ace.data.dao.CataDao;
import com.sollatro.im.ace.data.dao.ChatMsgDao;
import com.sollatro.im.ace.data.dao.CourseDao;
import com.sollatro.im.ace.data.dao.CourseDaoV2;
import com.sollatro.im.ace.data.dao.DAddressDao;
import com.sollatro.im.ace.data.dao.DiaryDao;
import com.sollatro.im.ace.data.dao.FanUserDao;
import com.sollatro.im.ace.data.dao.MyCartItemDao;
import com.sollatro.im.ace.data.dao.MyOrderDao;
import com.sollatro.im.ace.data.dao.NtfBaseDao;
import com.sollatro.im.ace.data.dao.NtfPMsgDao;
import com.sollatro.im.ace.data.dao.SCourseDao;
import com.sollatro.im.ace.data.dao.ShopItemDao;
import com.sollatro.im.ace.data.dao.StarUserDao;
import com.sollatro.im.ace.data.dao.SumNtfDao;
import com.sollatro.im.ace.data.dao.ToolDao;
import com.sollatro.im.ace.data.dao.ULikeDao;
import com.sollatro.im.ace.data.dao.UserDao;
import com.sollatro.im.ace.data.dao.WHistoryDao;
import com.sollatro.im.ace.data.dao.ZoneDao;
import com.sollatro.im.ace.data.table.Actvt;
import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.ace.data.table.AlbumComment;
import com.sollatro.im.ace.data.table.AlbumLiker;
import com.sollatro.im.ace.data.table.Article;
import com.sollatro.im.ace.data.table.BoardMsg;
import com.sollatro.im.ace.data.table.CartItem;
import com.sollatro.im.ace.data.table.Cata;
import com.sollatro.im.ace.data.table.ChatMsg;
import com.sollatro.im.ace.data.table.Course;
import com.sollatro.im.ace.data.table.CourseV2;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.table.FanUser;
import com.sollatro.im.ace.data.table.MyCartItem;
import com.sollatro.im.ace.data.table.MyOrder;
import com.sollatro.im.ace.data.table.NtfBase;
import com.sollatro.im.ace.data.table.NtfPMsg;
import com.sollatro.im.ace.data.table.SCourse;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.data.table.StarUser;
import com.sollatro.im.ace.data.table.SumNtf;
import com.sollatro.im.ace.data.table.Tool;
import com.sollatro.im.ace.data.table.ULike;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.table.WHistory;
import com.sollatro.im.ace.data.table.Zone;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App settings and modes. The hosts keep their production defaults; the system properties
 * "art.host", "art.imhost", "art.import" and "art.imagehost" point them elsewhere (this machine, for
 * runs and tests) without a code change.
 */
public class Settings {

    /**
     * Includes the "://" separator, so a host is appended to it directly without adding one.
     */
    public static String scheme = "http://";
    /** Set from AppUtils.getWebsiteUrl() when the app starts; the test screen can switch it. */
    public static String host = "www.appserver.example";
    /**
     * Read once when the class loads; the fallback applies only when the property is unset.
     */
    public static String imHost = System.getProperty("art.imhost", "m1.appserver.example");
    /**
     * Integer.getInteger parses the property with Integer.decode and falls back to 5222 when the
     * property is missing or cannot be parsed, so a malformed value quietly keeps the default
     * port.
     */
    public static int imPort = Integer.getInteger("art.import", 5222);
    /**
     * Unlike imHost, this value carries its own scheme.
     */
    public static String imageHost = System.getProperty("art.imagehost", "http://image.appserver.example");

    /** Log mode answers the centers' calls locally, without requests. */
    public static boolean logMode = false;
    /**
     * devMode and testMode start false, and nothing in this class changes them; any other class
     * may assign them at run time.
     */
    public static boolean devMode = false;
    public static boolean testMode = false;

    /**
     * SimpleDateFormat keeps parse and format state inside the instance, so these shared
     * formatters are for one thread at a time. yyyy is the year and HH the 24-hour clock, so an
     * afternoon hour prints as 14, not 02. Locale.CHINA fixes the symbols whatever the device
     * locale is.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * The date-only sibling of dateTimeFormat. Parsing with it sets the time to midnight in the
     * default time zone.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /** Every table of the local database. */
    public static Object[] entityClassList = {
            Actvt.class, Album.class, AlbumComment.class, AlbumLiker.class, Article.class,
            BoardMsg.class, CartItem.class, Cata.class, ChatMsg.class, Course.class,
            CourseV2.class, DAddress.class, Diary.class, FanUser.class, MyCartItem.class,
            MyOrder.class, NtfBase.class, NtfPMsg.class, SCourse.class, ShopItem.class,
            StarUser.class, SumNtf.class, Tool.class, ULike.class, User.class, WHistory.class,
            Zone.class
    };

    /** The DAO of each table, for clearing them all. */
    public static Object[] daoClassList = {
            ActvtDao.class, AlbumCommentDao.class, AlbumDao.class, AlbumLikerDao.class,
            ArticleDao.class, BoardMsgDao.class, CataDao.class, ChatMsgDao.class, CourseDao.class,
            CourseDaoV2.class, DAddressDao.class, DiaryDao.class, FanUserDao.class,
            MyCartItemDao.class, MyOrderDao.class, NtfBaseDao.class, NtfPMsgDao.class,
            SCourseDao.class, ShopItemDao.class, StarUserDao.class, SumNtfDao.class, ToolDao.class,
            ULikeDao.class, UserDao.class, WHistoryDao.class, ZoneDao.class
    };
}
