/*
 * ViewPager adapter with exactly three pages, built once in the constructor as 50 by 50
 * ImageViews. Each page gets one of two background colours chosen by DumUtils.randomBoolean and a
 * tap that toasts its page index. instantiateItem and destroyItem only attach and detach these
 * prebuilt views, so pages are never recreated.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.sollatro.im.ace.dum.DumUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHeadPicAdapter extends PagerAdapter {

    List<ImageView> pageViews = new ArrayList<>();

    public MyHeadPicAdapter(Context context) {

        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams mParam = new ViewGroup.LayoutParams(50, 50);
            imageView.setLayoutParams(mParam);
            imageView.setBackgroundColor(DumUtils.randomBoolean() ? -11856719 : -12272879);
            // A final copy of the loop index lets the anonymous listener capture it. For example,
            // the third page toasts index 2.
            final int pageIndex = i;

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Toast.makeText(v.getContext(), "im android " + pageIndex, Toast.LENGTH_SHORT).show();
                }
            });

            pageViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        // Fixed at 3, which must match the loop bound in the constructor, or pageViews.get would
        // go out of range.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The prebuilt view is inserted at child index 0 and returned itself as the key for
        // isViewFromObject.
        container.addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }
}
