package com.sollatro.im.ace.ui.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 简化的数据监听器
 */
public class SimpleDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Every override only calls the superclass, so a subclass can override just the callbacks it
     * needs.
     */
    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(int positionStart, int itemCount) {
        super.a(positionStart, itemCount);
    }

    @Override
    public void a(int positionStart, int itemCount, Object payload) {
        super.a(positionStart, itemCount, payload);
    }

    @Override
    public void a(int fromPosition, int toPosition, int itemCount) {
        super.a(fromPosition, toPosition, itemCount);
    }

    @Override
    public void b(int positionStart, int itemCount) {
        super.b(positionStart, itemCount);
    }

    @Override
    public void c(int positionStart, int itemCount) {
        super.c(positionStart, itemCount);
    }
}
