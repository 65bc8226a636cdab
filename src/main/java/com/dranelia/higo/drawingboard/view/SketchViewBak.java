/*
 * A finger-drawing view that records each touch stroke as a path paired with a copy of the paint
 * in use, and redraws them over an optional background bitmap. Touches flow from onTouch into
 * touch_start, touch_move and touch_up, which share the in-progress path, the last point and one
 * working paint. touch_start sets up that paint from the current mode, size and color, so the
 * setters only take effect at the next stroke. Recorded strokes sit in one list and undone ones in
 * another, and undo and redo move entries between them in pairs. getBitmap flattens the background
 * and strokes into a new bitmap, and erase drops everything.
 */
package com.dranelia.higo.drawingboard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.SumPathEffect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class SketchViewBak extends ImageView implements View.OnTouchListener
{
	public static final int STROKE = 0;
	public static final int ERASER = 1;
	public static final int CRAYON = 2;
	
	public final static int DEFAULT_STROKE_SIZE = 7;
	public final static int DEFAULT_ERASER_SIZE = 50;
	
	// sizes and colors of stroke, eraser and background
	private float strokeSize = DEFAULT_STROKE_SIZE;
	private int strokeColor = Color.BLACK;
	private float eraserSize = DEFAULT_ERASER_SIZE;
	private int background = Color.WHITE;
	
	// lists of paths and undone paths
	private ArrayList<Pair<Path, Paint>> paths = new ArrayList<Pair<Path, Paint>>();
	private ArrayList<Pair<Path, Paint>> undonePaths = new ArrayList<Pair<Path, Paint>>();
	
	private Context mContext;
	private Bitmap bitmap;
	/**
	 * Only STROKE or ERASER can be stored, because setMode rejects other values.
	 */
	private int mode = STROKE;
	private float phase = 2;
	/**
	 * Set in onMeasure and used by getBitmap to size the result when there is no background
	 * bitmap.
	 */
	private int width;
	private int height;
	
	private Path arrow;
	private Path leaf;
	private Path leaf1;
	private Path star;
	private Path starCircle;
	private Path pot;
	private Path crayon;
	private float mX, mY;
	private OnDrawChangedListener onDrawChangedListener;
    
	private static final float TOUCH_TOLERANCE = 4;
    private Path m_Path;
    private Paint m_Paint;
    
    public SketchViewBak(Context c, AttributeSet attrs)
    {
		super(c, attrs);
		mContext = c;
		setFocusable(true);
		setFocusableInTouchMode(true);

		setBackgroundColor(Color.WHITE);

		this.setOnTouchListener(this);

		m_Paint = new Paint();
		m_Paint.setAntiAlias(true);
		m_Paint.setDither(true);
		m_Paint.setColor(strokeColor);
		m_Paint.setStyle(Paint.Style.STROKE);
		m_Paint.setStrokeJoin(Paint.Join.ROUND);
		m_Paint.setStrokeCap(Paint.Cap.ROUND);
		m_Paint.setStrokeWidth(strokeSize);
		m_Path = new Path();
		Paint mBitmapPaint = new Paint(m_Paint);
		star(20);
		invalidate();
    }
    
   
	/**
	 * Builds a shape inside an r by r box: two curves run from the left middle to the top-right
	 * and bottom-right corners, and a bar r/8 high runs along the middle.
	 */
	private void arrow(float r) {
		arrow = new Path();
		arrow.moveTo(0, r/2);
		arrow.quadTo(0, 0, r, 0);
		arrow.lineTo(0, r / 2);
		arrow.quadTo(0, r, r, r);
		arrow.lineTo(0, r / 2);
		arrow.moveTo(r / 16, r / 2 - r / 16);
		arrow.addRect(r / 16, r / 2 - r / 16, r, r / 2 + r / 16, Path.Direction.CW);
	}
	
	/**
	 * Fills a copy of the drawable's bitmap with color, then cuts it with the source in DST_OUT
	 * mode. The color survives only where the source is transparent. The resource must be a
	 * BitmapDrawable or the cast fails.
	 */
	private Bitmap casualStroke(int resId, int color){
		Bitmap src= ((BitmapDrawable)getResources().getDrawable(resId)).getBitmap();
		Bitmap dist=src.copy(Bitmap.Config.ARGB_8888, true);
		
		Canvas canvas=new Canvas();
		canvas.setBitmap(dist);
		Paint paint1=new Paint();
		paint1.setColor(color);
		canvas.drawPaint(paint1);
		Paint p=new Paint();
		p.setFilterBitmap(true);
		PorterDuffXfermode f=new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
		p.setXfermode(f);
		canvas.drawBitmap(src, 0, 0,p);
		return dist;
	}


	private void crayon(float r) {
		crayon = new Path();
	}


	/**
	 * Builds two quadratic curves at a fixed 100-unit scale that does not depend on the deltas.
	 * They run from (50,0) through (100,0) to (100,50), then through (150,50) to (150,100).
	 */
	private void leaf(float deltax ,float deltay) {
		Log.e("drawart-delta", deltax+"to" + deltay);
		float velocity= (float) Math.sqrt(deltax*deltax+deltay*deltay);
		leaf = new Path();
		leaf.moveTo(1*100 / 2.0f, 0);
		leaf.quadTo(1*100f, 0, 100, 100 / 2.0f);
		leaf.quadTo(3*100f / 2, 1*100f / 2, 3*100f/2, 100);
			for(int i=0;i<10;i++){
			}
	}
	/**
	 * Each pass adds the same relative curve from the start point (0, r/2). For r = 10 the control
	 * is (3.25, 3.25) and the end is (7, 2), both offsets from that start.
	 */
	private void leaf1(float r) {
		leaf1 = new Path();
		PointF start=new PointF(0,(float)(r/2.0));
		leaf1.moveTo(start.x, start.y);
		for(int i=0;i<4;i++){
		PointF end=new PointF((float)(r/2.0+r/2.0*4/10),(float) (0+r/2.0*4/10));
		PointF control=new PointF((float)(r/2.0+r/2.0*3/10),(float) (0+r/2.0*3/10));
		PointF control1=new PointF((start.x+control.x)/2.f, (start.y+control.y)/2.f);
		
		leaf1.rQuadTo(control1.x, control1.y, end.x, end.y);
		leaf1.moveTo(start.x, start.y);
		}
	}
	private void pot(float r){
		pot =new Path();
		// Places circles of radius 10 every 5 units along the diagonal, one for each i below r/5.
		// For r = 7 that gives circles at (0,0) and (5,5).
		for(int i=0;i<r/5.0f;i++){
			pot.addCircle(i*5, i*5, 10, Path.Direction.CW);
		}

	}
	/**
	 * Traces a five-point outline as one continuous line. It starts at the top centre, goes to the
	 * left upper point, then to the bottom-right and bottom-left points at height h, then to the
	 * right upper point, and back to the top.
	 */
	private void star(float r) {
		star = new Path();
		float h = (float) (r / 2.0f / Math.tan(0.9424778335276408));
		double radian = 1.2566370801612687;
		float b = (float) (r * Math.sin(radian));
		float a = (float) (r * Math.cos(radian));
		star.moveTo(r / 2.0f, 0);
		star.lineTo(r / 2.0f-a, b);
		star.lineTo(r, h);
		star.lineTo(0, h);
		star.lineTo(r / 2.0f+a, b);
		star.lineTo(r / 2.0f, 0);
	}
	
	/**
	 * Builds the same outline as star, stored separately. It is the shape that the stroke paint
	 * stamps along each line.
	 */
	private void starCirle(float r) {
		starCircle = new Path();
		float h = (float) (r / 2.0f / Math.tan(0.9424778335276408));
		double radian = 1.2566370801612687;
		float b = (float) (r * Math.sin(radian));
		float a = (float) (r * Math.cos(radian));
		starCircle.moveTo(r / 2.0f, 0);
		starCircle.lineTo(r / 2.0f-a, b);
		starCircle.lineTo(r, h);
		starCircle.lineTo(0, h);
		starCircle.lineTo(r / 2.0f+a, b);
		starCircle.lineTo(r / 2.0f, 0);
	}

    
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        
            // The previous point becomes the control and the midpoint the end, which smooths the
            // line. With mX,mY = 10,10 and a touch at 20,30, the curve ends at 15,20.
            m_Path.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
            mX = x;
            mY = y;
    }
    
    private void touch_start(float x, float y) 
    {
    	
    	// Starting a new stroke discards the redo history.
    	undonePaths.clear();
    	
    	// The eraser paints plain white, not the background field, as a solid stroke with no path
    	// effect.
    	if(mode == ERASER)
    	{
    		m_Paint.setColor(Color.WHITE);
			m_Paint.setStrokeWidth(eraserSize);
			m_Paint.setPathEffect(null);
    	}
    	else if (mode != CRAYON){
    		m_Paint.setColor(strokeColor);
    		m_Paint.setStrokeWidth(strokeSize);
    			star(strokeSize/2);
    			pot(strokeSize);
    			Log.e("drawart",""+strokeSize);
    			leaf(x-mX,y-mY);
    			leaf1(strokeSize);
    			arrow(strokeSize);
    			PathEffect pe = new PathDashPathEffect(arrow, strokeSize, phase , PathDashPathEffect.Style.ROTATE);
    			starCirle(strokeSize);
    			PathEffect circleEffect=new PathDashPathEffect(starCircle, strokeSize, phase , PathDashPathEffect.Style.TRANSLATE);
    			crayon(strokeSize);
    			pe=new PathDashPathEffect(crayon, strokeSize, phase , PathDashPathEffect.Style.TRANSLATE);
    			pe=new DiscretePathEffect(strokeSize*3,strokeSize);
    			pe=new CornerPathEffect(30);
    			pe=new PathDashPathEffect(star, 20, phase , PathDashPathEffect.Style.MORPH);
    			PathEffect pe1 =new DiscretePathEffect(5, 10);
    			pe=new ComposePathEffect(pe, pe1);
    			PathEffect pe2 = new PathDashPathEffect(star, 20, phase , PathDashPathEffect.Style.MORPH);
    			pe1=new DiscretePathEffect(5, 10);
    			pe=new SumPathEffect(pe2,pe1);
    			// The paint stamps the starCircle shape every strokeSize pixels along the path,
    			// without rotating it.
    			m_Paint.setPathEffect(circleEffect);
    	}
    
        phase+=0;
        // A snapshot of the paint, so that this stroke keeps its look.
        Paint mBitmapPaint = new Paint(m_Paint);
		
		// An eraser stroke on an empty board with no background bitmap is not recorded. touch_up
		// applies the same test, so both of that stroke's entries are skipped together.
		if (paths.size() != 0 ||mode != ERASER || bitmap !=null)
		{
			// This registers the live path now, so onDraw shows it while the finger moves.
			paths.add(new Pair<Path, Paint>(m_Path, mBitmapPaint));
		}
		// Clears the path object that was just added, then starts the new stroke from the touch
		// point.
		m_Path.reset();
		m_Path.moveTo(x, y);
		mX = x;
		mY = y;
    }

    private void touch_up() 
    {
        // Closes the stroke at the last point reached.
        m_Path.lineTo(mX, mY);
        Paint mBitmapPaint = new Paint(m_Paint);
		
		if (paths.size() != 0 ||mode != ERASER||bitmap !=null )
		{
			paths.add(new Pair<Path, Paint>(m_Path, mBitmapPaint));
		}
        // A fresh path is needed because the old object is now held by the recorded entries.
        m_Path = new Path();
    }
    
    public int getMode() {
		return mode;
	}
    
    /**
     * Returns null only when there is neither a background bitmap nor any stroke. Otherwise all
     * recorded paths are drawn on a copy of the stored bitmap, which stays as it was.
     */
    public Bitmap getBitmap() {
		Bitmap bitmapResult = null;
		
		if (bitmap == null && paths.size() == 0) {
			bitmapResult = null;
		} else {
			if (bitmap == null) {
				// With no background, a blank canvas of the measured size is filled with the
				// background color.
				bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				bitmapResult.eraseColor(background);
			} else {
				bitmapResult = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			}
			
			if (paths != null && paths.size() > 0) {
				Canvas canvas = new Canvas(bitmapResult);
				for (Pair<Path, Paint> pair : paths) {
					canvas.drawPath(pair.first, pair.second);
				}
			}
		}
		
		return bitmapResult;
	}
    @Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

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
		return true;
	}
	
   @Override
   protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			// The background is drawn at the origin without scaling, and strokes are painted over
			// it in recorded order.
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		for (Pair<Path, Paint> pair : paths)
		{
			canvas.drawPath(pair.first, pair.second);
		}
		if (onDrawChangedListener != null) {
			// The listener fires on every redraw, including during each move of a stroke.
			onDrawChangedListener.onDrawChanged();
		}
	}
   
   @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The sizes are taken as given by the parent, whatever the measure mode.
		this.width = MeasureSpec.getSize(widthMeasureSpec);
		this.height = MeasureSpec.getSize(heightMeasureSpec);
		
		setMeasuredDimension(width, height);
	}


	public void redo() {
		if (undonePaths.size() > 0) {
			// Two entries are restored, matching the two that a recorded stroke adds.
			Pair<Path, Paint> pair = undonePaths.remove(undonePaths.size() - 1);
			paths.add(pair);

			pair = undonePaths.remove(undonePaths.size() - 1);
			paths.add(pair);
			
			invalidate();
		}
	}
	
	public void erase() {
		paths.clear();
		undonePaths.clear();
		
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				// The recycled bitmap is dropped so that onDraw and getBitmap stop using it.
				bitmap.recycle();
				bitmap=null;
			}
		}
		
		System.gc();
		
		invalidate();
	}
	

	public int getStrokeSize() {
		return Math.round(strokeSize);
	}
	
	/**
	 * Immutable input is copied to a mutable bitmap first. A null config falls back to ARGB_8888.
	 */
	public void setBackgroundBitmap(Activity context,Bitmap bitmap) {
		if (!bitmap.isMutable()) {
			Bitmap.Config config = bitmap.getConfig();
			if (config == null) {
				config = Bitmap.Config.ARGB_8888;
			}
			
			bitmap = bitmap.copy(config, true);
		}
		
		this.bitmap=bitmap;
	}
	
	
	public void setMode(int mode) {
		if (mode == STROKE || mode == ERASER) {
			this.mode = mode;
		}
	}
	public void setOnDrawChangedListener(
			OnDrawChangedListener onDrawChangedListener) {
		this.onDrawChangedListener = onDrawChangedListener;
	}

	public void undo() {
		// Removes the last two entries, the pair a single stroke adds. With fewer than two entries
		// nothing changes.
		if (paths.size()>= 2) {
			Pair<Path, Paint> pair = paths.remove(paths.size()-1);
			undonePaths.add(pair);

			pair = paths.remove(paths.size()-1);
			undonePaths.add(pair);
		
			invalidate();
		}
		
	}
	public void setStrokeColor(int color) {
		// Applied to the paint at the next touch_start.
		this.strokeColor = color;
	}
	/**
	 * Returns the live list itself, so the caller shares it with this view.
	 */
	public ArrayList<Pair<Path, Paint>> getUndonePaths() {
		return undonePaths;
	}
	public void setUndonePaths(ArrayList<Pair<Path, Paint>> undonePaths) {
		this.undonePaths = undonePaths;
	}
	/**
	 * A mode other than ERASER or STROKE is ignored, and the new size applies from the next
	 * stroke.
	 */
	public void setSize(int size, int mode) 
	{
		switch ( mode )
		{
			case ERASER:
			{
				this.eraserSize = (float)size;
				break;
			}
			case STROKE:
			{
				this.strokeSize = (float)size;
				break;
			}
		}
	}
	public int getStrokeColor() {

		return strokeColor;
	}
	/**
	 * Returns the live list that onDraw and getBitmap read, shared with the caller.
	 */
	public ArrayList<Pair<Path, Paint>> getPaths() {
		return paths;
	}
	public void setPaths(ArrayList<Pair<Path, Paint>> paths) {
		this.paths = paths;
	}

	/**
	 * Counts entries, not strokes: each undone stroke contributes two.
	 */
	public int getUndoneCount() {
		return undonePaths.size();
	}
    public interface OnDrawChangedListener
    {
    	void onDrawChanged();
    }
}
