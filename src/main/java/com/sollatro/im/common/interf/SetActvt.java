package com.sollatro.im.common.interf;

/**
 * Marks a screen that logout keeps open.
 */
public interface SetActvt {
}
