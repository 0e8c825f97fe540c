package com.ks.kotilin.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ks.component.ui.R;

import java.util.ArrayList;
import java.util.List;

import model.UploadItem;

/**
 * A row-wrapping group of small bordered tags, one per item (its name, or its key), laid out left
 * to right with atg_horizontalSpacing / atg_verticalSpacing between them, at most atg_maxLine
 * lines (0: no limit).
 */
public class TagGroup extends ViewGroup {
    private final List<UploadItem> tags = new ArrayList<>();
    private int textColor;
    private float textSize;
    private int borderColor;
    private int backgroundColor;
    private float borderStrokeWidth;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int horizontalPadding;
    private int verticalPadding;
    private int maxLine;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup, defStyleAttr, 0);
        textColor = a.getColor(R.styleable.TagGroup_atg_textColor, Color.rgb(0xFF, 0x8A, 0x00));
        textSize = a.getDimension(R.styleable.TagGroup_atg_textSize, 10 * getResources().getDisplayMetrics().scaledDensity);
        borderColor = a.getColor(R.styleable.TagGroup_atg_borderColor, textColor);
        backgroundColor = a.getColor(R.styleable.TagGroup_atg_backgroundColor, Color.TRANSPARENT);
        borderStrokeWidth = a.getDimension(R.styleable.TagGroup_atg_borderStrokeWidth, 0.5f * dp);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.TagGroup_atg_horizontalSpacing, (int) (4 * dp));
        verticalSpacing = a.getDimensionPixelSize(R.styleable.TagGroup_atg_verticalSpacing, (int) (4 * dp));
        horizontalPadding = a.getDimensionPixelSize(R.styleable.TagGroup_atg_horizontalPadding, (int) (4 * dp));
        verticalPadding = a.getDimensionPixelSize(R.styleable.TagGroup_atg_verticalPadding, (int) (1 * dp));
        maxLine = a.getInt(R.styleable.TagGroup_atg_maxLine, 0);
        a.recycle();
    }

    public List<UploadItem> getTags() {
        return new ArrayList<>(tags);
    }

    /** Shows one tag per item, replacing the tags shown before. */
    public void setTags(List<UploadItem> items) {
        tags.clear();
        removeAllViews();
        if (items == null) return;
        for (UploadItem item : items) {
            if (item == null) continue;
            tags.add(item);
            addView(createTagView(item));
        }
    }

    private TextView createTagView(UploadItem item) {
        TextView view = new TextView(getContext());
        view.setText(item.name != null ? item.name : item.key);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setStroke(Math.max(1, Math.round(borderStrokeWidth)), borderColor);
        background.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        view.setBackground(background);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, widest = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && widthMode != MeasureSpec.UNSPECIFIED && x + child.getMeasuredWidth() > maxWidth) {
                if (maxLine > 0 && lines >= maxLine) {
                    child.setVisibility(GONE);
                    continue;
                }
                lines++;
                height += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            child.setVisibility(VISIBLE);
            x += child.getMeasuredWidth() + horizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            widest = Math.max(widest, x - horizontalSpacing);
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + horizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
