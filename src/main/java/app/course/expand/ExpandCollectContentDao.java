package app.course.expand;

import annotations.NonNull2;
import annotations.Nullable2;

import com.ks.belvabex.base.bean.expand.ExpandCollectContent;
import com.ks.belvabex.base.ktx.FlowEvent;

import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

/**
 * Lookups and lists are nullable and collect ids may be null, so callers check every result.
 */
public interface ExpandCollectContentDao {

    @Nullable2
    List<ExpandCollectContent> listContentsByCollect(@Nullable2 String collectId);

    @Nullable2
    List<ExpandCollectContent> listContentsByParent(@Nullable2 String parentId);

    @Nullable2
    ExpandCollectContent findContentById(@Nullable2 String contentId);

    @Nullable2
    ExpandCollectContent findContentByKey(@Nullable2 String collectId,
                                          @Nullable2 String contentId);

    @Nullable2
    ExpandCollectContent findLatestContent(@Nullable2 String collectId);

    /**
     * Both event streams are declared non-null.
     */
    @NonNull2
    StateFlow<FlowEvent<RefreshInfo>> stateEvents();

    @NonNull2
    StateFlow<FlowEvent<ExpandCollectContent>> contentEvents();

    /**
     * The content list must be non-null even when collectId is null.
     */
    void replaceContents(@Nullable2 String collectId,
                         @NonNull2 List<ExpandCollectContent> contents);

    void insertContent(@Nullable2 String collectId,
                       @NonNull2 ExpandCollectContent content);

    void saveContents(@Nullable2 String collectId,
                      @NonNull2 List<ExpandCollectContent> contents);

    void removeContent(@Nullable2 ExpandCollectContent content);

    int indexOfContent(@NonNull2 ExpandCollectContent content,
                       @Nullable2 String collectId);

    int lastIndexOfContent(@NonNull2 ExpandCollectContent content,
                           @Nullable2 String collectId);

    void updateContentAt(int index,
                         @NonNull2 ExpandCollectContent content);
}
