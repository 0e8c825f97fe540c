/*
 * Holds typed references to the 42 child views of one inflated layout, whose root is a
 * `FrameLayout`. The children include star and pet sections, level text, progress views, Lottie
 * animations and a skip button. Both `inflate` overloads create the view tree and pass it to
 * `bind`. `bind` checks each child in field order and either builds the holder with every
 * reference filled or throws on the first ID it cannot find. Callers then set text, visibility and
 * animations through the public fields. Instances keep no other state.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.MaskProgressView;
import com.ks.component.ui.view.MoveProgressLayout;
import com.ks.component.ui.view.RoundLinearLayout;
import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.NumberAnimTextView;

public final class CourseFragmentPetConsumeBinding implements ViewBinding {
  /**
   * Returned by `getRoot`. It is the view to place on screen or return from a fragment's
   * view-creation callback.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPetLay;

  @NonNull
  public final LinearLayout bottomStarLay;

  @NonNull
  public final TextView bottomTvStarInfo;

  @NonNull
  public final LinearLayout centerStarInfoLay;

  @NonNull
  public final ImageView centerStarIv;

  @NonNull
  public final TextView centerTvAfterInfo;

  @NonNull
  public final TextView centerTvNum;

  @NonNull
  public final TextView centerTvPreInfo;

  /**
   * A `ConstraintLayout` `Group` draws nothing itself. Setting its visibility changes the
   * visibility of every view it references, so toggling this field shows or hides a whole set of
   * views at once.
   */
  @NonNull
  public final Group groupPet;

  /**
   * Second `Group` in the same layout. Changing its visibility likewise applies to all views it
   * references.
   */
  @NonNull
  public final Group groupStar;

  @NonNull
  public final ImageView ivClose;

  /**
   * Fresco's `SimpleDraweeView`, which loads and shows an image from a URI set on it, rather than
   * a plain `ImageView`.
   */
  @NonNull
  public final SimpleDraweeView ivCurrentPet;

  /**
   * `LottieAnimationView` plays an animation loaded from a file or URL set on it. This field and
   * the next two are separate instances, each with its own animation and playback state.
   */
  @NonNull
  public final LottieAnimationView ivPetAni;

  @NonNull
  public final LottieAnimationView ivPetAnimalAni;

  @NonNull
  public final ImageView ivSelectPet;

  @NonNull
  public final ImageView ivSelectPetCover;

  @NonNull
  public final LottieAnimationView ivStar;

  /**
   * A custom view type. This class only finds it by ID and stores it.
   */
  @NonNull
  public final MaskProgressView maskProgressView;

  /**
   * Typed as `MoveProgressLayout`, the same type as `moveUpLayout`, but found under a different
   * ID, so the two are distinct views.
   */
  @NonNull
  public final MoveProgressLayout moveDownLayout;

  @NonNull
  public final MoveProgressLayout moveUpLayout;

  @NonNull
  public final RelativeLayout petAniLay;

  @NonNull
  public final ConstraintLayout petContentView;

  /**
   * Typed as the custom `RoundLinearLayout` rather than a plain `LinearLayout`. The XML element
   * must be that class, or a subclass of it, for the lookup's result to be assignable here.
   */
  @NonNull
  public final RoundLinearLayout roundTopStarLay;

  @NonNull
  public final ImageView topIvStarArrow;

  @NonNull
  public final ImageView topIvStarHalo;

  @NonNull
  public final ImageView topSmallCat;

  @NonNull
  public final LinearLayout topStarInfoLay;

  @NonNull
  public final RelativeLayout topStarView;

  @NonNull
  public final TextView topTvStar;

  @NonNull
  public final TextView topTvStarAfter;

  @NonNull
  public final TextView tvChange;

  /**
   * Written fully qualified because `android.widget.TextView` is already imported under the simple
   * name `TextView`. This widget comes from the Carbon library, and its XML element must be that
   * class.
   */
  @NonNull
  public final carbon.widget.TextView tvCourseDialogSkip;

  @NonNull
  public final TextView tvDownPetInfo;

  @NonNull
  public final TextView tvLevelCurrent;

  @NonNull
  public final TextView tvLevelInfo;

  @NonNull
  public final TextView tvLevelNext;

  @NonNull
  public final TextView tvPetInfo;

  /**
   * `NumberAnimTextView` is a custom type from this module's ui.view package. It is stored under
   * the ID `tvStar`, which is separate from `topTvStar` and `tvStarInfo`.
   */
  @NonNull
  public final NumberAnimTextView tvStar;

  @NonNull
  public final TextView tvStarInfo;

  @NonNull
  public final ImageView upArrowUp;

  /**
   * Typed as plain `View`, so any view class under this ID satisfies the lookup. Only `View`
   * methods are available without a cast.
   */
  @NonNull
  public final View upPetView;

  /**
   * Also a plain `View`. The binding needs only its presence, not a specific subclass.
   */
  @NonNull
  public final View viewBottomStroke;

  private CourseFragmentPetConsumeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomPetLay, @NonNull LinearLayout bottomStarLay,
      @NonNull TextView bottomTvStarInfo, @NonNull LinearLayout centerStarInfoLay,
      @NonNull ImageView centerStarIv, @NonNull TextView centerTvAfterInfo,
      @NonNull TextView centerTvNum, @NonNull TextView centerTvPreInfo, @NonNull Group groupPet,
      @NonNull Group groupStar, @NonNull ImageView ivClose, @NonNull SimpleDraweeView ivCurrentPet,
      @NonNull LottieAnimationView ivPetAni, @NonNull LottieAnimationView ivPetAnimalAni,
      @NonNull ImageView ivSelectPet, @NonNull ImageView ivSelectPetCover,
      @NonNull LottieAnimationView ivStar, @NonNull MaskProgressView maskProgressView,
      @NonNull MoveProgressLayout moveDownLayout, @NonNull MoveProgressLayout moveUpLayout,
      @NonNull RelativeLayout petAniLay, @NonNull ConstraintLayout petContentView,
      @NonNull RoundLinearLayout roundTopStarLay, @NonNull ImageView topIvStarArrow,
      @NonNull ImageView topIvStarHalo, @NonNull ImageView topSmallCat,
      @NonNull LinearLayout topStarInfoLay, @NonNull RelativeLayout topStarView,
      @NonNull TextView topTvStar, @NonNull TextView topTvStarAfter, @NonNull TextView tvChange,
      @NonNull carbon.widget.TextView tvCourseDialogSkip, @NonNull TextView tvDownPetInfo,
      @NonNull TextView tvLevelCurrent, @NonNull TextView tvLevelInfo,
      @NonNull TextView tvLevelNext, @NonNull TextView tvPetInfo, @NonNull NumberAnimTextView tvStar,
      @NonNull TextView tvStarInfo, @NonNull ImageView upArrowUp, @NonNull View upPetView,
      @NonNull View viewBottomStroke) {
    this.rootView = rootView;
    this.bottomPetLay = bottomPetLay;
    this.bottomStarLay = bottomStarLay;
    this.bottomTvStarInfo = bottomTvStarInfo;
    this.centerStarInfoLay = centerStarInfoLay;
    this.centerStarIv = centerStarIv;
    this.centerTvAfterInfo = centerTvAfterInfo;
    this.centerTvNum = centerTvNum;
    this.centerTvPreInfo = centerTvPreInfo;
    this.groupPet = groupPet;
    this.groupStar = groupStar;
    this.ivClose = ivClose;
    this.ivCurrentPet = ivCurrentPet;
    this.ivPetAni = ivPetAni;
    this.ivPetAnimalAni = ivPetAnimalAni;
    this.ivSelectPet = ivSelectPet;
    this.ivSelectPetCover = ivSelectPetCover;
    this.ivStar = ivStar;
    this.maskProgressView = maskProgressView;
    this.moveDownLayout = moveDownLayout;
    this.moveUpLayout = moveUpLayout;
    this.petAniLay = petAniLay;
    this.petContentView = petContentView;
    this.roundTopStarLay = roundTopStarLay;
    this.topIvStarArrow = topIvStarArrow;
    this.topIvStarHalo = topIvStarHalo;
    this.topSmallCat = topSmallCat;
    this.topStarInfoLay = topStarInfoLay;
    this.topStarView = topStarView;
    this.topTvStar = topTvStar;
    this.topTvStarAfter = topTvStarAfter;
    this.tvChange = tvChange;
    this.tvCourseDialogSkip = tvCourseDialogSkip;
    this.tvDownPetInfo = tvDownPetInfo;
    this.tvLevelCurrent = tvLevelCurrent;
    this.tvLevelInfo = tvLevelInfo;
    this.tvLevelNext = tvLevelNext;
    this.tvPetInfo = tvPetInfo;
    this.tvStar = tvStar;
    this.tvStarInfo = tvStarInfo;
    this.upArrowUp = upArrowUp;
    this.upPetView = upPetView;
    this.viewBottomStroke = viewBottomStroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentPetConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root gets layout params only when some
    // container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentPetConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying `parent` with attach set to false lets the inflater create layout params suited to
    // the parent. Adding to the parent is then done explicitly, and only when `attachToParent` is
    // true.
    View root = inflater.inflate(R.layout.course_fragment_pet_consume, parent, false);
    if (attachToParent) {
      // `parent` is dereferenced here, so calling with `attachToParent` true requires a non-null
      // `parent`.
      parent.addView(root);
    }
    // `bind` also checks the freshly inflated tree. If the layout lacks any of the 42 IDs,
    // inflating fails immediately instead of leaving a null field.
    return bind(root);
  }

  @NonNull
  public static CourseFragmentPetConsumeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a `break`, it names the view that was not
    // found.
    int id;
    // The labelled block works as a single exit for all 42 lookups. Any null result jumps past the
    // constructor call straight to the exception code after the block.
    missingId: {
      id = R.id.bottomPetLay;
      // `findChildViewById` searches the views under `rootView` for the ID. The result is assigned
      // to the declared type without a check, so a view of another class under this ID throws
      // `ClassCastException` instead of returning null.
      ConstraintLayout bottomPetLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomPetLay == null) {
        break missingId;
      }

      id = R.id.bottomStarLay;
      LinearLayout bottomStarLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomStarLay == null) {
        break missingId;
      }

      id = R.id.bottomTvStarInfo;
      TextView bottomTvStarInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomTvStarInfo == null) {
        break missingId;
      }

      id = R.id.centerStarInfoLay;
      LinearLayout centerStarInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (centerStarInfoLay == null) {
        break missingId;
      }

      id = R.id.centerStarIv;
      ImageView centerStarIv = ViewBindings.findChildViewById(rootView, id);
      if (centerStarIv == null) {
        break missingId;
      }

      id = R.id.centerTvAfterInfo;
      TextView centerTvAfterInfo = ViewBindings.findChildViewById(rootView, id);
      if (centerTvAfterInfo == null) {
        break missingId;
      }

      id = R.id.centerTvNum;
      TextView centerTvNum = ViewBindings.findChildViewById(rootView, id);
      if (centerTvNum == null) {
        break missingId;
      }

      id = R.id.centerTvPreInfo;
      TextView centerTvPreInfo = ViewBindings.findChildViewById(rootView, id);
      if (centerTvPreInfo == null) {
        break missingId;
      }

      id = R.id.groupPet;
      // A `Group` is found like any other view because it is itself a `View` inside the
      // `ConstraintLayout`. The same applies to `groupStar` below.
      Group groupPet = ViewBindings.findChildViewById(rootView, id);
      if (groupPet == null) {
        break missingId;
      }

      id = R.id.groupStar;
      Group groupStar = ViewBindings.findChildViewById(rootView, id);
      if (groupStar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCurrentPet;
      SimpleDraweeView ivCurrentPet = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPet == null) {
        break missingId;
      }

      id = R.id.ivPetAni;
      LottieAnimationView ivPetAni = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAni == null) {
        break missingId;
      }

      id = R.id.ivPetAnimalAni;
      LottieAnimationView ivPetAnimalAni = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAnimalAni == null) {
        break missingId;
      }

      id = R.id.ivSelectPet;
      ImageView ivSelectPet = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPet == null) {
        break missingId;
      }

      id = R.id.ivSelectPetCover;
      ImageView ivSelectPetCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPetCover == null) {
        break missingId;
      }

      id = R.id.ivStar;
      LottieAnimationView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.maskProgressView;
      MaskProgressView maskProgressView = ViewBindings.findChildViewById(rootView, id);
      if (maskProgressView == null) {
        break missingId;
      }

      id = R.id.moveDownLayout;
      MoveProgressLayout moveDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveDownLayout == null) {
        break missingId;
      }

      id = R.id.moveUpLayout;
      MoveProgressLayout moveUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveUpLayout == null) {
        break missingId;
      }

      id = R.id.petAniLay;
      RelativeLayout petAniLay = ViewBindings.findChildViewById(rootView, id);
      if (petAniLay == null) {
        break missingId;
      }

      id = R.id.petContentView;
      ConstraintLayout petContentView = ViewBindings.findChildViewById(rootView, id);
      if (petContentView == null) {
        break missingId;
      }

      id = R.id.roundTopStarLay;
      RoundLinearLayout roundTopStarLay = ViewBindings.findChildViewById(rootView, id);
      if (roundTopStarLay == null) {
        break missingId;
      }

      id = R.id.topIvStarArrow;
      ImageView topIvStarArrow = ViewBindings.findChildViewById(rootView, id);
      if (topIvStarArrow == null) {
        break missingId;
      }

      id = R.id.topIvStarHalo;
      ImageView topIvStarHalo = ViewBindings.findChildViewById(rootView, id);
      if (topIvStarHalo == null) {
        break missingId;
      }

      id = R.id.topSmallCat;
      ImageView topSmallCat = ViewBindings.findChildViewById(rootView, id);
      if (topSmallCat == null) {
        break missingId;
      }

      id = R.id.topStarInfoLay;
      LinearLayout topStarInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (topStarInfoLay == null) {
        break missingId;
      }

      id = R.id.topStarView;
      RelativeLayout topStarView = ViewBindings.findChildViewById(rootView, id);
      if (topStarView == null) {
        break missingId;
      }

      id = R.id.topTvStar;
      TextView topTvStar = ViewBindings.findChildViewById(rootView, id);
      if (topTvStar == null) {
        break missingId;
      }

      id = R.id.topTvStarAfter;
      TextView topTvStarAfter = ViewBindings.findChildViewById(rootView, id);
      if (topTvStarAfter == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCourseDialogSkip;
      // The result is assigned to the Carbon `TextView`, so the XML element must be that class or
      // a subclass. A plain Android `TextView` under this ID would fail the assignment.
      carbon.widget.TextView tvCourseDialogSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDialogSkip == null) {
        break missingId;
      }

      id = R.id.tvDownPetInfo;
      TextView tvDownPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDownPetInfo == null) {
        break missingId;
      }

      id = R.id.tvLevelCurrent;
      TextView tvLevelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCurrent == null) {
        break missingId;
      }

      id = R.id.tvLevelInfo;
      TextView tvLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfo == null) {
        break missingId;
      }

      id = R.id.tvLevelNext;
      TextView tvLevelNext = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNext == null) {
        break missingId;
      }

      id = R.id.tvPetInfo;
      TextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      id = R.id.tvStar;
      NumberAnimTextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvStarInfo;
      TextView tvStarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStarInfo == null) {
        break missingId;
      }

      id = R.id.upArrowUp;
      ImageView upArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (upArrowUp == null) {
        break missingId;
      }

      id = R.id.upPetView;
      // Any view class passes this lookup because the target type is `View`. Only a missing ID
      // stops it.
      View upPetView = ViewBindings.findChildViewById(rootView, id);
      if (upPetView == null) {
        break missingId;
      }

      id = R.id.viewBottomStroke;
      View viewBottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomStroke == null) {
        break missingId;
      }

      // Reached only after all 42 lookups succeed. The cast requires the root handed to `bind` to
      // be a `FrameLayout`; binding any other root type throws `ClassCastException` here.
      return new CourseFragmentPetConsumeBinding((FrameLayout) rootView, bottomPetLay,
          bottomStarLay, bottomTvStarInfo, centerStarInfoLay, centerStarIv, centerTvAfterInfo,
          centerTvNum, centerTvPreInfo, groupPet, groupStar, ivClose, ivCurrentPet, ivPetAni,
          ivPetAnimalAni, ivSelectPet, ivSelectPetCover, ivStar, maskProgressView, moveDownLayout,
          moveUpLayout, petAniLay, petContentView, roundTopStarLay, topIvStarArrow, topIvStarHalo,
          topSmallCat, topStarInfoLay, topStarView, topTvStar, topTvStarAfter, tvChange,
          tvCourseDialogSkip, tvDownPetInfo, tvLevelCurrent, tvLevelInfo, tvLevelNext, tvPetInfo,
          tvStar, tvStarInfo, upArrowUp, upPetView, viewBottomStroke);
    }
    // Converts the numeric ID left in `id` into its package-qualified resource name for the
    // message. For example, if `tvChange` were absent, its resource name would appear in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
