package audio.media;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.component.videoplayer.entity.DataSource;
import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.audio.model.bean.MediaListResult;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Supplies media details, media lists and network-play checks to the audio player.
 */
public interface MediaDataSource {
    /**
     * The result is handed to the callback rather than returned.
     */
    void loadDataSource(@NotNull String id, @NotNull Function1<? super DataSource, Unit> resultCallback);

    /**
     * Both ids may be null; the verdict arrives as a Boolean through the callback.
     */
    void checkNetworkPlayable(@Nullable String currentPlayId, @Nullable String nextPlayId, int position, int duration,
                      @NotNull Function1<? super Boolean, Unit> callback);

    void preload(@NotNull String id);

    /**
     * 挂起函数，获取媒体列表
     */
    @Nullable
    Object fetchMediaList(@Nullable String unitId, @Nullable String mediaId, @NotNull Continuation<? super KsResult<MediaListResult>> resultCallback);

    void cancelRequest(@Nullable String tag);

    void mediaInfo(@NotNull String id);

    /**
     * Both ids may be null.
     */
    void saveRecord(@Nullable String mediaId, @Nullable String albumId);
}
