/*
 * ViewPager adapter that shows one cover image per ShopItem.PhotoEntity. It keeps a pool of
 * detached page views for reuse. destroyItem moves a removed page into the pool, and
 * instantiateItem takes the oldest pooled view before inflating a new one. The object handed back
 * to the pager is the page view itself.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.data.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BarAdapter extends PagerAdapter {

    /**
     * Replaced wholesale by the constructor and by setItems, so the initial empty list is only a
     * default.
     */
    private List items = new ArrayList();
    private Context context;

    public BarAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    /** 缓存池 */
    List<View> recycledViews = new ArrayList<>();

    public View createPage(ViewGroup container, int position) {
        Context parentContext = container.getContext();

        final ImageView view;

        /* 缓存池为空 */
        if (recycledViews.isEmpty()) {
            // The root of item_display must be an ImageView, otherwise this cast throws.
            view = (ImageView) LayoutInflater.from(parentContext).
                    inflate(R.layout.item_display, container, false);

        } else {

            view = (ImageView) recycledViews.remove(0);
        }

        // Entries must be ShopItem.PhotoEntity.
        final ShopItem.PhotoEntity entity = (ShopItem.PhotoEntity) items.get(position);

        GlideUtils.loadUrlCover(entity.getUrl(), view, context);

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }


    public List getItems() {
        return items;
    }

    /**
     * Swaps the list without notifying the pager. Callers must call notifyDataSetChanged for
     * getCount to be re-read.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycledViews.add((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position in
        // it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity because instantiateItem returns the added view as its key.
        return view == (View) object;
    }
}
