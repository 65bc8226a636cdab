/*
 * Full-size placeholder layout that shows a centered image and text. It uses a course image and
 * string by default unless XML attributes override them. Each constructor runs initViews, which
 * reads the attributes and makes this layout match its parent with the main background color.
 * initViews then inflates widget_empty centered inside it, binds the two child views and applies
 * the current text and image. The setters update both the stored value and the bound view, so they
 * need the views that initViews binds.
 */
package com.sollatro.im.ace.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.apkfuns.logutils.LogUtils;

/**
 * 空布局
 */
public class EmptyLayout extends FrameLayout
{
    // widget_empty
    @InjectView(R.id.iv_empty)
    ImageView ivEmpty;

    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Field initializers run before the constructor body, so the default text is already set when
     * initViews reads the attributes.
     */
    public String mEmptyText = getResources().getString(R.string.etv_course);
    public int mEmptyResid = R.mipmap.eiv_course;
    /**
     * Stored by the two attribute constructors and stays null for the context-only one.
     */
    private AttributeSet mAttrs;

    /**
     * This constructor has no attributes, so initViews builds the child views with the defaults.
     */
    public EmptyLayout(final Context context)
    {
        super(context);
        initViews(null);
    }

    public EmptyLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        mAttrs = attrs;
        initViews(attrs);
    }

    public EmptyLayout(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mAttrs = attrs;
        initViews(attrs);
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews(final AttributeSet attrs)
    {
        // In a layout editor this returns before any resource lookup or Activity cast, so ivEmpty
        // and tvEmpty stay unbound there.
        if (isInEditMode())
        {
            return;
        }
        try
        {// part 1
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyLayout);
            try
            {// part 1 - 1
                // Index 2 is the image reference; a missing attribute keeps the default.
                mEmptyResid = ta.getResourceId(2, mEmptyResid);
                // When no text reference is given, the id is 0 and getString(0) throws. That is
                // caught and logged, and the current text is kept.
                try
                {
                    final int attributeResourceValue = ta.getResourceId(1, 0);
                    mEmptyText = getResources().getString(attributeResourceValue);
                } catch (final Throwable e)
                {
                    LogUtils.e(e);
                }
                // Falls back to index 0 as a literal string only when no text reference is given
                // and index 0 is present.
                if (ta.getResourceId(1, 0) == 0 && ta.hasValue(0))
                {
                    try
                    {
                        mEmptyText = ta.getString(0);
                    } catch (final Throwable e)
                    {
                        LogUtils.e(e);
                    }
                }
            } catch (final Throwable e)
            {
                LogUtils.e(e);
            } finally
            {
                // The array is recycled in finally, so it is released even when a read above
                // throws.
                ta.recycle();
            }

            // part 2
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setBackgroundResource(R.color.bg_main);

            // part 3
            final View view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.widget_empty, this, false);
            // The inflation just above casts the context to Activity, so a non-Activity context
            // ends in the outer catch. With this layout as root and attachToRoot false, the child
            // gets FrameLayout params, and its gravity can then be set to CENTER.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            LogUtils.e("test-remove-add1");
            layoutParams.gravity = Gravity.CENTER;// 绝对居中
            LogUtils.e("test-remove-add2");
            view.setLayoutParams(layoutParams);
            LogUtils.e("test-remove-add3");
            addView(view);
            // Binds ivEmpty and tvEmpty from the inflated child. The text and image setters called
            // next depend on this binding.
            ButterKnife.inject(this, view);

            // part 4
            setEmptyText(mEmptyText);
            setEmptyResid(mEmptyResid);
        } catch (final Throwable e)
        {
            // Any failure in the steps above is logged and swallowed, so construction still
            // completes even if the child views were never bound.
            LogUtils.e(e);
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    /**
     * Stores the id and shows it at once. This requires ivEmpty to have been bound by initViews.
     */
    public void setEmptyResid(final int emptyResid)
    {
        mEmptyResid = emptyResid;
        ivEmpty.setImageResource(mEmptyResid);
    }

    /**
     * Stores the text and shows it at once. This requires tvEmpty to have been bound by initViews.
     */
    public void setEmptyText(final String emptyText)
    {
        mEmptyText = emptyText;
        tvEmpty.setText(mEmptyText);
    }
}
