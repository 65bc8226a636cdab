/*
 * Stand-in for CompositeAndroid's ActivityPlugin (com.pascalwelsch.compositeandroid, not served
 * here): the activity lifecycle callbacks a plugin overrides. Only the members the app calls.
 */
package com.pascalwelsch.compositeandroid.activity;

import android.os.Bundle;

public class ActivityPlugin {

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }
}
