/*
 * Generic RecyclerView adapter over a list of items D, with holders T that expose a typed
 * findView. onCreateViewHolder goes to createHolder, which first asks subclasses through
 * inflateViewHolder and then through createViewHolderLegacy. onBindViewHolder wires click and
 * long-click forwarding on the row and then hands the item to the abstract bindItem. Listeners are
 * read at click time, so setting them after binding still takes effect.
 */
package com.sollatro.im.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T extends BaseRecyclerAdapter.BaseRecyclerViewHolder, D>extends RecyclerView.Adapter {

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Unchecked cast: the caller's target type decides K, so a mismatch with the real view
         * class fails with ClassCastException where the result is assigned.
         */
        @SuppressWarnings("unchecked")
        public  <K extends View> K   findView(int resId) {
            return (K)itemView.findViewById(resId);
        }
    }

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    /**
     * The list is kept by reference, so later changes to it show in getItemCount; a null list
     * makes getItemCount throw.
     */
    public BaseRecyclerAdapter(List<D> data) {
        this.data = data;
    }

    private List<D> data;


    @Override
    public int getItemCount() {
        return data.size();
    }


    @Deprecated
    public  T  createViewHolderLegacy(LayoutInflater inflater, final int layoutId) {
        return null;
    }

    public  T  inflateViewHolder(LayoutInflater inflater, ViewGroup parent, final int viewType){
        return  null;
    }



    /**
     * The view type RecyclerView passes is used here as a layout id, so getItemViewType must
     * return layout resources for the legacy path. The result is null if neither hook is
     * overridden.
     */
    public T createHolder(ViewGroup parent, int layoutId){
          T holder = inflateViewHolder(LayoutInflater.from(parent.getContext()),parent,layoutId);
          if(holder !=null)
            return  holder;
          return  createViewHolderLegacy(LayoutInflater.from(parent.getContext()),layoutId) ;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((BaseRecyclerViewHolder)holder,position);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        // Listeners are set anew on every bind, replacing the previous ones. getAdapterPosition is
        // read at click time, so the position is current even if rows moved after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(view,holder.getAdapterPosition() ,getItemId(holder.getAdapterPosition()));
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without a long-click listener this returns false, leaving the long press
                // unconsumed.
                return  itemLongClickListener !=null? itemLongClickListener.onItemLongClick(view,holder.getAdapterPosition(),getItemId(holder.getAdapterPosition())) :false ;
            }
        });

        // The cast to T relies on createHolder having produced a T for this row.
        bindItem((T) holder, position, data.get(position));
    }

    public abstract void bindItem(T holder , int position, D data) ;
    /**
     * 项目点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, long itemId);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position, long itemId);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createHolder(parent,viewType);
    }



    public  List<D>  getData(){
        return  this.data ;
    }
}
