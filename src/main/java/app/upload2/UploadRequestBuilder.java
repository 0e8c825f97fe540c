/*
 * Adds an optional second URL to the request settings inherited from AbstractRequestBuilder and
 * builds a SingleFileUploadRequest from them.
 */
package app.upload2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 接收和处理上传请求参数
 * @see SingleFileUploadRequest
 */
public final class UploadRequestBuilder extends AbstractRequestBuilder<UploadRequestBuilder> {
  @Nullable
  public String url2;

  public UploadRequestBuilder() {
    super();
  }

  /**
   * 设置上传地址2
   *
   * @param url2 上传地址2
   */
  @NonNull
  public final UploadRequestBuilder setUrl2(@Nullable String url2) {
    this.url2 = url2;
    return this;
  }

  @Override
  @NonNull
  public SingleFileUploadRequest build() {
    // The interface allows a null result, but this override always builds a new request, passing
    // url2 as set, possibly null.
    return new SingleFileUploadRequest(getUrl(), getUploadFile(), this.url2, getMethod(), getHeaders(), getUrlGetter());
  }

}
