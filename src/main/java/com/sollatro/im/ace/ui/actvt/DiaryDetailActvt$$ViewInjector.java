/*
 * Binds the diary detail screen's layout views into the activity's package-private fields and
 * clears them again. inject looks up each id in the source, casts the view to the field's type and
 * assigns it, and wires the back arrow's click to goBack. reset nulls every field that inject set.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;
import com.like.LikeButton;

public class DiaryDetailActvt$$ViewInjector<T extends DiaryDetailActvt> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so every view
    // bound this way must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // on the arrow reaches goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    // tv_right and iv_right are looked up as optional; when the layout lacks them the view is null
    // and the field stays null instead of failing.
    view = finder.findOptionalView(source, R.id.tv_right, null);
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'");
    target.tbNormal = finder.castView(view, R.id.tb_normal, "field 'tbNormal'");
    view = finder.findOptionalView(source, R.id.iv_right, null);
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp'");
    target.ivUp = finder.castView(view, R.id.iv_up, "field 'ivUp'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    // The ll_action id is stored in the field named rlAction, typed as the LinearLayout the
    // activity declares.
    view = finder.findRequiredView(source, R.id.ll_action, "field 'rlAction'");
    target.rlAction = finder.castView(view, R.id.ll_action, "field 'rlAction'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    view = finder.findRequiredView(source, R.id.tv_up_num, "field 'tvUpNum'");
    target.tvUpNum = finder.castView(view, R.id.tv_up_num, "field 'tvUpNum'");
    view = finder.findRequiredView(source, R.id.tv_commnet_num, "field 'tvCommnetNum'");
    target.tvCommnetNum = finder.castView(view, R.id.tv_commnet_num, "field 'tvCommnetNum'");
  }

  @Override
  public void reset(T target) {
    // reset clears only the fields; the click listener set on the back arrow stays attached to
    // that view.
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.tbNormal = null;
    target.ivRight = null;
    target.ivPhoto = null;
    target.ivUp = null;
    target.ivComment = null;
    target.ivShare = null;
    target.ivMore = null;
    target.rlAction = null;
    target.tvMemo = null;
    target.tvUpNum = null;
    target.tvCommnetNum = null;
  }
}
