package app.course.expand;

import androidx.lifecycle.MutableLiveData;

import annotations.NonNull2;
import annotations.Nullable2;

import com.ks.belvabex.base.bean.expand.ExpandCollectContent;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState;
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct;

/**
 * Exposes MutableLiveData, so any holder can post values too; the content checks accept null
 * content.
 */
public interface ExpandCollectViewModel {

    @NonNull2
    MutableLiveData<ExpandCollectContent> getCurrentContent();

    @NonNull2
    MutableLiveData<ExpandPeriodProduct> getPeriodProduct();

    @NonNull2
    MutableLiveData<ExpandCollectContentState> getContentState();

    @NonNull2
    MutableLiveData<ExpandCollectContentLock> getContentLock();

    @NonNull2
    MutableLiveData<String> getToastMessage();

    void setCurrentContent(@Nullable2 ExpandCollectContent content);

    boolean canEnterContent(@Nullable2 ExpandCollectContent content);

    boolean isContentFinished(@Nullable2 ExpandCollectContent content);

    boolean isContentLocked(@Nullable2 ExpandCollectContent content);

    void showMessage(@NonNull2 String message);

    /**
     * Content, key and value may all be null.
     */
    void reportPlayback(@Nullable2 ExpandCollectContent content, @Nullable2 String key, @Nullable2 String value);
}
