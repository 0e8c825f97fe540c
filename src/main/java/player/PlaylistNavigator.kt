package player

import app.player4.DataSourceQueue
import com.ks.component.videoplayer.entity.DataSource

/**
 * Manages navigation within the active playlist.
 * Handles playlist traversal and index management.
 */
class PlaylistNavigator {

    private var playlist: DataSourceQueue? = null
    /**
     * currentIndex points into the active list (shuffled in mode 3), while sourceIndex points into
     * sourceList; -1 means no selection.
     */
    private var currentIndex = -1
    private var sourceIndex = -1
    private var playMode = 0

    /**
     * Get the current active playlist based on play mode.
     */
    fun getCurrentList(): List<DataSource>? {
        // Play mode 3 uses the shuffled list
        return if (playMode == 3) {
            playlist?.shuffledList
        } else {
            playlist?.sourceList
        }
    }

    /**
     * Playback progresses to next track (with wraparound).
     * Returns the next DataSource or null if playlist is empty.
     */
    fun next(): DataSource? {
        val list = playlist?.sourceList
        // Emptiness is checked on sourceList, but the index is taken from the active list, so in
        // mode 3 the shuffled list must be non-null and the same size.
        if (playlist == null || list!!.isEmpty()) {
            sourceIndex = -1
            return null
        }

        // Calculate next index
        currentIndex = if (currentIndex != -1) {
            val playlistSize = getCurrentList()!!.size
            // Wraps to the start, e.g. size 5 at index 4 gives 0.
            if (currentIndex == playlistSize - 1) 0 else currentIndex + 1
        } else {
            0
        }

        val current = getCurrentList()?.get(currentIndex)
        // Maps the chosen item back to its unshuffled position; -1 if it is not in sourceList.
        sourceIndex = list.indexOf(current)
        return current
    }

    /**
     * Skip to a specific index in the playlist.
     * Returns the DataSource at that index or null if invalid.
     */
    fun playAt(index: Int): DataSource? {
        val list = playlist?.sourceList
        // The bound comes from the sourceList size, but the index is applied to the active list.
        if (playlist != null && list!!.size > index && index >= 0) {
            currentIndex = index
            val current = getCurrentList()?.get(currentIndex)
            sourceIndex = list.indexOf(current)
            return current
        } else {
            sourceIndex = -1
            return null
        }
    }

    /**
     * Move to previous track (with wraparound).
     * Returns the previous DataSource or null if playlist is empty.
     */
    fun previous(): DataSource? {
        val list = playlist?.sourceList
        if (playlist == null || list!!.isEmpty()) {
            sourceIndex = -1
            return null
        }

        // Calculate previous index
        currentIndex = if (currentIndex != -1 && currentIndex != 0) {
            currentIndex - 1
        } else {
            getCurrentList()!!.size - 1
        }

        val current = getCurrentList()?.get(currentIndex)
        sourceIndex = list.indexOf(current)
        return current
    }

    // --- Mutable state accessors ---

    fun getCurrentIndex(): Int = currentIndex

    /**
     * No bounds check; next() and previous() index the active list with this value.
     */
    fun setCurrentIndex(index: Int) {
        this.currentIndex = index
    }

    fun getPlaylist(): DataSourceQueue? = playlist

    fun setPlaylist(playlist: DataSourceQueue?) {
        this.playlist = playlist
    }

    fun getSourceIndex(): Int = sourceIndex

    fun setSourceIndex(sourceIndex: Int) {
        this.sourceIndex = sourceIndex
    }

    fun getPlayMode(): Int = playMode

    fun setPlayMode(playMode: Int) {
        this.playMode = playMode
    }

    /**
     * Updates sourceIndex and currentIndex for the given DataSource.
     */
    fun updateIndices(dataSource: DataSource) {
        val queue = playlist
        val sourceList = queue?.sourceList
        // -1 when there is no playlist or the item is not in it.
        sourceIndex = sourceList?.indexOf(dataSource) ?: -1

        // Update current index in active list (may be shuffled)
        val activeList = getCurrentList()
        currentIndex = activeList?.indexOf(dataSource) ?: -1
    }
}
