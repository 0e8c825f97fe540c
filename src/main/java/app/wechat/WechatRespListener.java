/*
 * Receives a non-null BaseResp response; onResp returns a boolean to its caller.
 */
package app.wechat;

import org.jetbrains.annotations.NotNull;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WechatRespListener {

    /**
     * @param resp 返回内容
     */
    boolean onResp(@NotNull BaseResp resp);
}
