/*
 * Builds and checks the two string keys that route a MainEvent: tags are plain decimal ids, and
 * targets are a fixed prefix plus a hashCode. The many matching names all reduce to matchTag or
 * matchTarget.
 */
package com.sollatro.im.ace.bus;

/**
 * Tags and targets on MainEvent. A tag says whose data an event carries (a uid, an album id: the
 * id as text); a target says which screen asked for it (its hashCode). Screens check both before
 * they act on an event.
 */
public class BusUtils {

    public static String toTag(long id) {
        return String.valueOf(id);
    }

    public static String getTag(long id) {
        return toTag(id);
    }

    public static String buildTag(long id) {
        return toTag(id);
    }

    public static String wrapData(long id) {
        return toTag(id);
    }

    public static String buildTarget(int hashCode) {
        // The prefix keeps a target from ever equalling a tag: hashCode 42 gives "target42", while
        // id 42 gives "42".
        return "target" + hashCode;
    }

    public static String makeTarget(int hashCode) {
        return buildTarget(hashCode);
    }

    public static boolean matchTag(MainEvent event, String tag) {
        // A null event or null tag never matches. An event without a tag also fails, because
        // equals is called on the given tag.
        return event != null && tag != null && tag.equals(event.getTag());
    }

    public static boolean matches(MainEvent event, long id) {
        return matchTag(event, toTag(id));
    }

    public static boolean isMatch(MainEvent event, long id) {
        return matches(event, id);
    }

    public static boolean isTarget(MainEvent event, long id) {
        return matches(event, id);
    }

    public static boolean matchData(MainEvent event, long id) {
        return matches(event, id);
    }

    public static boolean matchesId(MainEvent event, long id) {
        return matches(event, id);
    }

    public static boolean matchId(MainEvent event, long id) {
        return matches(event, id);
    }

    public static boolean matchTarget(MainEvent event, int hashCode) {
        return event != null && buildTarget(hashCode).equals(event.getTarget());
    }

    public static int getPage(MainEvent event) {
        // A null event throws here, unlike in the matchers. The page is 0 unless setPage was
        // called.
        return event.getPage();
    }
}
