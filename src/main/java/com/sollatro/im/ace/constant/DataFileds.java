/*
 * Holds one shared key constant whose value is the string tag.
 */
package com.sollatro.im.ace.constant;

public class DataFileds {

    public static final String tagKey = "tag";

}
