package app.course.expand;

import androidx.lifecycle.LiveData;

import annotations.NonNull2;

import com.ks.belvabex.base.bean.expand.CollectSimpleInfo;
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout;
import com.ks.belvabex.course.viewmodel.expand.CourseLearnBoxState;

/**
 * Same members as CollectSimpleViewModel; getters and arguments are declared non-null.
 */
public interface CollectSimpleViewModelApi {

    @NonNull2
    LiveData<CollectSimpleLayout> getCollectLayout();

    @NonNull2
    LiveData<CourseLearnBoxState> getCollectInfo();

    void selectCollect(@NonNull2 String sourceCollectId);

    void submitCollect(@NonNull2 CollectSimpleInfo answerInfo);

}
