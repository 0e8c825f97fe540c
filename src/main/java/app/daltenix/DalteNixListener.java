/*
 * Declares the callbacks a page owner implements: releasing and refreshing, deferring a callback
 * until ready, handling an InteractActionState, loading a book's page detail and handing a
 * PlayState to a callback, showing and binding a PlayState, attaching a DalteNixStack that may be
 * null, selecting a book, dismissing a dialog, switching strategy and registering a callback that
 * receives the chosen PicBooksInside plus a Boolean.
 */
package app.daltenix;

import com.ks.belvabex.course.model.bean.PicBooksInside;
import com.ks.belvabex.course.viewmodel.daltenix.InteractActionState;
import com.ks.belvabex.course.viewmodel.daltenix.PlayState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public interface DalteNixListener {

    void release();

    void runWhenReady(@org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> callback);

    void refresh();

    void handleAction(@org.jetbrains.annotations.NotNull InteractActionState action);

    void loadPageDetail(@org.jetbrains.annotations.Nullable PicBooksInside book, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super PlayState, Unit> callback);

    @org.jetbrains.annotations.NotNull
    String getTitle();

    void showPage(@org.jetbrains.annotations.NotNull PlayState state);

    void attachStack(@org.jetbrains.annotations.Nullable DalteNixStack stack);

    void selectBook(@org.jetbrains.annotations.Nullable PicBooksInside book);

    void dismissDialog();

    void onChangeStrategy(boolean fullscreen);

    void setOnBookSelected(@org.jetbrains.annotations.NotNull Function2<? super PicBooksInside, ? super Boolean, Unit> callback);

    void bindPage(@org.jetbrains.annotations.NotNull PlayState state);

    public static final class Defaults {
        /**
         * Applies a default for the fullscreen argument: when bit 0 of mask is set, the value
         * passed in is replaced by false, so mask 1 with true still calls onChangeStrategy(false),
         * while mask 0 keeps it. A non-null obj throws UnsupportedOperationException before any
         * call is made.
         */
        public static void onChangeStrategy(DalteNixListener dalteNixListener, boolean fullscreen, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onChangeStrategy");
            }
            if ((mask & 1) != 0) {
                fullscreen = false;
            }
            dalteNixListener.onChangeStrategy(fullscreen);
        }
    }
}
