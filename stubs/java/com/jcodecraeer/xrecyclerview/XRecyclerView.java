/*
 * Stand-in for the app's fork of XRecyclerView (com.jcodecraeer:xrecyclerview, not served here): a
 * RecyclerView with header views, pull-to-refresh at the top and load-more at the bottom, calling its
 * LoadingListener; only the members the app calls.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    /** The fork calls this on a host that wants to adjust the footer's padding. */
    public interface FooterAdjust {
        void adjust(LoadingMoreFooter footer);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headers = new ArrayList<>();
    private final LoadingMoreFooter footer;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LoadingMoreFooter(context);
        footer.setVisibility(GONE);
        if (context instanceof FooterAdjust) {
            ((FooterAdjust) context).adjust(footer);
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * Empty in this stub; the library applies this style to the progress indicator of its refresh
     * header.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Empty in this stub; the library applies this style to the progress indicator of its
     * loading-more footer.
     */
    public void setLaodingMoreProgressStyle(int style) {
    }

    /**
     * Empty in this stub; the library shows this image as the arrow of its pull-to-refresh header.
     */
    public void setArrowImageView(int resId) {
    }

    /** Must come before setAdapter, as in the library. */
    public void addHeaderView(View view) {
        headers.add(view);
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // No refresh header is shown in this stub. A release more than a sixth of the
                // view's height below the touch-down point, with the list at its top, calls
                // onRefresh directly, where the library shows a header that follows the finger.
                if (downY >= 0 && e.getY() - downY > getHeight() / 6f && !canScrollVertically(-1)
                        && pullRefreshEnabled && !refreshing && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || !(lm instanceof LinearLayoutManager) || listener == null
                || !loadingMoreEnabled || loadingMore || refreshing) {
            return;
        }
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }

    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;

    /** Puts the header views before the app's rows and the footer after them. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER - position;
            }
            int p = position - headers.size();
            return p < inner.getItemCount() ? inner.getItemViewType(p) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footer) {
                };
            }
            if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
                return new ViewHolder(headers.get(TYPE_HEADER - viewType)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - headers.size();
            if (p >= 0 && p < inner.getItemCount()) {
                inner.onBindViewHolder(holder, p);
            }
        }
    }
}
