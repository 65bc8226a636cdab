/*
 * Avatar editing screen. It loads the image named by the "uristr" extra, rescales it so its longer
 * side is 1280 pixels and shows it in a CropperView. Rotate turns the shared mBitmap by 90
 * degrees, and snap alternates between two centring modes. Save writes the cropped bitmap as a
 * JPEG in the "crop" data directory and returns its Uri with RESULT_OK. Back returns
 * RESULT_CANCELED.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.util.DataStore;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.apkfuns.logutils.LogUtils;
import com.croper.BitmapUtils;
import com.fenchtose.nocropper.CropperView;

import java.io.File;
import java.io.IOException;

public class CropActvt extends BaseActivityV1 {
    private static final String TAG = "MainActivity";
    /**
     * Request code used when opening the gallery picker.
     */
    private static final int REQUEST_GALLERY = 21;

    @InjectView(R.id.imageview) CropperView mImageView;

    private Bitmap mBitmap;
    /**
     * Starts false, so the first snap fits the image and the next one crops it to centre.
     */
    private boolean isSnappedToCenter = false;

    @OnClick(R.id.tv_right)
    public void onImageCropClicked() {
        cropImage();
    }

    @OnClick(R.id.rotate_button)
    public void onImageRotateClicked() {
        rotateImage();
    }

    @OnClick(R.id.snap_button)
    public void onImageSnapClicked() {
        snapImage();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_portrait;
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "编辑头像", "保存", 0);

        try {
            // The extra is parsed as a Uri and resolved to a file path. A missing extra or an
            // unreadable image is caught and shown as a toast.
            loadNewImage(BitmapUtils.getPathFromUri(this, Uri.parse(getIntent().getStringExtra("uristr"))));
        } catch (Throwable e) {
            LogUtils.e(e);
            SMsg.show("获取图片失败");
        }
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void dealEvent(MainEvent event) {
    }

    @Override
    public void onEventMainThread(MainEvent event) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a picked image, whatever its requestCode.
        if (resultCode == RESULT_OK) {
            loadNewImage(BitmapUtils.getPathFromUri(this, data.getData()));
        }
    }

    private void startGalleryIntent() {
        Intent takeImageFromGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(takeImageFromGalleryIntent, REQUEST_GALLERY);
    }

    private void loadNewImage(String filePath) {
        mBitmap = BitmapFactory.decodeFile(filePath);
        Log.i(TAG, "bitmap: " + mBitmap.getWidth() + " " + mBitmap.getHeight());

        // Scale is the longer side over 1280: 4000x3000 gives 3.125 and so 1280x960 below. A
        // 640x480 image gives 0.5, so it is enlarged to 1280x960.
        float scale = Math.max(mBitmap.getWidth(), mBitmap.getHeight()) / 1280f;

        // Max zoom is twice the view width over 1280. A 1080-pixel view gives 1.6875.
        if (mImageView.getWidth() != 0) { // if layout is done, we can set the max zoom
            mImageView.setMaxZoom(mImageView.getWidth() * 2 / 1280f);
        } else { // if layout not done yet, wait for the draw, then set maxZoom
            mImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so it runs only once. Returning true lets the
                    // frame draw.
                    mImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    mImageView.setMaxZoom(mImageView.getWidth() * 2 / 1280f);
                    return true;
                }
            });
        }

        // The int casts truncate the scaled size, for example 3000 / 3.125 = 960.
        mBitmap = Bitmap.createScaledBitmap(mBitmap, (int) (mBitmap.getWidth() / scale), (int) (mBitmap.getHeight() / scale), true);

        mImageView.setImageBitmap(mBitmap);
    }

    private void rotateImage() {
        if (mBitmap == null) {
            Log.e(TAG, "bitmap is not loaded yet");
        } else {
            // Each rotation replaces mBitmap, so taps add up, 90 degrees at a time.
            mBitmap = BitmapUtils.rotateBitmap(mBitmap, 90);
            mImageView.setImageBitmap(mBitmap);
        }
    }

    private void cropImage() {
        Bitmap cropped = mImageView.getCroppedBitmap();
        // A null crop skips saving and falls through to the failure toast.
        if (cropped != null) {
            try {
                //save
                DataStore.ensureDirectory("crop");
                // Files are named by the current time in milliseconds, and the JPEG is written at
                // quality 90.
                String savePath = DataStore.resolvePath("crop", System.currentTimeMillis() + ".jpg");
                BitmapUtils.writeBitmapToFile(cropped, new File(savePath), 90);
                Intent intent = new Intent();
                // The caller receives the saved file as the result Uri. The return skips the
                // failure toast below.
                intent.setData(FileUtils.pathToUri(savePath));
                setResult(RESULT_OK, intent);
                finish();
                return;
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }

        SMsg.show("截取图片失败");
    }

    private void snapImage() {
        if (isSnappedToCenter) {
            mImageView.cropToCenter();
        } else {
            mImageView.fitToCenter();
        }
        isSnappedToCenter = !isSnappedToCenter;
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        view.setEnabled(false);
        // A canceled result tells the caller no image was saved.
        setResult(RESULT_CANCELED);
        finish();
        SoftUtils.hideKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // The back key behaves like the back arrow: it cancels, finishes and hides the keyboard.
        setResult(RESULT_CANCELED);
        finish();
        SoftUtils.hideKeyboard(this);
    }
}
