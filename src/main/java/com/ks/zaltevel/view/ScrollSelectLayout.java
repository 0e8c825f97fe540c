/*
 * A two-tab switcher between a photo title and a video title, inflated from a layout resource by
 * every constructor. The selected tab is scaled to 1.2, bold and in the highlight color, while the
 * other is normal and white. The tabs shift by offset dp so the selected one sits at translation
 * zero. Tapping a title, a horizontal fling on the layout or clickPhotoTab posts slideToPhoto or
 * slideToVideo, which animates the change and then passes the chosen title view to
 * childClickListener. setChildClickable gates flings and title clicks together.
 */
package com.ks.zaltevel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ks.recordvideo.R;

public class ScrollSelectLayout extends ConstraintLayout {

    public View container;
    public TextView photoTitle;
    public TextView videoTitle;
    /**
     * A distance in dp, converted with dpToPx at each use, so a new value applies on the next
     * slide.
     */
    public int offset = 60;
    public static final int ANIM_DURATION = 280;
    public static final float SELECTED_SCALE = 1.2f;
    public android.view.View.OnClickListener childClickListener;
    /**
     * Field initializers run after the superclass constructor returns, so getContext() is valid
     * here and the detector exists before initViews installs the touch listener.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent motionEvent) {
                    // The detector's result is ignored because the touch listener returns true
                    // anyway, so the layout still receives the rest of the gesture.
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent motionEvent) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {

                }

                @Override
                public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    // A fling counts only when horizontal velocity beats vertical velocity.
                    // Example: v=1500 with v1=-300 selects photo, v=-800 with v1=-200 selects
                    // video, and v=-800 with v1=1200 is ignored.
                    if (childClickable && Math.abs(v1) < Math.abs(v)) {
                        if (v > 0) {
                            selectPhoto();
                        } else {
                            selectVideo();
                        }
                    }
                    return true;
                }
            });

    /**
     * Only setChildClickable keeps this in step with the titles' clickable state; a direct write
     * affects flings alone.
     */
    public boolean childClickable = true;

    public ScrollSelectLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Every constructor inflates the tabs, so photoTitle and videoTitle are set after construction.
     */
    public ScrollSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScrollSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaches the inflated layout to this view, which the following findViewById lookups
        // depend on.
        View.inflate(getContext(), R.layout.item_select_layout, this);
        photoTitle = findViewById(R.id.tv_title_photo);
        videoTitle = findViewById(R.id.tv_title_video);
        styleTabs();
    }

    /**
     * Rounds half up. Example: 60 dp at density 2.75 is 165.0, giving 165. Callers pass a positive
     * value and negate the result afterward where needed.
     */
    public int dpToPx(float dpValue) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext()
                .getResources().getDisplayMetrics());
        return (int) (px + 0.5f);
    }

    /**
     * Applies the photo-selected state without animation and without notifying childClickListener.
     * Setting click listeners also makes both titles clickable.
     */
    public final void styleTabs() {
        photoTitle.setScaleX(SELECTED_SCALE);
        photoTitle.setScaleY(SELECTED_SCALE);
        videoTitle.setScaleX(1f);
        videoTitle.setScaleY(1f);
        photoTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        photoTitle.setTextColor(Color.parseColor("#FFE34A"));
        videoTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        videoTitle.setTextColor(Color.WHITE);
        videoTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo();
            }
        });
        photoTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
            }
        });

        // Deferred through the title's message queue; until it runs, both titles have zero
        // translation.
        photoTitle.post(new Runnable() {
            @Override
            public void run() {
                photoTitle.setTranslationX(0f);
                videoTitle.setTranslationX(dpToPx(offset));
            }
        });
        // Every touch delivered to the layout goes to gestureDetector and is consumed.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });
    }


    /**
     * View.animate returns the same animator object for a view, so the separate translation and
     * scale calls on one title in a slide merge into a single animation with one duration.
     */
    public final ViewPropertyAnimator animateView(View view) {
        return view.animate().setInterpolator(new AccelerateInterpolator());
    }

    /**
     * The text style changes at once while the animations run. The listener is notified before the
     * animations finish and receives the photo title view.
     */
    public final void slideToPhoto() {
        animateView(photoTitle)
                .translationX(0f)
                .setDuration(ANIM_DURATION)
                .start();
        animateView(videoTitle)
                .translationX(dpToPx(offset))
                .setDuration(ANIM_DURATION)
                .start();
        animateView(photoTitle)
                .scaleX(SELECTED_SCALE)
                .setDuration(ANIM_DURATION)
                .start();
        animateView(photoTitle)
                .scaleY(SELECTED_SCALE)
                .setDuration(ANIM_DURATION)
                .start();
        photoTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        photoTitle.setTextColor(Color.parseColor("#FFE34A"));

        animateView(videoTitle)
                .scaleX(1f)
                .setDuration(ANIM_DURATION)
                .start();
        animateView(videoTitle)
                .scaleY(1f)
                .setDuration(ANIM_DURATION)
                .start();
        videoTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        videoTitle.setTextColor(Color.WHITE);
        if (childClickListener != null) {
            childClickListener.onClick(photoTitle);
        }
    }

    /**
     * The photo title slides left by offset, for example -180 px for 60 dp at density 3, while the
     * video title moves to zero.
     */
    public final void slideToVideo() {

        animateView(photoTitle)
                .translationX(-dpToPx(offset))
                .setDuration(ANIM_DURATION)
                .start();
        animateView(videoTitle)
                .translationX(0f)
                .setDuration(ANIM_DURATION)
                .start();
        animateView(videoTitle)
                .scaleX(SELECTED_SCALE)
                .setDuration(ANIM_DURATION)
                .start();
        animateView(videoTitle)
                .scaleY(SELECTED_SCALE)
                .setDuration(ANIM_DURATION)
                .start();
        videoTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        videoTitle.setTextColor(Color.parseColor("#FFE34A"));
        animateView(photoTitle)
                .scaleX(1f)
                .setDuration(ANIM_DURATION)
                .start();
        animateView(photoTitle)
                .scaleY(1f)
                .setDuration(ANIM_DURATION)
                .start();
        photoTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        photoTitle.setTextColor(Color.WHITE);
        if (childClickListener != null) {
            childClickListener.onClick(videoTitle);
        }
    }

    public void clickPhotoTab(){
        // The null check guards against a title that is not set. performClick goes through the
        // photo listener, which selects the photo tab.
        if (photoTitle != null){
            photoTitle.performClick();
        }
    }

    public final void selectPhoto() {
        // Posting defers the slide until after the current click or fling callback returns. Both
        // select methods use the same queue, so rapid calls run in the order they were made.
        photoTitle.post(() -> slideToPhoto());
    }

    public final void selectVideo() {
        photoTitle.post(() -> slideToVideo());
    }


    /**
     * clickPhotoTab still selects the photo tab after this is set to false, since performClick
     * runs the listener regardless of the clickable flag.
     */
    public void setChildClickable(boolean childClickable) {
        this.photoTitle.setClickable(childClickable);
        this.videoTitle.setClickable(childClickable);
        this.childClickable = childClickable;
    }

    public void setOnChildClickListener(android.view.View.OnClickListener clickListener) {
        // Replaces any earlier listener; null stops notifications because both slide methods check
        // for it.
        this.childClickListener = clickListener;
    }
}
