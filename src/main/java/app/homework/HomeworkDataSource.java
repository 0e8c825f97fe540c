package app.homework;

import android.app.Activity;

import com.ks.belvabex.course.viewmodel.homework.ResultState;

import java.util.List;

import app.callback3.l_2;
import yt.r2_2;

public interface HomeworkDataSource {
    /**
     * Callers get results only through onSuccess; every method here returns void.
     */
    void loadHomeworkList(
        @c00.l_2 Activity activity,
        int resourceId,
        int resourceType,
        @c00.l_2 l_2< ? super List<Media>, r2_2> onSuccess
    );

    void reloadHomeworkList(
        @c00.l_2 Activity activity,
        int resourceId,
        int resourceType,
        @c00.l_2 l_2< ? super List<Media>, r2_2> onSuccess
    );

    /**
     * mediaList carries a different annotation from the other reference parameters, and results
     * again arrive through onSuccess.
     */
    void saveAnswers(
        @c00.l_2 Activity activity,
        @c00.l_2 ResultState resultState,
        int resourceId,
        @c00.m List<Media> mediaList,
        @c00.l_2 l_2< ? super List<Media>, r2_2> onSuccess
    );
}
