/*
 * Declares the operations of a picture-book view model: loading books and per-book play state
 * through Kotlin callbacks, selecting and updating state, building touch states, and swapping the
 * listener strategy. Callers reach results through callbacks or nullable getters rather than
 * return values for the load methods. The nested helper lets Java code call the two methods that
 * take a boolean flag with that flag omitted.
 */
package com.ks.belvabex.course.viewmodel.daltenix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.belvabex.course.model.bean.PicBooksInside;
import com.ks.belvabex.course.ui.view.TouchIconState;

import java.util.List;

import app.daltenix.DalteNixListener;

import kotlin.Unit;

public interface PicBookViewModel {

    void loadBooks(@NotNull kotlin.jvm.functions.Function0<Unit> onLoaded);

    void loadDetail(@Nullable PicBooksInside item, @NotNull kotlin.jvm.functions.Function1<? super PlayState, Unit> onResult);

    void release();

    void select(@Nullable PicBooksInside item);

    void updateState(@NotNull PlayState newState);

    void refresh();

    void runWhenReady(@NotNull kotlin.jvm.functions.Function0<Unit> block);

    @Nullable PicBooksInside findBookById(@NotNull String id);

    void changeStrategy(@NotNull DalteNixListener newStrategy, boolean triggerInitFlow);

    @Nullable List<PicBooksInside> getPicBooks();

    @Nullable List<TouchIconState> getTouchStates();

    void setCurrentBook(@Nullable PicBooksInside book);

    @NotNull
    DalteNixListener getStrategy();

    @NotNull
    TouchIconState createTouchState(@NotNull PicBooksInside book, boolean clickFlag);

    void onFinished(@NotNull kotlin.jvm.functions.Function0<Unit> block);

    /**
     * Kotlin 默认参数生成的静态辅助：mask 第 2 位置位时第二个参数取 false。
     */
    final class DefaultImpls {

        /**
         * Example: mask 2 turns any call into target.changeStrategy(newStrategy, false), while
         * mask 0 forwards the caller's triggerInitFlow unchanged.
         */
        public static void changeStrategy(
                PicBookViewModel target,
                DalteNixListener newStrategy,
                boolean triggerInitFlow,
                int mask,
                Object ignored) {
            // A non-null trailing argument marks a super call, which this static helper cannot
            // route, so it fails before touching target.
            if (ignored != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: changeStrategy");
            }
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
            // Only bit 2 is inspected, so book is always forwarded exactly as passed, whatever
            // other mask bits are set.
            if ((mask & 2) != 0) {
                clickFlag = false;
            }
            return target.createTouchState(book, clickFlag);
        }
    }
}
