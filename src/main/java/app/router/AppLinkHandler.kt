/*
 * Routes incoming deep links: handleDeepLink ignores null URIs and any other scheme or host, reads
 * the page query parameter, then checks shouldOpenPage and needsLogin in that order. Signed-out
 * users get the appStart callback; signed-in users open the main tab page, at tab 1 for myCourse.
 * Any exception inside the try falls back to the default main tab page.
 */
package app.router

import android.net.Uri
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper

/**
 * 深度链接处理器
 * 负责统一处理 ks528613://com.ks.belvabex?page={pageName} 格式的深度链接
 */
object AppLinkHandler {
    
    /**
     * 处理深度链接
     * @param uri 深度链接 URI
     * @param appStart 未登录时的启动回调
     */
    fun handleDeepLink(uri: Uri?,appStart: () -> Unit) {
        if (uri == null) {
            return
        }
        
        println("----------uri==$uri")
        
        // 解析协议: ks528613
        if ("ks528613" != uri.scheme) {
            return
        }
        
        // 解析主机: com.ks.belvabex
        if ("com.ks.belvabex" != uri.host) {
            return
        }
        
        try {
            // 解析参数: ?page={pageName}
            val page = uri.getQueryParameter("page")

            // A link without a page parameter does nothing, not even the fallback.
            if (page != null) {


                if(!shouldOpenPage(page)){
                    //当前界面不允许跳转 不做跳转操作
                    return
                }

                if(needsLogin()){
                    //未登录
                    appStart.invoke()
                }else{
                    //已登录 可以跳转页面
                    when(page){
                        "myCourse"->{
                            KsRouterHelper.mainTabPage(1)
                        }

                        else->{
                            KsRouterHelper.mainTabPage()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 解析异常，跳转到主页
            KsRouterHelper.mainTabPage()
        }
    }
    //判断当前界面能否再次打开
    fun shouldOpenPage(pageName: String):Boolean{
        return when(pageName){
            "myCourse"->{
                //只有当前没有界面或在主Tab界面时才允许跳转
                val currentActivityName = BaseAbsApplication.currentActivityClassName
                // Example: when MainTabActivity is current or no name is recorded, the method
                // gives true; any other activity name gives false, so myCourse links are dropped
                // there.
                val i = !currentActivityName.isNullOrEmpty() && currentActivityName != "MainTabActivity"
                !i
            }

            else->{
                return true
            }
        }
    }
    //  判断登录接口
    fun needsLogin():Boolean{
        return !(KsRouterHelper.buildUserInfoProvider() as UserInfoProvider).isLogined()
    }

}
