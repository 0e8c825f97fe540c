// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): the media data loader (cache); nothing is cached here.
package com.ss.ttvideoengine;

public class DataLoaderHelper {
    private static final DataLoaderHelper INSTANCE = new DataLoaderHelper();

    public static DataLoaderHelper getDataLoader() {
        return INSTANCE;
    }

    public void setReportLogEnable(boolean enable) {
    }
}
