/*
 * Subclasses the AndroidX FileProvider, and each of its four overrides passes its arguments
 * straight to the superclass and returns that result, so file sharing works exactly as the library
 * defines it.
 */
package com.ks.frame.share

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import androidx.core.content.FileProvider

class ShareFileProvide : FileProvider() {
    override fun insert(uri: Uri, values: ContentValues): Uri? {
        return super.insert(uri, values)
    }

    override fun onCreate(): Boolean {
        return super.onCreate()
    }



    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        return super.openFile(uri, mode)
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        queryArgs: Bundle?,
        cancellationSignal: CancellationSignal?
    ): Cursor? {
        return super.query(uri, projection, queryArgs, cancellationSignal)
    }
}
