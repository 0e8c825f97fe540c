/*
 * Searches one cache directory on a background thread for entries whose name equals the query with
 * spaces removed, and reports the matches to a FileListCallback. doInBackground calls searchFiles,
 * copies the matches into the results field, publishes them as progress and returns that same
 * list. onPostExecute then hands it to onFilesLoaded on the main thread. If an IOException
 * escapes, onError is posted to the main thread, and onFilesLoaded still follows with whatever
 * results held.
 */
package app.api

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import app.listener.FileListCallback
import com.ks.belvabex.course.model.bean.KSFile
import diskcache.DiskManagerBase
import java.io.IOException
import java.util.ArrayList

class SearchTask(private val listener: FileListCallback) :
    AsyncTask<String, ArrayList<KSFile>, ArrayList<KSFile>>() {

    private val results = ArrayList<KSFile>()

    override fun doInBackground(vararg params: String?): ArrayList<KSFile>? {
        // Only the first parameter is read, so execute must be given at least one argument.
        val query = params[0]
        try {
            searchFiles(query)?.apply {
                results.addAll(this)
            }
            publishProgress(results)
        } catch (e: IOException) {
            e.printStackTrace()
            Handler(Looper.getMainLooper()).post { listener.onError(e) }
        }

        return results
    }

    override fun onPostExecute(result: ArrayList<KSFile>?) {
        super.onPostExecute(result)
        listener.onFilesLoaded(result)
    }

    // 在目录中查找文件名与查询（去掉空格后）相同的文件
    fun searchFiles(query: String?): ArrayList<KSFile> {
        // Spaces are removed only from the query and not from file names, so "a b" matches an
        // entry named "ab". A null query gives a null searchQuery, which no name equals.
        val searchQuery = query?.replace(" ", "")
        val dir = DiskManagerBase.getInstance().getType(275).getDirectory()
        val li = ArrayList<KSFile>()
        // listFiles returns null when the directory is absent or unreadable, and the result is
        // then an empty list.
        val list = dir?.listFiles()
        list?.let {
            list.forEach { file ->
                if (file.name.isNotEmpty() && file.name == searchQuery) {
                    // Each entry is built from the original query rather than from the matched
                    // file, so every match yields equal values.
                    li.add(
                        KSFile(
                            query,
                            "",
                            false,
                            false,
                            ""
                        )
                    )
                }
            }
        }
        return li
    }
}
