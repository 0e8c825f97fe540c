package camera;

/**
 * The focus indicator a CameraFocusView may hold (its focusDrawable field); nothing sets one.
 */
public class FocusDrawable {
}
