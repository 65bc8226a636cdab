/*
 * Lists featured users, each a StarUser, in StarHolder rows from item_star, showing avatar,
 * nickname and intro. A tap on the row opens that user's home screen with their id, nickname and
 * user object.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.StarUser;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.actvt.HomeActvt;
import com.sollatro.im.ace.ui.recycler.holder.StarHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;

import java.util.List;

public class StarAdapter extends RvAdapterExV1 {
    public StarAdapter(List data, Context context) {
        super(data, context);
    }

    public StarHolder createHolder(ViewGroup parent, int viewType) {
        return new StarHolder(RvHelper.inflateFullWidth(R.layout.item_star, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StarHolder) holder, position);
    }

    public void bindItem(final StarHolder holder, final int position) {
        // Any exception in this method is caught below and dropped without logging.
        try {
            // The user is captured as final so the row listener opens the user bound at this
            // moment.
            final StarUser user = (StarUser) data.get(position);
            GlideUtils.loadUrlImage(user.getAvatar(), holder.rivAvatar, context);
            holder.tvName.setText(user.getNickname());
            // The intro fills the line that other adapters in this package use for message or
            // content text.
            holder.tvSign.setText(user.getIntro());
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the name under the key "nickname", which HomeActvt reads for its title.
                    context.startActivity(new Intent(context, HomeActvt.class).putExtra("uid", user.getId()).putExtra("nickname", user.getNickname()).putExtra("user", user));
                }
            }, holder.rootView);
        } catch (Throwable e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
