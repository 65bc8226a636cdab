/*
 * Binds diary entries into feed cards: author name, avatar and follow button, a photo sized to the
 * screen width, title, comment and like counts, and buttons for likes, comments, sharing and a
 * more menu. Share and more taps are not handled here; they post bus events 3001 and 3002 tagged
 * with the hosting activity's hashCode, and DiaryActvtV2 handles them. Photo height comes from the
 * diary's stored size when it has one. Otherwise it comes from the loaded bitmap and is cached by
 * diary id, so later binds of the same diary start at the right height.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.data.dao.DiaryDao;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.RelationUtils;
import com.sollatro.im.ace.data.util.SizeUtils;
import com.sollatro.im.ace.ui.actvt.AlbumCmtListActvt;
import com.sollatro.im.ace.ui.actvt.AlbumLikeListActvt;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.recycler.holder.AlbumHolder;
import com.sollatro.im.ace.ui.recycler.adapter.RvAdapterV1;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.ace.util.widget.PageUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.like.LikeButton;
import com.like.OnLikeListener;

import de.greenrobot.event.EventBus;

public class DiaryAdapterV2 extends RvAdapterV1 {
    /**
     * 1000 hides the follow button on every card; any other value lets RelationUtils decide.
     */
    public int mode = 0;
    /**
     * Compared with the signed-in uid; when the two differ, the author row and the more button are
     * made visible.
     */
    public long ownerUid = 0L;
    // Photo heights measured after loading, for diaries without a stored size
    private LongSparseArray<Integer> heightCache = new LongSparseArray<>();

    public AlbumHolder createHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(RvHelper.inflateView(R.layout.item_diaryv2, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((AlbumHolder) holder), position);
    }

    public void bindHolder(final AlbumHolder h, final int position) {
        try {
            final Activity context = ((Activity) h.rootView.getContext());

            if (ownerUid != DrawApp.get().getUid()) {
                h.rlBasic.setVisibility(View.VISIBLE);
                h.ivMore.setVisibility(View.VISIBLE);
                h.spaceMoreRight.setVisibility(View.VISIBLE);
            }

            final Diary diary = (Diary) this.items.get(position);
            final User user = diary.getUsero();

            if (user != null) {
                h.tvName.setText(user.getNickname());
                GlideUtils.loadUrlImage(user.getAvatar(), h.rivAvatar, context);

                if (mode == 1000) {
                    h.tvFollow.setVisibility(View.GONE);
                } else {
                    h.tvFollow.setVisibility(RelationUtils.getFollowButtonVisibility(user));
                }

                BindHelper.bindClick(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     // The follow request goes out first. The local User is then
                                     // marked as followed, copied into the diary as JSON and saved
                                     // through DiaryDao, so the stored diary carries the new
                                     // relation.
                                     UserCenter.sendFollowRequest(diary.getCreator(), 6015);
                                     RelationUtils.follow(user);

                                     diary.setUsero(user);
                                     diary.setUserStr(GsonUtils
                                             .buildGsonWithPattern("yyyy-MM-dd HH:mm:ss").toJson(user, User.class));
                                     new DiaryDao().safeSave(diary);

                                     h.tvFollow.setVisibility(View.GONE);
                                 }
                             }
                        , h.tvFollow);

                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PageUtils.openUserPage(user, context);
                    }
                }, new View[]{h.rivAvatar, h.tvName});

            }

            try {
                // This runs before the load, so a recycled row takes the measured height at once
                // instead of keeping the previous diary's height until the bitmap arrives.
                if (!diary.hasSize() && heightCache.get(diary.getId()) != null
                        && heightCache.get(diary.getId()) instanceof Integer) {
                    final int height = heightCache.get(diary.getId());
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) h.ivPhoto.getLayoutParams();
                    params.height = height;
                    h.ivPhoto.setLayoutParams(params);
                    LogUtils.e("reuse" + diary.getId() + "-" + height);
                }
            } catch (Throwable e) {
                LogUtils.e(e);
            }

            if (diary.hasSize()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) h.ivPhoto.getLayoutParams();
                // Scales the stored aspect ratio to the full screen width: a 1080-pixel screen and
                // a diary 800 wide and 600 high give 1080*600/800 = 810. The float factor keeps
                // the division from truncating before rounding.
                params.height = Math.round(SizeUtils.getScreenWidth(context)
                        * diary.getHeight() * 1.0F / diary.getWidth());
                h.ivPhoto.setLayoutParams(params);
            }

            Glide.with(context)
                    .load(diary.getSimg())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.default_cover)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide, so the placeholder
                            // handling stays in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            final int height = resource.getHeight();
                            final int width = resource.getWidth();

                            // Diaries with a stored size were already sized above, so only unsized
                            // ones are measured from the bitmap.
                            if (!diary.hasSize()) {
                                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) h.ivPhoto.getLayoutParams();
                                // Integer arithmetic truncates: a bitmap 400 wide and 300 high on
                                // a 1080-pixel screen gives 1080*300/400 = 810.
                                params.height = SizeUtils.getScreenWidth(context) * height / width;
                                h.ivPhoto.setLayoutParams(params);
                                heightCache.put(diary.getId(), params.height);
                                LogUtils.e("store" + diary.getId() + "-" + height + "-" + width + "-" + isFromMemoryCache + "-" + isFirstResource);
                            }
                            // Returning false lets Glide still put the bitmap into ivPhoto after
                            // the height change.
                            return false;
                        }
                    })
                    .dontAnimate()
                    .dontTransform()
                    .into(h.ivPhoto);

            h.tvCommnetNum.setText(diary.getComments() + "条留言");

            if (TextUtils.isEmpty(diary.getTitle())) {
                h.tvMemo.setVisibility(View.GONE);
            } else {
                h.tvMemo.setText(diary.getTitle());
                h.tvMemo.setVisibility(View.VISIBLE);
            }

            h.tvUpNum.setText(diary.getLikeStr());
            h.ivUp.setLiked(diary.isUped());
            // Once a diary is liked the button is disabled, so a like cannot be undone here, and
            // unLiked is left empty.
            h.ivUp.setEnabled(!diary.isUped());
            h.ivUp.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // This guard means the like is sent only once; the diary object is marked
                    // uped, so a later bind shows it as liked.
                    if (!diary.isUped()) {
                        SMsg.showText("点赞成功");
                        h.ivUp.setLiked(true);
                        h.ivUp.setEnabled(false);
                        diary.setUped(true);
                        AlbumCenter.likeAlbumById(diary.getId());
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {

                }
            });

            BindHelper.bindClick(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 // The whole diary is passed under the "album" extra, the same key
                                 // the comment list below uses.
                                 context.startActivity(
                                         new Intent(context, AlbumLikeListActvt.class).putExtra("album", diary));
                             }
                         }
                    , h.tvUpNum);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, AlbumCmtListActvt.class).putExtra("album", diary));
                }
            }, new View[]{h.tvCommnetNum, h.ivComment});

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ShareContent content = new ShareContent(diary);
                    // Posted instead of handled here so the hosting activity can show the share
                    // dialog; the target lets DiaryActvtV2 accept only events from its own list.
                    EventBus.getDefault().post(new MainEvent(3001, content).setTarget(BusUtils.makeTarget(context.hashCode())));
                }
            }, h.ivShare);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The diary itself is the event data, and DiaryActvtV2 reads it as an
                    // AlbumBase for its action sheet.
                    EventBus.getDefault().post(new MainEvent(3002, diary).setTarget(BusUtils.makeTarget(context.hashCode())));
                }
            }, h.ivMore);
        } catch (Throwable e) {
            // Any failure while binding is logged, and the row keeps whatever was set before the
            // error.
            LogUtils.e(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
