/*
 * Holds the views of an album post row: the author header, the photo, the like, comment, share and
 * more controls, the counters and a memo. Both constructors inject the views through ButterKnife.
 * Only the two-argument form also forwards like-button taps to the given RvAdapterExV1.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.holder.BaseHolderV1;
import com.like.LikeButton;

/**
 * 作品
 */
public class AlbumHolder extends BaseHolderV1 {
    @InjectView(R.id.riv_avatar) public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name) public TextView tvName;
    @InjectView(R.id.tv_follow) public TextView tvFollow;
    @InjectView(R.id.rl_basic) public RelativeLayout rlBasic;
    @InjectView(R.id.iv_photo) public ImageView ivPhoto;
    @InjectView(R.id.iv_up) public LikeButton ivUp;
    @InjectView(R.id.iv_comment) public ImageView ivComment;
    @InjectView(R.id.iv_share) public ImageView ivShare;
    @InjectView(R.id.iv_more) public ImageView ivMore;
    /**
     * This field may be null when the layout has no space_more_right, so any code using it must
     * check first.
     */
    @InjectView(R.id.space_more_right) @Optional public Space spaceMoreRight;
    @InjectView(R.id.ll_action) public LinearLayout llAction;
    @InjectView(R.id.tv_up_num) public TextView tvUpNum;
    @InjectView(R.id.tv_commnet_num) public TextView tvCommnetNum;
    @InjectView(R.id.tv_memo) public TextView tvMemo;

    public AlbumHolder(final View itemView) {
        super(itemView);
        // With this constructor no listener is set on ivUp here.
        ButterKnife.inject(this, itemView);
    }

    /**
     * Only this constructor wires the like button, forwarding its tap to the adapter with the view
     * id, getAdapterPosition() and this holder.
     */
    public AlbumHolder(final View itemView, RvAdapterExV1 adapter) {
        super(itemView, adapter);
        ButterKnife.inject(this, itemView);
        // ivUp is assigned by the inject call above, so the listener can only be attached after
        // it.
        ivUp.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // The tap is dropped when the adapter field from BaseHolderV1 is null.
                // getAdapterPosition() returns RecyclerView.NO_POSITION while the holder has no
                // current position, so the adapter's onChildClick receives -1 in that case.
                if (AlbumHolder.this.adapter != null) AlbumHolder.this.adapter.onChildClick(v.getId(), getAdapterPosition(), AlbumHolder.this);
            }
        });
    }
}
