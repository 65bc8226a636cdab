/*
 * Decoration view-type keys; RvDHelper uses ordinals, so SAMPLE2 is 0.
 */
package com.sollatro.im.ace.ui.recycler.util;

/**
 * 使用Divier的时候，可以是用不同的方式来做Divider
 */
public enum SampleViewType {
    SAMPLE2(1),SAMPLE1(0);

    SampleViewType(int value) {}
}
