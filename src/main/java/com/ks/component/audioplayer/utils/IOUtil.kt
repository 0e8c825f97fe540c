/*
 * Offers static stream, file and cursor helpers that both Kotlin and Java can call through
 * JvmStatic. The copy and read helpers pull data in 1024-unit chunks until read returns -1. They
 * leave the caller's streams open, so closing them is the caller's job, and closeQuietly does that
 * while swallowing any error. writeNoAlbumId works apart from the rest: it merges track entries
 * into a properties file on an IO coroutine and needs KsPlayerService.playerSrvice to be set when
 * that coroutine runs.
 */
package com.ks.component.audioplayer.utils

import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.service.KsPlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.util.Properties
import kotlin.jvm.Throws

object IOUtil {


    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null)
            try {
                closeable.close()
            } catch (e: Throwable) {
            }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copy(`in`: InputStream, out: OutputStream) {
        val inp = if (`in` is BufferedInputStream) `in` else BufferedInputStream(`in`)
        val outp = if (out is BufferedOutputStream) out else BufferedOutputStream(out)
        // The buffered wrappers are never closed here, so the caller's streams stay open after
        // copy returns.
        val buff = ByteArray(1024)
        var len: Int
        len = inp.read(buff)
        while (len != -1) {
            outp.write(buff, 0, len)
            len = inp.read(buff)
        }
        // Without this flush, up to a buffer's worth of bytes could stay inside a newly made
        // BufferedOutputStream wrapper and never reach out.
        outp.flush()
    }


    /**
     * Returns true for null or a missing path. For a directory, children are deleted recursively
     * but their results are ignored, and the return value is the deletion of the directory itself,
     * which fails if any child remained.
     */
    @JvmStatic
    fun deleteFileOrDir(path: File?): Boolean {
        path?.let {
            if (!it.exists()) {
                return true
            }
            if (it.isFile) {
                return it.delete()
            }

            it.listFiles()?.forEach {
                deleteFileOrDir(it)
            }

            return it.delete()
        }

        return true
    }



    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(`in`: InputStream): ByteArray {
        val inp = if (`in` is BufferedInputStream) `in` else BufferedInputStream(`in`)
        val out = ByteArrayOutputStream()
        try {
            val buff = ByteArray(1024)
            var len: Int
            len = inp.read(buff)
            while (len != -1) {
                out.write(buff, 0, len)
                len = inp.read(buff)
            }
            return out.toByteArray()
        } finally {
            // Only the in-memory output is closed; the input stream is left to the caller.
            closeQuietly(out)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    @JvmOverloads
    fun readStr(`in`: InputStream?, charset: String? = "UTF-8"): String {
        // A null or empty charset falls back to UTF-8; the reader is never closed, so the
        // underlying stream stays open.
        val charSet = if (TextUtils.isEmpty(charset)) "UTF-8" else charset!!
        val inp = if (`in` is BufferedInputStream) `in` else BufferedInputStream(`in`)
        val reader = InputStreamReader(inp, charSet)
        val out = StringBuilder()
        var len: Int
        val buff = CharArray(1024)
        len = reader.read(buff)
        while (len >= 0) {
            out.append(buff, 0, len)
            len = reader.read(buff)
        }
        return out.toString()
    }

    @JvmStatic
    @Throws(IOException::class)
    @JvmOverloads
    fun writeStr(out: OutputStream?, str: String?, charset: String? = "UTF-8") {
        val charSet = if (TextUtils.isEmpty(charset)) "UTF-8" else charset!!
        val writer = OutputStreamWriter(out, charSet) as Writer
        writer.write(str)
        // OutputStreamWriter buffers encoded bytes, so flushing pushes them into out without
        // closing it.
        writer.flush()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(`in`: InputStream, skip: Long, size: Int): ByteArray {

        val inp = `in`
        // InputStream.skip may skip fewer bytes than asked, so this loops until the remaining
        // count reaches zero, e.g. a skip of 10 done as 4 then 6. A return of zero or less stops
        // the loop and leaves the rest unskipped.
        if (skip > 0) {
            var sk = skip
            do {
                val c = inp.skip(sk)
                if (c <= 0) {
                    break
                }
                sk -= c
            } while (sk > 0)
        }
        val data = ByteArray(size)
        // Reads exactly size bytes one at a time; size 0 gives an empty array, and an early end of
        // stream throws instead of returning a short array.
        for (i in 0 until size) {
            val value = inp.read()
            if (value == -1) {
                throw IOException("Unexpected end of stream")
            }
            data[i] = value.toByte()
        }
        return data
    }

    @JvmStatic
    fun closeQuietly(cursor: Cursor?) {
        if (cursor != null)
            try {
                cursor.close()
            } catch (e: Throwable) {
            }
    }

    /**
     * Records tracks whose album id is empty or "0" into "<fileName>.properties"
     * in the player service's external cache directory.
     */
    @JvmStatic
    fun writeNoAlbumId(fileName: String?, tracks: List<Track>) {
        if (tracks.isEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val properties = Properties();
                // Any exception in this block, including a null player service, is caught and
                // dropped.
                val file = File(KsPlayerService.playerSrvice!!.externalCacheDir, "${fileName}.properties");
                if (!file.exists()) {
                    file.createNewFile();
                }
                val inputStream = FileInputStream(file);
                // Existing entries are loaded first so the later store rewrites the file with both
                // old and new keys; a key already present is overwritten.
                InputStreamReader(inputStream, "utf-8").use { properties.load(it) };

                // Every track is logged, but only those whose album id is empty or "0" are
                // recorded.
                tracks?.map {
                    Log.e("noalbumId", " ${fileName} -- albumId = ${it.album?.albumId} name=${it.album?.albumTitle}")
                    if (TextUtils.isEmpty(it.album?.albumId) ||"0" == it.album?.albumId){
                        properties.setProperty("StoryId=${it.dataId}", "---StoryName${it.trackTitle}");
                    }
                }

                OutputStreamWriter(FileOutputStream(file), "utf-8").use { properties.store(it, "ss") };
            } catch (e: Exception) {

            }


        }


    }
}
