/*
 * Reuses WebActvt unchanged under its own activity class.
 */
package com.sollatro.im.ace.ui.actvt;

public class ChapterActvt extends WebActvt {
}
