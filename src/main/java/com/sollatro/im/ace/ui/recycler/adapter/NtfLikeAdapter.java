/*
 * Lists like notifications, each an NtfBase, in rows built from the item_avatar_text_cover layout.
 * onCreateViewHolder hands off to createHolder and onBindViewHolder casts to NtfLikeHolder and
 * hands off to bindItem. Each row shows the sender's avatar and nickname, the notification text
 * and, when present, a cover image; a tap opens the sender's home screen.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.NtfBase;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.data.util.RelationUtils;
import com.sollatro.im.ace.ui.actvt.HomeActvt;
import com.sollatro.im.ace.ui.recycler.holder.NtfLikeHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;

import java.util.List;

public class NtfLikeAdapter extends RvAdapterExV1 {
    public NtfLikeAdapter(List data, Context context) {
        super(data, context);
    }

    public NtfLikeHolder createHolder(ViewGroup parent, int viewType) {
        return new NtfLikeHolder(RvHelper.inflateFullWidth(R.layout.item_avatar_text_cover, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NtfLikeHolder) holder, position);
    }

    public void bindItem(final NtfLikeHolder holder, final int position) {
        try{
            // Any exception in this method is caught below and dropped without logging.
            final NtfBase item = (NtfBase) data.get(position);

            final User user = item.getUserObj();
            // Avatar, name, text and cover are all filled only when the notification carries a
            // user.
            if(user != null) {
                GlideUtils.loadUrlImage(user.getAvatar(), holder.rivAvatar, context);
                holder.tvName.setText(user.getNickname());
                holder.tvSign.setText(item.getContent());

                RelationUtils.isFollowing(user);

                // An empty or null cover hides the image with INVISIBLE, which keeps its space so
                // rows keep the same width for their text.
                if (!TextUtils.isEmpty(item.getCover())) {
                    GlideUtils.loadUrlCover(item.getCover(), holder.ivRefer, context);
                    holder.ivRefer.setVisibility(View.VISIBLE);
                } else {
                    holder.ivRefer.setVisibility(View.INVISIBLE);
                }
            }


            // The row listener is bound even without a user; the null check inside makes that tap
            // do nothing.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user != null) {
                        // Passes the id, nickname and the user object itself to the home screen.
                        context.startActivity(new Intent(context, HomeActvt.class).putExtra("uid", user.getId()).putExtra("nickname", user.getNickname()).putExtra("user", user));
                    }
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
