/*
 * Measures a linear RecyclerView so it can wrap its content. onMeasure measures every item through
 * measureChild into the shared measuredSize buffer and adds each size along the orientation axis.
 * In vertical mode spacing follows each item and is doubled after the last one. The cross-axis
 * size comes from item 0. An EXACTLY spec replaces the sum and other modes keep it unclamped; the
 * final size goes to the optional MeasureEndListener and then to setMeasuredDimension.
 */
package com.sollatro.im.ace.ui.recycler.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;

/**
 * A LinearLayoutManager that wraps content.
 */

public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Holds a single optional callback; setMeasureEndListener replaces it, and null stops the
     * notifications.
     */
    private MeasureEndListener listener;
    /**
     * Gap added only in vertical mode; horizontal sums take no spacing.
     */
    private float spacing = 0;
    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, float spacing) {
        super(context);
        this.spacing = spacing;
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * Scratch buffer reused by every measureChild call: index 0 is the width and index 1 the
     * height, margins included.
     */
    private int[] measuredSize = new int[2];

    /**
     * No position bound is checked here, but onMeasure only passes i below getItemCount(). On
     * failure the buffer keeps the previous item's size, which onMeasure then adds again.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null){
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        (getPaddingLeft() + getPaddingRight()), p.width);
                final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p
                        .rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p
                        .topMargin;
                // Returns the view to the recycler's pool once its size has been read.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {

        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        Log.i(TAG, "onMeasure called. \nwidthMode " + widthMode + " \nheightMode " + heightSpec + " \nwidthSize " + widthSize + " \nheightSize " + heightSize+" \ngetItemCount() "+getItemCount());

        int width = 0;
        int height = 0;

        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
            //累加
            if (getOrientation() == HORIZONTAL) {
                // In horizontal mode the widths add up and the height is item 0's height.
                width = width + measuredSize[0];
                if (i == 0) height = measuredSize[1];

            }
            else {
                LogUtils.e(measuredSize[1]);
                height = height + measuredSize[1];
                if (i == 0) width = measuredSize[0];
                // the last item gets double spacing
                if (i == getItemCount() - 1) {
                    // For example, three 50px items with spacing 10 give 50+10+50+10+50+20 = 190.
                    // Since height is an int, each float spacing is added and the result
                    // truncated.
                    height += 2*spacing;
                } else {
                    height += spacing;
                }

            }
        }

        switch (widthMode) {
            /* Mode = EXACTLY: 当布局参数为match_parent,或精确值时发生，此时对应的测量尺寸为
            View的父窗体的剩余空间或精确值*/
            case View.MeasureSpec.EXACTLY:
                // EXACTLY takes the parent's size; AT_MOST and UNSPECIFIED keep the summed value
                // even past widthSize.
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST://对应wrap_content
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        // The listener receives the same final size that setMeasuredDimension gets, just before it
        // is applied.
        if(listener != null) {
            listener.onMeasureEnd(width, height);
        }
        setMeasuredDimension(width, height);
    }

    public void setMeasureEndListener(MeasureEndListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the final width and height at the end of each onMeasure call.
     */
    public interface MeasureEndListener {
        void onMeasureEnd(int width, int height);
    }
}
