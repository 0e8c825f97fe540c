package app.expand;

import androidx.lifecycle.MutableLiveData;

import annotations.NonNull2;
import annotations.Nullable2;

import com.ks.belvabex.base.bean.expand.ExpandCollectContent;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState;
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct;

/**
 * Exposes content, collect state, lock, period product and messages as observable LiveData.
 */
public interface ExpandCollectViewModel {
    @NonNull2
    MutableLiveData<ExpandCollectContent> getContentLiveData();

    @NonNull2
    MutableLiveData<ExpandCollectContentState> getCollectStateLiveData();

    @NonNull2
    MutableLiveData<ExpandCollectContentLock> getLockLiveData();

    @NonNull2
    MutableLiveData<ExpandPeriodProduct> getPeriodProductLiveData();

    @NonNull2
    MutableLiveData<String> getMessageLiveData();

    void loadContent(@NonNull2 String contentId);

    /**
     * The content queries accept null, so implementations must answer for missing content.
     */
    boolean canCollect(@Nullable2 ExpandCollectContent content);

    boolean isContentCollected(@Nullable2 ExpandCollectContent content);

    boolean isContentLocked(@Nullable2 ExpandCollectContent content);

    /**
     * Every argument may be null, including source id and source type.
     */
    void collectContent(
            @Nullable2 ExpandCollectContent content,
            @Nullable2 String sourceId,
            @Nullable2 String sourceType
    );

    void toggleCollect(@Nullable2 ExpandCollectContent content);
}
