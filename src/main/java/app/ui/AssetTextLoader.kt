/*
 * Reads an asset into a UTF-8 string from a suspend call, resuming with the text, or with null
 * after printing any exception.
 */
package app.ui

import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 从 assets 读取文本。
 * 读取失败时打印异常，并以 null 恢复协程。
 */
class AssetTextLoader : TextLoader {
    /**
     * The continuation is resumed inside the block, so the call completes on the caller's thread
     * without truly suspending.
     */
    override suspend fun loadText(context: Context, path: String): String? =
        suspendCancellableCoroutine { continuation ->
            try {
                context.assets.open(path).use { input ->
                    input.available().toInt().let { size ->
                        ByteArray(size).also { input.read(it) }
                            .toString(Charsets.UTF_8)
                    }.let { continuation.resume(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                continuation.resume(null)
            }
        }
}
