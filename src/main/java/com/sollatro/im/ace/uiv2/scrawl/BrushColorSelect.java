/*
 * Callback that receives the colour value picked from the swatch list.
 */
package com.sollatro.im.ace.uiv2.scrawl;

public interface BrushColorSelect {
    void onColorSelected(int color);
}
