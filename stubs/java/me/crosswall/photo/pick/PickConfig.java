/*
 * Stand-in for crosswall's Android-PickPhotos PickConfig (not served here): build() opens the picker
 * for request PICK_REQUEST_CODE; the result carries the chosen files' paths under
 * EXTRA_STRING_ARRAYLIST. Only the members the app calls.
 */
package me.crosswall.photo.pick;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class PickConfig {

    public static final int PICK_REQUEST_CODE = 10607;
    public static final String EXTRA_STRING_ARRAYLIST = "extra_string_array_list";
    public static final int MODE_MULTIP_PICK = 2;
    static final String EXTRA_PICK_MODE = "extra_pick_mode";
    static final String EXTRA_MAX_SIZE = "extra_max_size";

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private int pickMode;
        private int maxPickSize = 1;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = fragment.getActivity();
            this.fragment = fragment;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        /**
         * spanCount and toolbarColor are ignored because the system picker has its own layout,
         * while the library uses them for its grid's column count and toolbar colour.
         */
        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder toolbarColor(int colorRes) {
            return this;
        }

        public PickConfig build() {
            Intent intent = new Intent(activity, PickPhotosActiviy.class)
                    .putExtra(EXTRA_PICK_MODE, pickMode)
                    .putExtra(EXTRA_MAX_SIZE, maxPickSize);
            if (fragment != null) {
                fragment.startActivityForResult(intent, PICK_REQUEST_CODE);
            } else {
                activity.startActivityForResult(intent, PICK_REQUEST_CODE);
            }
            return new PickConfig();
        }
    }
}
