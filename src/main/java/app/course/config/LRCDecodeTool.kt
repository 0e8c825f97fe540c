/*
 * Turns LRC lyric text from a URL or a local file into timed LrcInfo entries. loadLrc fetches or
 * reads the text and hands it to parseLrc. parseLrc walks the lines, converts each bracketed
 * timestamp with parseTimestamp and records where each line's text sits in the joined lyric. It
 * then fills in durations from the gap to the next entry.
 */
package app.course.config

import com.ks.belvabex.course.model.bean.LrcInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.net.URL
import kotlin.coroutines.resume

object LRCDecodeTool {


    /**
     * 1. 解析lrc路径
     * 2. 整个字符串文件
     *
     */

    /**
     * @param source lrc的路径，服务端返回的是源地址
     *
     * @return lrc是带某个时间戳的正文，但源地址无法直接获取，需要下载下来解析
     */
    suspend fun loadLrc(source: String, isTrim: Boolean): List<LrcInfo> {
        // The block runs on the calling coroutine's thread, so the network or file read happens
        // there. Every path resumes once, and any failure, including a malformed timestamp, yields
        // an empty list.
        return suspendCancellableCoroutine<List<LrcInfo>> { continuation ->
            if (source.isEmpty()) {
                continuation.resume(listOf<LrcInfo>().toMutableList())
            } else {
                try {
                    // Any source starting with http, including https, is downloaded; everything
                    // else is read as a file path.
                    val data = if (isUrl(source)) {
                        parseLrc(fetchText(source), isTrim)
                    } else {
                        parseLrc(File(source).readText(), isTrim)
                    }
                    continuation.resume(data)
                } catch (e: Exception) {
                    continuation.resume(listOf<LrcInfo>().toMutableList())
                    e.printStackTrace()
                }
            }
        }
    }


    private fun fetchText(url: String): String {
        return URL(url).readText()
    }

    private fun isUrl(url: String): Boolean {
        return url.startsWith("http")
    }

    private fun isValidBracket(firstIndex: Int, lastIndex: Int, timeInfoLine: String): Boolean {
        return firstIndex != -1 && lastIndex != -1 && firstIndex < timeInfoLine.length && lastIndex < timeInfoLine.length
    }


    /**
     * 解析lrc文本
     *
     * [00:01.69]我只能勉强跟你一起走 \n[00:07.33]我多希望时间过得慢一点点\n[00:13.15]我的内心不停的在呐喊 \n[00:18.87]害怕来不及说声再见\n[00:24.34]面对这离别\n[00:27.39]我祈求还能够再聚\n[00:30.14]只是命运弄人
     */
    fun parseLrc(lrcContent: String?, isTrim: Boolean = true): MutableList<LrcInfo> {
        val timerTokens = mutableListOf<LrcInfo>()
        if (lrcContent == null) return timerTokens
        val allLines = lrcContent.split("\n")
        val stringBuilder = StringBuilder()
        allLines.forEach {
            // Adding 1 points firstIndex just past the opening bracket: for "[00:01.69]Hi",
            // firstIndex is 1, lastIndex is 9 and timeInfo is 00:01.69.
            val firstIndex = it.indexOf("[") + 1
            val lastIndex = it.indexOf("]")
            if (isValidBracket(firstIndex, lastIndex, it)) {
                val timeInfo = it.substring(firstIndex, lastIndex)
                var lineTimeStamp = 0L
                // With isTrim, a trailing space is appended so consecutive lines stay separated
                // once joined.
                val lineContent = if (isTrim) {
                    it.substring(lastIndex + 1) + " "
                } else {
                    it.substring(lastIndex + 1)
                }
                // A line that ends at its closing bracket has no text and gets no entry, though
                // its content is still appended below.
                if (lastIndex != it.lastIndex) {
                    lineTimeStamp = parseTimestamp(timeInfo)
                    //原文
                    timerTokens.add(LrcInfo(lineTimeStamp, lineContent, stringBuilder.length, lineContent.length))
                }
                // Appending after the entry is created means the recorded stringBuilder length is
                // this line's starting offset in the joined text.
                stringBuilder.append(lineContent)
            }
        }
        // Duration is the gap to the next start, e.g. 7330 − 1690 = 5640 ms. The last entry keeps
        // its default. No line with text gives an empty list.
        if (timerTokens.isEmpty()) return timerTokens
        // zipWithNext yields one item fewer than the list, and apply mutates the same objects, so
        // the last entry is added back to keep the count.
        return timerTokens.zipWithNext { current, next ->
            current.apply { duration = next.startTime - current.startTime }
        }.toMutableList().apply {
            add(timerTokens.last())
        }
    }

    /**
     * Converts mm:ss.xx to milliseconds: 00:01.69 gives 0 + 1.69 × 1000 = 1690. A non-numeric part
     * throws NumberFormatException.
     */
    private fun parseTimestamp(timeInfo: String): Long {
        //"00:00.50"
        val parts = timeInfo.split(":")
        val minute = parts.getOrNull(0)
        val second = parts.getOrNull(1)
        val minuteTimeStamp = if (minute != null) {
            (minute.toInt() * 60 * 1000).toLong()
        } else {
            0L
        }
        return if (second != null) {
            minuteTimeStamp + (second.toFloat() * 1000).toLong()
        } else {
            minuteTimeStamp
        }
    }
}
