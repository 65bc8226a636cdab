/*
 * Row holder for CourseAdapterV2, holding the cover image, a play icon and the title text of an
 * item_coursev2 row.
 */
package com.sollatro.im.ace.uiv2.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;

public class CourseHolderV2 extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_course_cover)
    public ImageView ivCourseCover;
    @InjectView(R.id.iv_course_play)
    public ImageView ivCoursePlay;
    @InjectView(R.id.tv_course_title)
    public TextView tvCourseTitle;

    public CourseHolderV2(View itemView) {
        super(itemView);
        // Fields are filled once at creation, so they are ready before the adapter's first bind
        // and are reused on every later bind.
        ButterKnife.inject(this, itemView);
    }
}
