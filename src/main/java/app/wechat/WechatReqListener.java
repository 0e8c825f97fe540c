/*
 * Receives a non-null BaseReq request object through onReq.
 */
package app.wechat;

import org.jetbrains.annotations.NotNull;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface WechatReqListener {

    /**
     * @param req 请求参数
     */
    void onReq(@NotNull BaseReq req);

}
