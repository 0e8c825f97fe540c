/*
 * Binds the course_layout_course_follow_sing_bottom_with_lrc layout and exposes its twelve
 * children as typed fields, including three project views: the avatar view, the record button and
 * the stem view. inflate builds the tree and calls bind. bind checks the ids in declaration order
 * and throws on the first one that is missing. Otherwise it builds the instance through the
 * private constructor. The root here is carbon's ConstraintLayout, while one child uses the
 * androidx class, so both types appear side by side.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;
import carbon.widget.ImageView;
import carbon.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanAvatarView;
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanRecordButton;

/**
 * An immutable holder: each field is assigned once in the constructor, and none of its members
 * change view state.
 */
public final class CourseLayoutCourseBelbeVanBottomWithLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A carbon ImageView despite the prefix of its name; the lookup in bind must find that class
   * under this id.
   */
  @NonNull
  public final ImageView flBelbeVanBottomBg;

  @NonNull
  public final LottieAnimationView ipLottieView;

  @NonNull
  public final CourseBelbeVanAvatarView layoutCourseBelbeVanAvatar;

  @NonNull
  public final LinearLayout llBottomView;

  /**
   * An androidx Group is a ConstraintLayout helper whose visibility applies to the views it
   * references, so it is looked up by id like any ordinary child.
   */
  @NonNull
  public final Group lrcRecordLay;

  /**
   * Written fully qualified because the simple name ConstraintLayout already refers to the
   * imported carbon class in this file.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout lrcStoryLay;

  /**
   * Two separate scroll views, one per text field below; both must exist, since bind rejects the
   * layout if either is absent.
   */
  @NonNull
  public final NestedScrollView nestScrollViewCourseBelbeVanOption;

  @NonNull
  public final NestedScrollView nestScrollViewCourseBelbeVanOptionStory;

  @NonNull
  public final TextView tvCourseBelbeVanLrc;

  @NonNull
  public final TextView tvCourseBelbeVanLrcStory;

  @NonNull
  public final CourseBelbeVanRecordButton viewCourseBelbeVanRecordButton;

  @NonNull
  public final CourseStemView viewCourseBelbeVanStemView;

  private CourseLayoutCourseBelbeVanBottomWithLrcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flBelbeVanBottomBg, @NonNull LottieAnimationView ipLottieView,
      @NonNull CourseBelbeVanAvatarView layoutCourseBelbeVanAvatar,
      @NonNull LinearLayout llBottomView, @NonNull Group lrcRecordLay,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout lrcStoryLay,
      @NonNull NestedScrollView nestScrollViewCourseBelbeVanOption,
      @NonNull NestedScrollView nestScrollViewCourseBelbeVanOptionStory,
      @NonNull TextView tvCourseBelbeVanLrc, @NonNull TextView tvCourseBelbeVanLrcStory,
      @NonNull CourseBelbeVanRecordButton viewCourseBelbeVanRecordButton,
      @NonNull CourseStemView viewCourseBelbeVanStemView) {
    this.rootView = rootView;
    this.flBelbeVanBottomBg = flBelbeVanBottomBg;
    this.ipLottieView = ipLottieView;
    this.layoutCourseBelbeVanAvatar = layoutCourseBelbeVanAvatar;
    this.llBottomView = llBottomView;
    this.lrcRecordLay = lrcRecordLay;
    this.lrcStoryLay = lrcStoryLay;
    this.nestScrollViewCourseBelbeVanOption = nestScrollViewCourseBelbeVanOption;
    this.nestScrollViewCourseBelbeVanOptionStory = nestScrollViewCourseBelbeVanOptionStory;
    this.tvCourseBelbeVanLrc = tvCourseBelbeVanLrc;
    this.tvCourseBelbeVanLrcStory = tvCourseBelbeVanLrcStory;
    this.viewCourseBelbeVanRecordButton = viewCourseBelbeVanRecordButton;
    this.viewCourseBelbeVanStemView = viewCourseBelbeVanStemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no parent and is not attached.
   */
  @NonNull
  public static CourseLayoutCourseBelbeVanBottomWithLrcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutCourseBelbeVanBottomWithLrcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here; attaching happens in the next step, so
    // the view is never added twice.
    View root = inflater.inflate(R.layout.course_layout_course_follow_sing_bottom_with_lrc, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutCourseBelbeVanBottomWithLrcBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    // Every failed lookup breaks out with id set to that view's id. For example, if lrcStoryLay is
    // missing, the error names lrcStoryLay, even though the views before it were found.
    missingId: {
      id = R.id.flBelbeVanBottomBg;
      ImageView flBelbeVanBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (flBelbeVanBottomBg == null) {
        break missingId;
      }

      id = R.id.ipLottieView;
      LottieAnimationView ipLottieView = ViewBindings.findChildViewById(rootView, id);
      if (ipLottieView == null) {
        break missingId;
      }

      id = R.id.layoutCourseBelbeVanAvatar;
      CourseBelbeVanAvatarView layoutCourseBelbeVanAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourseBelbeVanAvatar == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.lrcRecordLay;
      Group lrcRecordLay = ViewBindings.findChildViewById(rootView, id);
      if (lrcRecordLay == null) {
        break missingId;
      }

      id = R.id.lrcStoryLay;
      // The lookup is generic, so the declared androidx type decides the cast; a carbon
      // ConstraintLayout under this id would fail with ClassCastException.
      androidx.constraintlayout.widget.ConstraintLayout lrcStoryLay = ViewBindings.findChildViewById(rootView, id);
      if (lrcStoryLay == null) {
        break missingId;
      }

      id = R.id.nestScrollViewCourseBelbeVanOption;
      NestedScrollView nestScrollViewCourseBelbeVanOption = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollViewCourseBelbeVanOption == null) {
        break missingId;
      }

      id = R.id.nestScrollViewCourseBelbeVanOptionStory;
      NestedScrollView nestScrollViewCourseBelbeVanOptionStory = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollViewCourseBelbeVanOptionStory == null) {
        break missingId;
      }

      id = R.id.tvCourseBelbeVanLrc;
      TextView tvCourseBelbeVanLrc = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseBelbeVanLrc == null) {
        break missingId;
      }

      id = R.id.tvCourseBelbeVanLrcStory;
      TextView tvCourseBelbeVanLrcStory = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseBelbeVanLrcStory == null) {
        break missingId;
      }

      id = R.id.viewCourseBelbeVanRecordButton;
      CourseBelbeVanRecordButton viewCourseBelbeVanRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCourseBelbeVanRecordButton == null) {
        break missingId;
      }

      id = R.id.viewCourseBelbeVanStemView;
      CourseStemView viewCourseBelbeVanStemView = ViewBindings.findChildViewById(rootView, id);
      if (viewCourseBelbeVanStemView == null) {
        break missingId;
      }

      // All twelve children are present at this point; only the root cast can still fail.
      return new CourseLayoutCourseBelbeVanBottomWithLrcBinding((ConstraintLayout) rootView,
          flBelbeVanBottomBg, ipLottieView, layoutCourseBelbeVanAvatar, llBottomView,
          lrcRecordLay, lrcStoryLay, nestScrollViewCourseBelbeVanOption,
          nestScrollViewCourseBelbeVanOptionStory, tvCourseBelbeVanLrc,
          tvCourseBelbeVanLrcStory, viewCourseBelbeVanRecordButton, viewCourseBelbeVanStemView);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
