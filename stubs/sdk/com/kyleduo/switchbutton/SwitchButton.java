/*
 * Dragging the thumb does nothing in this stub, since only a tap switches it. The kyleduo library
 * also lets the user slide the thumb across by touch.
 */
package com.kyleduo.switchbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Stand-in for the SwitchButton library (kyleduo SwitchButton 1.x API, not served): an on/off switch,
 * a CompoundButton that a tap toggles, drawn as a track with its thumb at the left (off) or the right
 * (on) in the colours set for each state. The thumb moves at once (the animation time is kept only).
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long animationDuration;
    private float backMeasureRatio = 1.8f;
    private float thumbRadius;
    private int thumbWidth;
    private int thumbHeight;
    private ColorStateList thumbColor = ColorUtils.generateThumbColorWithTintColor(0xFF3399FF);
    private ColorStateList backColor = ColorUtils.generateBackColorWithTintColor(0xFF3399FF);

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        thumbWidth = size;
        thumbHeight = size;
        thumbRadius = size / 2f;
        setClickable(true);
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setBackMeasureRatio(float ratio) {
        backMeasureRatio = ratio;
        requestLayout();
    }

    public void setThumbRadius(float radius) {
        thumbRadius = radius;
        invalidate();
    }

    public void setThumbSize(int width, int height) {
        thumbWidth = width;
        thumbHeight = height;
        requestLayout();
    }

    public void setThumbColor(ColorStateList color) {
        thumbColor = color;
        invalidate();
    }

    public void setBackColor(ColorStateList color) {
        backColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (thumbWidth * backMeasureRatio) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(thumbHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] state = getDrawableState();
        RectF back = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setColor(backColor.getColorForState(state, backColor.getDefaultColor()));
        canvas.drawRoundRect(back, thumbRadius, thumbRadius, paint);
        float left = isChecked() ? back.right - thumbWidth : back.left;
        paint.setColor(thumbColor.getColorForState(state, thumbColor.getDefaultColor()));
        canvas.drawRoundRect(new RectF(left, back.top, left + thumbWidth, back.top + thumbHeight), thumbRadius, thumbRadius, paint);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
