/*
 * A freehand drawing surface that turns touches into smoothed paths and draws them over an
 * optional background bitmap. Each path is stored in a list together with a snapshot of the paint
 * used for it. touch_start sets up the shared paint for the current mode and brush: the eraser
 * paints in the background colour, and brushes stamp generated shapes or add dash, jitter or
 * corner effects. It then records the live path; touch_up records the same path again and starts a
 * fresh one. Because each stroke leaves two entries that share one Path, undo and redo move
 * entries in pairs between the drawn and undone lists. getBitmap flattens the background and paths
 * into a new bitmap.
 */
package com.dranelia.higo.drawingboard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.SumPathEffect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Random;

public class SketchView extends ImageView implements View.OnTouchListener {

    /**
     * BRUSH_0 and BRUSH_1 share the values 4 and 5 with BRUSH_4 and BRUSH_5, so they pick the same
     * branches in touch_start.
     */
    public static final int BRUSH_0 = 4;
    public static final int BRUSH_1 = 5;
    public static final int DEFAULT_ERASER_SIZE = 50;
    public static final int DEFAULT_STROKE_SIZE = 8;
    public static final int ERASER = 1;
    public static final int STROKE = 0;//笔刷
    /**
     * 触摸灵敏度。
     */
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * Values 4 to 7 reach the switch in touch_start as cases 0 to 3. BRUSH_TEST is also 4, and
     * BRUSH_SINA (8) falls to the default case, which leaves the paint with no path effect.
     */
    public static final int BRUSH_4 = 4;
    public static final int BRUSH_5 = 5;
    public static final int BRUSH_6 = 6;
    public static final int BRUSH_7 = 7;
    public static final int BRUSH_SINA = 8;
    public static final int BRUSH_TEST = 4;
    public static final int BRUSH_CRAYON = 1;
    public static final int BRUSH_LEAF = 3;
    public static final int BRUSH_STAR = 2;

    public static final int BRUSH_BASE = 0;
    /**
     * Read only at touch-down, so a brush change applies from the next stroke.
     */
    public int mBrush = BRUSH_BASE;
    private Bitmap bitmap;
    //线颜色
    private int strokeColor = Color.BLACK;
    //线宽
    private float strokeSize = DEFAULT_STROKE_SIZE;
    //橡皮宽度
    private float eraserSize = DEFAULT_ERASER_SIZE;

    private Context mContext;

    //背景颜色
    private int background = Color.WHITE;

    //画笔
    private Paint m_Paint;
    //临时记录画笔路径
    private Path m_Path;
    //当前坐标X
    private float mX;
    private float mY;
    //画板宽高
    private int height;
    private int width;
    //记录绘制的路径
    private ArrayList<Pair<Path, Paint>> paths = new ArrayList<>();
    /**
     * Either STROKE or ERASER, because setMode ignores any other value.
     */
    private int mode = STROKE;

    /**
     * Entries removed by undo, kept in removal order; touch_start clears it, so redo works only
     * until the next stroke begins.
     */
    private ArrayList<Pair<Path, Paint>> undonePaths = new ArrayList<>();
    private OnDrawChangedListener onDrawChangedListener;

    public SketchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        //设置view可获得焦点(默认无法获得焦点)以响应key事件
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.WHITE);
        //设置触摸事件
        setOnTouchListener(this);
        //笔触
        m_Paint = new Paint();
        //抗锯齿
        m_Paint.setAntiAlias(true);
        //用于防抖动
        m_Paint.setDither(true);
        //画笔颜色
        m_Paint.setColor(strokeColor);
        m_Paint.setStyle(Paint.Style.STROKE);
        m_Paint.setStrokeJoin(Paint.Join.ROUND);
        m_Paint.setStrokeCap(Paint.Cap.ROUND);
        //线粗
        m_Paint.setStrokeWidth(strokeSize);
        //路径
        m_Path = new Path();
        Paint paint = new Paint(m_Paint);
        invalidate();
    }

    //移动
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Each move adds a quadratic curve whose control point is the previous touch and whose end
        // is the midpoint to the new touch, which rounds the corners of the polyline. For example,
        // from (0,0) a touch at (10,4) ends the curve at (5,2).
        m_Path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
        mX = x;
        mY = y;
    }

    //起落笔刷
    private void touch_start(float x, float y) {
        // Starting any stroke discards the redo history.
        undonePaths.clear();
        // The eraser does not clear pixels; it paints the background colour at eraserSize width,
        // so in getBitmap it also covers the background bitmap with that colour.
        if (mode == ERASER) {
            m_Paint.setColor(background);
            m_Paint.setStrokeWidth(eraserSize);
            m_Paint.setPathEffect(new CornerPathEffect(10));
        } else {
            //线颜色
            m_Paint.setColor(strokeColor);
            //线粗
            m_Paint.setStrokeWidth(strokeSize);
            if (mBrush == BRUSH_CRAYON) {
                Path p = new Path();

                // The dot count grows with the square of the width: strokeSize 8 gives 64/32 = 2
                // passes of the loop, and 16 gives 8.
                float count = 1 * strokeSize * strokeSize * 1 * 1 / 32;
                for (int i = 0; i < count; i++) {
                    float x1 = (float) (Math.random() * (strokeSize - 1)) + 1;//1<x<strokeSize
                    // Because strokeSize·x1 − x1² peaks at strokeSize²/4, y0 is at most
                    // strokeSize/2. With y1 = ±y0 + strokeSize/2, each dot satisfies (x1 − s/2)² +
                    // (y1 − s/2)² ≤ (s/2)², so it lies inside a disc of diameter strokeSize.
                    float y0 = (float) (Math.sqrt(strokeSize * x1 - x1 * x1) * Math.random());//y0<strokeSize/2

                    float y1 = (new Random().nextBoolean() ? 1 : -1) * y0 + strokeSize / 2;//0<y<strokeSize
                    LogUtils.e(strokeSize, y0, x1, y1);
                    p.addCircle(x1, y1, 1, Path.Direction.CW);
                }
                DiscretePathEffect discretePathEffect = new DiscretePathEffect(strokeSize / 2, 2);
                /**
                 * 形变的路径
                 */
                PathDashPathEffect pe = new PathDashPathEffect(p, strokeSize / 2, phase, PathDashPathEffect.Style.ROTATE);
                // ComposePathEffect applies the inner discrete effect first, jittering the path in
                // segments of strokeSize/2. It then stamps the dot pattern every strokeSize/2
                // along the result, turned to the path direction.
                ComposePathEffect composePathEffect = new ComposePathEffect(pe, discretePathEffect);
                m_Paint.setPathEffect(composePathEffect);

            } else if (mBrush == BRUSH_STAR) {

                float w = strokeSize;
                float radians = 0.4f;
                float sx = strokeSize / (float) (Math.sin(radians) * Math.PI);

                Path star = new Path();
                star.moveTo(sx / 2, 0);

                float rr = (float) (sx / 2 / Math.tan(0.3f * Math.PI));

                float y0 = (float) (sx * Math.sin(radians * Math.PI));
                float x0 = (float) (sx * Math.cos(radians * Math.PI));

                // In units of sx, the points are about (0.5,0), (0.19,0.95), (1,0.36), (0,0.36)
                // and (0.81,0.95). They form one continuous pentagram outline: cos and sin of 0.4π
                // place the lower tips, and tan of 0.3π sets the height of the crossbar.
                star.lineTo(sx / 2 - x0, y0);
                star.lineTo(sx, rr);
                star.lineTo(0, rr);
                star.lineTo(sx / 2 + x0, y0);
                star.lineTo(sx / 2, 0);

                // One star is stamped per strokeSize of path length, rotated to follow the path.
                PathDashPathEffect pe2 = new PathDashPathEffect(star, strokeSize, phase, PathDashPathEffect.Style.ROTATE);
                m_Paint.setPathEffect(pe2);
            } else if (mBrush == BRUSH_LEAF) {
                // The leaf fits in a box strokeSize wide. Two quadratic curves run from the stalk
                // at (0, r) out to the tips (l, 0) and (l, l) and back. A rectangle of height
                // strokeSize/8, from x = r/8 to l, forms the midrib.
                float l = strokeSize;         //叶子高;
                float r = strokeSize / 2;         //叶子宽;
                float cir = strokeSize / 16;
                Path leaf = new Path();
                int base = 0;

                leaf.moveTo(0, r + base);
                leaf.quadTo(0, base, l + 0, base + 0);
                leaf.lineTo(0, r + base);
                leaf.quadTo(0, l + base, l + 0, l + base);
                leaf.lineTo(0, r + base);
                leaf.moveTo(r / 8, r - cir + base);
                leaf.addRect(r / 8, r - cir + base, l + 0, r + cir + base, Path.Direction.CW);

                PathDashPathEffect pe1 = new PathDashPathEffect(leaf, strokeSize, phase, PathDashPathEffect.Style.ROTATE);
                m_Paint.setPathEffect(pe1);
            } else if (mBrush >= BRUSH_4) {

                PathEffect pathEffect = null;
                // Subtracting 4 maps brushes 4..7 to cases 0..3; values above 7 go to default.
                switch (mBrush - 4) {
                    case 0:
                        Path path = new Path();
                        path.addRect(0, 0, 1, 1, Path.Direction.CW);
                        PathDashPathEffect pe = new PathDashPathEffect(path, 1, phase, PathDashPathEffect.Style.MORPH);
                        CornerPathEffect pe3 = new CornerPathEffect(10);
                        DiscretePathEffect discretePathEffect = new DiscretePathEffect(5, 10);
                        // Case 0 stamps a 1×1 square every pixel, bent with MORPH to follow the
                        // path. SumPathEffect draws both that result and a corner-rounded copy of
                        // the path.
                        pathEffect = new SumPathEffect(pe, pe3);
                        break;
                    case 1:
                        m_Paint.setStrokeCap(Paint.Cap.SQUARE);
                        // Dashes are strokeSize on and three times strokeSize off. At width 8 that
                        // is 8 on and 24 off, but square caps add half the width at each end, so
                        // 16 px are visible and 16 px are skipped.
                        pathEffect = new DashPathEffect(new float[]{strokeSize, strokeSize * 3}, 0);
                        break;
                    case 2:
                        // Breaks the path into segments strokeSize long and moves each joint by up
                        // to strokeSize.
                        pathEffect = new DiscretePathEffect(strokeSize, strokeSize);
                        break;
                    case 3:      //leaf
                        float l = strokeSize;         //叶子高;
                        float r = strokeSize / 2;         //叶子宽;
                        float cir = strokeSize / 16;
                        Path leaf = new Path();
                        int base = 0;

                        leaf.moveTo(0, r + base);
                        leaf.quadTo(0, base, l + 0, base + 0);
                        leaf.lineTo(0, r + base);
                        leaf.quadTo(0, l + base, l + 0, l + base);
                        leaf.lineTo(0, r + base);
                        leaf.moveTo(r / 8, r - cir + base);
                        leaf.addRect(r / 8, r - cir + base, l + 0, r + cir + base, Path.Direction.CW);

                        // Same leaf shape as BRUSH_LEAF, but MORPH bends each stamp along the
                        // curve, and the sum adds a rounded copy of the plain path.
                        PathDashPathEffect pe1 = new PathDashPathEffect(leaf, strokeSize, phase, PathDashPathEffect.Style.MORPH);
                        DiscretePathEffect discretePathEffect1 = new DiscretePathEffect(5, 10);
                        CornerPathEffect pe4 = new CornerPathEffect(10);
                        pathEffect = new SumPathEffect(pe1, pe4);
                        break;
                    default:

                        // pathEffect stays null here, so the setPathEffect call below clears any
                        // effect left from an earlier stroke.
                        CornerPathEffect cpe = new CornerPathEffect(10);

                        break;

                }


                m_Paint.setPathEffect(pathEffect);
            } else if (mBrush == BRUSH_BASE) {  //默认为纯色笔刷
                // The plain brush only rounds corners, with radius 10.
                m_Paint.setPathEffect(new CornerPathEffect(10));
            }
        }

        //记录xy
        Paint paint = new Paint(m_Paint);
        // The paint is copied so that later colour, size or brush changes do not restyle strokes
        // already recorded. An eraser stroke is not recorded when there is nothing under it: no
        // paths and no background bitmap.
        if (paths.size() != 0 || mode != ERASER || bitmap != null) {
            // The live m_Path is listed at touch-down so it is drawn while the finger moves.
            // touch_up adds the same Path again, which is why each stroke takes two entries.
            paths.add(new Pair<Path, Paint>(m_Path, paint));
        }
        m_Path.reset();
        m_Path.moveTo(x, y);
        mX = x;
        mY = y;
    }

    //抬起笔刷
    private void touch_up() {
        // Closes the gap left by touch_move, which ends each curve halfway to the last touch
        // point.
        m_Path.lineTo(mX, mY);
        Paint paint = new Paint(m_Paint);
        // Uses the same test as touch_start, so a stroke gets both entries or neither, provided
        // mode, list and bitmap do not change mid-stroke.
        if (paths.size() != 0 || mode != ERASER || bitmap != null) {
            paths.add(new Pair<Path, Paint>(m_Path, paint));
        }
        // A new Path keeps the next touch_start's reset from wiping this finished stroke, which
        // both of its entries still reference.
        m_Path = new Path();
    }

    /**
     * Offset passed to every PathDashPathEffect as the start of its stamp pattern along the path.
     */
    private float phase;

    public void erase() {
        paths.clear();
        undonePaths.clear();
        // The background bitmap is recycled and dropped, so drawing and getBitmap fall back to the
        // plain background until setBackgroundBitmap is called again.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        //调用gc系统垃圾回收
        System.gc();
        //刷新画板
        invalidate();
    }

    /**
     * 将绘制的图像返回bitmap
     *
     * @return 绘制的图像
     */
    public Bitmap getBitmap() {
        // Returns null when there is neither a background nor a stroke. Without a background, the
        // result takes its size from the last onMeasure and is filled with the background colour.
        if (null != bitmap || paths.size() != 0) {
            Bitmap result;
            if (null == bitmap) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                result.eraseColor(background);
            } else {
                result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }

            if (null != paths && paths.size() > 0) {
                // The paths are drawn on a copy, so the background bitmap stays as it was and undo
                // still removes them.
                Canvas canvas = new Canvas(result);
                for (Pair<Path, Paint> p : paths) {
                    canvas.drawPath(p.first, p.second);
                }
            }
            return result;
        } else {

            return null;
        }
    }

    public int getBrush() {
        return mBrush;
    }

    public int getMode() {
        return mode;
    }

    public ArrayList<Pair<Path, Paint>> getPaths() {
        // Returns the field itself, so the caller's changes to this list show on the next redraw.
        return paths;
    }

    /** This is the current stroke color */
    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeSize() {
        // setSize stores whole numbers, so rounding returns the size as it was set.
        return Math.round(strokeSize);
    }

    public int getUndoneCount() {
        return undonePaths.size();
    }

    /** This is a list of the paths that have been undone */
    public ArrayList<Pair<Path, Paint>> getUndonePaths() {
        return undonePaths;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn at the origin without scaling, then every pair in list order, so
        // later strokes, eraser ones included, cover earlier ones.
        if (null != bitmap) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        for (Pair<Path, Paint> p : paths) {
            canvas.drawPath(p.first, p.second);
        }
        // This runs on every redraw, including each move during a stroke, not only when the list
        // changes.
        if (onDrawChangedListener != null) {
            onDrawChangedListener.onDrawChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Takes each spec's size regardless of its mode; getBitmap sizes a blank result from these
        // values.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Other actions, such as cancel, are ignored, and the stroke stays open until a later up.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
        }

        // Returning true consumes the down event, so the gesture's move and up events keep
        // arriving here.
        return true;
    }

    public void redo() {
        // Pops the touch-down entry first and then the touch-up entry; undo pushed them in the
        // reverse order, so the pair returns to its original order.
        if (undonePaths.size() > 0) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            paths.add(undonePaths.remove(undonePaths.size() - 1));

            invalidate();
        }
    }

    public void setBackgroundBitmap(Activity context, Bitmap src) {
        // Immutable sources are copied to a mutable bitmap, with ARGB_8888 used when the config is
        // unknown.
        if (!src.isMutable()) {
            Bitmap.Config config = src.getConfig();
            if (null == config) {
                config = Bitmap.Config.ARGB_8888;
            }
            src = src.copy(config, true);
        }
        // A source that is already mutable is kept by reference, so the caller's later changes to
        // it show in the drawing.
        bitmap = src;

    }

    public void setBrush(int brush) {
        // No check is made here; any value of 4 or more that is not 1 to 3 goes to the numbered
        // switch at the next touch-down.
        this.mBrush = brush;
    }

    /*The normal mode is STROKE, but you can also set it to ERASER.*/
    public void setMode(int mMode) {
        if (mMode == STROKE || mMode == ERASER)
            this.mode = mMode;
    }

    public void setOnDrawChangedListener(OnDrawChangedListener onDrawChangedListener) {
        this.onDrawChangedListener = onDrawChangedListener;
    }

    public void setPaths(ArrayList<Pair<Path, Paint>> paths) {
        // Replaces the list used by drawing, undo and getBitmap without requesting a redraw.
        this.paths = paths;
    }

    public void setSize(int size, int width) {
        // The second argument picks the target: STROKE sets strokeSize, ERASER sets eraserSize,
        // and other values change nothing. The new size applies from the next touch-down.
        switch (width) {
            case STROKE:
                this.strokeSize = size;
                break;
            case ERASER:
                this.eraserSize = size;
                break;
        }
        LogUtils.e(strokeSize);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setUndonePaths(ArrayList<Pair<Path, Paint>> undonePaths) {
        this.undonePaths = undonePaths;
    }

    public void undo() {
        // Needs a full stroke pair. The touch-up entry is moved to the undone list first, then the
        // touch-down entry.
        if (paths.size() >= 2) {

            undonePaths.add(paths.remove(paths.size() - 1));
            undonePaths.add(paths.remove(paths.size() - 1));

            invalidate();
        }
    }


    public interface OnDrawChangedListener {
        public void onDrawChanged();
    }
}
