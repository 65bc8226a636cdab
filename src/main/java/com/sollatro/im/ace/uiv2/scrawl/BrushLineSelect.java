/*
 * Callback that receives the full BrushLine entry a user picked.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import com.sollatro.im.ace.data.entity.BrushLine;

public interface BrushLineSelect {
    void onBrushLineSelected(BrushLine brushLine);
}
