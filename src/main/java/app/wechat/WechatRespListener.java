package app.wechat;

import c00.l_2;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WechatRespListener {

    /**
     * @param resp 返回内容
     */
    boolean onResp(@l_2 BaseResp resp);
}
