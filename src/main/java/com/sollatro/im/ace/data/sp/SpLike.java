/*
 * Keeps the set of liked ids as a JSON list in preferences, under a key that includes the current
 * uid, and mirrors that list in a static field. Reads load the list once, addLike appends an id
 * and writes the whole list back through setLikes, and clear drops both the field and the stored
 * entry.
 */
package com.sollatro.im.ace.data.sp;

import android.text.TextUtils;

import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.SpUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpLike {
    public static final String KEY = "like_list";
    public static List<Long> likes = null;

    /**
     * Adds the uid to the key, e.g. uid 42 gives "like_list42".
     */
    public static String getLikeKey() {
        return KEY + DrawApp.get().getUid();
    }

    public static void setLikes(List<Long> likes) {
        SpLike.likes = likes;

        Type type = new TypeToken<List<Long>>() {
        }.getType();
        SpUtils.putPreference(getLikeKey(), GsonUtils.buildDefaultGson().toJson(likes, type));
    }

    public static boolean isLiked(long id) {
        List<Long> likes = getLikes();

        // id is boxed to Long, and contains compares with equals, so a value match is enough.
        return likes != null && likes.contains(id);
    }

    public static List<Long> getLikes() {
        if (likes == null) {
            String value = (String) SpUtils.getPreferenceAs(getLikeKey(), "");
            if (!TextUtils.isEmpty(value)) {
                likes = JSONUtils.fromJsonList(value, new TypeToken<List<Long>>() {
                }.getType());
            }
        }

        // A new empty list is returned when nothing is stored; it is not cached, and only
        // addLike's call to setLikes keeps it.
        return likes == null ? new ArrayList<>() : likes;
    }

    public static void addLike(long id) {
        List<Long> likes = getLikes();
        if (likes == null) {
            likes = new ArrayList<>();
        }

        // An id already present is ignored, and no preference write happens.
        if (!likes.contains(id)) {
            likes.add(id);
            setLikes(likes);
        }
    }

    public static void clear() {
        likes = null;
        SpUtils.removePreference(getLikeKey());
    }
}
