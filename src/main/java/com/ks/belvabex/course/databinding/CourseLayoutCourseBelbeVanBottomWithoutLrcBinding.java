/*
 * Binds the course_layout_course_follow_sing_bottom_without_lrc layout, a smaller variant of the
 * bottom panel that has no lyric text, scroll views or group. It still holds the avatar view, the
 * record button and the stem view under the same ids and field names used in the with-lyric
 * binding, plus a Lottie view with its own id. inflate passes the root to bind. bind looks up four
 * children and reuses the root itself as the fifth field.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.CourseStemView;
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanAvatarView;
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanRecordButton;

/**
 * The instance holds final references only; rootWithoutLrc and the private root are the same
 * object.
 */
public final class CourseLayoutCourseBelbeVanBottomWithoutLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ipLottieViewNoLrc;

  @NonNull
  public final CourseBelbeVanAvatarView layoutCourseBelbeVanAvatar;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootWithoutLrc;

  @NonNull
  public final CourseBelbeVanRecordButton viewCourseBelbeVanRecordButton;

  @NonNull
  public final CourseStemView viewCourseBelbeVanStemView;

  private CourseLayoutCourseBelbeVanBottomWithoutLrcBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ipLottieViewNoLrc,
      @NonNull CourseBelbeVanAvatarView layoutCourseBelbeVanAvatar,
      @NonNull ConstraintLayout rootWithoutLrc,
      @NonNull CourseBelbeVanRecordButton viewCourseBelbeVanRecordButton,
      @NonNull CourseStemView viewCourseBelbeVanStemView) {
    this.rootView = rootView;
    this.ipLottieViewNoLrc = ipLottieViewNoLrc;
    this.layoutCourseBelbeVanAvatar = layoutCourseBelbeVanAvatar;
    this.rootWithoutLrc = rootWithoutLrc;
    this.viewCourseBelbeVanRecordButton = viewCourseBelbeVanRecordButton;
    this.viewCourseBelbeVanStemView = viewCourseBelbeVanStemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false.
   */
  @NonNull
  public static CourseLayoutCourseBelbeVanBottomWithoutLrcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLayoutCourseBelbeVanBottomWithoutLrcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root suitable LayoutParams;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.course_layout_course_follow_sing_bottom_without_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLayoutCourseBelbeVanBottomWithoutLrcBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one falls through to the error below.
    int id;
    // On any break, id holds the id of the view that was not found; the root assignment inside the
    // block never changes id, so it cannot be blamed in the message.
    missingId: {
      id = R.id.ipLottieViewNoLrc;
      LottieAnimationView ipLottieViewNoLrc = ViewBindings.findChildViewById(rootView, id);
      if (ipLottieViewNoLrc == null) {
        break missingId;
      }

      id = R.id.layoutCourseBelbeVanAvatar;
      CourseBelbeVanAvatarView layoutCourseBelbeVanAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourseBelbeVanAvatar == null) {
        break missingId;
      }

      // The root itself stands in for this field, with no lookup. The cast throws
      // ClassCastException if the layout root is not an androidx ConstraintLayout, so the check
      // comes before the later lookups.
      ConstraintLayout rootWithoutLrc = (ConstraintLayout) rootView;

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

      // The root is passed twice, once as the private root and once as rootWithoutLrc.
      return new CourseLayoutCourseBelbeVanBottomWithoutLrcBinding((ConstraintLayout) rootView,
          ipLottieViewNoLrc, layoutCourseBelbeVanAvatar, rootWithoutLrc,
          viewCourseBelbeVanRecordButton, viewCourseBelbeVanStemView);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
