/*
 * Binds the views of a FullScreenSheetDialog to its annotated fields and later unbinds them.
 * inject looks up each view by id in the given source through the ButterKnife finder and assigns
 * it to the matching target field. reset sets the same fourteen fields back to null.
 * FullScreenSheetDialog.build passes itself and its inflated sheet view to ButterKnife.inject,
 * which finds this class by its name. The fields are package-private, so code in this package can
 * write them directly.
 */
package com.sollatro.im.ace.uiv2.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class FullScreenSheetDialog$$ViewInjector<T extends FullScreenSheetDialog>
    implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: if an id is missing from source, the finder throws an error whose
   * message names the field. castView fails the same way when the view is not of the field's type.
   * Order matters only in that a failure leaves the earlier fields already assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivSlogan = finder.castView(finder.findRequiredView(source, R.id.iv_slogan, "field 'ivSlogan'"), R.id.iv_slogan, "field 'ivSlogan'");
    target.flSloganContainer = finder.castView(finder.findRequiredView(source, R.id.fl_slogan_container, "field 'flSloganContainer'"), R.id.fl_slogan_container, "field 'flSloganContainer'");
    target.ivSelectAlbum = finder.castView(finder.findRequiredView(source, R.id.iv_select_album, "field 'ivSelectAlbum'"), R.id.iv_select_album, "field 'ivSelectAlbum'");
    target.tvSelectAlbum = finder.castView(finder.findRequiredView(source, R.id.tv_select_album, "field 'tvSelectAlbum'"), R.id.tv_select_album, "field 'tvSelectAlbum'");
    target.llSelectAlbum = finder.castView(finder.findRequiredView(source, R.id.ll_select_album, "field 'llSelectAlbum'"), R.id.ll_select_album, "field 'llSelectAlbum'");
    target.ivSelectScrawl = finder.castView(finder.findRequiredView(source, R.id.iv_select_scrawl, "field 'ivSelectScrawl'"), R.id.iv_select_scrawl, "field 'ivSelectScrawl'");
    target.tvSelectScrawl = finder.castView(finder.findRequiredView(source, R.id.tv_select_scrawl, "field 'tvSelectScrawl'"), R.id.tv_select_scrawl, "field 'tvSelectScrawl'");
    target.llSelectScrawl = finder.castView(finder.findRequiredView(source, R.id.ll_select_scrawl, "field 'llSelectScrawl'"), R.id.ll_select_scrawl, "field 'llSelectScrawl'");
    target.ivSelectCamera = finder.castView(finder.findRequiredView(source, R.id.iv_select_camera, "field 'ivSelectCamera'"), R.id.iv_select_camera, "field 'ivSelectCamera'");
    target.tvSelectCamera = finder.castView(finder.findRequiredView(source, R.id.tv_select_camera, "field 'tvSelectCamera'"), R.id.tv_select_camera, "field 'tvSelectCamera'");
    target.llSelectCamera = finder.castView(finder.findRequiredView(source, R.id.ll_select_camera, "field 'llSelectCamera'"), R.id.ll_select_camera, "field 'llSelectCamera'");
    target.llSelectContainer = finder.castView(finder.findRequiredView(source, R.id.ll_select_container, "field 'llSelectContainer'"), R.id.ll_select_container, "field 'llSelectContainer'");
    target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
    target.rlDialog = finder.castView(finder.findRequiredView(source, R.id.rl_dialog, "field 'rlDialog'"), R.id.rl_dialog, "field 'rlDialog'");
  }

  /**
   * Clears every reference assigned in inject so the target no longer holds the views after
   * unbinding; no view itself is changed.
   */
  @Override public void reset(T target) {
    target.ivSlogan = null;
    target.flSloganContainer = null;
    target.ivSelectAlbum = null;
    target.tvSelectAlbum = null;
    target.llSelectAlbum = null;
    target.ivSelectScrawl = null;
    target.tvSelectScrawl = null;
    target.llSelectScrawl = null;
    target.ivSelectCamera = null;
    target.tvSelectCamera = null;
    target.llSelectCamera = null;
    target.llSelectContainer = null;
    target.tvCancel = null;
    target.rlDialog = null;
  }
}
