/* Stand-in for LuseenBottomNavigation's click listener (com.github.armcha:LuseenBottomNavigation, not served here). */
package com.luseen.luseenbottomnavigation.BottomNavigation;

public interface OnBottomNavigationItemClickListener {
    void onNavigationItemClick(int index);
}
