package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LoopView library (com.weigan:loopview, not served): a wheel of text items that
 * shows the selected one between its neighbours. A tap above the middle turns the wheel one item
 * back, a tap below it one item on (round the end, as the wheel loops); the listener is told the
 * item the user turned to. Setting the position from code tells no listener.
 */
public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        if (selected >= this.items.size()) {
            selected = Math.max(0, this.items.size() - 1);
        }
        invalidate();
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selected;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three rows here; the library's wheel shows more neighbours by default.
        int row = (int) (paint.getTextSize() * 2.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(3 * row, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        if (n == 0) {
            return;
        }
        float row = getHeight() / 3f;
        for (int i = -1; i <= 1; i++) {
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
            String text = items.get(((selected + i) % n + n) % n);
            canvas.drawText(text, getWidth() / 2f, row * (i + 1) + row / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !items.isEmpty()) {
            float third = getHeight() / 3f;
            int step = event.getY() < third ? -1 : event.getY() > 2 * third ? 1 : 0;
            if (step != 0) {
                selected = ((selected + step) % items.size() + items.size()) % items.size();
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selected);
                }
            }
        }
        return true;
    }
}
