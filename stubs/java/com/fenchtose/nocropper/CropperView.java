/*
 * Stand-in for nocropper's CropperView (com.fenchtose.nocropper 0.1.x, not served here): shows a
 * bitmap in a square frame, fitted or filling it, and returns the square part that shows. Only the
 * members the app calls.
 */
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropperView extends ImageView {

    private Bitmap bitmap;
    private float maxZoom = 1f;
    private boolean fill = true;

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setMaxZoom(float maxZoom) {
        // maxZoom is only stored in this stub and no gesture reads it, unlike the library's view,
        // which lets the user pinch and drag the image up to this zoom limit.
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /** Fills the square with the bitmap's centre (the part getCroppedBitmap returns). */
    public void cropToCenter() {
        fill = true;
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Fits the whole bitmap in the square, with a border where it is not square. */
    public void fitToCenter() {
        fill = false;
        setScaleType(ScaleType.FIT_CENTER);
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (fill) {
            int side = Math.min(w, h);
            return Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
        }
        int side = Math.max(w, h);
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        out.eraseColor(0xFFFFFFFF);
        new android.graphics.Canvas(out).drawBitmap(bitmap, (side - w) / 2f, (side - h) / 2f, null);
        return out;
    }
}
