package media.asset

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import com.ss.ttm.player.IMediaDataSource
import java.io.FileInputStream
import java.nio.ByteBuffer

/**
 * Hands the engine the bytes of an asset or raw resource: the slice of the package file that the
 * descriptor names (startOffset, length).
 */
class AssetDataSource(private val afd: AssetFileDescriptor) : IMediaDataSource {
    private val channel = FileInputStream(afd.fileDescriptor).channel

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        val length = afd.length
        if (length != AssetFileDescriptor.UNKNOWN_LENGTH && position >= length) return -1
        val count = if (length == AssetFileDescriptor.UNKNOWN_LENGTH) size
        else minOf(size.toLong(), length - position).toInt()
        return channel.read(ByteBuffer.wrap(buffer, offset, count), afd.startOffset + position)
    }

    override fun getSize(): Long = afd.length

    override fun close() {
        channel.close()
        afd.close()
    }

    object Factory {
        /** Opens an android.resource (or content) uri; null without a context or when it can't be opened. */
        fun create(context: Context?, uri: Uri): AssetDataSource? =
            context?.contentResolver?.openAssetFileDescriptor(uri, "r")?.let { AssetDataSource(it) }
    }
}
