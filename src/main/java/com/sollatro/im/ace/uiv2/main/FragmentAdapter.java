/*
 * Supplies the main screen's tab fragments to a FragmentNavigator. The tab count and each tab's
 * tag come from Extras.sectionNames. onCreateFragment builds a fixed fragment type for positions 0
 * to 2, and a MainFragment labelled with its position for any later position.
 */
package com.sollatro.im.ace.uiv2.main;

import android.support.v4.app.Fragment;

import com.sollatro.im.ace.constant.Extras;
import com.sollatro.im.ace.ui.frag.ShopItemFrag;
import com.sollatro.im.ace.uiv2.album.AlbumFragV2;
import com.sollatro.im.ace.uiv2.diary.DiaryCoverFrag;
import com.aspsine.fragmentnavigator.FragmentNavigatorAdapter;

//
//  Main Fragments Adapter
//
public class FragmentAdapter implements FragmentNavigatorAdapter{


    /**
     * Holds the same array that MainActvtV2 iterates to build its bottom bar, so the navigator's
     * tab count always equals the bar's tab count.
     */
    private static final String[] tabNames;

    static {
        tabNames = Extras.sectionNames;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = AlbumFragV2.newInstance("发现");
                break;
            case 1:
                fragment = DiaryCoverFrag.newInstance("日记");
                break;
            case 2:
                fragment = ShopItemFrag.newInstance("画材");
                break;

            default:
                fragment = MainFragment.newInstance(String.valueOf(position));
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public String getTag(int position) {
        // The tag is the MainFragment.TAG prefix followed by the section name. For example,
        // position 1 gives MainFragment.TAG plus sectionNames[1]. A position that is not below
        // getCount throws ArrayIndexOutOfBoundsException.
        return MainFragment.TAG + tabNames[position];
    }

}
