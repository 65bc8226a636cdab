/*
 * Looks up the three required views of a course row and stores each in the matching CourseHolderV2
 * field, cast to the field's type: cover image, play icon and title text. reset clears all three
 * references.
 */
package com.sollatro.im.ace.uiv2.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class CourseHolderV2$$ViewInjector<T extends CourseHolderV2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is missing, so item_coursev2 must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.iv_course_cover, "field 'ivCourseCover'");
    target.ivCourseCover = finder.castView(view, R.id.iv_course_cover, "field 'ivCourseCover'");
    view = finder.findRequiredView(source, R.id.iv_course_play, "field 'ivCoursePlay'");
    target.ivCoursePlay = finder.castView(view, R.id.iv_course_play, "field 'ivCoursePlay'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'tvCourseTitle'");
  }

  /**
   * Clearing these fields drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.ivCourseCover = null;
    target.ivCoursePlay = null;
    target.tvCourseTitle = null;
  }
}
