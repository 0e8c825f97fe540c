/*
 * Binds the `course_offline_homework_user` layout, whose root is a carbon `FrameLayout`, to eleven
 * child views found by id, plus the root under a second name. `inflate` builds the tree and calls
 * `bind`, which checks each id in a fixed order and passes all views to the private constructor.
 * Any absent id ends in a `NullPointerException` naming it. `getRoot` and `uploadLay` return the
 * same object.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;

import com.ks.belvabex.course.R;
import com.ks.belvabex.course.ui.view.SubmitView;

public final class CourseOfflineHomeworkUserBinding implements ViewBinding {
  /**
   * Per the import, this is `carbon.widget.FrameLayout`, not the platform class, so the layout's
   * root element must be that carbon type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etHomeworkDesc;

  @NonNull
  public final ConstraintLayout homeworkTopLay;

  /**
   * Declared `TextView`, so the view under `R.id.ivMenuBottomTitle` must be a `TextView` or
   * subclass, or `bind` throws `ClassCastException`.
   */
  @NonNull
  public final TextView ivMenuBottomTitle;

  @NonNull
  public final ImageView ivMenuIconBottom;

  @NonNull
  public final ImageView ivMenuIconTop;

  /**
   * Likewise a `TextView`, so the view under `R.id.ivMenuTopTitle` must be text, not an image
   * view.
   */
  @NonNull
  public final TextView ivMenuTopTitle;

  @NonNull
  public final RecyclerView rcPicView;

  /**
   * `SubmitView` comes from the `course.ui.view` package; the view under this id must be of that
   * class.
   */
  @NonNull
  public final SubmitView submitView;

  @NonNull
  public final TextView tvSubmitInfo;

  @NonNull
  public final TextView tvUploaded;

  /**
   * Set from the cast root in `bind`, not from an id lookup, so this is the same object as
   * `rootView`.
   */
  @NonNull
  public final FrameLayout uploadLay;

  /**
   * Typed as plain `View`, so any view class under `R.id.viewLine` is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Receives only views that `bind` has already checked for null; `uploadLay` and `rootView`
   * arrive as the same object.
   */
  private CourseOfflineHomeworkUserBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etHomeworkDesc, @NonNull ConstraintLayout homeworkTopLay,
      @NonNull TextView ivMenuBottomTitle, @NonNull ImageView ivMenuIconBottom,
      @NonNull ImageView ivMenuIconTop, @NonNull TextView ivMenuTopTitle,
      @NonNull RecyclerView rcPicView, @NonNull SubmitView submitView,
      @NonNull TextView tvSubmitInfo, @NonNull TextView tvUploaded,
      @NonNull FrameLayout uploadLay, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etHomeworkDesc = etHomeworkDesc;
    this.homeworkTopLay = homeworkTopLay;
    this.ivMenuBottomTitle = ivMenuBottomTitle;
    this.ivMenuIconBottom = ivMenuIconBottom;
    this.ivMenuIconTop = ivMenuIconTop;
    this.ivMenuTopTitle = ivMenuTopTitle;
    this.rcPicView = rcPicView;
    this.submitView = submitView;
    this.tvSubmitInfo = tvSubmitInfo;
    this.tvUploaded = tvUploaded;
    this.uploadLay = uploadLay;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseOfflineHomeworkUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseOfflineHomeworkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_offline_homework_user, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseOfflineHomeworkUserBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. For example, if every view through `tvUploaded` is found but
    // `viewLine` is not, `id` equals `R.id.viewLine` when the block is left.
    int id;
    // Each break skips the constructor call and lands on the error path below, so a binding exists
    // only when all eleven ids resolved.
    missingId: {
      id = R.id.etHomeworkDesc;
      EditText etHomeworkDesc = ViewBindings.findChildViewById(rootView, id);
      if (etHomeworkDesc == null) {
        break missingId;
      }

      id = R.id.homeworkTopLay;
      ConstraintLayout homeworkTopLay = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTopLay == null) {
        break missingId;
      }

      id = R.id.ivMenuBottomTitle;
      TextView ivMenuBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBottomTitle == null) {
        break missingId;
      }

      id = R.id.ivMenuIconBottom;
      ImageView ivMenuIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIconBottom == null) {
        break missingId;
      }

      id = R.id.ivMenuIconTop;
      ImageView ivMenuIconTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIconTop == null) {
        break missingId;
      }

      id = R.id.ivMenuTopTitle;
      TextView ivMenuTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuTopTitle == null) {
        break missingId;
      }

      id = R.id.rcPicView;
      RecyclerView rcPicView = ViewBindings.findChildViewById(rootView, id);
      if (rcPicView == null) {
        break missingId;
      }

      id = R.id.submitView;
      SubmitView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.tvSubmitInfo;
      TextView tvSubmitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitInfo == null) {
        break missingId;
      }

      id = R.id.tvUploaded;
      TextView tvUploaded = ViewBindings.findChildViewById(rootView, id);
      if (tvUploaded == null) {
        break missingId;
      }

      // The root cast sits between lookups: it runs only after `tvUploaded` is found. A root of
      // another class raises `ClassCastException` before `viewLine` is checked.
      FrameLayout uploadLay = (FrameLayout) rootView;

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new CourseOfflineHomeworkUserBinding((FrameLayout) rootView, etHomeworkDesc,
          homeworkTopLay, ivMenuBottomTitle, ivMenuIconBottom, ivMenuIconTop, ivMenuTopTitle,
          rcPicView, submitView, tvSubmitInfo, tvUploaded, uploadLay, viewLine);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
