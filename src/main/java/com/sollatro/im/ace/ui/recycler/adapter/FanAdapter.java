/*
 * Lists FanUser entries in item_fan rows with avatar, nickname and intro. A follow button is
 * visible only while RelationUtils reports no follow. Tapping it records the follow locally,
 * refreshes the list and sends a request through UserCenter. Tapping the row opens HomeActvt for
 * that fan.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.data.table.FanUser;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.data.util.RelationUtils;
import com.sollatro.im.ace.ui.actvt.HomeActvt;
import com.sollatro.im.ace.ui.recycler.holder.FanHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;

import java.util.List;

public class FanAdapter extends RvAdapterExV1 {

    public FanAdapter(List data, Context context) {
        super(data, context);
    }

    public FanHolder createHolder(ViewGroup parent, int viewType) {
        return new FanHolder(RvHelper.inflateFullWidth(R.layout.item_fan, parent));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FanHolder) holder, position);
    }

    /**
     * Entries must be FanUser. Any exception in binding is caught and dropped without being
     * logged.
     */
    public void bindHolder(final FanHolder holder, int position) {

        try {
            final FanUser fan = (FanUser) data.get(position);

            // 先绑定头像
            GlideUtils.loadUrlImage(fan.getAvatar(), holder.rivAvatar, context);
            holder.tvName.setText(fan.getNickname());

            // 显示简介
            holder.tvSign.setText(fan.getIntro());

            // This local relation drives the button, and RelationUtils.follow in the click handler
            // changes the same state.
            boolean interacting = RelationUtils.isFollowing(fan);

            holder.tvFollow.setVisibility(interacting ? View.GONE : View.VISIBLE);
            // Re-enabled on each bind because the click below disables the view, and holders are
            // reused for other fans.
            holder.tvFollow.setEnabled(true);

            // 点击直接发送关注请求
            holder.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling first blocks a second tap on this view before the refresh hides
                    // it.
                    v.setEnabled(false);
                    // The local follow is set before notifyDataSetChanged, so the refresh hides the
                    // button.
                    RelationUtils.follow(fan);
                    notifyDataSetChanged();

                    // 6016 is passed through unchanged to UserCenter with the fan's id.
                    UserCenter.sendFollowRequest(fan.getId(), 6016);
                }
            });

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // HomeActvt receives the uid, the nickname and the whole FanUser as extras.
                    context.startActivity(new Intent(context, HomeActvt.class)
                            .putExtra("uid", fan.getId())
                            .putExtra("nickname", fan.getNickname())
                            .putExtra("user", fan)
                    );
                }
            }, holder.itemView);

        } catch (Throwable e) {
        }
    }
}
