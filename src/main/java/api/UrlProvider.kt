package api

import com.ks.frame.upload.data.UploadFile
import com.ks.frame.upload.data.UrlBean

/** Asks the server where a file is to be uploaded (host, cdn url, key). */
interface UrlProvider {
    suspend fun getRealUrl(file: UploadFile?): UrlBean?
}
