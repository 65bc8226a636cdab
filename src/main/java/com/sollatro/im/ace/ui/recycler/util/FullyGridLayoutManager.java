/*
 * Measures a grid RecyclerView so it can wrap its content. onMeasure asks the recycler for each
 * item's view and measures it through measureChild into the shared measuredSize buffer. It then
 * sums one item per group of spanCount along the scroll axis and takes the cross-axis size from
 * item 0 alone. An EXACTLY spec overrides the sum, while AT_MOST and UNSPECIFIED keep it
 * unclamped. The result goes to setMeasuredDimension and is also stored in measuredWidth and
 * measuredHeight for the getters.
 */
package com.sollatro.im.ace.ui.recycler.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;

/**
 * 网格布局的LayoutManager，可以连续布局一定长度和宽度，并返回预先计算的值达到包裹长度/宽度
 */
public class FullyGridLayoutManager extends GridLayoutManager {

  /**
   * Last width and height computed by onMeasure; both are zero until it first runs.
   */
  private int measuredWidth = 0;
  private int measuredHeight = 0;
  private float horizontalSpacing = 0;
  private float verticalSpacing = 0;

  public FullyGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  public FullyGridLayoutManager(Context context, int spanCount, float horizontalSpacing, float verticalSpacing) {
    super(context, spanCount);
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
  }

  public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
  }

  /**
   * Scratch buffer reused by every measureChild call: index 0 is the width and index 1 the height,
   * both including margins.
   */
  private int[] measuredSize = new int[2];

  /**
   * Positions at or past getItemCount() are skipped, so measuredDimension keeps whatever the previous call
   * wrote into it.
   */
  private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
    if(position >= getItemCount()) {
        return;
    }
    try {
      View view = recycler.getViewForPosition(position);
      if (view != null){
          RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
          int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, (getPaddingLeft() + getPaddingRight()), p.width);
          int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
          view.measure(childWidthSpec, childHeightSpec);
          measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
          measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
          // Hands the view back to the recycler's pool once its size has been read.
          recycler.recycleView(view);
      }
    } catch (Exception e) {
      // On failure the buffer keeps the previous item's size, so onMeasure counts that size again
      // for this position.
      LogUtils.e(e);
    }
  }

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);

    int width = 0;
    int height = 0;

    // With no items the loop never runs, and both sizes stay 0 unless a spec is EXACTLY.
    int count = getItemCount();
    int QuotientSpan = getSpanCount();
    for (int i = 0; i < count; i++) {
      measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),  View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
      if (getOrientation() == HORIZONTAL) {
        // one column per group of spanCount items
        if (i % QuotientSpan == 0) width = width + measuredSize[0];
        // The cross-axis height comes from item 0 only, so a taller item at a later position does
        // not change it.
        if (i == 0)  height = measuredSize[1];

      } else {
        // one row per group of spanCount items, spacing between rows
        if (i % QuotientSpan == 0) {
          height = height + measuredSize[1];
          // Spacing is added after each group-start row except at i == (count / span - 1) * span;
          // for example, count 6 and span 3 give 3, so the height is the heights at i=0 and i=3
          // plus one spacing. Because height is an int, the float is added and the sum truncated,
          // so 100 += 2.5 yields 102.
          if (i != (getItemCount() / QuotientSpan - 1) * QuotientSpan) height += verticalSpacing;
        }
        if (i == 0) width = measuredSize[0];

      }
    }

    switch (widthMode) {
        /* Mode = EXACTLY: 当布局参数为match_parent,或精确值时发生，此时对应的测量尺寸为
        View的父窗体的剩余空间或精确值*/
      case View.MeasureSpec.EXACTLY:
        // With no break, EXACTLY falls through to the empty cases, which change nothing; AT_MOST
        // and UNSPECIFIED keep the summed width even when it exceeds widthSize.
        width = widthSize;
      case View.MeasureSpec.AT_MOST://对应wrap_content
      case View.MeasureSpec.UNSPECIFIED:
    }

    switch (heightMode) {
      case View.MeasureSpec.EXACTLY:
        height = heightSize;
      case View.MeasureSpec.AT_MOST:
      case View.MeasureSpec.UNSPECIFIED:
    }
    // The fields are stored before setMeasuredDimension, so getMeasuredWidth and getMeasuredHeight
    // return this pass's values.
    setMeasuredHeight(height);
    setMeasuredWidth(width);
    setMeasuredDimension(width, height);

  }

  public int getMeasuredWidth() {
    return measuredWidth;
  }

  public int getMeasuredHeight() {
    return measuredHeight;
  }

  public void setMeasuredWidth(int measuredWidth) {
    this.measuredWidth = measuredWidth;
  }

  public void setMeasuredHeight(int measuredHeight) {
    this.measuredHeight = measuredHeight;
  }
}
