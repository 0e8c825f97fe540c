/*
 * Holds typed references to the views of the course_item_homework_answer_offline layout. Its root
 * is a carbon.widget.LinearLayout, while the nested llAudit is a plain
 * android.widget.LinearLayout, so the framework type is written in full wherever it appears.
 * inflate builds the layout without attaching, optionally adds it to the parent, then hands the
 * root to bind. bind looks up nine child views in a fixed order and passes them to the private
 * constructor, or throws, naming the first id it could not find.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.component.ui.view.LessonsProgressView;
import com.ks.component.ui.view.MaskViewGroup;
import com.ks.belvabex.course.R;

public final class CourseItemHomeworkAnswerOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPic1;

  @NonNull
  public final ImageView ivCourseOfflineVideoIcon;

  /**
   * Written with its full package name because the imported LinearLayout is the carbon one used
   * for the root.
   */
  @NonNull
  public final android.widget.LinearLayout llAudit;

  @NonNull
  public final MaskViewGroup llOfflinePics;

  @NonNull
  public final LessonsProgressView lpvCourseHomeworkOfflineUnDo;

  @NonNull
  public final SimpleDraweeView sdvOfflinePic1;

  @NonNull
  public final SimpleDraweeView sdvOfflinePic2;

  @NonNull
  public final TextView tvCourseGoUpload;

  @NonNull
  public final TextView tvHomeworkOfflineState;

  /**
   * Private, so instances exist only after bind found every view; the final fields are therefore
   * never null.
   */
  private CourseItemHomeworkAnswerOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPic1, @NonNull ImageView ivCourseOfflineVideoIcon,
      @NonNull android.widget.LinearLayout llAudit, @NonNull MaskViewGroup llOfflinePics,
      @NonNull LessonsProgressView lpvCourseHomeworkOfflineUnDo,
      @NonNull SimpleDraweeView sdvOfflinePic1, @NonNull SimpleDraweeView sdvOfflinePic2,
      @NonNull TextView tvCourseGoUpload, @NonNull TextView tvHomeworkOfflineState) {
    this.rootView = rootView;
    this.flPic1 = flPic1;
    this.ivCourseOfflineVideoIcon = ivCourseOfflineVideoIcon;
    this.llAudit = llAudit;
    this.llOfflinePics = llOfflinePics;
    this.lpvCourseHomeworkOfflineUnDo = lpvCourseHomeworkOfflineUnDo;
    this.sdvOfflinePic1 = sdvOfflinePic1;
    this.sdvOfflinePic2 = sdvOfflinePic2;
    this.tvCourseGoUpload = tvCourseGoUpload;
    this.tvHomeworkOfflineState = tvHomeworkOfflineState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemHomeworkAnswerOfflineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemHomeworkAnswerOfflineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so parent is used only for layout parameters.
    // Setting attachToParent to true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.course_item_homework_answer_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemHomeworkAnswerOfflineBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.flPic1;
      // Each null result breaks out of the labeled block with id holding the id just tried,
      // skipping every later lookup.
      FrameLayout flPic1 = ViewBindings.findChildViewById(rootView, id);
      if (flPic1 == null) {
        break missingId;
      }

      id = R.id.ivCourseOfflineVideoIcon;
      ImageView ivCourseOfflineVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseOfflineVideoIcon == null) {
        break missingId;
      }

      id = R.id.llAudit;
      android.widget.LinearLayout llAudit = ViewBindings.findChildViewById(rootView, id);
      if (llAudit == null) {
        break missingId;
      }

      id = R.id.llOfflinePics;
      MaskViewGroup llOfflinePics = ViewBindings.findChildViewById(rootView, id);
      if (llOfflinePics == null) {
        break missingId;
      }

      id = R.id.lpvCourseHomeworkOfflineUnDo;
      // Example: with flPic1 through llOfflinePics present and this one missing, the exception
      // names R.id.lpvCourseHomeworkOfflineUnDo, even if sdvOfflinePic1 and the rest are missing
      // too.
      LessonsProgressView lpvCourseHomeworkOfflineUnDo = ViewBindings.findChildViewById(rootView, id);
      if (lpvCourseHomeworkOfflineUnDo == null) {
        break missingId;
      }

      id = R.id.sdvOfflinePic1;
      SimpleDraweeView sdvOfflinePic1 = ViewBindings.findChildViewById(rootView, id);
      if (sdvOfflinePic1 == null) {
        break missingId;
      }

      id = R.id.sdvOfflinePic2;
      SimpleDraweeView sdvOfflinePic2 = ViewBindings.findChildViewById(rootView, id);
      if (sdvOfflinePic2 == null) {
        break missingId;
      }

      id = R.id.tvCourseGoUpload;
      TextView tvCourseGoUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseGoUpload == null) {
        break missingId;
      }

      id = R.id.tvHomeworkOfflineState;
      TextView tvHomeworkOfflineState = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkOfflineState == null) {
        break missingId;
      }

      // The root must be a carbon.widget.LinearLayout; another root type makes this cast throw a
      // ClassCastException.
      return new CourseItemHomeworkAnswerOfflineBinding((LinearLayout) rootView, flPic1,
          ivCourseOfflineVideoIcon, llAudit, llOfflinePics, lpvCourseHomeworkOfflineUnDo,
          sdvOfflinePic1, sdvOfflinePic2, tvCourseGoUpload, tvHomeworkOfflineState);
    }
    // Only reached through a break; getResourceName turns the id into package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
