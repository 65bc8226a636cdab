/*
 * Lists general notifications, each an NtfBase, in NtcHolder rows built from the item_ntc layout.
 * When a notification has a sender, the row shows that sender's avatar and nickname and an avatar
 * tap opens their home screen; otherwise it shows the app logo and app name and the avatar tap
 * does nothing. Every row shows the notification text and an optional cover. A row tap opens the
 * detail screen, passing the notification, but only for one object type.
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
import com.sollatro.im.ace.ui.actvt.HomeActvt;
import com.sollatro.im.ace.ui.actvt.NtfDetailActvt;
import com.sollatro.im.ace.ui.recycler.holder.NtcHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class NtfNormalAdapter extends RvAdapterExV1 {
    public NtfNormalAdapter(List data, Context context) {
        super(data, context);
    }

    public NtcHolder createHolder(ViewGroup parent, int viewType) {
        return new NtcHolder(RvHelper.inflateFullWidth(R.layout.item_ntc, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NtcHolder) holder, position);
    }

    public void bindItem(NtcHolder holder, final int position) {
        try {
            final NtfBase item = (NtfBase) data.get(position);

            final User user = item.getUserObj();
            // The two branches differ in avatar image, name and avatar tap action.
            if(user != null) {
                GlideUtils.loadUrlImage(user.getAvatar(), holder.rivAvatar, context);
                holder.tvName.setText(user.getNickname());
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the id, nickname and the user object itself to the home screen.
                        context.startActivity(new Intent(context, HomeActvt.class).putExtra("uid", user.getId()).putExtra("nickname", user.getNickname()).putExtra("user", user));
                    }
                }, holder.rivAvatar);
            } else {
                // Rows without a sender use the app logo from resources.
                GlideUtils.loadResImage(R.mipmap.logo, holder.rivAvatar, context);
                // The name comes from the app_name string of the com.like.view resource class.
                holder.tvName.setText(com.like.view.R.string.app_name);
                // An empty listener is bound so that an avatar tap on a row without a sender has
                // no action.
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, holder.rivAvatar);
            }
            // The text is set in both branches, whether or not there is a sender.
            holder.tvSign.setText(item.getContent());
            if (!TextUtils.isEmpty(item.getCover())) {
                GlideUtils.loadUrlCover(item.getCover(), holder.ivRefer, context);
                holder.ivRefer.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the cover's space entirely, so the text can use the full row width.
                holder.ivRefer.setVisibility(View.GONE);
            }

            // The notification is captured as final so the listener reads the item bound at this
            // moment.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getObjtype() == 0x200000L) { // only this object type opens the detail screen
                        context.startActivity(new Intent(context, NtfDetailActvt.class).putExtra("ntfbase", item));
                    }
                }
            }, holder.rootView);
        }catch (Throwable e) {
            // Failures while binding are logged and leave the row partly filled.
            LogUtils.e(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
