package app.upload2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ks.frame.upload.data.UrlBean;

import app.callback.UploadCallback;

import okhttp3.RequestBody;

/**
 * createRequestBody accepts a null UrlBean and may return null; withListener returns the task so calls can be
 * chained.
 */
public interface UploadTask {

  /**
   * 启动上传任务
   *
   * @param urlBean 上传地址
   */
  @Nullable
  RequestBody createRequestBody(@Nullable UrlBean urlBean);

  /**
   * 添加上传监听器
   *
   * @param uploadCallback 上传监听器（非空）
   */
  @NonNull
  UploadTask withListener(@NonNull UploadCallback uploadCallback);

  /**
   * 取消任务
   */
  void cancel();

  /**
   * 暂停任务
   */
  void pause();

}
