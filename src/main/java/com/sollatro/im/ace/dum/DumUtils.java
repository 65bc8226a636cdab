/*
 * Generates random sample values and fills model objects with them, drawing every number from one
 * shared Random.
 */
package com.sollatro.im.ace.dum;

import com.sollatro.im.ace.constant.Datas;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.table.SCourse;
import com.sollatro.im.ace.data.table.Tool;

import java.util.Random;

/**
 * Random sample content, for log mode (no server) and placeholder colours.
 */
public class DumUtils {

    /**
     * Holds a single entry, so pickRandomString on it always returns Datas.bannerUrl.
     */
    public static final String[] imageUrls = {Datas.bannerUrl};
    private static final Random random = new Random();

    public static int randomInteger() {
        // The bound is half of Integer.MAX_VALUE, so results are never negative and stay below
        // 1073741823.
        return random.nextInt(Integer.MAX_VALUE / 2);
    }

    public static int randomIntBelow(int bound) {
        return random.nextInt(bound);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static String pickRandomString(String[] values) {
        // An empty array throws, because nextInt rejects a bound of 0; randomIntBelow behaves the
        // same for bound 0.
        return values[random.nextInt(values.length)];
    }

    /** A random entry with a random number after it, so that copies differ. */
    public static String appendRandomSuffix(String[] values) {
        return pickRandomString(values) + "?" + randomInteger();
    }

    public static void fillRandomFields(Diary diary) {
        // Ids come from randomInteger, so two filled objects can share an id.
        diary.setId(randomInteger());
        diary.setTitle(pickRandomString(Datas.tutorialTitles));
        diary.setUrl(pickRandomString(imageUrls));
    }

    public static void fillRandomFields(Tool tool) {
        tool.setId(randomInteger());
        tool.setTitle(pickRandomString(Datas.courseNames));
        tool.setCover(pickRandomString(imageUrls));
    }

    public static void fillRandomFields(SCourse course) {
        // Only the id is randomized; every other field of the course keeps what it already had.
        course.setId(randomInteger());
    }
}
