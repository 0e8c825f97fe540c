/*
 * Binds the course_fragment_course_teacher_comment layout, a NestedScrollView whose five included
 * sections are each exposed through their own binding class instead of as plain views. inflate
 * creates the layout and passes its root to bind. For each section, bind finds the included root
 * by id, hands it to that section's bind, and keeps the result. Sections are checked in a fixed
 * order, and the first missing one ends the search with an exception. nestScrollViewTeacher and
 * getRoot both give the same scroll view.
 */
package com.ks.belvabex.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.course.R;

public final class CourseFragmentCourseTeacherCommentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a nested binding rather than a view; its own getRoot gives the included section's root
   * view.
   */
  @NonNull
  public final CourseLayoutTeacherCommentEmptyBinding llCourseTeacherCommentEmpty;

  @NonNull
  public final CourseLayoutTeacherCommentLimitTimeBinding llCourseTeacherCommentLimitTime;

  @NonNull
  public final CourseItemTeacherCommentTextBinding llCourseTeacherCommentText;

  @NonNull
  public final CourseLayoutTeacherCommentVoiceBinding llCourseTeacherCommentVoice;

  @NonNull
  public final CourseLayoutTeacherCommentTeacherDescBinding llCourseTeacherDesc;

  @NonNull
  public final NestedScrollView nestScrollViewTeacher;

  private CourseFragmentCourseTeacherCommentBinding(@NonNull NestedScrollView rootView,
      @NonNull CourseLayoutTeacherCommentEmptyBinding llCourseTeacherCommentEmpty,
      @NonNull CourseLayoutTeacherCommentLimitTimeBinding llCourseTeacherCommentLimitTime,
      @NonNull CourseItemTeacherCommentTextBinding llCourseTeacherCommentText,
      @NonNull CourseLayoutTeacherCommentVoiceBinding llCourseTeacherCommentVoice,
      @NonNull CourseLayoutTeacherCommentTeacherDescBinding llCourseTeacherDesc,
      @NonNull NestedScrollView nestScrollViewTeacher) {
    this.rootView = rootView;
    this.llCourseTeacherCommentEmpty = llCourseTeacherCommentEmpty;
    this.llCourseTeacherCommentLimitTime = llCourseTeacherCommentLimitTime;
    this.llCourseTeacherCommentText = llCourseTeacherCommentText;
    this.llCourseTeacherCommentVoice = llCourseTeacherCommentVoice;
    this.llCourseTeacherDesc = llCourseTeacherDesc;
    this.nestScrollViewTeacher = nestScrollViewTeacher;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseTeacherCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseTeacherCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the scroll view itself, which bind casts. Attaching is done
    // afterwards only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.course_fragment_course_teacher_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseTeacherCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each section goes through two steps: the lookup here for the included root, then the nested
    // bind for that section's own children.
    missingId: {
      id = R.id.llCourseTeacherCommentEmpty;
      View llCourseTeacherCommentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTeacherCommentEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the next section is looked up, so any failure inside it
      // surfaces here, before later sections are reached.
      CourseLayoutTeacherCommentEmptyBinding binding_llCourseTeacherCommentEmpty = CourseLayoutTeacherCommentEmptyBinding.bind(llCourseTeacherCommentEmpty);

      id = R.id.llCourseTeacherCommentLimitTime;
      View llCourseTeacherCommentLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTeacherCommentLimitTime == null) {
        break missingId;
      }
      CourseLayoutTeacherCommentLimitTimeBinding binding_llCourseTeacherCommentLimitTime = CourseLayoutTeacherCommentLimitTimeBinding.bind(llCourseTeacherCommentLimitTime);

      id = R.id.llCourseTeacherCommentText;
      View llCourseTeacherCommentText = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTeacherCommentText == null) {
        break missingId;
      }
      CourseItemTeacherCommentTextBinding binding_llCourseTeacherCommentText = CourseItemTeacherCommentTextBinding.bind(llCourseTeacherCommentText);

      id = R.id.llCourseTeacherCommentVoice;
      View llCourseTeacherCommentVoice = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTeacherCommentVoice == null) {
        break missingId;
      }
      CourseLayoutTeacherCommentVoiceBinding binding_llCourseTeacherCommentVoice = CourseLayoutTeacherCommentVoiceBinding.bind(llCourseTeacherCommentVoice);

      id = R.id.llCourseTeacherDesc;
      View llCourseTeacherDesc = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTeacherDesc == null) {
        break missingId;
      }
      CourseLayoutTeacherCommentTeacherDescBinding binding_llCourseTeacherDesc = CourseLayoutTeacherCommentTeacherDescBinding.bind(llCourseTeacherDesc);

      // Same object as the root, so the public field and getRoot return one scroll view. It comes
      // from a cast, not a lookup, so it cannot fail a null check.
      NestedScrollView nestScrollViewTeacher = (NestedScrollView) rootView;

      return new CourseFragmentCourseTeacherCommentBinding((NestedScrollView) rootView,
          binding_llCourseTeacherCommentEmpty, binding_llCourseTeacherCommentLimitTime,
          binding_llCourseTeacherCommentText, binding_llCourseTeacherCommentVoice,
          binding_llCourseTeacherDesc, nestScrollViewTeacher);
    }
    // Worked example: if llCourseTeacherCommentVoice is missing, the empty, limit-time and text
    // sections are already bound and id equals R.id.llCourseTeacherCommentVoice, so the message
    // ends with that name. llCourseTeacherDesc is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
