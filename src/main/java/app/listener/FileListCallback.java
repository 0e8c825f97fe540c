/*
 * Receives either a possibly null list of loaded KSFile objects or a non-null error.
 */
package app.listener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.belvabex.course.model.bean.KSFile;

import java.util.ArrayList;

public interface FileListCallback {
    void onFilesLoaded(@Nullable ArrayList<KSFile> files);
    void onError(@NotNull Throwable throwable);
}
