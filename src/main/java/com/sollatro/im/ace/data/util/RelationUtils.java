/*
 * Keeps a follow relation as bit flags in UserBase's followrelation value: bit 0 is
 * relationFollowing, bit 1 is relationFollowed, and 0 means neither. buildRelation composes the
 * value, isFollowing and isFollowed each test one bit, and follow and unfollow change bit 0 in
 * place.
 */
package com.sollatro.im.ace.data.util;

import android.support.annotation.NonNull;
import android.view.View;

import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.ui.app.DrawApp;

public class RelationUtils {
    public static final int relationNone = 0 << 0;
    public static final int relationFollowing = 1 << 0; // 我关注他
    public static final int relationFollowed = 1 << 1; // 他关注我

    /**
     * build relation
     */
    public static int buildRelation(boolean followingMe, boolean followMeBack) {
        int relation = 0;

        if (followingMe) {
            // The first argument sets bit 0 and the second sets bit 1, so (true, true) gives 3 and
            // (false, true) gives 2.
            relation |= relationFollowing;
        }

        if (followMeBack) {
            relation |= relationFollowed;
        }

        return relation;
    }

    /**
     * 我关注他
     */
    public static boolean isFollowing(@NonNull UserBase base) {
        return (base.getFollowrelation() & relationFollowing) == relationFollowing;
    }

    /**
     * 他关注我
     */
    public static boolean isFollowed(@NonNull UserBase base) {
        return (base.getFollowrelation() & relationFollowed) == relationFollowed;
    }

    /**
     * 我现在关注了他
     */
    public static void follow(@NonNull UserBase base) {
        if (!isFollowing(base)) {
            base.setFollowrelation(base.getFollowrelation() | relationFollowing);
        }
    }

    /**
     * 我现在取消关注他了
     */
    public static void unfollow(@NonNull UserBase base) {
        if (isFollowing(base)) {
            // Masking with relationFollowed keeps only bit 1 and clears everything else, so 3
            // becomes 2 and 1 becomes 0.
            base.setFollowrelation(base.getFollowrelation() & relationFollowed);
        }
    }

    /**
     * 关注按钮的可见性: 自己或已关注时隐藏
     */
    public static int getFollowButtonVisibility(@NonNull UserBase item) {
        // The button is hidden for the current uid's own entry and for users already followed, and
        // visible otherwise.
        if (item.getId() == DrawApp.get().getUid() || isFollowing(item)) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }
}
