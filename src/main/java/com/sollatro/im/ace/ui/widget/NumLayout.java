/*
 * Quantity stepper that shows a number between a minimum of 1 and an adjustable maximum, with
 * decrease and increase buttons on either side. initViews inflates widget_num into this layout,
 * binds the three text views, shows the starting value and sends both button clicks to onClick,
 * which moves the number by one. Every change goes through setNum, which updates the display and
 * tells an optional NumChangeListener about steps but not about direct sets. A step or set out of
 * range shows a message through SMsg and leaves the number unchanged.
 */
package com.sollatro.im.ace.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;

/**
 * 数量选择布局
 */
public class NumLayout extends LinearLayout implements View.OnClickListener
{
    @InjectView(R.id.tv_decrease)
    TextView tvDecrease;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.tv_increase)
    TextView tvIncrease;

    /**
     * Stepping and setCurrentNum keep this within minNum and maxNum, both inclusive.
     */
    private int currentNum = 1;
    private int minNum = 1;
    private int maxNum = 1000;

    private NumChangeListener numListener;

    // ======================================================================= 构造函数
    public NumLayout(final Context context)
    {
        super(context);
        initViews();
    }

    public NumLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public NumLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {
        case R.id.tv_decrease:
            decreaseNum();
            break;
        case R.id.tv_increase:
            increaseNum();
            break;
        default:
            break;
        }
    }

    private void initViews()
    {
        // inflate with this layout as root attaches widget_num and returns this layout, so
        // ButterKnife looks up the views inside it.
        ButterKnife.inject(this, inflate(getContext(), R.layout.widget_num, this));

        // init
        setCurrentNum(currentNum);

        // bind
        tvNum.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
            }
        });
        // Both buttons share this view's onClick, which dispatches on the view id.
        tvIncrease.setOnClickListener(this);
        tvDecrease.setOnClickListener(this);
    }

    /**
     * 减少数量
     */
    private boolean decreaseNum()
    {
        // This is currentNum <= minNum. With the minimum at 1, a value of 1 is refused and a value
        // of 2 steps down to 1.
        if (currentNum < minNum + 1)
        {
            SMsg.show("不能再少了");
            return false;
        } else
        {
            setNum(currentNum - 1, -1);
            return true;
        }
    }

    /**
     * 增加数量
     */
    private boolean increaseNum()
    {
        // This is currentNum >= maxNum. With a maximum of 1000, 999 steps up to 1000 and 1000 is
        // refused.
        if (currentNum > maxNum - 1)
        {
            SMsg.show("不能更多了");
            return false;
        } else
        {
            setNum(currentNum + 1, 1);
            return true;
        }
    }

    /**
     * offset is the step just applied, and 0 marks a direct set, which updates the text without
     * notifying. lastNum is rebuilt as num - offset, so a step from 3 to 4 reports (3, 4, 1).
     */
    private void setNum(final int num, final int offset)
    {
        currentNum = num;
        if (currentNum == minNum)
        {
        }
        if (currentNum == maxNum)
        {
        }
        tvNum.setText(String.valueOf(currentNum));
        if (numListener != null && offset != 0)
        {
            numListener.onNumChanged(num - offset, num, offset);
        }
    }

    /**
     * Range check for setCurrentNum with both bounds inclusive. With the default limits, 0 and
     * 1001 are rejected and 1 and 1000 pass.
     */
    private boolean setNumPre(final int currentNum)
    {
        if (currentNum < minNum || currentNum > maxNum)
        {
            SMsg.show("数字不在范围内");
            return false;
        } else
        {
            return true;
        }
    }

    /*
     * 获取和设置
     */
    public int getCurrentNum()
    {
        return currentNum;
    }

    public NumChangeListener getNumChangeListener()
    {
        return numListener;
    }

    public void setCurrentNum(final int currentNum)
    {
        if (setNumPre(currentNum))
        {
            setNum(currentNum, 0);
        }
    }

    /** The largest number allowed, such as the stock of an item. */
    public void setMaxNum(final int maxNum)
    {
        // Only stores the bound. currentNum is not clamped here, and later steps and sets compare
        // against the new value.
        this.maxNum = maxNum;
    }

    public void setNumChangeListener(final NumChangeListener numListener)
    {
        this.numListener = numListener;
    }

    // ======================================================================= 回调接口
    public interface NumChangeListener
    {
        /**
         * 数量增加/减少
         */
        void onNumChanged(int lastNum, int currentNum, int offset);

        /**
         * 最小值
         */
        void onMinReached();

        /**
         * 最大值
         */
        void onMaxReached();
    }
}
