/*
 * Looks up the sixteen views of the other-user board header and stores them in a
 * BoardOtherViewHolder, then nulls them all on reset. inject runs from the holder's constructor
 * through ButterKnife.inject, with the inflated header as source. Each lookup pairs a resource id
 * with the field it fills, and the quoted string names that field in the error raised when the id
 * is missing or the view has the wrong type.
 */
package com.sollatro.im.ace.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.rafakob.drawme.DrawMeTextView;

/**
 * Typed on BoardOtherViewHolder or a subclass, so it can assign the holder's public fields
 * directly.
 */
public class BoardFragBase$BoardOtherViewHolder$$ViewInjector<T extends BoardFragBase.BoardOtherViewHolder> implements ButterKnife.Injector<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. The lookups don't depend on each other, so their
        // order only decides which missing id is reported first.
        View view;
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
        target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
        target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
        target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
        view = finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
        target.llAction = finder.castView(view, R.id.ll_action, "field 'llAction'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        // The same ids iv_cover, tv_sign and the statis ids are also looked up by the own-board
        // header injector. The two headers are separate layouts, so each must declare its own
        // copies.
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
        target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
        view = finder.findRequiredView(source, R.id.tv_statis_rank_name, "field 'tvStatisRankName'");
        target.tvStatisRankName = finder.castView(view, R.id.tv_statis_rank_name, "field 'tvStatisRankName'");
        view = finder.findRequiredView(source, R.id.riv_statis_avatar, "field 'rivStatisAvatar'");
        target.rivStatisAvatar = finder.castView(view, R.id.riv_statis_avatar, "field 'rivStatisAvatar'");
        view = finder.findRequiredView(source, R.id.tv_statis_up, "field 'tvStatisUp'");
        target.tvStatisUp = finder.castView(view, R.id.tv_statis_up, "field 'tvStatisUp'");
        view = finder.findRequiredView(source, R.id.tv_statis_view, "field 'tvStatisView'");
        target.tvStatisView = finder.castView(view, R.id.tv_statis_view, "field 'tvStatisView'");
        view = finder.findRequiredView(source, R.id.tv_statis_fan, "field 'tvStatisFan'");
        target.tvStatisFan = finder.castView(view, R.id.tv_statis_fan, "field 'tvStatisFan'");
        // The three DrawMeTextView fields are cast to that library class, so the layout must
        // declare these ids with that view type or a subclass, or injection stops here.
        view = finder.findRequiredView(source, R.id.dtv_diary, "field 'dtvDiary'");
        target.dtvDiary = finder.castView(view, R.id.dtv_diary, "field 'dtvDiary'");
        view = finder.findRequiredView(source, R.id.dtv_follow, "field 'dtvFollow'");
        target.dtvFollow = finder.castView(view, R.id.dtv_follow, "field 'dtvFollow'");
        view = finder.findRequiredView(source, R.id.dtv_msg, "field 'dtvMsg'");
        target.dtvMsg = finder.castView(view, R.id.dtv_msg, "field 'dtvMsg'");
    }

    /**
     * Nulls every field that inject set, so after reset no header view stays reachable through the
     * holder.
     */
    @Override
    public void reset(T target) {
        target.rivAvatar = null;
        target.tvName = null;
        target.tvMsg = null;
        target.tvFollow = null;
        target.llAction = null;
        target.tvSign = null;
        target.ivCover = null;
        target.ivGender = null;
        target.tvStatisRankName = null;
        target.rivStatisAvatar = null;
        target.tvStatisUp = null;
        target.tvStatisView = null;
        target.tvStatisFan = null;
        target.dtvDiary = null;
        target.dtvFollow = null;
        target.dtvMsg = null;
    }
}
