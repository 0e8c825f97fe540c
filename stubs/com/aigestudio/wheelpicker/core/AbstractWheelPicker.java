// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): a vertical wheel of text items. Dragging moves the items, a release
// flings and settles on the nearest item, which becomes the selection; listeners hear the scroll state
// (0 idle, 1 dragging, 2 scrolling), the scroll offsets and the selected item.
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends View implements IWheelPicker, Runnable {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SCROLLING = 2;

    protected List<String> data = new ArrayList<>();
    protected int itemIndex, itemCount = 5, itemSpace, textColor = Color.GRAY, curTextColor = Color.BLACK;
    /** Height of one item, spacing included. */
    protected int unit;
    /** Current scroll offset in pixels (positive moves the items down). */
    protected int disY;
    protected final Scroller scroller;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    protected OnWheelChangeListener listener;
    protected AbstractWheelDecor decor;
    protected boolean ignorePadding;
    private VelocityTracker tracker;
    private float lastY;
    private int state = SCROLL_STATE_IDLE;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        itemSpace = (int) (12 * density);
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void setData(List<String> data) {
        this.data = data;
        itemIndex = Math.max(0, Math.min(itemIndex, data.size() - 1));
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItemIndex(int index) {
        scroller.forceFinished(true);
        disY = 0;
        itemIndex = Math.max(0, Math.min(index, data.size() - 1));
        if (listener != null && !data.isEmpty()) listener.onWheelSelected(itemIndex, data.get(itemIndex));
        invalidate();
    }

    @Override
    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    @Override
    public void setItemCount(int count) {
        itemCount = count;
        requestLayout();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    public void setTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
    }

    @Override
    public void setCurrentTextColor(int color) {
        curTextColor = color;
        invalidate();
    }

    @Override
    public void setWheelDecor(boolean ignorePadding, AbstractWheelDecor decor) {
        this.ignorePadding = ignorePadding;
        this.decor = decor;
        invalidate();
    }

    /** Text shown for the item at position. */
    public String getItemText(int position) {
        return data.get(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        unit = (int) (fm.descent - fm.ascent) + itemSpace;
        float textWidth = 0;
        for (int i = 0; i < data.size(); i++) textWidth = Math.max(textWidth, paint.measureText(getItemText(i)));
        int w = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int h = unit * itemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (listener != null) listener.onWheelScrollStateChanged(newState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                setState(SCROLL_STATE_DRAGGING);
                disY += (int) (event.getY() - lastY);
                lastY = event.getY();
                clampOffset();
                if (listener != null) listener.onWheelScrolling(0, disY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                setState(SCROLL_STATE_SCROLLING);
                scroller.fling(0, disY, 0, velocity, 0, 0, minOffset(), maxOffset());
                int end = scroller.getFinalY();
                int settle = unit == 0 ? 0 : Math.round(end / (float) unit) * unit;
                scroller.setFinalY(settle);
                handler.post(this);
                break;
        }
        return true;
    }

    private int minOffset() {
        return -(data.size() - 1 - itemIndex) * unit;
    }

    private int maxOffset() {
        return itemIndex * unit;
    }

    private void clampOffset() {
        disY = Math.max(minOffset(), Math.min(maxOffset(), disY));
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            disY = scroller.getCurrY();
            clampOffset();
            if (listener != null) listener.onWheelScrolling(0, disY);
            invalidate();
            handler.post(this);
            return;
        }
        int moved = unit == 0 ? 0 : Math.round(disY / (float) unit);
        disY = 0;
        setState(SCROLL_STATE_IDLE);
        setItemIndex(itemIndex - moved);
    }

    /** Draws one item centred at (x, y); distance is its offset from the centre in items. */
    protected void drawItem(Canvas canvas, String text, float x, float y, float distance) {
        canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (unit == 0) return;
        int cx = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
        int cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
        int half = itemCount / 2 + 1;
        int shift = Math.round(disY / (float) unit);
        for (int i = -half - Math.abs(shift); i <= half + Math.abs(shift); i++) {
            int index = itemIndex + i;
            if (index < 0 || index >= data.size()) continue;
            float y = cy + i * unit + disY;
            float distance = (y - cy) / unit;
            if (Math.abs(distance) > half) continue;
            paint.setColor(Math.abs(distance) < 0.5f ? curTextColor : textColor);
            drawItem(canvas, getItemText(index), cx, y, distance);
        }
        if (decor != null) {
            Rect area = ignorePadding ? new Rect(0, 0, getWidth(), getHeight())
                    : new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            Rect selected = new Rect(area.left, cy - unit / 2, area.right, cy + unit / 2);
            decor.drawDecor(canvas, area, selected, new TextPaint(paint));
        }
    }

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    public static abstract class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }
}
