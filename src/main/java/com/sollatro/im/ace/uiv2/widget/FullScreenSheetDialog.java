/*
 * Shows a bottom-anchored sheet offering album, scrawl and camera choices, plus cancel. The
 * constructor records the default display. build inflates the sheet layout, binds its views
 * through ButterKnife, creates the Dialog and wires the clicks. Each choice dismisses the dialog
 * and posts a MainEvent with its own code for other code to handle. The setters, show and dismiss
 * all act on the Dialog made in build, so build must run first. Calls can be chained because most
 * methods return this.
 */
package com.sollatro.im.ace.uiv2.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;

import java.util.ArrayList;
import java.util.List;

public class FullScreenSheetDialog {
    private Context context;
    private Dialog dialog;
    @InjectView(R.id.iv_slogan)
    ImageView ivSlogan;
    @InjectView(R.id.fl_slogan_container)
    FrameLayout flSloganContainer;
    @InjectView(R.id.iv_select_album)
    ImageView ivSelectAlbum;
    @InjectView(R.id.tv_select_album)
    TextView tvSelectAlbum;
    @InjectView(R.id.ll_select_album)
    LinearLayout llSelectAlbum;
    @InjectView(R.id.iv_select_scrawl)
    ImageView ivSelectScrawl;
    @InjectView(R.id.tv_select_scrawl)
    TextView tvSelectScrawl;
    @InjectView(R.id.ll_select_scrawl)
    LinearLayout llSelectScrawl;
    @InjectView(R.id.iv_select_camera)
    ImageView ivSelectCamera;
    @InjectView(R.id.tv_select_camera)
    TextView tvSelectCamera;
    @InjectView(R.id.ll_select_camera)
    LinearLayout llSelectCamera;
    @InjectView(R.id.ll_select_container)
    LinearLayout llSelectContainer;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.rl_dialog)
    LinearLayout rlDialog;
    /**
     * Captured in the constructor so build can size the sheet to the screen width.
     */
    private Display display;

    private boolean cancelOnTouchOutside = false;

    /**
     * Created lazily by addItem, so it stays null until the first item is added.
     */
    private List<SheetItem> items;

    public FullScreenSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public FullScreenSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.sheet_selecta, null);
        ButterKnife.inject(this, view);
        // Makes the sheet at least as wide as the display, so it spans the screen.
        view.setMinimumWidth(display.getWidth());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle1);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchors the window to the bottom-left with zero offsets, so the sheet sits flush with
        // the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Tapping Cancel or the slogan area only closes the sheet and posts no event.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, tvCancel, flSloganContainer);

        // Album, scrawl and camera differ only in the event code they post: 37002, 37003 and 37004
        // respectively.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MainEvent event = new MainEvent(37002);
                event.post();
            }
        }, llSelectAlbum); BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MainEvent event = new MainEvent(37003);
                event.post();
            }
        }, llSelectScrawl); BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MainEvent event = new MainEvent(37004);
                event.post();
            }
        }, llSelectCamera);
        return this;
    }

    /**
     * Appends a text, color and listener triple; duplicates are kept as separate entries.
     */
    public FullScreenSheetDialog addItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }
    /**
     * Like the other dialog setters, this needs build() first because dialog is assigned there.
     */
    public FullScreenSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public FullScreenSheetDialog show() {
        dialog.show();
        return this;
    }

    public FullScreenSheetDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
    /**
     * Each constant carries a hex color string in #RRGGBB form.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Normal("#000000");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Changes the shared enum constant, so the new value is seen everywhere that constant is
         * used.
         */
        public void setName(String name) {
            this.name = name;
        }

    }
    /**
     * A non-static inner class, so each item holds a reference to its enclosing dialog.
     */
    public class SheetItem {

        SheetItemColor color;

        OnSheetItemClickListener listener;

        String text;

        public SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }

    }

}
