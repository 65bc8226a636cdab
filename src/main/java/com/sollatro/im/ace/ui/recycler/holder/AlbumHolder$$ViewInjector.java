/*
 * Binds the fourteen view fields of an AlbumHolder from the source: the user header, the photo,
 * the action icons, the counters and the memo text. Thirteen views are looked up as required
 * views, so a layout missing any of those ids fails to inject. reset() nulls all fourteen fields.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

/**
 * AlbumHolder的自动注入
 * 即已经知道View的逻辑对象为AlbumHolder,直接进行取Find并赋值
 */

public class AlbumHolder$$ViewInjector<T extends AlbumHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
        target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
        target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
        view = finder.findRequiredView(source, R.id.rl_basic, "field 'rlBasic'");
        target.rlBasic = finder.castView(view, R.id.rl_basic, "field 'rlBasic'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp'");
        // ivUp is declared as a LikeButton, so the view with id iv_up must be one for the cast to
        // succeed.
        target.ivUp = finder.castView(view, R.id.iv_up, "field 'ivUp'");
        view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
        target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
        // space_more_right is the only optional lookup. When the layout lacks it, findOptionalView
        // returns null with no error, and spaceMoreRight stays null.
        view = finder.findOptionalView(source, R.id.space_more_right, null);
        target.spaceMoreRight = finder.castView(view, R.id.space_more_right, "field 'spaceMoreRight'");
        view = finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
        target.llAction = finder.castView(view, R.id.ll_action, "field 'llAction'");
        view = finder.findRequiredView(source, R.id.tv_up_num, "field 'tvUpNum'");
        target.tvUpNum = finder.castView(view, R.id.tv_up_num, "field 'tvUpNum'");
        // The id and field spellings are used as they stand and must match the layout and
        // AlbumHolder exactly.
        view = finder.findRequiredView(source, R.id.tv_commnet_num, "field 'tvCommnetNum'");
        target.tvCommnetNum = finder.castView(view, R.id.tv_commnet_num, "field 'tvCommnetNum'");
        view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
        target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    }

    @Override public void reset(T target) {
        target.rivAvatar = null;
        target.tvName = null;
        target.tvFollow = null;
        target.rlBasic = null;
        target.ivPhoto = null;
        target.ivUp = null;
        target.ivComment = null;
        target.ivShare = null;
        target.ivMore = null;
        target.spaceMoreRight = null;
        target.llAction = null;
        target.tvUpNum = null;
        target.tvCommnetNum = null;
        target.tvMemo = null;
    }
}
