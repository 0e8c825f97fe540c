/*
 * Declares storage for collect contents. Lookups go by collect, parent, id, key or latest entry,
 * and any of them may return null. Writes replace, insert, save or remove contents, and other
 * methods query or update by index. Two StateFlow streams publish refresh events and per-content
 * events. Lookup parameters accept null ids, but lists and contents passed in for writing must be
 * non-null.
 */
package app.course.expand;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ks.belvabex.base.bean.expand.ExpandCollectContent;
import com.ks.belvabex.base.ktx.FlowEvent;

import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

public interface ExpandCollectContentDao {

    @Nullable
    List<ExpandCollectContent> listContentsByCollect(@Nullable String collectId);

    @Nullable
    List<ExpandCollectContent> listContentsByParent(@Nullable String parentId);

    @Nullable
    ExpandCollectContent findContentById(@Nullable String contentId);

    @Nullable
    ExpandCollectContent findContentByKey(@Nullable String collectId,
                                          @Nullable String contentId);

    @Nullable
    ExpandCollectContent findLatestContent(@Nullable String collectId);

    /**
     * A StateFlow always holds a current value, so a new observer gets the latest event at once
     * and then each later emission.
     */
    @NonNull
    StateFlow<FlowEvent<RefreshInfo>> stateEvents();

    @NonNull
    StateFlow<FlowEvent<ExpandCollectContent>> contentEvents();

    void replaceContents(@Nullable String collectId,
                         @NonNull List<ExpandCollectContent> contents);

    void insertContent(@Nullable String collectId,
                       @NonNull ExpandCollectContent content);

    void saveContents(@Nullable String collectId,
                      @NonNull List<ExpandCollectContent> contents);

    void removeContent(@Nullable ExpandCollectContent content);

    int indexOfContent(@NonNull ExpandCollectContent content,
                       @Nullable String collectId);

    int lastIndexOfContent(@NonNull ExpandCollectContent content,
                           @Nullable String collectId);

    void updateContentAt(int index,
                         @NonNull ExpandCollectContent content);
}
