/*
 * Draws a horizontal seek bar and lets the user drag it. The bar has a background track, a track
 * filled up to `secondProgress`, a track filled up to the thumb, optional tick markers, and a
 * thumb drawable showing "elapsed/total" time text. `onMeasure` sizes the thumb from the width of
 * the time text and sets `trackLength` to the view width minus the thumb width. `onDraw` maps
 * `progress` and `secondProgress` from the min–max range onto x positions, then draws the tracks
 * first and the thumb on top. Touch does the reverse: it clamps the finger's x into the track,
 * converts it to `progress` and reports to the listener. Values are seconds, and `formatTime`
 * receives milliseconds.
 */
package com.ks.belvabex.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.ks.belvabex.base.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Description: 自定义进度条
 */
public class KsAudioPlayerSeekBar extends View {

    /**
     * Vertical middle of the view, set in `onMeasure` to half the measured height; both the track
     * and the thumb are centred on it.
     */
    public float centerY;
    /**
     * 最小值
     */
    public int min;
    /**
     * 最大值
     */
    public int max;
    /**
     * 当前值
     */
    public int progress;
    /**
     * Secondary value in the same units as `progress`; `onDraw` turns it into `secondProgressX`,
     * which bounds `thirdTrack`.
     */
    public int secondProgress;
    /**
     * 滑块
     */
    public Drawable thumb;
    /**
     * 滑块宽度
     */
    public int thumbWidth;

    /**
     * The two paddings are added to the measured text width to give `thumbWidth`, in both
     * `onMeasure` and `setMax`.
     */
    public int thumbLeftPadding;

    public int thumbRightPadding;
    /**
     * 滑块高度
     */
    public int thumbHeight;

    /**
     * Copied into `paint` by `initPaint` and `setThumbTextColor`.
     */
    public int thumbTextColor;

    /**
     * Pixel size; the fallback of 14 is raw pixels, not sp.
     */
    public int thumbTextSize;
    /**
     * 滑块x坐标
     */
    public int thumbX;
    /**
     * 第二进度的x坐标
     */
    public int secondProgressX;
    /**
     * 轨迹左侧外边距 (两端形状一致)
     */
    public int trackMarginLeft;
    /**
     * 右侧外边距 (两端形状一致)
     */
    public int trackMarginRight;
    /**
     * 轨迹高度
     */
    public int trackHeight;
    /**
     * 轨迹
     */
    public Drawable track;

    /**
     * Drawn from the track start up to the centre of the thumb, showing played progress.
     */
    public Drawable secondTrack;

    /**
     * Drawn once for each entry in `ticks`.
     */
    public Drawable trackPoint;

    /**
     * Drawn from the track start up to `secondProgressX`.
     */
    public Drawable thirdTrack;

    /**
     * 轨迹长度
     */
    public int trackLength;

    /**
     * Sizes the thumb whenever `timeText` is empty, for example before `setMax` is first called.
     */
    public final String placeholderText = "00:00/00:00";

    /**
     * Set by `setMax` to "max/max", the widest label, so the thumb width fits the text.
     */
    public String timeText;

    public OnProgressChangedListener listener;

    /**
     * When false, `onTouchEvent` returns false at once, so dragging neither moves the thumb nor
     * notifies the listener.
     */
    public boolean enabled = true;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; `onTouchEvent` ORs it into its
     * return value so the rest of the gesture keeps arriving.
     */
    public boolean touching = false;

    /**
     * Shared text paint, used by `onMeasure`, `setMax` and `drawThumb`; it must exist before the
     * first measure.
     */
    public Paint paint;

    /**
     * Marker positions in the same units as `progress`; `setTicks` replaces the list reference
     * instead of copying it.
     */
    public List<Long> ticks = new ArrayList<>();


    public KsAudioPlayerSeekBar(Context context) {
        this(context, null);
    }

    public KsAudioPlayerSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsAudioPlayerSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KsAudioPlayerSeekBar, defStyleAttr, 0);
        min = ta.getInt(R.styleable.KsAudioPlayerSeekBar_min, 0);
        max = ta.getInt(R.styleable.KsAudioPlayerSeekBar_max, 100);
        thumb = ta.getDrawable(R.styleable.KsAudioPlayerSeekBar_thumb);
        thumbHeight = ta.getDimensionPixelSize(R.styleable.KsAudioPlayerSeekBar_thumbHeight, 60);
        // This attribute seeds `thumbWidth`, but `onMeasure` and `setMax` overwrite it with the
        // text width plus paddings.
        thumbWidth = ta.getDimensionPixelSize(R.styleable.KsAudioPlayerSeekBar_thumbMinWidth, 100);
        thumbLeftPadding = ta.getDimensionPixelSize(R.styleable.KsAudioPlayerSeekBar_thumbLeftPadding, 0);
        thumbRightPadding = ta.getDimensionPixelSize(R.styleable.KsAudioPlayerSeekBar_thumbRightPadding, 0);
        thumbTextColor = ta.getColor(R.styleable.KsAudioPlayerSeekBar_thumbTextColor, Color.BLACK);
        thumbTextSize = ta.getDimensionPixelSize(R.styleable.KsAudioPlayerSeekBar_thumbTextSize, 14);
        trackMarginLeft = ta.getDimensionPixelSize(R.styleable.KsAudioPlayerSeekBar_trackMarginLeft, 0);
        trackMarginRight = ta.getDimensionPixelSize(R.styleable.KsAudioPlayerSeekBar_trackMarginRight, 0);
        trackHeight = ta.getDimensionPixelSize(R.styleable.KsAudioPlayerSeekBar_trackHeight, 10);
        track = ta.getDrawable(R.styleable.KsAudioPlayerSeekBar_trackBackground);
        secondTrack = ta.getDrawable(R.styleable.KsAudioPlayerSeekBar_ks_trackColor);
        trackPoint = ta.getDrawable(R.styleable.KsAudioPlayerSeekBar_ks_trackPointColor);
        thirdTrack = ta.getDrawable(R.styleable.KsAudioPlayerSeekBar_trackSecondColor);
        // Must run after the text colour and size are read, because `initPaint` copies them into
        // the paint.
        initPaint();
    }

    /**
     * 画滑块区域
     */
    public final void drawThumb(Canvas canvas) {
        // Saving the canvas and restoring to this count keeps the translate below from shifting
        // anything drawn later.
        int layerID = canvas.save();
        if (thumb != null) {
            //把画布移动到thumb所在的位置
            canvas.translate(thumbX, (centerY - thumbHeight / 2.0f));
            thumb.setBounds(0, 0, Math.round(thumbWidth), Math.round(thumbHeight));
            thumb.draw(canvas);
            //画thumb文字
            {
                // `progress` is in seconds, so it is scaled to milliseconds for `formatTime`.
                String firstText = formatTime(getProgress() * 1000);
                String endText = "/" + formatTime(getMax() * 1000);
                Rect firstRect = new Rect();
                Rect slashRect = new Rect();
                paint.getTextBounds(firstText, 0, firstText.length(), firstRect);
                paint.getTextBounds(endText, 0, endText.length(), slashRect);

                // The paint is centre-aligned, so each x is the middle of its piece, and the two
                // pieces together are centred in the thumb. With `thumbWidth` 100, first width 30
                // and end width 40, the side gap is (100-70)/2 = 15, so `firstX` = 15+15 = 30 and
                // `slashX` = 15+30+20 = 65.
                float firstX = (thumbWidth - firstRect.width() - slashRect.width()) / 2.0f + firstRect.width() / 2.0f;
                // Baseline that centres the text vertically, using the height of the elapsed part.
                float y = (thumbHeight - firstRect.height()) / 2.0f + firstRect.height();
                paint.setAlpha(255);
                canvas.drawText(firstText, firstX, y, paint);


                float slashX = (thumbWidth - firstRect.width() - slashRect.width()) / 2.0f + firstRect.width() + slashRect.width() / 2.0f;
                // The total part is drawn at alpha 204 of 255, which is 80% opacity.
                paint.setAlpha(204);
                canvas.drawText(endText, slashX, y, paint);
            }
        }
        canvas.restoreToCount(layerID);
    }

    /**
     * 画轨迹区域
     */
    public final void drawTracks(Canvas canvas) {
        // Save and restore keep the translate local to the tracks.
        int layerID = canvas.save();
        //把画布移到轨迹底部
        canvas.translate(0, (centerY - trackHeight / 2.0f));
        //画底部轨迹
        if (track != null) {
            //设置轨迹尺寸范围
            track.setBounds(trackMarginLeft, 0, getMeasuredWidth() - trackMarginLeft - trackMarginRight, trackHeight);
            track.draw(canvas);
        }
        if (thirdTrack != null) {
            // The right edge follows `secondProgressX` minus both margins, and the left edge is
            // `trackMarginLeft`, as for the other tracks.
            thirdTrack.setBounds(trackMarginLeft, 0, secondProgressX - trackMarginLeft - trackMarginRight, trackHeight);
            thirdTrack.draw(canvas);
        }
        // Requiring `max` != `min` keeps the tick division below from dividing by zero.
        if (ticks != null && ticks.size() > 0 && max != min) {
            for (int i = 0; i < ticks.size(); i++) {
                // Ticks are `Long`, so this is computed in long arithmetic. With `trackLength`
                // 500, `min` 0, `max` 100 and a tick at 30, `tickX` = 150.
                int tickX = (int) (trackLength * (ticks.get(i) - min) / (max - min));
                if (trackPoint != null) {
                    //设置任务分割点尺寸范围
                    trackPoint.setBounds(tickX + thumbWidth - trackMarginLeft - trackMarginRight - trackHeight, 0,
                            tickX + thumbWidth - trackMarginLeft - trackMarginRight, trackHeight);
                    trackPoint.draw(canvas);
                }
            }
        }
        //画进度轨迹
        if (secondTrack != null) {
            // The right edge sits at the thumb centre (`thumbX` + `thumbWidth`/2) minus both
            // margins.
            secondTrack.setBounds(trackMarginLeft, 0, thumbX + thumbWidth / 2 - trackMarginLeft - trackMarginRight, trackHeight);
            secondTrack.draw(canvas);
        }
        canvas.restoreToCount(layerID);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // `drawThumb` relies on centre alignment: the x it passes is the middle of each text
        // piece.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(thumbTextColor);
        paint.setTextSize(thumbTextSize);
    }

    /**
     * 设置轨迹左右外边距并重绘
     */
    public void setTrackMargin(int left, int right) {
        this.trackMarginLeft = left;
        this.trackMarginRight = right;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //请求父容器不要拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                //允许父view拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置轨迹上的分割点
     *
     * @param ticks 一组分割点 秒
     */
    public void setTicks(List<Long> ticks) {
        this.ticks = ticks;
        postInvalidate();
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getProgress() {
        return progress;
    }

    public float getSecondProgress() {
        return secondProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (max == 0) {
            thumbX = 0;
            secondProgressX = 0;
        } else {
            //滑动滑块的时候这边就需要计算
            thumbX = trackLength * (progress - min) / (max - min);
            // Scales across `trackLength` + `thumbWidth`, which after `onMeasure` equals the full
            // view width, unlike `thumbX`.
            secondProgressX = (trackLength + thumbWidth) * (secondProgress - min) / (max - min);
        }
        drawTracks(canvas);
        drawThumb(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String text;
        Rect rect = new Rect();
        if (TextUtils.isEmpty(timeText)) {
            text = placeholderText;
        } else {
            text = timeText;
        }
        paint.getTextBounds(text, 0, text.length(), rect);

        // The thumb is exactly as wide as its label plus the paddings, so a longer time text
        // widens the thumb and shortens the track.
        thumbWidth = rect.width() + thumbLeftPadding + thumbRightPadding;

        //xml布局中的宽高
        int widthBySpec = getLayoutParams().width;
        int heightBySpec = getLayoutParams().height;
        //告知父view,我们将要draw的区域
        int viewWidth = widthBySpec == ViewGroup.LayoutParams.WRAP_CONTENT ? thumbWidth : widthBySpec;
        // With wrap_content, the height is the larger of the thumb height and the track height.
        int viewHeight = heightBySpec == ViewGroup.LayoutParams.WRAP_CONTENT ? thumbHeight > trackHeight ? thumbHeight : trackHeight : heightBySpec;
        //通过默认的resolveSize方法, 把计算好的尺寸传进去,就能得到具体的视图尺寸.
        viewWidth = resolveSize(viewWidth, widthMeasureSpec);
        viewHeight = resolveSize(viewHeight, heightMeasureSpec);

        setMeasuredDimension(viewWidth, viewHeight);
        //取中点
        centerY = viewHeight >> 1;
        // The thumb's left edge moves over 0..`trackLength`, so the whole thumb stays inside the
        // view.
        trackLength = viewWidth - thumbWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Centres the thumb under the finger, then clamps it to the track range.
                thumbX = (int) event.getX() - thumbWidth / 2;
                if (thumbX < 0) {
                    thumbX = 0;
                } else if (thumbX > trackLength) {
                    thumbX = trackLength;
                }
                // Inverse of the mapping in `onDraw`. With `trackLength` 400, `min` 0, `max` 200
                // and `thumbX` 100, `progress` = 100*200/400 + 0 = 50. A zero track length yields
                // `min`.
                progress = trackLength != 0 ? ((thumbX) * (max - min) / trackLength + min) : min;

                postInvalidate();
                // MOVE reports a user change. UP and CANCEL report only the stop, with no final
                // progress callback, and end tracking.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (listener != null) {
                        this.listener.onProgressChanged(this, getProgress(), true);
                    }
                } else {
                    if (listener != null) {
                        this.listener.onStopTrackingTouch(this);
                    }
                    this.touching = false;
                }
                break;
            // DOWN does not move the thumb; it only starts tracking and tells the listener.
            case MotionEvent.ACTION_DOWN:
                performClick();
                this.touching = true;
                if (this.listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                break;
            default:
        }
        // The non-short-circuit `|` always runs `super.onTouchEvent`. Returning true while
        // touching keeps later events of the gesture coming.
        return this.touching | super.onTouchEvent(event);
    }

    /**
     * 设置轨迹高度
     *
     * @param barHeight 轨迹高度
     */
    public void setBarHeight(int barHeight) {
        this.trackHeight = barHeight;
        invalidate();
    }

    /**
     * Affects only touch handling; nothing is redrawn.
     */
    public void setEnable(boolean isEnable) {
        this.enabled = isEnable;
    }

    public void setMax(int max) {
        if (max < 0) {
            max = 0;
        }
        this.max = max;
        this.progress = 0;
        this.secondProgress = 0;

        // Builds the label as "max/max" from the total, then sizes the thumb from it as
        // `onMeasure` does.
        String endTime = formatTime(max * 1000);
        timeText = endTime + "/" + endTime;
        String text;
        Rect rect = new Rect();
        if (TextUtils.isEmpty(timeText)) {
            text = placeholderText;
        } else {
            text = timeText;
        }
        paint.getTextBounds(text, 0, text.length(), rect);

        thumbWidth = rect.width() + thumbLeftPadding + thumbRightPadding;
        // Uses the current laid-out width, so the track length updates without a new measure pass.
        trackLength = getWidth() - thumbWidth;

        postInvalidate();
    }

    /**
     * Does not redraw, and does not change `progress` or `timeText`.
     */
    public void setMin(int min) {
        this.min = min;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置进度
     *
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        if (this.progress > this.max) {
            this.progress = this.min;
        }
        // The value is stored without clamping to `min`..`max`, and the listener gets `fromUser`
        // false.
        this.progress = progress;
        if (this.listener != null) {
            this.listener.onProgressChanged(this, progress, false);
        }
        postInvalidate();
    }

    public void setSecondProgress(int secondProgress) {
        this.secondProgress = secondProgress;
        postInvalidate();
    }

    public void setSecondTrack(Drawable secondTrack) {
        this.secondTrack = secondTrack;
        invalidate();
    }

    public void setThirdTrack(Drawable thirdTrack) {
        this.thirdTrack = thirdTrack;
        invalidate();
    }

    /**
     * 设置滑块
     */
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        invalidate();
    }

    /**
     * Only redraws; a wrap_content height stays as it is until the view is measured again.
     */
    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
        invalidate();
    }

    public void setThumbTextColor(@ColorInt int color) {
        this.thumbTextColor = color;
        paint.setColor(color);
        invalidate();
    }

    public void setThumbTextSize(int size) {
        this.thumbTextSize = size;
        paint.setTextSize(size);
        // The thumb width follows the text width (onMeasure), so the view is measured again.
        requestLayout();
        invalidate();
    }

    /**
     * `onMeasure` and `setMax` later replace this with the text width plus paddings.
     */
    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
        invalidate();
    }

    public void setTrack(Drawable track) {
        this.track = track;
        invalidate();
    }

    /**
     * Start fires on ACTION_DOWN, changed fires on each ACTION_MOVE and on every `setProgress`,
     * and stop fires on ACTION_UP or ACTION_CANCEL.
     */
    public interface OnProgressChangedListener {
        void onStopTrackingTouch(KsAudioPlayerSeekBar seekBar);

        void onProgressChanged(KsAudioPlayerSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(KsAudioPlayerSeekBar seekBar);
    }

    /**
     * Takes milliseconds and returns "mm:ss", with hours folded into minutes; a negative value
     * gives "00:00".
     */
    public static String formatTime(long time) {
        if (time < 0) {
            return "00:00";
        }
        Date date = new Date(time);
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Formatting the duration as a date in GMT makes the hour, minute and second fields equal
        // the elapsed time.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String format = formatter.format(date);
        // Under one hour, the "00:" hour prefix is dropped, so 65,000 ms becomes "01:05".
        if ("00".equals(format.substring(0, format.indexOf(":")))) {
            return format.substring(format.indexOf(":") + 1);
        } else {
            String[] time1 = format.split(":");
            int hour = 0;
            int second = 0;
            int minute = 0;
            try {
                hour = Integer.parseInt(time1[0]);
                minute = Integer.parseInt(time1[1]);
                second = Integer.parseInt(time1[2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (hour > 0) {
                // From one hour up, hours fold into minutes without zero-padding: 3,725,000 ms is
                // 01:02:05, which becomes "62:05".
                minute = minute + 60 * hour;
            }
            if (second < 10) {
                return minute + ":0" + second;
            }
            return minute + ":" + second;
        }
    }
}
