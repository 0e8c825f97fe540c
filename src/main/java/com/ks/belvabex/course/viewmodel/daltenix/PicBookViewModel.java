package com.ks.belvabex.course.viewmodel.daltenix;

import c00.l_2;
import c00.m;

import com.ks.belvabex.course.model.bean.PicBooksInside;
import com.ks.belvabex.course.ui.view.TouchIconState;

import java.util.List;

import app.daltenix.n_2;

import yt.r2_2;

public interface PicBookViewModel {

    void loadBooks(@l_2 wu.a_2<r2_2> onLoaded);

    void loadDetail(@m PicBooksInside item, @l_2 wu.l_2<? super PlayState, r2_2> onResult);

    void release();

    void select(@m PicBooksInside item);

    void updateState(@l_2 PlayState newState);

    void refresh();

    void runWhenReady(@l_2 wu.a_2<r2_2> block);

    @m PicBooksInside findBookById(@l_2 String id);

    void changeStrategy(@l_2 n_2 newStrategy, boolean triggerInitFlow);

    @m List<PicBooksInside> getPicBooks();

    @m List<TouchIconState> getTouchStates();

    void setCurrentBook(@m PicBooksInside book);

    @l_2
    n_2 getStrategy();

    @l_2
    TouchIconState createTouchState(@l_2 PicBooksInside book, boolean clickFlag);

    void onFinished(@l_2 wu.a_2<r2_2> block);

    /**
     * Kotlin 默认参数生成的静态辅助：mask 第 2 位置位时第二个参数取 false。
     */
    final class DefaultImpls {

        /**
         * Static entry used when a caller leaves out triggerInitFlow; mask records which arguments
         * were left out.
         */
        public static void changeStrategy(
                PicBookViewModel target,
                n_2 newStrategy,
                boolean triggerInitFlow,
                int mask,
                Object ignored) {
            // A non-null last argument marks a super call, which cannot take defaults here, so it
            // throws instead of dispatching.
            if (ignored != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: changeStrategy");
            }
            // Only bit value 2 matters: mask 2 or 3 forces false, while mask 0 keeps the caller's
            // value.
            if ((mask & 2) != 0) {
                triggerInitFlow = false;
            }
            target.changeStrategy(newStrategy, triggerInitFlow);
        }

        public static TouchIconState createTouchState(
                PicBookViewModel target,
                PicBooksInside book,
                boolean clickFlag,
                int mask,
                Object ignored) {
            if (ignored != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: createTouchState");
            }
            // Same rule as changeStrategy: mask bit 2 resets clickFlag to false and other bits are
            // ignored.
            if ((mask & 2) != 0) {
                clickFlag = false;
            }
            return target.createTouchState(book, clickFlag);
        }
    }
}
