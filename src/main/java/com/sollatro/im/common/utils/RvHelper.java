/*
 * Gives adapters null-safe list sizes and inflates rows with the parent's layout params without
 * adding them to the parent.
 */
package com.sollatro.im.common.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List helpers: null-safe sizes and row inflation.
 */
public class RvHelper {

    public enum ViewType {
        DEFAULT, SPECIAL
    }

    /**
     * A null list counts as empty, so an adapter can report a count before its list has been set.
     */
    public static int getCount(List list) {
        return list == null ? 0 : list.size();
    }

    public static int getSize(List list) {
        return getCount(list);
    }

    public static int sizeOf(List list) {
        return getCount(list);
    }

    public static View inflateView(int layout, ViewGroup parent) {
        // With attachToRoot false, the parent supplies layout params built from the row's XML, but
        // the RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /** A row as wide as the list. */
    public static View inflateFullWidth(int layout, ViewGroup parent) {
        return inflateWithSize(layout, parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static View inflateWithSize(int layout, ViewGroup parent, int width, int height) {
        View view = inflateView(layout, parent);
        // The params exist because inflateView passed a parent. They are overwritten, not merged,
        // so the XML width and height are replaced.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
        return view;
    }
}
