/*
 * Declares the same members as CollectSimpleViewModel with identical signatures: non-null LiveData
 * for the layout and the learn-box state, and commands to select a collect by source id and to
 * submit an answer.
 */
package app.course.expand;

import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import com.ks.belvabex.base.bean.expand.CollectSimpleInfo;
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout;
import com.ks.belvabex.course.viewmodel.expand.CourseLearnBoxState;

public interface CollectSimpleViewModelApi {

    @NonNull
    LiveData<CollectSimpleLayout> getCollectLayout();

    @NonNull
    LiveData<CourseLearnBoxState> getCollectInfo();

    void selectCollect(@NonNull String sourceCollectId);

    void submitCollect(@NonNull CollectSimpleInfo answerInfo);

}
