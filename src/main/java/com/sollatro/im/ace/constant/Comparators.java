/*
 * Supplies three shared comparators: diaries by creation time newest first, Cata entries by id
 * ascending, and chat messages by creation time oldest first.
 */
package com.sollatro.im.ace.constant;

import com.sollatro.im.ace.data.table.Cata;
import com.sollatro.im.ace.data.table.ChatMsg;
import com.sollatro.im.ace.data.table.Diary;

import java.util.Comparator;

public class Comparators {

    /**
     * 按照日记创建时间降序排列
     */
    public static Comparator diaryComparator = new Comparator() {
        @Override
        public int compare(Object o, Object o2) {
            // The raw Comparator casts each argument, so sorting a list holding anything other
            // than Diary throws ClassCastException.
            return compareByCreateTime((Diary) o, (Diary) o2);
        }

        public int compareByCreateTime(Diary diary, Diary diary2) {
            // The reversed result gives newest first: times 5 and 9 return 1, so the diary created
            // at 9 sorts ahead.
            if (diary.getCreateTime() < diary2.getCreateTime()) {
                return 1;
            } else if (diary.getCreateTime() > diary2.getCreateTime()) {
                return -1;
            } else {
                return 0;
            }
        }
    };


    /**
     * 按照ID升序排列
     */
    public static Comparator cataComparator = new Comparator() {
        @Override
        public int compare(Object o, Object o2) {
            return compareById((Cata) o, (Cata) o2);
        }

        public int compareById(Cata r1, Cata r2) {
            // Explicit comparisons rather than subtraction keep the sign right even for ids far
            // apart.
            if (r1.getId() > r2.getId()) {
                return 1;
            } else if (r1.getId() < r2.getId()) {
                return -1;
            } else {
                return 0;
            }
        }
    };


    /**
     * 按照消息创建时间升序排列
     */
    public static Comparator chatMsgComparator = new Comparator() {
        @Override
        public int compare(Object o, Object o2) {
            return compareByCreateTime((ChatMsg) o, (ChatMsg) o2);
        }

        public int compareByCreateTime(ChatMsg msg, ChatMsg msg2) {
            // Ascending: times 5 and 9 return -1, so the earlier message comes first; equal times
            // return 0.
            if (msg.getCreateTime() < msg2.getCreateTime()) {
                return -1;
            } else if (msg.getCreateTime() > msg2.getCreateTime()) {
                return 1;
            } else {
                return 0;
            }
        }
    };
}
