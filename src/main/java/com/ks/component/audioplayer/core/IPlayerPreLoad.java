/*
 * The contract for preloading media by url and id, with an optional listener that reports success
 * or failure.
 */
package com.ks.component.audioplayer.core;

public interface IPlayerPreLoad {
    void preload(String url, String vid);

    void preload(String url, String vid, IPreloadListener listener);

    interface IPreloadListener {
        void onPreloadSucess(String url, String vid);

        void onFail(String url, String message);
    }
}
