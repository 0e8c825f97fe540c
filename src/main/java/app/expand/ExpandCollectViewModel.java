/*
 * Contract for a view model that exposes LiveData streams for content, collect state, lock, period
 * product and messages. It also offers loading by content ID and collect operations on a content
 * item.
 */
package app.expand;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ks.belvabex.base.bean.expand.ExpandCollectContent;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState;
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct;

public interface ExpandCollectViewModel {
    @NonNull
    MutableLiveData<ExpandCollectContent> getContentLiveData();

    @NonNull
    MutableLiveData<ExpandCollectContentState> getCollectStateLiveData();

    @NonNull
    MutableLiveData<ExpandCollectContentLock> getLockLiveData();

    @NonNull
    MutableLiveData<ExpandPeriodProduct> getPeriodProductLiveData();

    @NonNull
    MutableLiveData<String> getMessageLiveData();

    void loadContent(@NonNull String contentId);

    /**
     * The query, collect and toggle methods all accept null content, so implementations must
     * handle it.
     */
    boolean canCollect(@Nullable ExpandCollectContent content);

    boolean isContentCollected(@Nullable ExpandCollectContent content);

    boolean isContentLocked(@Nullable ExpandCollectContent content);

    /**
     * sourceId and sourceType may also be null, while toggleCollect takes only the content.
     */
    void collectContent(
            @Nullable ExpandCollectContent content,
            @Nullable String sourceId,
            @Nullable String sourceType
    );

    void toggleCollect(@Nullable ExpandCollectContent content);
}
