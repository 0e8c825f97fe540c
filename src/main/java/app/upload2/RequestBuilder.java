package app.upload2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ks.frame.upload.data.UploadFile;

import java.io.File;
import java.util.Map;

import api.UrlProvider;

/**
 * 接收和处理上传请求<br>
 *
 * @param <T> UploadBuilder类型（用于AbstractRequestBuilder的链式调用）
 */
public interface RequestBuilder<T> {
  /*
  ======================================================================= 添加请求参数 =========================================================================*/

  /**
   * 添加参数
   * @param key 参数名
   * @param value 参数值
   */
  T addParam(@NonNull String key, @NonNull String value);


  /**
   * Unlike the other setters, this one accepts null.
   */
  T addUploadFile(@Nullable UploadFile uploadFile);

  /**
   * Raw byte and JSON bodies both require non-null input.
   */
  T setByteBody(@NonNull byte[] byteBody);

  T setJsonBody(@NonNull String json);

  /**
   * 添加参数
   * @param params 参数列表
   */
  T setParams(@NonNull Map<String, String> params);

  /**
   * 清除参数
   * @param key 参数名
   */
  void removeParam(@NonNull String key);

  /**
   * 添加请求头
   * @param key 参数名
   * @param value 参数值
   */
  T addHeader(@NonNull String key, @NonNull String value);

  /**
   * 设置请求头
   * @param headers 参数列表
   */
  T setHeaders(@NonNull Map<String, String> headers);

  /*
  ======================================================================= 一般请求 =========================================================================*/

  T setRequestBody(@NonNull UrlProvider urlProvider);


  /**
   * build may return null, so check the result before calling upload.
   */
  @Nullable
  UploadTask build();

  /**
   * 设置文件名
   *
   * @param fileName 文件名
   */
  T setFileName(@NonNull String fileName);

  /**
   * Each call adds one file and returns T, so calls chain on the concrete builder.
   */
  T addFile(@NonNull File file);

}
