/*
 * Binds the course_fragment_course_middle_picture_book_root layout, a ConstraintLayout holding
 * three included layouts. bind finds each include by ID and hands that view to the bind method of
 * the matching binding class. The nested bindings are therefore built against views this class
 * located, not inflated separately. The three lookups run in the order content_3, content_content,
 * content_square, and the first failure stops the rest.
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

import com.ks.belvabex.course.R;

public final class CourseFragmentCourseMiddleDalteNixRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its bind call runs before the other includes are looked up, so any exception from it stops
   * binding of the other two.
   */
  @NonNull
  public final CourseFragmentCourseMiddleDalteNixContent3Binding includeContent3;

  @NonNull
  public final CourseFragmentCourseMiddleDalteNixContentBinding includeContentContent;

  @NonNull
  public final CourseFragmentCourseMiddleDalteNixContentTypeSquareBinding includeContentSquare;

  private CourseFragmentCourseMiddleDalteNixRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull CourseFragmentCourseMiddleDalteNixContent3Binding includeContent3,
      @NonNull CourseFragmentCourseMiddleDalteNixContentBinding includeContentContent,
      @NonNull CourseFragmentCourseMiddleDalteNixContentTypeSquareBinding includeContentSquare) {
    this.rootView = rootView;
    this.includeContent3 = includeContent3;
    this.includeContentContent = includeContentContent;
    this.includeContentSquare = includeContentSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixRootBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixRootBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_fragment_course_middle_picture_book_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentCourseMiddleDalteNixRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block only handles an include that is itself absent. An exception thrown by a
      // nested bind leaves this method directly, and id is not used.
      id = R.id.include_content_3;
      View includeContent3 = ViewBindings.findChildViewById(rootView, id);
      if (includeContent3 == null) {
        break missingId;
      }
      CourseFragmentCourseMiddleDalteNixContent3Binding binding_includeContent3 = CourseFragmentCourseMiddleDalteNixContent3Binding.bind(includeContent3);

      id = R.id.include_content_content;
      View includeContentContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContentContent == null) {
        break missingId;
      }
      // CourseFragmentCourseMiddleDalteNixContentBinding.bind throws its own NullPointerException
      // if this include lacks any of its seven children, naming that child instead of an include
      // ID.
      CourseFragmentCourseMiddleDalteNixContentBinding binding_includeContentContent = CourseFragmentCourseMiddleDalteNixContentBinding.bind(includeContentContent);

      id = R.id.include_content_square;
      View includeContentSquare = ViewBindings.findChildViewById(rootView, id);
      if (includeContentSquare == null) {
        break missingId;
      }
      CourseFragmentCourseMiddleDalteNixContentTypeSquareBinding binding_includeContentSquare = CourseFragmentCourseMiddleDalteNixContentTypeSquareBinding.bind(includeContentSquare);

      // Reached only when all three includes exist and every nested bind returned; the root is
      // then cast to ConstraintLayout.
      return new CourseFragmentCourseMiddleDalteNixRootBinding((ConstraintLayout) rootView,
          binding_includeContent3, binding_includeContentContent, binding_includeContentSquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
