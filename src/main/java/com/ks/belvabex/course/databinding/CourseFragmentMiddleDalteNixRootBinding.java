/*
 * Binds a ConstraintLayout root holding two included layouts, each exposed as its own nested
 * binding rather than as a plain view. inflate builds the tree and delegates to bind. bind finds
 * each include by id and passes it to the matching binding's bind. This object is constructed only
 * after both nested bindings exist, and callers reach the inner views through includeBookContent
 * and includeBookSquare.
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

public final class CourseFragmentMiddleDalteNixRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding wrapping the include_book_content include, so its inner views are typed fields of
   * that binding.
   */
  @NonNull
  public final CourseFragmentCourseMiddleDalteNixContentBinding includeBookContent;

  @NonNull
  public final CourseFragmentCourseMiddleDalteNixContentTypeSquareBinding includeBookSquare;

  private CourseFragmentMiddleDalteNixRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull CourseFragmentCourseMiddleDalteNixContentBinding includeBookContent,
      @NonNull CourseFragmentCourseMiddleDalteNixContentTypeSquareBinding includeBookSquare) {
    this.rootView = rootView;
    this.includeBookContent = includeBookContent;
    this.includeBookSquare = includeBookSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentMiddleDalteNixRootBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentMiddleDalteNixRootBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView runs on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.course_fragment_middle_picture_book_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentMiddleDalteNixRootBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // The content include is checked first. If it is absent, include_book_square is never searched
    // and the message names include_book_content.
    missingId: {
      id = R.id.include_book_content;
      View includeBookContent = ViewBindings.findChildViewById(rootView, id);
      if (includeBookContent == null) {
        break missingId;
      }
      // This nested bind runs before the square include is looked up, so any exception it throws
      // propagates before include_book_square is checked.
      CourseFragmentCourseMiddleDalteNixContentBinding binding_includeBookContent = CourseFragmentCourseMiddleDalteNixContentBinding.bind(includeBookContent);

      id = R.id.include_book_square;
      View includeBookSquare = ViewBindings.findChildViewById(rootView, id);
      if (includeBookSquare == null) {
        break missingId;
      }
      CourseFragmentCourseMiddleDalteNixContentTypeSquareBinding binding_includeBookSquare = CourseFragmentCourseMiddleDalteNixContentTypeSquareBinding.bind(includeBookSquare);

      // The root is cast without a lookup. A non-ConstraintLayout root fails with
      // ClassCastException, not with the missing-view message.
      return new CourseFragmentMiddleDalteNixRootBinding((ConstraintLayout) rootView,
          binding_includeBookContent, binding_includeBookSquare);
    }
    // Example: if include_book_square is absent, the content include is found and bound, id
    // becomes R.id.include_book_square, and the message ends with id/include_book_square.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
