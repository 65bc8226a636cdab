/*
 * Callback that receives the id of a picked brush; the parameter is named brushLine.
 */
package com.sollatro.im.ace.uiv2.scrawl;

public interface BrushSelect {
    void onBrushSelected(int brushLine);
}
