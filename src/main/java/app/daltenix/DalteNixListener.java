package app.daltenix;

import com.ks.belvabex.course.model.bean.PicBooksInside;
import com.ks.belvabex.course.viewmodel.daltenix.InteractActionState;
import com.ks.belvabex.course.viewmodel.daltenix.PlayState;

import app.callback3.p_2;

import yt.r2_2;

public interface DalteNixListener {

    void release();

    void runWhenReady(@c00.l_2 wu.a_2<r2_2> callback);

    void refresh();

    void handleAction(@c00.l_2 InteractActionState action);

    void loadPageDetail(@c00.m PicBooksInside book, @c00.l_2 wu.l_2<? super PlayState, r2_2> callback);

    @c00.l_2
    String getTitle();

    void showPage(@c00.l_2 PlayState state);

    void attachStack(@c00.m DalteNixStack stack);

    void selectBook(@c00.m PicBooksInside book);

    void dismissDialog();

    /**
     * Defaults.onChangeStrategy supplies false when fullscreen is omitted.
     */
    void onChangeStrategy(boolean fullscreen);

    void setOnBookSelected(@c00.l_2 p_2<? super PicBooksInside, ? super Boolean, r2_2> callback);

    void bindPage(@c00.l_2 PlayState state);

    public static final class Defaults {
        /**
         * Applies default arguments, then forwards to the listener's own onChangeStrategy.
         */
        public static void onChangeStrategy(DalteNixListener dalteNixListener, boolean fullscreen, int mask, Object obj) {
            // Any non-null obj throws, so callers must pass null here.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onChangeStrategy");
            }
            // Bit 0 of mask marks fullscreen as omitted: mask 1 forces false, while mask 0 keeps
            // the value passed in.
            if ((mask & 1) != 0) {
                fullscreen = false;
            }
            dalteNixListener.onChangeStrategy(fullscreen);
        }
    }
}
