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
 * Supplies media details, media lists, product info and recommendations to the audio player, and
 * uploads its play status.
 */
public interface MediaDataSource {
    /**
     * The result is handed to the callback rather than returned.
     */
    void loadDataSource(@NotNull String id, @NotNull Function1<? super DataSource, Unit> resultCallback);

    /**
     * Both ids may be null; whether the upload succeeded arrives as a Boolean through the callback.
     */
    void uploadPlayStatus(@Nullable String mediaId, @Nullable String albumId, int playTime, int duration,
                      @NotNull Function1<? super Boolean, Unit> callback);

    void loadMediaArticle(@NotNull String articleId);

    /**
     * 挂起函数，获取媒体列表
     */
    @Nullable
    Object fetchMediaList(@Nullable String unitId, @Nullable String mediaId, @NotNull Continuation<? super KsResult<MediaListResult>> resultCallback);

    void loadProductInfo(@Nullable String albumId);

    void loadAudioDetail(@NotNull String mediaId);

    /**
     * Both ids may be null.
     */
    void loadRecommend(@Nullable String mediaId, @Nullable String albumId);
}
