package com.sollatro.im.ace.uiv2.scrawl;

import android.support.v4.app.Fragment;

/**
 * The sketch board of the scrawl screen.
 */
public class SketchFragment extends Fragment {
}
