/*
 * Binds album cards and a header of navigation links into a RecyclerView with a header slot. Each
 * card bind fills in the author, sizes the photo, loads it with Glide, and wires the follow, like,
 * comment, share and more actions. Share and more are not handled here; they are posted as
 * EventBus events aimed at the hosting activity. Photo height comes from the album's stored size
 * when it has one. Otherwise it comes from a per-album height cache that earlier bitmap loads
 * fill, so recycled cards start near their final height. The viewType field is set by the owning
 * fragment, and the value 1000 hides the follow button.
 */
package com.sollatro.im.ace.uiv2.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.data.dao.AlbumDao;
import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.RelationUtils;
import com.sollatro.im.ace.data.util.SizeUtils;
import com.sollatro.im.ace.ui.actvt.AlbumCmtListActvt;
import com.sollatro.im.ace.ui.actvt.AlbumLikeListActvt;
import com.sollatro.im.ace.ui.recycler.holder.AlbumHolder;
import com.sollatro.im.ace.uiv2.course.CourseActvtV2;
import com.sollatro.im.ace.uiv2.util.RouteUtil;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.ace.util.widget.PageUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import com.like.LikeButton;
import com.like.OnLikeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapterV2 extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, String, Album, String> {

    /**
     * Builds the album card holder; onCreateItemViewHolder delegates here, so the item layout is
     * chosen in one place.
     */
    public AlbumHolder createAlbumHolder(ViewGroup parent, int viewType) {
        // Every item row uses the same card layout, and viewType is ignored here.
        return new AlbumHolder(RvHelper.inflateView(R.layout.item_albumv2,parent));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The whole bind sits in one try, so any failure, such as the context not being an
        // Activity, is logged and the card is left partly bound instead of crashing the list.
        try{
            // The context must be an Activity, because it starts activities and its hashCode
            // targets the bus events posted below.
            final Activity context = (Activity)viewHolder.itemView.getContext();
            final AlbumHolder albumHolder = (AlbumHolder)viewHolder;
            final Album album = getItem(position);

            final User user = album.getUsero();
            // The name, avatar, follow button and profile clicks are bound only when the album
            // carries a user object.
            if(user!=null) { //头像和名称
                albumHolder.tvName.setText(user.getNickname());
                GlideUtils.loadUrlImage(user.getAvatar(), albumHolder.rivAvatar,context);
                // viewType holds the category id the fragment assigned; for 1000 the follow button
                // is always hidden, otherwise RelationUtils decides from the user.
                if(this.viewType==1000){
                    albumHolder.tvFollow.setVisibility(View.GONE);
                }else{
                    albumHolder.tvFollow.setVisibility(RelationUtils.getFollowButtonVisibility(user));
                }

                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击之后加入数据库
                        UserCenter.sendFollowRequest(album.getCreator(),6015);
                        RelationUtils.follow(user);
                        // The followed user is stored back into the album as an object and as JSON
                        // with a fixed date pattern, then the album is saved. This keeps the local
                        // copy showing the new follow state on the next load.
                        album.setUsero(user);
                        album.setUserStr(GsonUtils.buildGsonWithPattern("yyyy-MM-dd HH:mm:ss").toJson(user,User.class));
                        new AlbumDao().safeSave(album);
                        albumHolder.tvFollow.setVisibility(View.GONE);//点击之后就隐藏掉关注按钮,无论是否提交给后台
                    }
                }, albumHolder.tvFollow);

                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageUtils.openUserPage(user, context);
                    }
                }, albumHolder.rivAvatar, albumHolder.tvName);
            }

            /**
             * 先用缓存的高度调整一次
             */
            try {
                // A cached height is used only for albums without a stored size. It is applied
                // before the image loads, so a recycled view starts at the height last measured
                // for this album instead of the previous card's height.
                if (!album.hasSize() && heightCache.get(album.getId()) != null && heightCache.get(album.getId()) instanceof Integer) {
                    int cachedHeight = heightCache.get(album.getId());
                    LinearLayout.LayoutParams ivPhotoParams = (LinearLayout.LayoutParams) albumHolder.ivPhoto.getLayoutParams();
                    ivPhotoParams.height = cachedHeight;
                    albumHolder.ivPhoto.setLayoutParams(ivPhotoParams);
                    LogUtils.e("reuse"+album.getId() + "-" + cachedHeight);
                }
            }catch (Throwable e){ LogUtils.e(e); }

            // A stored size takes priority and overrides any cached height. For example, a
            // 1080-pixel screen and an 800x600 album give round(1080*600/800) = 810.
            if(album.hasSize()){
                LinearLayout.LayoutParams ivPhotoParams = (LinearLayout.LayoutParams) albumHolder.ivPhoto.getLayoutParams();
                ivPhotoParams.height= Math.round(SizeUtils.getScreenWidth(context)*album.getHeight()*1.0f/album.getWidth());
                albumHolder.ivPhoto.setLayoutParams(ivPhotoParams);
            }

            // DiskCacheStrategy.SOURCE keeps the downloaded original, and the placeholder shows
            // until it arrives. Only the bitmap's aspect ratio is used by the listener.
            Glide.with(context).load(album.getSimg())
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.default_cover)
                    .listener(new RequestListener<String,Bitmap>(){
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            int bitmapHeight = ((Bitmap)resource).getHeight();
                            int bitmapWidth = ((Bitmap)resource).getWidth();
                            if(!album.hasSize()){
                                LinearLayout.LayoutParams ivPhotoParams = (LinearLayout.LayoutParams) albumHolder.ivPhoto.getLayoutParams();
                                // The multiplication comes before the integer division to keep
                                // precision. A 400x300 bitmap on a 1080-pixel screen gives
                                // 300*1080/400 = 810, which is then cached by album id for later
                                // binds.
                                ivPhotoParams.height = bitmapHeight * SizeUtils.getScreenWidth(context) / bitmapWidth;
                                albumHolder.ivPhoto.setLayoutParams(ivPhotoParams);
                                heightCache.put(album.getId(),ivPhotoParams.height);
                            }
                            // Returning false lets Glide still put the bitmap into the ImageView;
                            // the listener only adjusts the layout.
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    }).dontAnimate()
                    .dontTransform().into(albumHolder.ivPhoto);

            /**
             * 处理回复和标题
             */
            albumHolder.tvCommnetNum.setText(album.getComments() + "条留言");
            // TextUtils.isEmpty covers both null and empty titles, and either one hides the memo
            // line.
            if(TextUtils.isEmpty(album.getTitle())){
                albumHolder.tvMemo.setVisibility(View.GONE);
            }else{
                albumHolder.tvMemo.setText(album.getTitle());
                albumHolder.tvMemo.setVisibility(View.VISIBLE);
            }

            /**
             * 点赞
             */
            albumHolder.tvUpNum.setText(album.getLikeStr());
            // An album already liked shows as liked and is disabled, so a like can't be sent twice
            // from a fresh bind.
            albumHolder.ivUp.setLiked(album.isUped());
            albumHolder.ivUp.setEnabled(!album.isUped()); //点过之后就不能进行点击
            albumHolder.ivUp.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // This guard stops a repeat request if the listener fires again before the
                    // button is disabled. The local flag is set so later binds show the liked
                    // state.
                    if(!album.isUped()) {
                        SMsg.show("点赞成功");
                        albumHolder.ivUp.setLiked(true);
                        albumHolder.ivUp.setEnabled(false);
                        album.setUped(true);
                        AlbumCenter.likeAlbumById(album.getId());
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                }
            });

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole album is passed as the "album" extra to the like list screen.
                    context.startActivity(
                            new Intent(context, AlbumLikeListActvt.class)
                                    .putExtra("album", album)
                    );
                }
            }, albumHolder.tvUpNum);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment count and the comment icon both open the comment list for this
                    // album.
                    context.startActivity(
                            new Intent(context, AlbumCmtListActvt.class)
                                    .putExtra("album", album)
                    );
                }
            }, albumHolder.tvCommnetNum,albumHolder.ivComment);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareContent shareContent = new ShareContent(album);
                    // Event 3001 carries share content built from the album. Its target is built
                    // from the activity's hashCode, so it is addressed to the activity that shows
                    // this list.
                    EventBus.getDefault().post(new MainEvent(3001, shareContent).setTarget(BusUtils.buildTarget(context.hashCode())));
                }
            }, albumHolder.ivShare);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event 3002 carries the album itself to the same activity-targeted receiver.
                    EventBus.getDefault().post(new MainEvent(3002, album).setTarget(BusUtils.buildTarget(context.hashCode())));
                }
            }, albumHolder.ivMore);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * Maps album id to a photo height in pixels, measured from loaded bitmaps. It is filled only
     * for albums without a stored size. It lives as long as the adapter, and the fragment keeps
     * one adapter across reloads and category switches.
     */
    private LongSparseArray<Integer> heightCache = new LongSparseArray<>();

    /**
     * Set by AlbumFragV2 to the selected category id before items are set; checked against 1000
     * when binding.
     */
    public int viewType = 0;

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        final View headerView = RvHelper.inflateView(R.layout.header_album_list,parent);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated header view.
        return new RecyclerView.ViewHolder( headerView){};

    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder headerHolder, int position) {
        try {
            final Activity context = (Activity)headerHolder.itemView.getContext();
            List<LinearLayout> llList = new ArrayList<>();
            final LinearLayout ll_course = (LinearLayout) ButterKnife.findById(headerHolder.itemView, R.id.ll_course);
            final LinearLayout ll_board = (LinearLayout) ButterKnife.findById(headerHolder.itemView, R.id.ll_board);
            final LinearLayout ll_article = (LinearLayout) ButterKnife.findById(headerHolder.itemView, R.id.ll_article);
            llList.add(ll_course);
            llList.add(ll_board);
            llList.add(ll_article);

            // One listener serves all three header links and picks the destination by view id.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.ll_course:
                            RouteUtil.openActivity(context,CourseActvtV2.class);
                            break;
                        case R.id.ll_board:
                            RouteUtil.openBoard(context);
                            break;
                        case R.id.ll_article:
                            RouteUtil.openArticle(context);
                            break;
                        default:
                    }
                }
            },ll_course, ll_board, ll_article);
        }catch (Throwable e){
            LogUtils.e(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createAlbumHolder(parent,viewType);
    }
}
