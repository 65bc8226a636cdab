/*
 * Shows a notification inbox whose first two rows are fixed entries (notices and likes) and whose
 * remaining rows are private messages from the data list, so data index is always position minus
 * two. getItemViewType marks positions 0 and 1 as SPECIAL, and onCreateViewHolder uses that to
 * build an NtfHeaderHolder for them and an NtfHolder for every other row, both from the same
 * item_ntf layout. Because the layout is shared, onBindViewHolder shows title and arrow for the
 * fixed rows and name and message for message rows. A row tap opens the notice screen, the like
 * screen or a chat with that message. An avatar tap on a message row opens its sender's home
 * screen.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.NtfPMsg;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.actvt.ChatActvt;
import com.sollatro.im.ace.ui.actvt.HomeActvt;
import com.sollatro.im.ace.ui.actvt.NtfLikeActvt;
import com.sollatro.im.ace.ui.actvt.NtfNormalActvt;
import com.sollatro.im.ace.ui.recycler.holder.NtfHeaderHolder;
import com.sollatro.im.ace.ui.recycler.holder.NtfHolder;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.holder.BaseHolderV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class NtfAdapter extends RvAdapterExV1 {
    public NtfAdapter(List data, Context context) {
        super(data, context);
    }

    @Override
    public int getItemCount() {
        // Data count plus the two fixed rows, e.g. 3 messages give 5 rows.
        return RvHelper.getCount(data) + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // Both holder types come from one layout, so each branch sets the visibility of all
            // four views itself.
            if (position == 0) {
                NtfHeaderHolder h = (NtfHeaderHolder) holder;
                h.rivAvatar.setImageResource(R.mipmap.avatar_notice);
                h.tvTitle.setText("通知");
                h.tvTitle.setVisibility(View.VISIBLE);
                h.ivArrow.setVisibility(View.VISIBLE);
                h.tvName.setVisibility(View.GONE);
                h.tvSign.setVisibility(View.GONE);
            } else if (position == 1) {
                NtfHeaderHolder h = (NtfHeaderHolder) holder;
                h.rivAvatar.setImageResource(R.mipmap.avatar_up);
                h.tvTitle.setText("赞");
                h.tvTitle.setVisibility(View.VISIBLE);
                h.ivArrow.setVisibility(View.VISIBLE);
                h.tvName.setVisibility(View.GONE);
                h.tvSign.setVisibility(View.GONE);
            } else {
                NtfHolder h = (NtfHolder) holder;
                // Position 2 maps to data index 0, position 3 to index 1, and so on.
                NtfPMsg item = (NtfPMsg) data.get(position-2);
                User user = item.getUserObj();
                // Without a user object the avatar and name are not set for this row.
                if(user != null) {
                    GlideUtils.loadUrlImage(user.getAvatar(), h.rivAvatar, context);
                    h.tvName.setText(user.getNickname());
                }

                h.tvSign.setText(item.getMsg());
                h.tvSign.setVisibility(View.VISIBLE);
                h.tvName.setVisibility(View.VISIBLE);
                h.tvTitle.setVisibility(View.GONE);
                h.ivArrow.setVisibility(View.GONE);
            }

            // The listener is rebuilt on every bind and captures the position it was bound with,
            // so the same 0, 1 or other split decides where the tap goes.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        context.startActivity(new Intent(context, NtfNormalActvt.class));
                    } else if (position == 1) {
                        context.startActivity(new Intent(context, NtfLikeActvt.class));
                    } else {
                        NtfPMsg item = (NtfPMsg) data.get(position - 2);
                        // The whole NtfPMsg is handed to the chat screen under "chat_obj".
                        context.startActivity(new Intent(context, ChatActvt.class).putExtra("chat_obj", item));
                    }
                }
            }, ((BaseHolderV1)holder).rootView);
            // Picks the avatar view through the concrete holder type, since the two holders expose
            // it separately.
            RoundedImageView avatar = holder instanceof NtfHeaderHolder ? ((NtfHeaderHolder)holder).rivAvatar : ((NtfHolder)holder).rivAvatar;
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fixed rows have no sender, so their avatar tap does nothing.
                    if (position == 0 || position == 1) {
                        return;
                    }
                    NtfPMsg item = (NtfPMsg) data.get(position-2);
                    User user = item.getUserObj();
                    if (user != null) {
                        context.startActivity(new Intent(context, HomeActvt.class).putExtra("uid", user.getId()).putExtra("nickname", user.getNickname()).putExtra("user", user));
                    }
                }
            }, avatar);
        } catch (Throwable e) {
            // Any failure while binding is logged and leaves the row partly filled.
            LogUtils.e(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == 1) {
            return RvHelper.ViewType.SPECIAL.ordinal();
        }
        return RvHelper.ViewType.DEFAULT.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only DEFAULT gets a message holder; every other view type falls through to the header
        // holder.
        if (viewType == RvHelper.ViewType.DEFAULT.ordinal()) {
            return new NtfHolder(RvHelper.inflateFullWidth(R.layout.item_ntf, parent));
        }
        return new NtfHeaderHolder(RvHelper.inflateFullWidth(R.layout.item_ntf, parent));
    }
}
