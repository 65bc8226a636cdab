/*
 * Lists AlbumComment entries in item_album_cmt rows. The commenting user's avatar and nickname go
 * in the header, and the comment text takes the sign field. A row tap opens that user's page
 * through PageUtils. The follow button in the shared layout is always hidden here. Any binding
 * error is logged rather than thrown.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.AlbumComment;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.recycler.holder.AlbumCmtHolder;
import com.sollatro.im.ace.util.widget.PageUtils;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class AlbumCmtAdapter extends RvAdapterExV1 {

    public AlbumCmtAdapter(List data, Context context) {
        super(data, context);
    }

    public AlbumCmtHolder createHolder(ViewGroup parent, int viewType) {
        return new AlbumCmtHolder(RvHelper.inflateFullWidth(R.layout.item_album_cmt, parent));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AlbumCmtHolder) holder, position);
    }

    /**
     * Entries must be AlbumComment. A bad cast or position is caught and logged.
     */
    public void bindHolder(AlbumCmtHolder holder, int position) {

        try {
            final AlbumComment entity = (AlbumComment) data.get(position);

            // A comment with no user object skips the avatar, the nickname and the row click.
            // Those views keep what the holder last showed.
            final User user = entity.getUserObj();
            // 先绑定头像
            if (user != null) {
                // The avatar is loaded through GlideUtils with the adapter's context.
                GlideUtils.loadUrlImage(user.getAvatar(), holder.rivAvatar, context);
                holder.tvName.setText(user.getNickname());
                // 点击条目打开用户主页
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageUtils.openUserPage(user, context);
                    }
                }, holder.itemView);
            }

            // 显示评论
            holder.tvSign.setText(entity.getDescription());

            // 隐藏关注按钮
            holder.tvFollow.setVisibility(View.GONE);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
