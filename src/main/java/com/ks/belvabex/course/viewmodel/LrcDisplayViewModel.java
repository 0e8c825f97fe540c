/*
 * Declares the lyric display contract: a loading flag and lyric state exposed as LiveData, a map
 * of LrcInfo lists keyed by Integer plus a current list, an asynchronous page fetch, and style and
 * current-text setters. The nested DefaultImpls holds static helpers that take the implementing
 * object as their first argument and work only through its interface methods, so every
 * implementation shares the same defaults and map-to-list selection.
 */
package com.ks.belvabex.course.viewmodel;

import android.graphics.Color;
import android.text.SpannableString;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.belvabex.course.model.bean.LrcInfo;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

public interface LrcDisplayViewModel {
    @NotNull
    LiveData<Boolean> getLoadingLiveData();

    void setLrcInfoList(@Nullable List<LrcInfo> list);

    @NotNull
    Map<Integer, List<LrcInfo>> getLrcInfoMap();

    @Nullable
    List<LrcInfo> getLrcInfoList();

    @NotNull
    LiveData<CourseLrcParserViewModelImpl.LrcUiModel> getLrcStateLiveData();

    /**
     * Takes a Continuation and returns Object, the Kotlin suspend calling convention, so it must
     * be called from a coroutine or given a continuation.
     */
    @Nullable
    Object fetchLrcPage(int i, @NotNull String lrcPath, boolean isEnglish, @NotNull Continuation<? super Unit> continuation);

    void showLrcSpannable(@NotNull SpannableString spannableString);

    void applyLrcStyle(int i, int normalColor, @Nullable Integer num);

    boolean isLrcInfoExist(@Nullable Integer num);

    void setCurrentLrcText(@NotNull String lrcString);

    @Nullable
    String getCurrentLrcText();

    void clearLrc();

    public final class DefaultImpls {
        /**
         * Fills defaults for arguments whose mask bit is set (bit 1 for i, bit 2 for normalColor),
         * then calls applyLrcStyle; a non-null obj is rejected. Example: mask 3 replaces both
         * colors with the two parsed hex values, mask 0 passes both unchanged.
         */
        public static void updateLrcShow$default(LrcDisplayViewModel lrcDisplayViewModel, int i, int normalColor, Integer num, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateLrcShow");
            }
            if ((mask & 1) != 0) {
                i = Color.parseColor("#FF6F15");
            }
            if ((mask & 2) != 0) {
                normalColor = Color.parseColor("#4a4a4a");
            }
            lrcDisplayViewModel.applyLrcStyle(i, normalColor, num);
        }

        /**
         * When mask bit 1 is set, num falls back to key 0 before the lookup; a non-null obj is
         * rejected.
         */
        public static boolean isExistLrcInfoList$default(LrcDisplayViewModel lrcDisplayViewModel, Integer num, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isExistLrcInfoList");
            }
            if ((i & 1) != 0) {
                num = 0;
            }
            return lrcDisplayViewModel.isLrcInfoExist(num);
        }

        /**
         * Selects the list for num: if the map holds a non-null list for that key, it becomes the
         * current LrcInfo list, otherwise the current list is left as it was. The result tells
         * whether that key had a list.
         */
        public static boolean isExistLrcInfoList(@NotNull LrcDisplayViewModel lrcDisplayViewModel, @Nullable Integer num) {
            if (lrcDisplayViewModel.getLrcInfoMap().get(num) != null) {
                lrcDisplayViewModel.setLrcInfoList(lrcDisplayViewModel.getLrcInfoMap().get(num));
            }
            return lrcDisplayViewModel.getLrcInfoMap().get(num) != null;
        }
    }
}
