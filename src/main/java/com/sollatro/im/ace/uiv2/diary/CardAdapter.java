/*
 * Feeds a RecyclerView with image cards, where each item is an Integer drawable resource id shown
 * in the card's ImageView. A CardAdapterHelper sees each card view when it is created and again at
 * every bind, along with the position and item count. Tapping a card's image shows a toast with
 * its position.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollatro.hhrj.art.R;
import com.view.jameson.library.CardAdapterHelper;

import jameson.io.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class CardAdapter extends RecyclerView.Adapter {
    /**
     * The constructor swaps in the caller's list, which must be non-null because getItemCount
     * calls size() on it.
     */
    private List<Integer> items = new ArrayList<>();

    private CardAdapterHelper cardHelper;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder createCardHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_material_dialog, parent, false);
        // The helper gets the inflated card before the holder wraps it; bindItem later gives the
        // helper the same view with its position and the count.
        cardHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    public CardAdapter(List<Integer> items) {
        super();
        cardHelper = new CardAdapterHelper();
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((ViewHolder) holder), position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        cardHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        // Each item is applied as a drawable resource id.
        holder.image.setImageResource(items.get(position));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the toast shows the index the card had
                // when it was last bound.
                ToastUtils.show(holder.image.getContext(), position + "");
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
