/*
 * Defines only a nested listener contract; the outer class has no state or behaviour of its own.
 */
package com.sollatro.im.common.recylerviewc;

/**
 * A list that loads more at its end; its listener stops the loading when a page has come.
 */
public class LoadMoreRecyclerView {

    public interface MyRecyclerListener {
        void stopLoading();

        void onLoadMore();
    }
}
