/* Stand-in for LuseenBottomNavigation's tab item (com.github.armcha:LuseenBottomNavigation, not served here). */
package com.luseen.luseenbottomnavigation.BottomNavigation;

public class BottomNavigationItem {

    final String title;
    final int imageResource;
    int imageResourceActive;

    /**
     * This stub ignores color; the library uses it as the tab's background colour.
     */
    public BottomNavigationItem(String title, int color, int imageResource) {
        this.title = title;
        this.imageResource = imageResource;
        this.imageResourceActive = imageResource;
    }

    public void setImageResourceActive(int imageResourceActive) {
        this.imageResourceActive = imageResourceActive;
    }
}
