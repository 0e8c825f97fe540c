/*
 * Declares a callback-based contract for loading, reloading and saving homework media lists for a
 * resource id and type, each run against an Activity, with results delivered as a media list
 * through a Kotlin Function1.
 */
package app.homework;

import android.app.Activity;

import com.ks.belvabex.course.viewmodel.homework.ResultState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface HomeworkDataSource {
    void loadHomeworkList(
        @org.jetbrains.annotations.NotNull Activity activity,
        int resourceId,
        int resourceType,
        @org.jetbrains.annotations.NotNull Function1< ? super List<Media>, Unit> onSuccess
    );

    void reloadHomeworkList(
        @org.jetbrains.annotations.NotNull Activity activity,
        int resourceId,
        int resourceType,
        @org.jetbrains.annotations.NotNull Function1< ? super List<Media>, Unit> onSuccess
    );

    /**
     * Only mediaList may be null; onSuccess takes the same media-list callback shape as the two
     * load methods.
     */
    void saveAnswers(
        @org.jetbrains.annotations.NotNull Activity activity,
        @org.jetbrains.annotations.NotNull ResultState resultState,
        int resourceId,
        @org.jetbrains.annotations.Nullable List<Media> mediaList,
        @org.jetbrains.annotations.NotNull Function1< ? super List<Media>, Unit> onSuccess
    );
}
