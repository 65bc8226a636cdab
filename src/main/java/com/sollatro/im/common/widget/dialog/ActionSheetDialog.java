/*
 * Builds a bottom sheet dialog in code. builder creates the dialog and a vertical content layout
 * on the first call only, so every configuration call, which runs builder first, works in any
 * order. Items wait as triples until show, which rebuilds every row after the title from them each
 * time, so items added after a show appear on the next show.
 */
package com.sollatro.im.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollatro.hhrj.art.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom action sheet: an optional title, one row per item and a cancel row. A tap on an item
 * dismisses the sheet and calls the item's listener with the item's number, from 1.
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private TextView title;
    /**
     * Each entry is {String text, SheetItemColor color, listener}; show casts by these positions,
     * so the order must stay fixed.
     */
    private final List<Object[]> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // A second call returns at once and keeps the dialog, title and rows it made the first
        // time.
        if (dialog != null) {
            return this;
        }
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The title is always child 0 of content, and show relies on that to keep it while
        // clearing the rest.
        title = row("", Color.GRAY);
        title.setVisibility(View.GONE);
        content.addView(title);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle1);
        // The width is the full display width in pixels, so the sheet spans the screen.
        dialog.setContentView(content, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        }
        return this;
    }

    public ActionSheetDialog init() {
        return builder();
    }

    public ActionSheetDialog build() {
        return builder();
    }

    public ActionSheetDialog setTitle(String text) {
        builder();
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        builder().dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        builder().dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // The item is only stored; no row exists until show, and a null listener is allowed.
        items.add(new Object[]{text, color, listener});
        return this;
    }

    public ActionSheetDialog addItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        return addSheetItem(text, color, listener);
    }

    public ActionSheetDialog show() {
        builder();
        // Removes the item and cancel rows from an earlier show but keeps the title at index 0, so
        // repeated shows do not duplicate rows.
        while (content.getChildCount() > 1) {
            content.removeViewAt(1);
        }
        for (int i = 0; i < items.size(); i++) {
            // Numbering starts at 1, so the third item added reports 3.
            final int which = i + 1;
            final Object[] item = items.get(i);
            // The color must be non-null, because its int is read here.
            TextView row = row((String) item[0], ((SheetItemColor) item[1]).color);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the listener may open
                    // another dialog.
                    dialog.dismiss();
                    if (item[2] != null) {
                        ((OnSheetItemClickListener) item[2]).onClick(which);
                    }
                }
            });
            content.addView(row);
        }
        TextView cancel = row("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(cancel);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER);
        // Converts 14 dp to pixels; on a screen with density 2.0 this gives 28.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    public enum SheetItemColor {
        Normal(Color.BLACK), Red(Color.RED);

        final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
