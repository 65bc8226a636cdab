/*
 * Looks up the fifteen views of the own-board header and stores them in a BoardViewHolder, then
 * nulls them on reset. inject is driven by ButterKnife.inject from the holder's constructor, with
 * the inflated header as source. Each lookup pairs a resource id with its field, and the quoted
 * description names that field in the failure raised when the id is missing or the view's class
 * does not fit.
 */
package com.sollatro.im.ace.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;

/**
 * Several target fields are package-private in BoardViewHolder, and this class sits in the same
 * package, so it can assign them directly.
 */
public class BoardFragBase$BoardViewHolder$$ViewInjector<T extends BoardFragBase.BoardViewHolder> implements ButterKnife.Injector<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The lookups are independent, and the shared local is overwritten each time. Their order
        // only decides which missing view is reported first.
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag'");
        target.ivFlag = finder.castView(view, R.id.iv_flag, "field 'ivFlag'");
        view = finder.findRequiredView(source, R.id.tv_visited, "field 'tvVisited'");
        target.tvVisited = finder.castView(view, R.id.tv_visited, "field 'tvVisited'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.tv_visitsum, "field 'tvVisitsum'");
        target.tvVisitsum = finder.castView(view, R.id.tv_visitsum, "field 'tvVisitsum'");
        view = finder.findRequiredView(source, R.id.tv_cmtsum, "field 'tvCmtsum'");
        target.tvCmtsum = finder.castView(view, R.id.tv_cmtsum, "field 'tvCmtsum'");
        // llSum and rlBoard are cast to LinearLayout and RelativeLayout, so the layout's views
        // with these ids must be of those classes or subclasses.
        view = finder.findRequiredView(source, R.id.ll_sum, "field 'llSum'");
        target.llSum = finder.castView(view, R.id.ll_sum, "field 'llSum'");
        view = finder.findRequiredView(source, R.id.rl_board, "field 'rlBoard'");
        target.rlBoard = finder.castView(view, R.id.rl_board, "field 'rlBoard'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.riv_statis_avatar, "field 'rivStatisAvatar'");
        target.rivStatisAvatar = finder.castView(view, R.id.riv_statis_avatar, "field 'rivStatisAvatar'");
        view = finder.findRequiredView(source, R.id.tv_statis_rank, "field 'tvStatisRank'");
        target.tvStatisRank = finder.castView(view, R.id.tv_statis_rank, "field 'tvStatisRank'");
        view = finder.findRequiredView(source, R.id.tv_statis_up, "field 'tvStatisUp'");
        target.tvStatisUp = finder.castView(view, R.id.tv_statis_up, "field 'tvStatisUp'");
        view = finder.findRequiredView(source, R.id.tv_statis_view, "field 'tvStatisView'");
        target.tvStatisView = finder.castView(view, R.id.tv_statis_view, "field 'tvStatisView'");
        view = finder.findRequiredView(source, R.id.tv_statis_fan, "field 'tvStatisFan'");
        target.tvStatisFan = finder.castView(view, R.id.tv_statis_fan, "field 'tvStatisFan'");
        view = finder.findRequiredView(source, R.id.tv_statis_post, "field 'tvStatisPost'");
        target.tvStatisPost = finder.castView(view, R.id.tv_statis_post, "field 'tvStatisPost'");
    }

    /**
     * Nulls all fifteen fields set by inject, leaving the holder with no reference into the header
     * after reset.
     */
    @Override
    public void reset(T target) {
        target.ivCover = null;
        target.ivFlag = null;
        target.tvVisited = null;
        target.tvSign = null;
        target.tvVisitsum = null;
        target.tvCmtsum = null;
        target.llSum = null;
        target.rlBoard = null;
        target.tvTitle = null;
        target.rivStatisAvatar = null;
        target.tvStatisRank = null;
        target.tvStatisUp = null;
        target.tvStatisView = null;
        target.tvStatisFan = null;
        target.tvStatisPost = null;
    }
}
