/*
 * Stand-in for LuseenBottomNavigation's bar (com.github.armcha:LuseenBottomNavigation, not served
 * here): a row of tabs, icon over title; a tap selects the tab, shows its active icon and colour and
 * tells the listener. Only the members the app calls.
 */
package com.luseen.luseenbottomnavigation.BottomNavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationView extends LinearLayout {

    private final List<BottomNavigationItem> items = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private OnBottomNavigationItemClickListener listener;
    private int selected = -1;
    private int textActiveSize = 14;
    private int textInactiveSize = 12;
    private boolean withText = true;
    private boolean coloredBackground;
    private int activeColor = Color.BLACK;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(BottomNavigationItem item) {
        final int index = items.size();
        items.add(item);
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
                if (listener != null) {
                    listener.onNavigationItemClick(index);
                }
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        update();
    }

    public void selectTab(int index) {
        selected = index;
        update();
    }

    public void setTextActiveSize(int size) {
        textActiveSize = size;
        update();
    }

    public void setTextInactiveSize(int size) {
        textInactiveSize = size;
        update();
    }

    public void isWithText(boolean withText) {
        this.withText = withText;
        update();
    }

    public void isColoredBackground(boolean coloredBackground) {
        this.coloredBackground = coloredBackground;
        update();
    }

    public void setItemActiveColorWithoutColoredBackground(int color) {
        activeColor = color;
        update();
    }

    public void setOnBottomNavigationItemClickListener(OnBottomNavigationItemClickListener listener) {
        this.listener = listener;
    }

    private void update() {
        for (int i = 0; i < tabs.size(); i++) {
            BottomNavigationItem item = items.get(i);
            TextView tab = tabs.get(i);
            boolean active = i == selected;
            tab.setText(withText ? item.title : null);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, active ? textActiveSize : textInactiveSize);
            tab.setTextColor(active ? activeColor : Color.GRAY);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, active ? item.imageResourceActive : item.imageResource, 0, 0);
        }
        // With coloured background on, this stub paints a fixed dark grey, while the library fills
        // the bar with the selected item's colour.
        setBackgroundColor(coloredBackground ? Color.DKGRAY : Color.WHITE);
    }
}
