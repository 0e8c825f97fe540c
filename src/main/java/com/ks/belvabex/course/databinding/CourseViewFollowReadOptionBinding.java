/*
 * Binds the follow-read option layout. inflate loads course_view_follow_read_option and passes its
 * root to bind, which looks up nineteen required child views by id in a fixed order. It stores
 * them with the root in final public fields. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id, so a returned binding never holds a null view.
 * The avatar, voice-play, score, lyric and record-button views are all reached through this one
 * holder, so callers never repeat findViewById.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.audioquestion.CourseAudioRecordButtonView;

public final class CourseViewFollowReadOptionBinding implements ViewBinding {
  /**
   * Private; callers get the root through getRoot, which is typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStandVoiceView;

  /**
   * Typed as carbon.widget.FrameLayout through the import, so the layout must declare that widget
   * type, or a subclass, under this id.
   */
  @NonNull
  public final FrameLayout flCourseFollowReadAvatar;

  @NonNull
  public final FrameLayout flCourseFollowReadAvatarPlay;

  /**
   * Written fully qualified because the simple name FrameLayout already refers to the carbon class
   * in this file. This view must be a platform FrameLayout or a subclass of it.
   */
  @NonNull
  public final android.widget.FrameLayout flCourseOptionVoiceView;

  @NonNull
  public final LottieAnimationView ivCourseFollowReadAvatarPlay;

  @NonNull
  public final LottieAnimationView ivCourseFollowReadDefaultVoice;

  /**
   * The hundreds, tens and ones ImageViews are three separate required children. A layout lacking
   * any one of them fails bind, even though they sit side by side.
   */
  @NonNull
  public final ImageView ivCourseFollowReadHundredsPlace;

  @NonNull
  public final LottieAnimationView ivCourseFollowReadKaibao;

  @NonNull
  public final ImageView ivCourseFollowReadNextStandVoice;

  @NonNull
  public final ImageView ivCourseFollowReadOnesPlace;

  @NonNull
  public final ImageView ivCourseFollowReadResult;

  @NonNull
  public final ImageView ivCourseFollowReadTensPlace;

  /**
   * Despite the ll prefix, this is a ConstraintLayout Group: a helper that applies its visibility
   * and elevation to the views it references. It is still found by id like the drawn children.
   */
  @NonNull
  public final Group llCourseFollowReadAvatar;

  @NonNull
  public final LinearLayout llScoreView;

  @NonNull
  public final LottieAnimationView lottieCourseFollowReadVoicePlay;

  @NonNull
  public final NestedScrollView nestScrollViewCourseFollowReadOption;

  @NonNull
  public final SimpleDraweeView sdvCourseFollowReadAvatar;

  @NonNull
  public final TextView tvCourseLrc;

  /**
   * Module-specific record button. bind only checks that the id resolves to this type and does no
   * configuration on it.
   */
  @NonNull
  public final CourseAudioRecordButtonView viewRecordButtonView;

  /**
   * Reached only from bind after all nineteen lookups succeed. The argument order must match the
   * order bind passes them, because several parameters share a type, such as the ImageViews, so a
   * swap would still compile.
   */
  private CourseViewFollowReadOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStandVoiceView, @NonNull FrameLayout flCourseFollowReadAvatar,
      @NonNull FrameLayout flCourseFollowReadAvatarPlay,
      @NonNull android.widget.FrameLayout flCourseOptionVoiceView,
      @NonNull LottieAnimationView ivCourseFollowReadAvatarPlay,
      @NonNull LottieAnimationView ivCourseFollowReadDefaultVoice,
      @NonNull ImageView ivCourseFollowReadHundredsPlace,
      @NonNull LottieAnimationView ivCourseFollowReadKaibao,
      @NonNull ImageView ivCourseFollowReadNextStandVoice,
      @NonNull ImageView ivCourseFollowReadOnesPlace, @NonNull ImageView ivCourseFollowReadResult,
      @NonNull ImageView ivCourseFollowReadTensPlace, @NonNull Group llCourseFollowReadAvatar,
      @NonNull LinearLayout llScoreView,
      @NonNull LottieAnimationView lottieCourseFollowReadVoicePlay,
      @NonNull NestedScrollView nestScrollViewCourseFollowReadOption,
      @NonNull SimpleDraweeView sdvCourseFollowReadAvatar, @NonNull TextView tvCourseLrc,
      @NonNull CourseAudioRecordButtonView viewRecordButtonView) {
    this.rootView = rootView;
    this.clStandVoiceView = clStandVoiceView;
    this.flCourseFollowReadAvatar = flCourseFollowReadAvatar;
    this.flCourseFollowReadAvatarPlay = flCourseFollowReadAvatarPlay;
    this.flCourseOptionVoiceView = flCourseOptionVoiceView;
    this.ivCourseFollowReadAvatarPlay = ivCourseFollowReadAvatarPlay;
    this.ivCourseFollowReadDefaultVoice = ivCourseFollowReadDefaultVoice;
    this.ivCourseFollowReadHundredsPlace = ivCourseFollowReadHundredsPlace;
    this.ivCourseFollowReadKaibao = ivCourseFollowReadKaibao;
    this.ivCourseFollowReadNextStandVoice = ivCourseFollowReadNextStandVoice;
    this.ivCourseFollowReadOnesPlace = ivCourseFollowReadOnesPlace;
    this.ivCourseFollowReadResult = ivCourseFollowReadResult;
    this.ivCourseFollowReadTensPlace = ivCourseFollowReadTensPlace;
    this.llCourseFollowReadAvatar = llCourseFollowReadAvatar;
    this.llScoreView = llScoreView;
    this.lottieCourseFollowReadVoicePlay = lottieCourseFollowReadVoicePlay;
    this.nestScrollViewCourseFollowReadOption = nestScrollViewCourseFollowReadOption;
    this.sdvCourseFollowReadAvatar = sdvCourseFollowReadAvatar;
    this.tvCourseLrc = tvCourseLrc;
    this.viewRecordButtonView = viewRecordButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewFollowReadOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseViewFollowReadOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve layout params, with false, so the inflater returns the
    // layout root itself and not the parent.
    View root = inflater.inflate(R.layout.course_view_follow_read_option, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseViewFollowReadOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit. Each step sets id and then searches, and the first
    // null leaves with that id. For example, if ivCourseFollowReadKaibao is absent, the search
    // stops there, and the later views from ivCourseFollowReadNextStandVoice onward are never
    // looked up. The message names the Kaibao id.
    missingId: {
      id = R.id.clStandVoiceView;
      ConstraintLayout clStandVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (clStandVoiceView == null) {
        break missingId;
      }

      id = R.id.flCourseFollowReadAvatar;
      FrameLayout flCourseFollowReadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flCourseFollowReadAvatar == null) {
        break missingId;
      }

      id = R.id.flCourseFollowReadAvatarPlay;
      FrameLayout flCourseFollowReadAvatarPlay = ViewBindings.findChildViewById(rootView, id);
      if (flCourseFollowReadAvatarPlay == null) {
        break missingId;
      }

      id = R.id.flCourseOptionVoiceView;
      // findChildViewById returns the view cast to the declared type. A view of an unrelated type
      // under this id fails with ClassCastException, not with the missing-view exception below.
      android.widget.FrameLayout flCourseOptionVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (flCourseOptionVoiceView == null) {
        break missingId;
      }

      id = R.id.ivCourseFollowReadAvatarPlay;
      LottieAnimationView ivCourseFollowReadAvatarPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFollowReadAvatarPlay == null) {
        break missingId;
      }

      id = R.id.ivCourseFollowReadDefaultVoice;
      LottieAnimationView ivCourseFollowReadDefaultVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFollowReadDefaultVoice == null) {
        break missingId;
      }

      id = R.id.ivCourseFollowReadHundredsPlace;
      ImageView ivCourseFollowReadHundredsPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFollowReadHundredsPlace == null) {
        break missingId;
      }

      id = R.id.ivCourseFollowReadKaibao;
      LottieAnimationView ivCourseFollowReadKaibao = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFollowReadKaibao == null) {
        break missingId;
      }

      id = R.id.ivCourseFollowReadNextStandVoice;
      ImageView ivCourseFollowReadNextStandVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFollowReadNextStandVoice == null) {
        break missingId;
      }

      id = R.id.ivCourseFollowReadOnesPlace;
      ImageView ivCourseFollowReadOnesPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFollowReadOnesPlace == null) {
        break missingId;
      }

      id = R.id.ivCourseFollowReadResult;
      ImageView ivCourseFollowReadResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFollowReadResult == null) {
        break missingId;
      }

      id = R.id.ivCourseFollowReadTensPlace;
      ImageView ivCourseFollowReadTensPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFollowReadTensPlace == null) {
        break missingId;
      }

      id = R.id.llCourseFollowReadAvatar;
      // The Group is matched by id like any other view, so the layout must give the helper its own
      // id.
      Group llCourseFollowReadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llCourseFollowReadAvatar == null) {
        break missingId;
      }

      id = R.id.llScoreView;
      LinearLayout llScoreView = ViewBindings.findChildViewById(rootView, id);
      if (llScoreView == null) {
        break missingId;
      }

      id = R.id.lottieCourseFollowReadVoicePlay;
      LottieAnimationView lottieCourseFollowReadVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (lottieCourseFollowReadVoicePlay == null) {
        break missingId;
      }

      id = R.id.nestScrollViewCourseFollowReadOption;
      NestedScrollView nestScrollViewCourseFollowReadOption = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollViewCourseFollowReadOption == null) {
        break missingId;
      }

      id = R.id.sdvCourseFollowReadAvatar;
      SimpleDraweeView sdvCourseFollowReadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvCourseFollowReadAvatar == null) {
        break missingId;
      }

      id = R.id.tvCourseLrc;
      TextView tvCourseLrc = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLrc == null) {
        break missingId;
      }

      id = R.id.viewRecordButtonView;
      CourseAudioRecordButtonView viewRecordButtonView = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordButtonView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new CourseViewFollowReadOptionBinding((ConstraintLayout) rootView, clStandVoiceView,
          flCourseFollowReadAvatar, flCourseFollowReadAvatarPlay, flCourseOptionVoiceView,
          ivCourseFollowReadAvatarPlay, ivCourseFollowReadDefaultVoice,
          ivCourseFollowReadHundredsPlace, ivCourseFollowReadKaibao,
          ivCourseFollowReadNextStandVoice, ivCourseFollowReadOnesPlace, ivCourseFollowReadResult,
          ivCourseFollowReadTensPlace, llCourseFollowReadAvatar, llScoreView,
          lottieCourseFollowReadVoicePlay, nestScrollViewCourseFollowReadOption,
          sdvCourseFollowReadAvatar, tvCourseLrc, viewRecordButtonView);
    }
    // Only the first missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
