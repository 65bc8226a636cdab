/*
 * Custom view that draws one string centered in its padded content area, then an optional drawable
 * stretched over that same area on top of it. The constructors read the string, color, text size
 * and drawable from the ItemNumLayout styleable and build an anti-aliased TextPaint. updatePaint
 * recomputes the text width and font bottom that onDraw uses for centering. The string, color and
 * size setters call updatePaint so these cached measurements match what is drawn.
 */
package com.sollatro.im.ace.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.sollatro.hhrj.art.R;

public class ItemNumLayout extends View
{
    private String exampleString; // TODO: use a default from R.string...
    private int exampleColor = 0xFFFF0000; // TODO: use a default from R.color...
    private float exampleDimension = 0; // TODO: use a default from R.dimen...
    private Drawable exampleDrawable;

    /**
     * textWidth and textBottom are filled from this paint by updatePaint and read in onDraw.
     */
    private TextPaint textPaint;
    private float textWidth;
    private float textBottom;

    public ItemNumLayout(final Context context)
    {
        super(context);
        initAttrs(null, 0);
    }

    public ItemNumLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initAttrs(attrs, 0);
    }

    public ItemNumLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        initAttrs(attrs, defStyle);
    }

    private void initAttrs(final AttributeSet attrs, final int defStyle)
    {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemNumLayout, defStyle, 0);

        // Empty when the attribute is absent, so measureText and drawText receive a non-null string.
        exampleString = a.getString(0);
        if (exampleString == null)
        {
            exampleString = "";
        }
        // Indexes 2, 1 and 3 give the color, size and drawable. Each absent value keeps the
        // field's default, so the text size stays 0 unless the attribute is set.
        exampleColor = a.getColor(2, exampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        exampleDimension = a.getDimension(1, exampleDimension);

        if (a.hasValue(3))
        {
            exampleDrawable = a.getDrawable(3);
            // Registering this view as callback lets the drawable ask for redraws when its state
            // changes.
            exampleDrawable.setCallback(this);
        }

        a.recycle();

        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // Update TextPaint and text measurements from attributes
        updatePaint();
    }

    /**
     * Must run after any change to text, size or color, because onDraw places the text with the
     * textWidth and textBottom computed here.
     */
    private void updatePaint()
    {
        textPaint.setTextSize(exampleDimension);
        textPaint.setColor(exampleColor);
        textWidth = textPaint.measureText(exampleString);
        final Paint.FontMetrics sMetrics = textPaint.getFontMetrics();
        textBottom = sMetrics.bottom;
    }

    /*
     * 属性获取
     */
    public int getExampleColor()
    {
        return exampleColor;
    }

    public float getExampleDimension()
    {
        return exampleDimension;
    }

    public Drawable getExampleDrawable()
    {
        return exampleDrawable;
    }

    public String getExampleString()
    {
        return exampleString;
    }

    /*
     * 绘制
     */
    @Override
    protected void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);

        // TODO: consider storing these as member variables to reduce
        // allocations per draw cycle.
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        final int width = getWidth();
        final int height = getHeight();

        // 居中绘制文字
        final int contentWidth = width - paddingLeft - paddingRight;
        final int contentHeight = height - paddingTop - paddingBottom;

        // The x value centers the measured text: width 200, padding 10 on each side and textWidth
        // 60 give 10 + (180 - 60) / 2 = 70. The y value is the baseline: height 100, no padding
        // and a font bottom of 8 give (100 + 8) / 2 = 54.
        canvas.drawText(exampleString, paddingLeft + (contentWidth - textWidth) / 2, paddingTop + (contentHeight + textBottom) / 2, textPaint);

        // 绘制可选图片
        if (exampleDrawable != null)
        {
            // Bounds are reset on every draw to the padded content area, so the drawable is
            // stretched to fill it whatever its own size.
            exampleDrawable.setBounds(paddingLeft, paddingTop, paddingLeft + contentWidth, paddingTop + contentHeight);
            exampleDrawable.draw(canvas);
        }
    }

    /*
     * 属性设置
     */
    public void setExampleColor(final int exampleColor)
    {
        this.exampleColor = exampleColor;
        updatePaint();
    }

    public void setExampleDimension(final float exampleDimension)
    {
        this.exampleDimension = exampleDimension;
        updatePaint();
    }

    /**
     * Only stores the drawable. It is set up and drawn on the next onDraw.
     */
    public void setExampleDrawable(final Drawable exampleDrable)
    {
        exampleDrawable = exampleDrable;
    }

    /**
     * Expects a non-null string, because updatePaint measures it right away.
     */
    public void setExampleString(final String exampleString)
    {
        this.exampleString = exampleString;
        updatePaint();
    }
}
