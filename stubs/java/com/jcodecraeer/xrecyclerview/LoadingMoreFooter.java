/*
 * Stand-in for XRecyclerView's LoadingMoreFooter (not served here): the row shown while more rows
 * load.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * This stub always shows the spinner and text, whereas XRecyclerView's footer switches them
 * according to its loading state.
 */
public class LoadingMoreFooter extends LinearLayout {

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        addView(text);
    }
}
