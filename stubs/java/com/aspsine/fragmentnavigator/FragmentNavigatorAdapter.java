/* Stand-in for FragmentNavigator's adapter (com.aspsine:fragment-navigator, not served here). */
package com.aspsine.fragmentnavigator;

import android.support.v4.app.Fragment;

public interface FragmentNavigatorAdapter {
    Fragment onCreateFragment(int position);

    String getTag(int position);

    int getCount();
}
