/*
 * Holds LiveData for a file search that SearchTask runs on AsyncTask's thread pool. The repository
 * passes itself to the task as its FileListCallback, so loaded lists land in results and failures
 * land in error.
 */
package course.repository

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import app.api.SearchTask
import app.listener.FileListCallback
import com.ks.belvabex.course.model.bean.KSFile
import java.util.Observable

class SearchRepository : Observable(), FileListCallback {
    var searchTask: AsyncTask<String, ArrayList<KSFile>, ArrayList<KSFile>>? = null
    var keyword: MutableLiveData<String>? = null

    var results: MutableLiveData<ArrayList<KSFile>> = MutableLiveData<ArrayList<KSFile>>()
        get() = field.apply {
            if (value == null) {
                value = ArrayList()
            }
        }
    var error: MutableLiveData<Throwable> = MutableLiveData<Throwable>()

    override fun onFilesLoaded(list: ArrayList<KSFile>?) {
        results.value = list
    }

    fun cancelSearch() {
        searchTask?.cancel(false)
    }

    fun search(fileId: String) {
        results.value?.clear()
        // The previous task is cancelled without interrupting its thread before the new one
        // starts, so only the newest search feeds results.
        searchTask?.cancel(false)
        searchTask =
            SearchTask(this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileId)
    }

    override fun onError(throwable: Throwable) {
        error.value = throwable
    }
}
