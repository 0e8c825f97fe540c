package app.wechat;

import c00.l_2;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface WechatReqListener {

    /**
     * @param req 请求参数
     */
    void onReq(@l_2 BaseReq req);

}
