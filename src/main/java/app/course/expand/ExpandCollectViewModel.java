/*
 * Declares a view model for a collect's contents. It exposes mutable LiveData for the current
 * content, the period product, the content state, the lock and toast text. It also checks whether
 * a content can be entered, is finished or is locked, shows a message, and reports playback with a
 * key and value.
 */
package app.course.expand;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ks.belvabex.base.bean.expand.ExpandCollectContent;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState;
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct;

public interface ExpandCollectViewModel {

    @NonNull
    MutableLiveData<ExpandCollectContent> getCurrentContent();

    @NonNull
    MutableLiveData<ExpandPeriodProduct> getPeriodProduct();

    @NonNull
    MutableLiveData<ExpandCollectContentState> getContentState();

    @NonNull
    MutableLiveData<ExpandCollectContentLock> getContentLock();

    @NonNull
    MutableLiveData<String> getToastMessage();

    void setCurrentContent(@Nullable ExpandCollectContent content);

    boolean canEnterContent(@Nullable ExpandCollectContent content);

    boolean isContentFinished(@Nullable ExpandCollectContent content);

    boolean isContentLocked(@Nullable ExpandCollectContent content);

    void showMessage(@NonNull String message);

    void reportPlayback(@Nullable ExpandCollectContent content, @Nullable String key, @Nullable String value);
}
