/*
 * Draws a circular progress indicator as a ring of ticks, a pie or an arc, with a formatted label
 * in the middle. The constructor reads XML attributes and then sets up the paints. onSizeChanged
 * derives the center, radius and arc bounds and builds the gradient shader. onDraw rotates the
 * canvas by startDegree about the center, draws the chosen style, restores, and then draws the
 * label unrotated. Setters store the new value and call invalidate, and the color and shader
 * setters rebuild the shader first. Only progress survives a saved-state round trip, through
 * SavedState.
 */
package com.ks.zaltevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ks.recordvideo.R;

/**
 * 自定义圆形进度条
 */

public class CustomCircleProgressbar extends View {

    /**
     * The dp defaults here and below are converted with dpToPx when the matching attribute is
     * absent.
     */
    public static final float DEFAULT_TEXT_SIZE_DP = 11f;

    public static final float DEFAULT_STROKE_WIDTH_DP = 1;

    public static final String DEFAULT_PROGRESS_COLOR = "#fff2a670";

    public static final String DEFAULT_BACKGROUND_COLOR = "#ffe3e3e5";

    public static final float DEFAULT_LINE_WIDTH_DP = 4;

    public static final int DEFAULT_LINE_COUNT = 45;

    /**
     * Style values come from the course_style attribute or setStyle; any value other than pie or
     * arc draws ticks.
     */
    public static final int STYLE_TICK = 0;

    public static final int STYLE_PIE = 1;

    public static final int STYLE_ARC = 2;

    /**
     * Shader values select the gradient in updateShader; any other value leaves the progress paint
     * without a shader.
     */
    public static final int SHADER_LINEAR = 0;

    public static final int SHADER_RADIAL = 1;

    public static final int SHADER_SWEEP = 2;

    public static final int DEFAULT_MAX = 100;

    /**
     * -90 turns angle 0 of the drawing from the right of the circle to its top.
     */
    public static final int DEFAULT_START_DEGREE = -90;

    public static final float QUARTER_TURN_DEGREES = 90f;

    public static final float FULL_CIRCLE_DEGREES = 360f;
    
    /**
     * Center and radius are set in onSizeChanged and stay 0 until the first layout.
     */
    public float centerX;

    public float centerY;

    public float radius;

    public float strokeWidth;

    public float textSize;

    public int textColor;

    public int backgroundColor;

    public int startColor;

    public int endColor;

    public int progress;

    /**
     * Divisor for every drawn fraction and for the default label. It is set to 100 in the
     * constructor and stored as given by setMax.
     */
    public int max;

    public int shaderType;

    public Paint.Cap strokeCap;

    /**
     * When true, the background is drawn only where there is no progress, instead of underneath
     * it.
     */
    public boolean drawBackgroundOutsideProgress;

    public int style;

    public int startDegree;

    /**
     * A square of side 2 * radius around the center, inset by half the stroke so the stroke stays
     * inside the view.
     */
    public final RectF progressBounds = new RectF();

    public final Rect textBounds = new Rect();

    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Tick length, measured inward from the radius; used only by the tick style.
     */
    public float lineWidth;

    public int lineCount;

    public ProgressFormatter formatter;


    public CustomCircleProgressbar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        max = DEFAULT_MAX;
        formatter = new PercentFormatter();
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast. Example: 4 dp at density 2.625
     * gives 10.5 + 0.5 = 11.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    private void drawArcs(Canvas canvas) {
        if (drawBackgroundOutsideProgress) {
            // Progress sweeps counterclockwise from 0 by a negative angle, so the background
            // sweeps the remainder clockwise. Example: 25 of 100 gives progress from 0 to -90 and
            // a background of 270 degrees from 0, and the two meet at -90.
            float startAngle = -FULL_CIRCLE_DEGREES * progress / max;
            canvas.drawArc(progressBounds, 0f, FULL_CIRCLE_DEGREES + startAngle, false,
                    backgroundPaint);
        } else {
            canvas.drawArc(progressBounds, 0f, FULL_CIRCLE_DEGREES, false, backgroundPaint);
        }
        canvas.drawArc(progressBounds, 0f, -FULL_CIRCLE_DEGREES * progress / max, false,
                progressPaint);
    }

    private void drawPie(Canvas canvas) {
        // Same split as drawArcs, but with useCenter true, so each part is a filled wedge.
        if (drawBackgroundOutsideProgress) {
            float startAngle = -FULL_CIRCLE_DEGREES * progress / max;
            canvas.drawArc(progressBounds, 0f, FULL_CIRCLE_DEGREES + startAngle, true,
                    backgroundPaint);
        } else {
            canvas.drawArc(progressBounds, 0f, FULL_CIRCLE_DEGREES, true, backgroundPaint);
        }
        canvas.drawArc(progressBounds, 0f, -FULL_CIRCLE_DEGREES * progress / max, true,
                progressPaint);
    }

    /**
     * Places lineCount radial lines of length lineWidth evenly around the circle. Tick i sits i
     * steps clockwise on screen from angle 0. Ticks below progressIndex, the truncated fraction of
     * lineCount, get the progress color. Example: 45 ticks at 50 of 100 gives 22.5, so ticks 0 to
     * 21 are colored.
     */
    private void drawTicks(Canvas canvas) {
        
//        angle: 相邻两个点之间的 角度
        final float angle = (float) (2 * Math.PI / lineCount);
        
//        外环半径
        final float outerR = radius;
        
//        内环半径
        final float innerR = radius - lineWidth;
        
//        当前进度对应的刻度数
        final int progressIndex = (int) ((progress / (float) max) * lineCount);
        
//        绘制刻度
        for (int i = 0; i < lineCount; i++) {
//            第 i 个刻度的角度
            float rad = i * -angle;
            
//            第 i 个刻度的内环坐标
            float innerX = centerX + (float) (innerR * Math.cos(rad));
            // Screen y grows downward, hence the subtraction.
            float innerY = centerY - (float) (innerR * Math.sin(rad));

//            第 i 个刻度的外环坐标
            float outerX = centerX + (float) (outerR * Math.cos(rad));
            float outerY = centerY - (float) (outerR * Math.sin(rad));
            // In this mode background ticks are skipped where a progress tick will be drawn.
            // Otherwise every tick gets a background line and progress lines are drawn over it.
            if (drawBackgroundOutsideProgress) {
                if (i >= progressIndex) {
//                    画背景刻度
                    canvas.drawLine(innerX, innerY, outerX, outerY, backgroundPaint);
                }
            } else {
                canvas.drawLine(innerX, innerY, outerX, outerY, backgroundPaint);
            }
            if (i < progressIndex) {
//                画进度刻度
                canvas.drawLine(innerX, innerY, outerX, outerY, progressPaint);
            }
        }
    }

    private void drawProgress(Canvas canvas) {
        // Unknown style values fall through to ticks.
        switch (style) {
            case STYLE_PIE:
                drawPie(canvas);
                break;
            case STYLE_ARC:
                drawArcs(canvas);
                break;
            case STYLE_TICK:
            default:
                drawTicks(canvas);
                break;
        }
    }

    private void drawText(Canvas canvas) {

        if (formatter == null) {
            return;
        }
        // A null formatter or empty text draws no label.
        CharSequence text = formatter.format(progress, max);
        
        if (TextUtils.isEmpty(text)) {
            return;
        }
        
        // Size and color are applied at draw time because their setters only store the values.
        textPaint.setTextSize(textSize);
        
        textPaint.setColor(textColor);
        textPaint.getTextBounds(String.valueOf(text), 0, text.length(), textBounds);
        
        // The baseline sits half the text height below the center, which centers the label
        // vertically. The paint's center alignment centers it horizontally.
        canvas.drawText(text, 0, text.length(), centerX, centerY + (textBounds.height() / 2),
                textPaint);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes come from the CourseCircleProgressBar styleable, and any missing one falls
        // back to the default given beside it.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CourseCircleProgressBar);
        lineCount = typedArray.getInt(R.styleable.CourseCircleProgressBar_course_line_count, DEFAULT_LINE_COUNT);
        style = typedArray.getInt(R.styleable.CourseCircleProgressBar_course_style, STYLE_TICK);
        shaderType = typedArray.getInt(R.styleable.CourseCircleProgressBar_course_progress_shader,
                SHADER_LINEAR);
        // The stored int indexes Paint.Cap's constants, which are BUTT, ROUND and SQUARE in that
        // order. Without the attribute the cap is BUTT.
        strokeCap = typedArray.hasValue(R.styleable.CourseCircleProgressBar_course_progress_stroke_cap)
                ? Paint.Cap.values()[typedArray
                .getInt(R.styleable.CourseCircleProgressBar_course_progress_stroke_cap, 0)]
                : Paint.Cap.BUTT;
        lineWidth =typedArray.getDimensionPixelSize(R.styleable.CourseCircleProgressBar_course_line_width,dpToPx(getContext(),DEFAULT_LINE_WIDTH_DP)); 
        textSize = typedArray.getDimensionPixelSize(
                R.styleable.CourseCircleProgressBar_course_progress_text_size,
                dpToPx(getContext(), DEFAULT_TEXT_SIZE_DP));
        strokeWidth = typedArray.getDimensionPixelSize(
                R.styleable.CourseCircleProgressBar_course_progress_stroke_width,
                dpToPx(getContext(), DEFAULT_STROKE_WIDTH_DP));

        // Start and end colors default to the same value, which leaves the progress paint without
        // a gradient.
        startColor = typedArray.getColor(R.styleable.CourseCircleProgressBar_course_progress_start_color,
                Color.parseColor(DEFAULT_PROGRESS_COLOR));
        
        endColor = typedArray.getColor(R.styleable.CourseCircleProgressBar_course_progress_end_color,
                Color.parseColor(DEFAULT_PROGRESS_COLOR));

        textColor = typedArray.getColor(R.styleable.CourseCircleProgressBar_course_progress_text_color,
                Color.parseColor(DEFAULT_PROGRESS_COLOR));
        backgroundColor = typedArray.getColor(R.styleable.CourseCircleProgressBar_course_progress_background_color,
                Color.parseColor(DEFAULT_BACKGROUND_COLOR));
        startDegree = typedArray
                .getInt(R.styleable.CourseCircleProgressBar_course_progress_start_degree,
                        DEFAULT_START_DEGREE);
        drawBackgroundOutsideProgress = typedArray
                .getBoolean(R.styleable.CourseCircleProgressBar_course_drawBackgroundOutsideProgress, false);
        // Recycled once all values are read; the array is not used after this point.
        typedArray.recycle();
    }

    private void initPaints() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        // The pie style fills wedges; the other styles stroke lines and arcs.
        progressPaint.setStyle(style == STYLE_PIE ? Paint.Style.FILL : Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // A solid start color is used until updateShader sets a gradient.
        progressPaint.setColor(startColor);
        progressPaint.setStrokeCap(strokeCap);
        backgroundPaint.setStyle(style == STYLE_PIE ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(strokeCap);
    }

    private void updateShader() {
        // Equal colors need no gradient, so the shader is cleared and the start color is used.
        if (startColor != endColor) {
            Shader shader = null;
            switch (shaderType) {
                case SHADER_LINEAR:
                    // The gradient runs from top to bottom, and the quarter-turn rotation about
                    // the center then lays it across the circle.
                    shader = new LinearGradient(
                            progressBounds.left,
                            progressBounds.top,
                            progressBounds.left,
                            progressBounds.bottom,
                            startColor, endColor, Shader.TileMode.CLAMP);

                    Matrix matrix = new Matrix();
                    matrix.setRotate(QUARTER_TURN_DEGREES, centerX, centerY);
                    shader.setLocalMatrix(matrix);
                    break;
                case SHADER_RADIAL:
                    shader = new RadialGradient(centerX, centerY, radius, startColor, endColor,
                            Shader.TileMode.CLAMP);
                    break;
                case SHADER_SWEEP:
                    float degrees;
                    // Only a butt-capped arc keeps the sweep unrotated; otherwise it is turned
                    // back by an angle derived from stroke width and radius. Example: stroke 3 and
                    // radius 100 give 3 / pi * 2 / 100 ≈ 0.0191 radians, about -1.09 degrees.
                    if (strokeCap == Paint.Cap.BUTT && style == STYLE_ARC) {
                        degrees = 0;
                    } else {
                        degrees = - (float) Math.toDegrees((float) (strokeWidth / Math.PI * 2f / radius));
                    }

//                    全角渐变
                    shader = new SweepGradient(centerX, centerY, new int[]{startColor, endColor},
                            new float[]{0, 1f});
                    Matrix matrix1 = new Matrix();
                    matrix1.setRotate(degrees, centerX, centerY);
                    shader.setLocalMatrix(matrix1);
                    break;
            }
            // A shaderType outside the three cases sets a null shader, so the paint draws its
            // plain color.
            progressPaint.setShader(shader);
        } else {
            progressPaint.setShader(null);
            progressPaint.setColor(startColor);
        }
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Get the start degree of progress circle;
     */
    public int getStartDegree() {
        return startDegree;
    }

    public boolean isDrawBackgroundOutsideProgress() {
        return drawBackgroundOutsideProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore limit the startDegree rotation to the progress drawing, so the label is
        // drawn upright.
        canvas.save();
        canvas.rotate(startDegree, centerX, centerY);
        drawProgress(canvas);
        canvas.restore();
        drawText(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Casts without a check, so the state must be the one onSaveInstanceState produced.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Goes through setProgress so the view redraws.
        setProgress(savedState.progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.progress = progress;
        return savedState;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses integer division. Example: a 101 by 80 view gives center (50, 40), radius 40, and
        // bounds 10..90 by 0..80 before the inset.
        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(centerX, centerY);
        progressBounds.top = centerY - radius;
        progressBounds.bottom = centerY + radius;
        progressBounds.left = centerX - radius;
        progressBounds.right = centerX  + radius;
        // Runs before the inset, so the gradient uses the full circle bounds.
        updateShader();

//        保证画笔完全在控件绘制的可视区域
        progressBounds.inset(strokeWidth / 2f, strokeWidth / 2f);
    }

    public void setCap(Paint.Cap cap) {
        strokeCap = cap;
        progressPaint.setStrokeCap(strokeCap);
        backgroundPaint.setStrokeCap(strokeCap);
        invalidate();
    }

    public void setDrawBackgroundOutsideProgress(boolean drawBackgroundOutsideProgress) {
        this.drawBackgroundOutsideProgress = drawBackgroundOutsideProgress;
        invalidate();
    }

    /**
     * Tick count and tick width only affect the tick style.
     */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /**
     * Max and progress are both stored without range checks, and drawing divides progress by max.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundColor = color;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    /**
     * Each of these setters rebuilds the shader and invalidates, so updateShader runs twice here.
     */
    public void setProgressColors(int backgroundColor, int startColor, int endColor) {
        setProgressBackgroundColor(backgroundColor);
        setProgressStartColor(startColor);
        setProgressEndColor(endColor);
    }

    public void setProgressEndColor(int endColor) {
        this.endColor = endColor;
        updateShader();
        invalidate();
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setProgressStartColor(int startColor) {
        this.startColor = startColor;
        updateShader();
        invalidate();
    }

    public void setProgressStrokeWidth(float strokeWidth) {
        // Adjusts the inset by half the change, so the total inset stays at half the new width.
        // Example: going from 2 to 6 insets each side by 2 more, for 3 in all.
        progressBounds.inset((strokeWidth - this.strokeWidth) / 2f,
                (strokeWidth - this.strokeWidth) / 2f);
        this.strokeWidth = strokeWidth;
        progressPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /**
     * Takes pixels, since the value goes straight to Paint.setTextSize.
     */
    public void setProgressTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setShader(int type) {
        shaderType = type;
        updateShader();
        invalidate();
    }

    /**
     * Sets the start degree of progress circle;
     */
    public void setStartDegree(int newStartDegree) {
        // Degrees, applied in onDraw as a canvas rotation about the center.
        this.startDegree = newStartDegree;
        invalidate();
    }

    public void setStyle(int newStyle) {
        style = newStyle;
        progressPaint.setStyle(style == STYLE_PIE ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint
                .setStyle(style == STYLE_PIE ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    /**
     * Turns progress and max into the center label; returning null or empty text hides the label.
     */
    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    public static final class PercentFormatter implements ProgressFormatter {

        public static final String PERCENT_PATTERN = "%d%%";

        @Override
        public CharSequence format(int progress, int max) {
            // Truncates toward zero: 2 of 3 gives 66.66 and shows 66%, while 1 of 4 shows 25%.
            return String.format(PERCENT_PATTERN, (int) ((progress / (float) max) * 100f));
        }
    }

    /**
     * Carries only progress. The superclass state is written first and read back first.
     */
    public static final class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int progress;

        public SavedState(Parcelable state) {
            super(state);
        }

        public SavedState(Parcel source) {
            super(source);
            progress = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
        }
    }
}
