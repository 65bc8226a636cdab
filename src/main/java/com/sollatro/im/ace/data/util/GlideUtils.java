/*
 * Loads images into ImageViews with Glide. Each loader builds a bitmap request with a placeholder
 * and usually centerCrop, then applies applyDefaults and setSourceCache before into().
 * Avatar-style loaders use the default_avatara placeholder, and cover loaders use default_cover.
 * Only loadUrlImage resolves relative paths through ApiUtils.resolveUrl; the other URL loaders
 * pass the string to Glide unchanged. The user loaders prefer a preset drawable id over a URL.
 */
package com.sollatro.im.ace.data.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.table.UserBase;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {

    public static final boolean crossFadeEnabled = true;
    public static final boolean placeholderEnabled = false;
    public static final boolean circleCropEnabled = false;
    public static final boolean animateEnabled = false;

    /**
     * skipMemoryCache(false) keeps the memory cache in use for this request.
     */
    public static void loadResImage(@DrawableRes int resid, ImageView mView, Context mContext) {
        BitmapRequestBuilder<Integer, Bitmap> req = Glide.with(mContext)
                .load(resid).asBitmap().placeholder(R.drawable.default_avatara).centerCrop().skipMemoryCache(false);

        applyDefaults(req);
        setSourceCache(req);
        req.into(mView);
    }

    public static void loadUriImage(Uri resUri, ImageView mView, Context mContext) {
        BitmapRequestBuilder<Uri, Bitmap> req = Glide.with(mContext)
                .load(resUri).asBitmap().placeholder(R.drawable.default_avatara).centerCrop().skipMemoryCache(false);

        applyDefaults(req);
        setSourceCache(req);
        req.into(mView);
    }

    /**
     * A nonzero preset resource id is shown directly without Glide. Otherwise the display URL goes
     * through loadUrlCoverDefault, so it gets the cover placeholder, not the avatar one, and is
     * not resolved against the base URL. uDetail must not be null.
     */
    public static void loadUserAvatar(UserBase uDetail, ImageView mView, Context mContext) {

        if (uDetail.getBmcoverDiaplayPre() != 0) {
            mView.setImageResource(uDetail.getBmcoverDiaplayPre());
        } else {
            loadUrlCoverDefault(uDetail.getBmcoverDisplay(), mView, mContext);
        }

    }

    /**
     * The only loader that turns a relative path into a full URL; for example "a.png" becomes base
     * URL + "/a.png".
     */
    public static void loadUrlImage(String url, ImageView mView, Context mContext) {

        BitmapRequestBuilder<String, Bitmap> req = Glide.with(mContext)
                .load(ApiUtils.resolveUrl(url)).asBitmap().placeholder(R.drawable.default_avatara).centerCrop().skipMemoryCache(false);

        applyDefaults(req);
        setSourceCache(req);
        req.into(mView);
    }

    /**
     * Cover variant of loadResImage: it uses the default_cover placeholder and makes no
     * skipMemoryCache call.
     */
    public static void loadResCover(int lResId, ImageView mView, Context mContext) {
        BitmapRequestBuilder<Integer, Bitmap> req = Glide.with(mContext)
                .load(lResId).asBitmap().placeholder(R.drawable.default_cover).centerCrop();

        applyDefaults(req);
        setSourceCache(req);
        req.into(mView);
    }

    /**
     * Unlike the other loaders, it skips applyDefaults and setSourceCache, so Glide's default disk
     * cache strategy applies.
     */
    public static void loadUriCover(Uri resUri, ImageView mView, Context mContext) {
        Glide.with(mContext)
                .load(resUri).asBitmap().placeholder(R.drawable.default_cover).centerCrop().into(mView);
    }

    /**
     * SOURCE keeps only the original downloaded data on disk, so each view size is decoded again
     * from it rather than stored as a resized copy.
     */
    private static void setSourceCache(BitmapRequestBuilder req) {
        req.diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    /**
     * Same choice as loadUserAvatar, but the URL path goes through loadUrlCoverPlain.
     */
    public static void loadUserCover(UserBase mUser, ImageView mView, Context mContext) {
        if (mUser.getBmcoverDiaplayPre() != 0) {
            mView.setImageResource(mUser.getBmcoverDiaplayPre());
        } else {
            loadUrlCoverPlain(mUser.getBmcoverDisplay(), mView, mContext);
        }
    }

    /**
     * Uses a string URL, the cover placeholder, centerCrop and source disk caching.
     * loadUrlCoverDefault, loadUrlCoverFull, loadUrlCoverCropped, loadUrlCover and
     * loadUrlCoverCached build the same request.
     */
    public static void loadUrlCoverPlain(String url, ImageView mView, Context mContext) {

        BitmapRequestBuilder<String, Bitmap> req = Glide.with(mContext)
                .load(url).asBitmap().placeholder(R.drawable.default_cover).centerCrop();

        applyDefaults(req);
        setSourceCache(req);

        req.into(mView);
    }

    public static void loadUrlCoverDefault(String url, ImageView mView, Context mContext) {

        BitmapRequestBuilder<String, Bitmap> req = Glide.with(mContext)
                .load(url).asBitmap().placeholder(R.drawable.default_cover).centerCrop();

        applyDefaults(req);
        setSourceCache(req);

        req.into(mView);
    }

    /**
     * The only URL cover loader without the centerCrop that the other cover loaders apply.
     */
    public static void loadUrlCoverNoCrop(String url, ImageView mView, Context mContext) {

        // With no crop set, Glide picks center-crop or fit-center from the ImageView's scaleType.
        BitmapRequestBuilder<String, Bitmap> req = Glide.with(mContext)
                .load(url).asBitmap().placeholder(R.drawable.default_cover);

        applyDefaults(req);
        setSourceCache(req);

        req.into(mView);
    }

    public static void loadUrlCoverFull(String url, ImageView mView, Context mContext) {

        BitmapRequestBuilder<String, Bitmap> req = Glide.with(mContext)
                .load(url).asBitmap().placeholder(R.drawable.default_cover).centerCrop();

        applyDefaults(req);
        setSourceCache(req);

        req.into(mView);
    }

    public static void loadUrlCoverCropped(String url, ImageView mView, Context mContext) {

        BitmapRequestBuilder<String, Bitmap> req = Glide.with(mContext)
                .load(url).asBitmap().placeholder(R.drawable.default_cover).centerCrop();

        applyDefaults(req);
        setSourceCache(req);

        req.into(mView);
    }

    public static void loadUrlCover(String url, ImageView mView, Context mContext) {

        BitmapRequestBuilder<String, Bitmap> req = Glide.with(mContext)
                .load(url).asBitmap().placeholder(R.drawable.default_cover).centerCrop();

        applyDefaults(req);

        setSourceCache(req);
        req.into(mView);
    }

    public static void loadUrlCoverCached(String url, ImageView mView, Context mContext) {

        BitmapRequestBuilder<String, Bitmap> req = Glide.with(mContext)
                .load(url).asBitmap().placeholder(R.drawable.default_cover).centerCrop();

        applyDefaults(req);

        setSourceCache(req);
        req.into(mView);
    }

    /**
     * Same request as loadResCover: a drawable resource id with the cover placeholder, centerCrop
     * and source disk caching.
     */
    public static void loadResCoverCached(int lResId, ImageView mView, Context mContext) {
        BitmapRequestBuilder<Integer, Bitmap> req = Glide.with(mContext)
                .load(lResId).asBitmap().placeholder(R.drawable.default_cover).centerCrop();

        applyDefaults(req);

        setSourceCache(req);
        req.into(mView);
    }

    private static void applyDefaults(BitmapRequestBuilder req) {
    }

    /**
     * Unlike loadUriCover, this Uri cover load also applies applyDefaults and setSourceCache.
     */
    public static void loadUriCoverCached(Uri resUri, ImageView mView, Context mContext) {
        BitmapRequestBuilder<Uri, Bitmap> req = Glide.with(mContext)
                .load(resUri).asBitmap().placeholder(R.drawable.default_cover).centerCrop();

        applyDefaults(req);

        setSourceCache(req);
        req.into(mView);
    }


}
