/*
 * Builds new Gson instances configured for the app's JSON. The first four builders set a date
 * pattern, write nulls and choose a field exclusion rule. buildHashMapGson adds a HashMap
 * deserializer, and buildTagExcludingGson skips fields by name. Each call creates a separate Gson,
 * so callers can keep and reuse the returned instance.
 */
package com.sollatro.im.ace.data.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GsonUtils {

    /**
     * Nulls are written as JSON null, and dates use "yyyy-MM-dd HH:mm:ss". Excluding protected
     * fields replaces Gson's default skipping of transient and static fields, so those fields are
     * serialized here.
     */
    public static Gson buildDefaultGson() {

        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create();
    }

    /**
     * Same as buildDefaultGson but with the caller's date pattern, which Gson uses for both
     * reading and writing Date fields.
     */
    public static Gson buildGsonWithPattern(String mPattern) {

        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat(mPattern)
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create();
    }

    public static Gson buildGsonWithPatterns(String pattern1,String pattern2) {

        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat(pattern1)
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create();
    }

    /**
     * Uses excludeFieldsWithoutExposeAnnotation instead of the protected-field exclusion, so
     * protected fields are not excluded here.
     */
    public static Gson buildGsonDateOnly() {

        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }


    public static Gson buildHashMapGson() {

        return new GsonBuilder()
                .registerTypeAdapter(HashMap.class, new JsonDeserializer<HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> deserialize(JsonElement json, Type typeofT,
                            JsonDeserializationContext context) throws JsonParseException {

                        HashMap<String, Object> hm = new HashMap<>();

                        Iterator<Map.Entry<String, JsonElement>> iterator = json.getAsJsonObject().entrySet()
                                .iterator();

                        while (iterator.hasNext()) {
                            Map.Entry<String, JsonElement> entry = iterator.next();
                            hm.put(entry.getKey(), entry.getValue());
                        }

                        return hm;
                    }
                }).create();
    }


    public static Gson buildTagExcludingGson() {

        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // A case-sensitive substring match on the Java field name: "tagId" and
                        // "hashtags" are skipped, "Tag" is not. Other settings are Gson defaults,
                        // so nulls are omitted and transient and static fields stay excluded.
                        if (f.getName().indexOf("tag") >= 0) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();
    }

}
