package content

import android.webkit.URLUtil

/**
 * Marks an activity whose opening pauses the background audio and clears its notification
 * (AudioPlayManager checks it). isNetworkUrl tells whether an animation address can be loaded
 * from the network.
 */
interface StopAudioActivity {
    companion object {
        fun isNetworkUrl(url: String?): Boolean = URLUtil.isNetworkUrl(url)
    }
}
