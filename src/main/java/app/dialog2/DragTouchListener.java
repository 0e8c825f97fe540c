/*
 * Resizes a dialog's content view as the user drags, keeping its height between minHeight and
 * maxHeight, and hands touches to the list once the content is fully expanded. onTouch routes each
 * event: ACTION_DOWN records startY, ACTION_MOVE goes to onDrag, and ACTION_UP goes to onRelease,
 * which animates the height to maxHeight or minHeight. The gesture detector stores the scroll
 * direction in scrollingUp. canClose becomes true when the height reaches maxHeight, and it then
 * decides whether later touches belong to the list instead.
 */
package app.dialog2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.orhanobut.dialogplus.Utils;

/**
 * 此类是控制列表的高度以及滑动效果。
 */
public class DragTouchListener implements View.OnTouchListener {

    public final AbsListView listView;
    public final View contentView;
    public final int gravity;
    public final int maxHeight;
    public final int minHeight;
    public final GestureDetector gestureDetector;

    public FrameLayout.LayoutParams layoutParams;

    // 根据手势的滚动方向设置，distanceY 大于0时为true
    public boolean scrollingUp;

    // 拖动时上一次位置与当前位置的差值大于0时为true
    public boolean movingDown;


    // 内容高度是否已达到最大高度
    public boolean canClose;

    public float startY;

    public DragTouchListener(final Context context,
            final AbsListView listView,
            final View contentView,
            final int gravity,
            final int maxHeight,
            final int minHeight) {
        this.listView = listView;
        this.contentView = contentView;
        this.gravity = gravity;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
        // The cast requires the content view's layout params to be FrameLayout.LayoutParams; this
        // same object is changed and reapplied on every height change.
        this.layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        this.gestureDetector =
                new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // A single tap is the only gesture that makes onTouchEvent return true.
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
                        // This runs for every move that passes through onTouch, so scrollingUp
                        // always holds the latest scroll direction; returning false keeps
                        // onTouchEvent false for scrolls.
                        scrollingUp = distanceY > 0;
                        return false;
                    }
                });
    }

    public static DragTouchListener create(final Context context,
            final AbsListView listView,
            final View contentView,
            int gravity,
            int maxHeight,
            int minHeight) {
        return new DragTouchListener(context, listView, contentView, gravity, maxHeight, minHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // 判断手指的方向
        if (gestureDetector.onTouchEvent(event)) {
            // A tap is not consumed here, so the view under it can still handle it.
            return false;
        }

        // 已达到最大高度时，若手势向上滚动或列表不在顶部，则交给列表处理。
        if ((scrollingUp || !Utils.listIsAtTop(listView)) && canClose) {
            // While canClose is true, the list gets the events unless it is at its top and
            // scrollingUp is false.
            return false;
        }

        // 监听手指触摸的动作。
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This is the baseline for the first offset that onDrag computes.
                startY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // At full height, shrinking by one pixel breaks the equality so the next move
                // reaches onDrag; this event itself is left unconsumed.
                if (layoutParams.height == maxHeight) {
                    layoutParams.height = layoutParams.height - 1;
                    contentView.setLayoutParams(layoutParams);
                    return false;
                }
                onDrag(v, event);
                return true;
            case MotionEvent.ACTION_UP:
                onRelease(v, event);
                return true;
        }

        // Other actions, such as ACTION_CANCEL, are consumed without any resize.
        return true;
    }

    //对话框拖动的时候，手指松开时的处理逻辑。
    public final void onRelease(View v, MotionEvent event) {
        // -1 marks that no drag is in progress; onDrag takes a new start position from the next
        // move event.
        startY = -1;

        // The bound uses integer math, so with maxHeight 1000 it is 800. This block is skipped
        // only when movingDown is false and the height lies strictly between 800 and 1000; in that
        // case the code below expands the view to maxHeight.
        if (movingDown || layoutParams.height >= maxHeight
                || layoutParams.height <= maxHeight * 4 / 5) {
            // Example with minHeight 400: the threshold is 450, so a height of 600 expands to
            // maxHeight and a height of 430 collapses to minHeight.
            if (movingDown && layoutParams.height > minHeight + 50) {
                Utils.animateContent(contentView, maxHeight, new BaseAnimationListener(0) {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // canClose becomes true only after the expand animation ends, so touches
                        // during the animation still resize the view.
                        canClose = true;
                    }
                });
            } else if (movingDown && layoutParams.height <= minHeight + 50) {
                Utils.animateContent(contentView, minHeight, new BaseAnimationListener(0));
            } else if (!movingDown && layoutParams.height > minHeight) {
                // When movingDown is false, a height at or above maxHeight, or at or below 4/5 of
                // it, collapses to minHeight; if the height is already minHeight, nothing
                // animates.
                Utils.animateContent(contentView, minHeight, new BaseAnimationListener(0));
            }
            return;
        }

        Utils.animateContent(contentView, maxHeight, new BaseAnimationListener(0) {

            @Override
            public void onAnimationEnd(Animation animation) {
                canClose = true;
            }
        });
    }

    //对话框拖动事件。
    public final void onDrag(View v, MotionEvent event) {
        // After onRelease, startY is -1; taking the current position makes the offset of this move
        // zero.
        if (startY == -1) {
            startY = event.getRawY();
        }

        //移动的offsetY
        float offsetY = (startY - event.getRawY());

        // This is true when the raw Y position has decreased since the last event.
        movingDown = offsetY > 0;

        float offset;

        // 顶部对齐时方向相反
        if (gravity == Gravity.TOP) {
            // With Gravity.TOP, a finger moving down (raw Y rising) grows the height; with other
            // gravities, a finger moving up grows it.
            offset = -offsetY;
        } else {
            offset = offsetY;
        }

        // Updating startY on every move makes each offset incremental, not measured from the
        // touch-down point.
        startY = event.getRawY();

        //设置新的高度。
        int yp = layoutParams.height + (int) offset;
        // Example: height 500, startY 800, rawY 780 and bottom gravity give an offset of 20 and a
        // height of 520, which is then clamped to the range minHeight to maxHeight.
        yp = yp > maxHeight ? maxHeight : yp;
        layoutParams.height = yp < minHeight ? minHeight : yp;
        contentView.setLayoutParams(layoutParams);

        // Reaching maxHeight by dragging hands later scroll gestures to the list through the check
        // in onTouch.
        canClose = layoutParams.height == maxHeight;
    }
}
