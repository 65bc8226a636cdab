/*
 * Maps an empty-state type index to an image and a text from app resource arrays and applies them
 * to an EmptyLayout. It also shows that layout only for empty lists and re-runs an EmptyDeal
 * update when a bound adapter reports a change.
 */
package com.sollatro.im.ace.constant;

import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.feature.interfc.EmptyDeal;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.listener.SimpleDataObserver;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class Eids {


    /**
     * 空状态类型，对应 R.array.eivs 与 R.array.etvs 中的下标
     */
    public final static int EMPTY_TYPE_0 = 0;
    public final static int EMPTY_TYPE_1 = 1;
    public final static int EMPTY_TYPE_2 = 2;
    public final static int EMPTY_TYPE_3 = 3;
    public final static int EMPTY_TYPE_4 = 4;
    public final static int EMPTY_TYPE_5 = 5;
    public final static int EMPTY_TYPE_6 = 6;
    public final static int EMPTY_TYPE_7 = 7;
    public final static int EMPTY_TYPE_8 = 8;
    public final static int EMPTY_TYPE_9 = 9;

    public final static int getEmptyResId(int index) {
        // Copies every id on each call, 0 where an entry is no resource, and recycles the
        // TypedArray before indexing so it is released even if the index fails.
        TypedArray typedArray = DrawApp.get().getResources().obtainTypedArray(R.array.eivs);
        int len = typedArray.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        try {
            // A negative or too-large index is logged and falls back to entry 0; an empty array
            // makes that fallback throw as well.
            return resIds[index];
        } catch (Throwable e) {
            LogUtils.e(e);
            return resIds[0];
        }
    }


    public static void bindEmptyDeal(final EmptyDeal emptyDeal, RecyclerView.Adapter adapter) {
        // Runs once immediately so the state is right before any change arrives; a null adapter
        // gets only this update, and each call with an adapter adds another observer.
        emptyDeal.updateEv();

        if (adapter != null) {
            adapter.registerAdapterDataObserver(new SimpleDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    emptyDeal.updateEv();
                }
            });
        }
    }

    static public void showEmptyState(EmptyLayout emptyLayout, int type) {
        emptyLayout.setEmptyResid(getEmptyResId(type));
        emptyLayout.setEmptyText(getEmptyText(type));
    }


    static public void updateEmptyVisibility(List list, EmptyLayout emptyLayout) {
        if (RvHelper.getCount(list) == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE also frees the layout's space once the list has items.
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public final static String getEmptyText(int index) {
        String[] strings = DrawApp.get().getResources().getStringArray(R.array.etvs);
        try {
            // Same fallback as getEmptyResId: an index outside the string array returns its first
            // entry.
            String t = strings[index];
            return t;
        } catch (Throwable e) {
            LogUtils.e(e);
            return strings[0];
        }
    }
}
