package com.sollatro.im.common.interf;

/**
 * Marks the sign-in screens, which DrawApp closes together once signed in.
 */
public interface SignActvt {
}
