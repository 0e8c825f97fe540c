/*
 * Pull-to-refresh header that shows a 40-dp loading image above a title, centered in a vertical
 * column; the title starts hidden. onPull loads and starts a frame animation in the image.
 * onRelease replaces it with one still frame picked by pull percent. onFinish runs a view property
 * animation whose end calls reset and then the caller's listener. The callbacks share
 * loadingImage, swapping its drawable in place, and currentResName, which remembers the last frame
 * looked up by name.
 */
package com.ks.ui.pullrefresh.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.dimen.DimenUtils;

import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import app.refresh.RefreshHeaderCallback;

public class StoryTwinkingFreshLayout extends LinearLayout implements
    RefreshHeaderCallback {
  public ImageView loadingImage;
  public TextView titleView;
  public AnimationDrawable animDrawable;
  /**
   * Name of the last frame drawable looked up; a frame is reloaded only when the new name differs
   * from it.
   */
  public String currentResName = "";
  public boolean animating = false;

  public StoryTwinkingFreshLayout(Context context) {
    this(context, null);
  }


  public StoryTwinkingFreshLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StoryTwinkingFreshLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
    ViewCompat.setChildrenDrawingOrderEnabled(this, true);
  }

  private void setAnimResourse(float percent) {
    float percen = percent;
    if (percent > 1) {
      percen = (float) 1.0;
    }
    // Percent is capped at 1 before scaling, so 0 to 1 maps to frames 0 to 16 and the modulo
    // leaves them unchanged; for example 0.5 gives 8 and "comp_00008", while 1.4 is capped to give
    // 16 and "comp_00016".
    int i = (int) (16 * percen) % 17;
    String name = String.format("comp_000%02d", i);
    if (currentResName != null && !currentResName.equals(name)) {
      int resourceId = getResourceId(name);
      loadingImage.setImageResource(resourceId);
    }
  }

  @Override
  public void onPull(float percent, float pullDistance) {
    loadingImage.setVisibility(View.VISIBLE);
    loadingImage.setImageDrawable(null);
    loadingImage.setImageResource(R.drawable.story_anim_dropdown_refresh_loading_view);
    // The cast holds only while that drawable resource is an animation list; each pull callback
    // reloads it and restarts it from the first frame.
    animDrawable = (AnimationDrawable) loadingImage.getDrawable();
    animDrawable.start();
  }

  @Override
  public void onMove(float percent, float pullDistance, float startY) {
    animating = false;
  }


  @Override
  public void onRelease(float percent, float pullDistance, float startY) {
    if (loadingImage.getVisibility() != VISIBLE) {
      loadingImage.setVisibility(View.VISIBLE);
    }
    // Replaces whatever the image shows, including a running pull animation, with the single frame
    // for this percent.
    setAnimResourse(percent);
    if (!animating) {
      animating = true;
    }
  }



  public final void initViews(Context context) {
    loadingImage = new ImageView(context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtils.toPx(40, context),
        DimenUtils.Companion.toPx(40, context), 17.0F);

    loadingImage.setScaleType(ImageView.ScaleType.FIT_XY);

    loadingImage.setLayoutParams(layoutParams);

    titleView = new TextView(context);
    titleView.setTextSize(13);
    titleView.setTextColor(Color.parseColor(""));
    titleView.setVisibility(GONE);

    setGravity(Gravity.CENTER);
    setOrientation(VERTICAL);

    //loading
    LayoutParams loadingLayoutParams = new LayoutParams(DimenUtils.Companion.toPx(40, context),
        DimenUtils.Companion.toPx(40, context));
    loadingImage.setLayoutParams(loadingLayoutParams);

    // title.
    ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.setMargins(0, DimenUtils.Companion.toPx(6, context), 0, 0);
    titleView.setLayoutParams(lp);
    // The order of addView sets the column: the image comes first and the title sits below it with
    // a 6-dp top margin.
    addView(loadingImage);
    addView(titleView);

  }


  /**
   * Also records resName as currentResName, which setAnimResourse compares against; a name with no
   * matching drawable makes getIdentifier return 0.
   */
  public int getResourceId(String resName) {
    currentResName = resName;
    Context context = getContext();
    Resources resources = getResources();
    String pkgName = context.getPackageName();
    int resourceId = resources.getIdentifier(resName,
        "drawable", pkgName);
    return resourceId;
  }


  @Override
  public View getView() {
    return this;
  }




  @Override
  public void onFinish(final OnAnimEndListener callback) {
    // The targets are scale 1 and alpha 1, so this only restores the image; when it ends, reset
    // hides the image and clears its drawable before the listener is told.
    loadingImage.animate().scaleX(1).scaleY(1).alpha(1).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        reset();
        callback.onAnimEnd();
      }
    }).start();

  }

  @Override
  public void reset() {
    loadingImage.clearAnimation();
    loadingImage.setVisibility(GONE);
    loadingImage.setImageDrawable(null);
  }

  public void setSize(int sizeType) {

    // sizeType is not read; every call loads the same drawable.
    loadingImage.setImageDrawable(null);
    loadingImage.setImageResource(R.drawable.anim_loading_view);
  }


  public void setTitle(String title) {
    if (titleView != null)

    {
      // A null or empty title hides the view, but the text is still set.
      titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);

      titleView.setText(title);
    }
  }


}
