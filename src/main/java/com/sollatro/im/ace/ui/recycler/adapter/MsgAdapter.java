/*
 * Chat message list with two row layouts. Messages MsgCenter reports as sent by the current user
 * use view type 1 and the right-hand layout, and all others use type 0 and the left-hand layout.
 * The same view type selects the avatar, either the peer's from userBase or the current user's
 * from DrawApp. It also selects whose diary RouteUtil opens when the avatar is tapped.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.ChatMsg;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.recycler.holder.MsgHolder;
import com.sollatro.im.ace.uiv2.util.RouteUtil;
import com.sollatro.im.ace.xmpp.MsgCenter;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class MsgAdapter extends RvAdapterExV1 {

    private UserBase userBase;

    public MsgAdapter(List data, Context context, UserBase base) {
        super(data, context);
        // A null peer becomes an empty UserBase, so later reads of userBase.avatar do not hit
        // null.
        this.userBase = base != null ? base : new UserBase();
    }

    public MsgHolder createHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return new MsgHolder(RvHelper.inflateFullWidth(R.layout.item_msg_right, parent));
        } else {
            return new MsgHolder(RvHelper.inflateFullWidth(R.layout.item_msg_left, parent));
        }

    }

    @Override
    public int getItemViewType(int position) {

        // An empty or null list reports type 0 rather than indexing into it.
        if (data == null || data.size() == 0)
            return 0;

        // 自己发送的消息显示在右侧
        return MsgCenter.isSentByMe(((ChatMsg) data.get(position))) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MsgHolder) holder, position);
    }

    /**
     * Entries must be ChatMsg. Failures are logged by the catch.
     */
    public void bindHolder(MsgHolder holder, final int position) {

        try {
            final ChatMsg entity = (ChatMsg) data.get(position);

            GlideUtils.loadUrlImage(getAvatarUrl(position), holder.rivAvatar, context);

            holder.tvMsg.setText(entity.getMsg());

            holder.tvMsg.setGravity(Gravity.CENTER_VERTICAL);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The view type is recomputed at tap time from the captured position. The
                    // context must be an Activity, or the cast throws inside the click.
                    RouteUtil.openDiary(((Activity) context), getItemViewType(position) == 0 ? MsgCenter.getChatPeerId(entity) : DrawApp.get().getUid(), userBase);

                }
            }, holder.rivAvatar);

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    public String getAvatarUrl(int position) {

        // Type 0 shows the peer's avatar from userBase, and type 1 shows the current user's avatar
        // from DrawApp.
        return getItemViewType(position) == 0 ? userBase.avatar : DrawApp.get().getUser_2().getAvatar();
    }
}
