package com.ks.belvabex

import com.zaltevel.ksstream.StreamProcess
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/** Stands in for the native recorder/stream engine, which the JVM host lacks: a pipeline's filesink gets a short silent mp3 when it stops (robolectric.properties names this shadow). */
@Implements(className = "com.zaltevel.ksstream.MediaProcessJNI", isInAndroidSdk = false)
class MediaProcessJNI {
    companion object {
        private val processes = mutableMapOf<Long, StreamProcess?>()
        private val sinks = mutableMapOf<Long, String>()
        private val states = mutableMapOf<Long, Int>()

        @JvmStatic @Implementation fun new_MediaProcess(): Long = synchronized(processes) { (processes.size + 1L).also { processes[it] = null } }
        @JvmStatic @Implementation fun create(h: Long, info: String): Boolean { sinks[h] = Regex("location=\"([^\"]*)\"").find(info)?.groupValues?.get(1).orEmpty(); return true }
        @JvmStatic @Implementation fun setMediaProcess(h: Long, obj: StreamProcess) { processes[h] = obj }
        @JvmStatic @Implementation fun open(h: Long) {}
        @JvmStatic @Implementation fun close(h: Long) {}
        @JvmStatic @Implementation fun destroy(h: Long) {}
        @JvmStatic @Implementation fun delete_MediaProcess(h: Long) { processes.remove(h) }
        @JvmStatic @Implementation fun getStatus(h: Long): String = "{\"status\":${states[h] ?: 0}}"

        /** 1 starts recording, 2 stops it: the sink is written (ten silent MPEG-1 layer III frames, 32 kbit/s mono 44.1 kHz) and the status change is sent. */
        @JvmStatic @Implementation fun setStatus(h: Long, value: Int) {
            states[h] = value
            if (value == 2) sinks[h]?.takeIf { it.isNotEmpty() }?.let { path ->
                val frame = ByteArray(104).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x10; it[3] = 0xC0.toByte() }
                File(path).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(0).let { var b = it; repeat(10) { b += frame }; b })
            }
            processes[h]?.onMessage(1, "{\"status\":$value}")
        }
    }
}
