package app.listener;

import c00.l_2;
import c00.m;

import com.ks.belvabex.course.model.bean.KSFile;

import java.util.ArrayList;

public interface FileListCallback {
    void onFilesLoaded(@m ArrayList<KSFile> files);
    void onError(@l_2 Throwable throwable);
}
