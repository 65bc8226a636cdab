/*
 * Lists AlbumLiker entries in item_album_up rows with avatar, nickname and intro. RelationUtils
 * decides whether the follow button is shown. Tapping the follow button hides it at once and sends
 * a follow request through UserCenter. Tapping elsewhere on the row opens the liker's page.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.data.table.AlbumLiker;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.data.util.RelationUtils;
import com.sollatro.im.ace.ui.recycler.holder.AlbumUpHolder;
import com.sollatro.im.ace.util.widget.PageUtils;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class AlbumUpAdapter extends RvAdapterExV1 {

    public AlbumUpAdapter(List data, Context context) {
        super(data, context);
    }

    public AlbumUpHolder createHolder(ViewGroup parent, int viewType) {
        return new AlbumUpHolder(RvHelper.inflateFullWidth(R.layout.item_album_up, parent));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AlbumUpHolder) holder, position);
    }

    /**
     * Entries must be AlbumLiker. Failures are logged by the catch at the end.
     */
    public void bindHolder(AlbumUpHolder holder, int position) {

        try {
            final AlbumLiker liker = (AlbumLiker) data.get(position);

            // 先绑定头像
            GlideUtils.loadUrlImage(liker.getAvatar(), holder.rivAvatar, context);
            holder.tvName.setText(liker.getNickname());

            // 显示简介
            holder.tvSign.setText(liker.getIntro());

            // Visibility is recomputed from the liker on every bind. A rebind after a tap on
            // Follow shows whatever RelationUtils reports for the unchanged liker object.
            holder.tvFollow.setVisibility(RelationUtils.getFollowButtonVisibility(liker));

            // 点击直接发送关注请求
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is hidden before the request is sent, so the same view cannot
                    // send a second request. The liker object itself is not updated here.
                    v.setVisibility(View.GONE);
                    // 6017 is passed through unchanged to UserCenter alongside the liker id.
                    UserCenter.sendFollowRequest(liker.getId(), 6017);
                }
            }, holder.tvFollow);

            // 点击条目打开用户主页
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUtils.openUserPage(liker, context);
                }
            }, holder.itemView);

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
