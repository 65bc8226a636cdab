/*
 * Turns JSON arrays from the server into lists of table entities, then fills the fields each
 * entity keeps in derived form. These are the nested user serialized to userStr, the tag map
 * serialized to a tag string, the like state from SpLike, the current uid from DrawApp, and parsed
 * timestamps. Most lists are parsed with GsonUtils.buildHashMapGson; courses, orders, shop items
 * and cart items go through the default Gson instead. Each per-item step sits in its own try, so a
 * bad field is logged while the item stays in the list. An exception from the whole parse is
 * logged and replaced with a new empty list, and parseAlbumsWithTag first retries once with a
 * differently configured Gson.
 */
package com.sollatro.im.ace.data.util;

import android.support.annotation.NonNull;

import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.entity.OrderitemsEntity;
import com.sollatro.im.ace.data.sp.SpLike;
import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.ace.data.table.AlbumComment;
import com.sollatro.im.ace.data.table.AlbumLiker;
import com.sollatro.im.ace.data.table.Base;
import com.sollatro.im.ace.data.table.ChatMsg;
import com.sollatro.im.ace.data.table.CourseV2;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.table.MyCartItem;
import com.sollatro.im.ace.data.table.MyOrder;
import com.sollatro.im.ace.data.table.NtfBase;
import com.sollatro.im.ace.data.table.NtfPMsg;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.data.table.WHistory;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.xmpp.MsgCenter;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * json解析，工具类,手动build模式
 */
public class PUtils {
    @SuppressWarnings("unused")
    private static <T extends Class> Type buildListType(T clz) {
        return new TypeToken<ArrayList<T>>() {
        }.getType();
    }

    /**
     * 格式化Diary
     */
    @NonNull
    public static List<Diary> parseDiaries(@NonNull String json) {
        // The anonymous TypeToken subclass captures ArrayList<Diary> at compile time, giving Gson
        // the element type it needs to build Diary objects instead of maps.
        Type type = new TypeToken<ArrayList<Diary>>() {
        }.getType();
        List<Diary> list;

        try {
            // A JSON null or empty body gives a null list; it is replaced with an empty list so
            // null is never returned.
            list = GsonUtils.buildHashMapGson().fromJson(json, type);

            if (list == null) {
                list = new ArrayList<>();
            }

            if (RvHelper.getCount(list) > 0) {
                Diary diary;

                // Items are changed in place and the iterator is never used to remove, so the list
                // keeps its size.
                for (Iterator<Diary> di = list.iterator(); di.hasNext(); ) {
                    diary = di.next();

                    try {
                        // createTime receives the created text converted by
                        // DiaryUtils.parseDateTimeMillis; if that throws, createTime is left as it
                        // was.
                        diary.setCreateTime(DiaryUtils.parseDateTimeMillis(diary.getCreated()));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }

                    try {
                        // The nested user object is stored as JSON text in userStr, using the
                        // default Gson.
                        diary.setUserStr(GsonUtils.buildDefaultGson().toJson(diary.getUsero(), User.class));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }

                    try {
                        // 没有tag直接存储"null"字符串,过后处理
                        diary.setTag(GsonUtils.buildHashMapGson().toJson(diary.getTago(), HashMap.class));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }

                    try {
                        // uped reflects the like state SpLike has recorded for this diary id,
                        // replacing any deserialized value.
                        diary.setUped(SpLike.isLiked(diary.getId()));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 格式化AlbumLiker
     *
     * @param json    json str
     * @param albumId 所属Album的id
     */
    @NonNull
    public static List<AlbumLiker> parseAlbumLikers(@NonNull String json, long albumId) {
        Type type = new TypeToken<ArrayList<AlbumLiker>>() {
        }.getType();
        List<AlbumLiker> list;

        try {
            list = GsonUtils.buildHashMapGson().fromJson(json, type);

            if (RvHelper.getCount(list) > 0) {
                AlbumLiker albumLiker;

                for (Iterator<AlbumLiker> al = list.iterator(); al.hasNext(); ) {
                    albumLiker = al.next();

                    try {
                        // Both setters share one try, so if getUid throws, albumid is not set on
                        // that item either.
                        albumLiker.setAppUid(DrawApp.get().getUid());
                        albumLiker.setAlbumid(albumId);
                    } catch (Throwable throwable) {
                        LogUtils.e(throwable);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 格式化Base列表,UserBase会设置当前用户的uid
     */
    @NonNull
    public static <T extends Base> List<T> parseBases(@NonNull String json, @NonNull T t) {
        // T is erased at runtime, so the list type is built from the runtime class of t.
        Type type = TypeToken.getParameterized(ArrayList.class, t.getClass()).getType();
        List<T> list;

        try {
            list = GsonUtils.buildHashMapGson().fromJson(json, type);

            if (RvHelper.getCount(list) > 0) {
                // Every element is built from t's runtime class, so testing the first element
                // decides the cast for the whole list; only UserBase subclasses get the current
                // uid.
                if ((Object) list.get(0) instanceof UserBase) {
                    UserBase ub;

                    for (Iterator<T> ti = list.iterator(); ti.hasNext(); ) {
                        ub = (UserBase) (Object) ti.next();
                        ub.setAppUid(DrawApp.get().getUid());
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 格式化Album
     * <p>
     * 解析失败时,跳过followrelation字段重试一次
     */
    @NonNull
    public static List<Album> parseAlbumsWithTag(@NonNull String json, boolean isFollowing) {
        // The same ArrayList<Album> type serves both the first attempt and the retry.
        Type type = new TypeToken<ArrayList<Album>>() {
        }.getType();
        List<Album> list;

        try {
            // Any Throwable from this first attempt triggers the single retry in the catch block.
            list = GsonUtils.buildHashMapGson().fromJson(json, type);

            if (RvHelper.getCount(list) > 0) {
                Album album;

                for (Iterator<Album> ai = list.iterator(); ai.hasNext(); ) {
                    album = ai.next();
                    applyAlbumFields(album, isFollowing);
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);

            try {
                // The retry Gson binds each JSON object meant for a HashMap to a map of raw
                // JsonElement values, and skips every field whose name contains "followrelation",
                // so Gson leaves those fields unset.
                Gson brokenGson = new GsonBuilder()
                        .registerTypeAdapter(HashMap.class, new JsonDeserializer<HashMap>() {
                            @Override
                            public HashMap deserialize(
                                    JsonElement jsonElement,
                                    Type type,
                                    JsonDeserializationContext jsonDeserializationContext
                            ) throws JsonParseException {
                                HashMap resultMap = new HashMap();

                                // getAsJsonObject throws IllegalStateException for a non-object
                                // element; that reaches the inner catch, and the method returns an
                                // empty list.
                                JsonObject jsonObject = jsonElement.getAsJsonObject();

                                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                                for (Map.Entry<String, JsonElement> entry : entrySet) {
                                    resultMap.put(entry.getKey(), entry.getValue());
                                }

                                return resultMap;
                            }
                        })
                        .setExclusionStrategies(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                // Matches by substring, so any field whose name merely contains
                                // followrelation is skipped, not only an exact match.
                                return f.getName().indexOf("followrelation") >= 0;
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        })
                        .create();

                // Items from the retry get the same post-processing as in the first attempt.
                list = brokenGson.fromJson(json, type);

                if (RvHelper.getCount(list) > 0) {
                    Album album;

                    for (Iterator<Album> ai = list.iterator(); ai.hasNext(); ) {
                        album = ai.next();
                        applyAlbumFields(album, isFollowing);
                    }
                }
            } catch (Throwable th2) {
                LogUtils.e(th2);
                list = new ArrayList<>();
            }
        }

        return list;
    }

    /**
     * 格式化Album里面的一些字段
     *
     * @param album       待处理的Album
     * @param isFollowing 是否加上关注tag
     */
    private static void applyAlbumFields(Album album, boolean isFollowing) {
        try {
            // userStr and uped are filled as for Diary: the user as JSON text via the default
            // Gson, and the like state from SpLike.
            album.setUserStr(GsonUtils.buildDefaultGson().toJson(album.getUsero(), User.class));
        } catch (Throwable throwable) {
            LogUtils.e(throwable);
        }

        try {
            album.setUped(SpLike.isLiked(album.getId()));
        } catch (Throwable throwable) {
            LogUtils.e(throwable);
        }

        // parseAlbumList passes false; callers that pass true get the follow tag added to the tag
        // string.
        if (isFollowing) {
            try {
                // 将tago转为tag字符串,加上1000tid->关注
                HashMap tago = album.getTago();

                if (tago == null) {
                    tago = new HashMap<>();
                }

                // Key "1000" is added with the text 关注; for tago {"5":"x"} the tag becomes the
                // JSON of both entries, and a null tago yields just {"1000":"关注"}.
                tago.put(String.valueOf(1000), "关注");

                album.setTag(GsonUtils.buildHashMapGson().toJson(tago, HashMap.class));
            } catch (Throwable throwable) {
                LogUtils.e(throwable);
            }
        } else {
            try {
                // Without the following flag the tag is the map as it stands; Gson writes "null"
                // for a null map.
                album.setTag(GsonUtils.buildHashMapGson().toJson(album.getTago(), HashMap.class));
            } catch (Throwable throwable) {
                LogUtils.e(throwable);
            }
        }
    }

    /**
     * 格式化CourseV2
     */
    @NonNull
    public static List<CourseV2> parseCourses(@NonNull String json) {
        Type type = new TypeToken<ArrayList<CourseV2>>() {
        }.getType();
        List<CourseV2> list;

        try {
            // Courses use the default Gson rather than the HashMap-aware one used by most other
            // parsers here.
            list = GsonUtils.buildDefaultGson().fromJson(json, type);

            if (RvHelper.getCount(list) > 0) {
                for (CourseV2 course : list) {
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 格式化Album,不加关注tag
     */
    @NonNull
    public static List<Album> parseAlbumList(@NonNull String json) {
        return parseAlbumsWithTag(json, false);
    }

    /**
     * 通知
     */
    @NonNull
    public static List<NtfBase> parseNotifications(@NonNull String json) {
        Type type = new TypeToken<ArrayList<NtfBase>>() {
        }.getType();
        List<NtfBase> list;

        try {
            list = GsonUtils.buildHashMapGson().fromJson(json, type);

            if (RvHelper.getCount(list) > 0) {
                NtfBase ntfBase;

                for (Iterator<NtfBase> ni = list.iterator(); ni.hasNext(); ) {
                    ntfBase = ni.next();

                    try {
                        // Only the user is post-processed: it is stored as JSON text in userStr
                        // via the default Gson.
                        ntfBase.setUserStr(GsonUtils.buildDefaultGson().toJson(ntfBase.getUser(), User.class));
                    } catch (Throwable throwable) {
                        LogUtils.e(throwable);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 私信
     */
    @NonNull
    public static List<NtfPMsg> parsePrivateMsgs(@NonNull String json) {
        Type type = new TypeToken<ArrayList<NtfPMsg>>() {
        }.getType();
        List<NtfPMsg> list;

        try {
            // Same handling as parseNotifications: only userStr is filled, from the user field.
            list = GsonUtils.buildHashMapGson().fromJson(json, type);

            if (RvHelper.getCount(list) > 0) {
                NtfPMsg ntfPMsg;

                for (Iterator<NtfPMsg> ni = list.iterator(); ni.hasNext(); ) {
                    ntfPMsg = ni.next();

                    try {
                        ntfPMsg.setUserStr(GsonUtils.buildDefaultGson().toJson(ntfPMsg.getUser(), User.class));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 格式化WHistory,直联后台,不关系本地数据库
     */
    @NonNull
    public static List<WHistory> parseHistories(@NonNull String json) {
        Type type = new TypeToken<ArrayList<WHistory>>() {
        }.getType();
        List<WHistory> list;

        try {
            // Histories are returned as Gson builds them.
            list = GsonUtils.buildHashMapGson().fromJson(json, type);

            RvHelper.getCount(list);
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 格式化ChatMsg,直联后台,不关系本地数据库
     */
    @NonNull
    public static List<ChatMsg> parseChatMsgs(@NonNull String json) {
        Type type = new TypeToken<ArrayList<ChatMsg>>() {
        }.getType();
        List<ChatMsg> list;

        try {
            // Each message gets userStr, uid and createTime in separate try blocks, so a bad date
            // still leaves userStr and uid set.
            list = GsonUtils.buildHashMapGson().fromJson(json, type);

            if (RvHelper.getCount(list) > 0) {
                ChatMsg chatMsg;

                for (Iterator<ChatMsg> ci = list.iterator(); ci.hasNext(); ) {
                    chatMsg = ci.next();

                    try {
                        chatMsg.setUserStr(GsonUtils.buildDefaultGson().toJson(chatMsg.getUser(), User.class));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }

                    try {
                        // The peer id comes from MsgCenter.getChatPeerId with receiver first and
                        // sender second; that argument order must match the method's signature.
                        chatMsg.setUid(MsgCenter.getChatPeerId(chatMsg.getReceiver(), chatMsg.getSender()));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }

                    try {
                        // A null or malformed created string throws here and leaves createTime
                        // unchanged; the shared Settings.dateTimeFormat decides which text is
                        // accepted.
                        chatMsg.setCreateTime(Settings.dateTimeFormat.parse(chatMsg.getCreated()).getTime());
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 格式化AlbumComment
     */
    @NonNull
    public static List<AlbumComment> parseComments(String json) {
        Type type = new TypeToken<ArrayList<AlbumComment>>() {
        }.getType();
        List<AlbumComment> list;

        try {
            list = GsonUtils.buildHashMapGson().fromJson(json, type);

            if (RvHelper.getCount(list) > 0) {
                AlbumComment comment;

                for (Iterator<AlbumComment> ci = list.iterator(); ci.hasNext(); ) {
                    comment = ci.next();

                    try {
                        comment.setUserStr(GsonUtils.buildDefaultGson().toJson(comment.getUser(), User.class));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 格式化ShopItem,保证appCreated依次递增
     */
    @NonNull
    public static List parseShopItems(String json) {
        Type type = new TypeToken<ArrayList<ShopItem>>() {
        }.getType();
        List list;

        try {
            // JSONUtils.fromJsonList parses with the default Gson and logs JSON syntax errors
            // itself.
            list = JSONUtils.fromJsonList(json, type);

            if (RvHelper.getCount(list) > 0) {
                int count = RvHelper.getCount(list);

                // Raises appCreated so it strictly increases through the list, comparing each item
                // with the already adjusted previous one: values 5, 5, 3, 9 become 5, 6, 7, 9.
                for (int i = 0; i < count; i++) {
                    try {
                        // A failing item is logged and the loop still goes on to the next index.
                        ShopItem shopItem = (ShopItem) list.get(i);

                        if (i != 0) {
                            ShopItem previousItem = (ShopItem) list.get(i - 1);

                            // 时间一样或者倒序时,改为比上一条大1
                            if (shopItem.appCreated <= previousItem.appCreated) {
                                shopItem.appCreated = previousItem.appCreated + 1L;
                            }
                        }
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 格式化MyOrder
     */
    @NonNull
    public static List parseOrders(String json) {
        Type type1 = new TypeToken<ArrayList<MyOrder>>() {
        }.getType();
        Type type2 = new TypeToken<ArrayList<OrderitemsEntity>>() {
        }.getType();
        List list;

        try {
            // type1 drives parsing, and type2 is used only to serialize each order's items back to
            // text.
            list = JSONUtils.fromJsonList(json, type1);

            if (RvHelper.getCount(list) > 0) {
                MyOrder myOrder;

                for (Iterator<MyOrder> mi = list.iterator(); mi.hasNext(); ) {
                    myOrder = mi.next();

                    try {
                        // The order's items are stored as JSON text in orderitemsStr, written with
                        // the ArrayList<OrderitemsEntity> type; JSONUtils.toJson gives "" on
                        // failure.
                        myOrder.setOrderitemsStr(JSONUtils.toJson(myOrder.getOrderitems(), type2));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<MyOrder>();
        }

        return list;
    }

    /**
     * 格式化MyCartItem
     */
    @NonNull
    public static List parseCartItems(String json) {
        Type type = new TypeToken<ArrayList<MyCartItem>>() {
        }.getType();
        List list;

        try {
            // Cart items are parsed with the default Gson through JSONUtils.fromJsonList.
            list = JSONUtils.fromJsonList(json, type);

            if (RvHelper.getCount(list) > 0) {
                MyCartItem myCartItem;

                for (Iterator<MyCartItem> mi = list.iterator(); mi.hasNext(); ) {
                    myCartItem = mi.next();

                    try {
                        // The nested shop item is stored as JSON text in shopitemStr, or as "" if
                        // serialization fails.
                        myCartItem.setShopitemStr(JSONUtils.toJson(myCartItem.getShopitem(), ShopItem.class));
                    } catch (Throwable th) {
                        LogUtils.e(th);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils.e(th);
            list = new ArrayList<MyCartItem>();
        }

        return list;
    }

}
