/*
 * Serves a fake media-store files table under Robolectric. holds registers this provider for the
 * "media" authority and appends each file to a list shared by every instance. query turns that
 * list into rows, and pickFirst drives the album page once its grid has rows.
 */
package com.ks.belvabex

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Files.FileColumns
import java.io.File
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** The device's album under the JVM (no media store here): the media store's files table, holding the pictures a test puts in. */
class DeviceAlbum : ContentProvider() {
    override fun onCreate() = true

    /**
     * Returns one row per held picture, in the order they were held, and ignores uri, selection
     * and sort order. Each value is chosen by column name, with 0 for any column not listed.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        MatrixCursor(projection).apply {
            pictures.forEach { picture ->
                addRow(projection!!.map { column ->
                    when (column) {
                        FileColumns.DATA -> picture.path
                        FileColumns.DISPLAY_NAME -> picture.name
                        // lastModified is in milliseconds but DATE_ADDED is in seconds, so
                        // 1700000123456 becomes 1700000123.
                        FileColumns.DATE_ADDED -> picture.lastModified() / 1000
                        FileColumns.MEDIA_TYPE -> FileColumns.MEDIA_TYPE_IMAGE
                        FileColumns.SIZE -> picture.length()
                        FileColumns.MIME_TYPE -> "image/png"
                        else -> 0
                    }
                })
            }
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        private val pictures = mutableListOf<File>()

        /** The album holds the picture (taken before the test picks it). */
        fun holds(picture: File) {
            // Registers the provider only on the first picture, since an empty list means it has
            // not been set up yet.
            if (pictures.isEmpty()) Robolectric.setupContentProvider(DeviceAlbum::class.java, "media")
            pictures += picture
        }

        /** On the album page, a tap on its first picture, then on "完成". */
        fun pickFirst(album: Activity) {
            val page = album.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            val grid = page.getChildAt(1) as RecyclerView
            // Waits until the grid has laid out at least one cell; the test fails if none appears.
            assertTrue(AppTest.idleUntil { grid.childCount > 0 })
            grid.getChildAt(0).performClick()
            (page.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        }
    }
}
