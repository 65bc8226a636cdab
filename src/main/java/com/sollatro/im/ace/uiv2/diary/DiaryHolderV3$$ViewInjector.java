/*
 * Binds the ivPhoto, tvStartScrawl, tvCreated and ivEdit fields of a DiaryHolderV3 to their views
 * by id, casting each one to the field's declared type. reset sets all four fields back to null.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.widget.SquareImageView;
import com.rafakob.drawme.DrawMeTextView;

public class DiaryHolderV3$$ViewInjector<T extends DiaryHolderV3> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is missing, so the item layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = (SquareImageView) finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_start_scrawl, "field 'tvStartScrawl'");
    target.tvStartScrawl = (DrawMeTextView) finder.castView(view, R.id.tv_start_scrawl, "field 'tvStartScrawl'");
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tvCreated'");
    target.tvCreated = (TextView) finder.castView(view, R.id.tv_created, "field 'tvCreated'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = (ImageView) finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
  }

  /**
   * Clearing the fields drops the holder's references to the views it was bound to.
   */
  @Override public void reset(T target) {
    target.ivPhoto = null;
    target.tvStartScrawl = null;
    target.tvCreated = null;
    target.ivEdit = null;
  }
}
