package com.sollatro.im.ace.data.util;

/**
 * @see com.sollatro.im.ace.data.sp.SpLike
 */
public class LikeUtils {
}
