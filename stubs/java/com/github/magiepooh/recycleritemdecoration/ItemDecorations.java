/* Stand-in for magiepooh's recycler-itemdecoration (not served here): builders of list decorations. */
package com.github.magiepooh.recycleritemdecoration;

import android.content.Context;

public class ItemDecorations {

    public static VerticalItemDecoration.Builder vertical(Context context) {
        return new VerticalItemDecoration.Builder(true);
    }

    /**
     * The library returns a HorizontalItemDecoration builder here; this stub returns the vertical
     * builder, set horizontal.
     */
    public static VerticalItemDecoration.Builder horizontal(Context context) {
        return new VerticalItemDecoration.Builder(false);
    }
}
