/*
 * Keeps one shared router, made when its nested holder class is first initialized, which wraps
 * each route path in a new KsPostcard and exposes the ARouter singleton.
 */
package com.ks.lib.route;

import com.alibaba.android.arouter.launcher.ARouter;

public class KsRouter {
    private KsRouter() {
        super();
    }

    public static class SingletonHolder {
        public static final KsRouter instance = new KsRouter();

        public static KsRouter getInstance() {
            return instance;
        }
    }

    public static KsRouter getInstance() {

        return SingletonHolder.getInstance();
    }

    public KsPostcard build(String path) {
        return new KsPostcard(path);
    }

    /**
     * Static, so it needs no KsRouter instance; it hands back ARouter's own singleton.
     */
    public static ARouter getThirdRouter() {
        return ARouter.getInstance();
    }
}
