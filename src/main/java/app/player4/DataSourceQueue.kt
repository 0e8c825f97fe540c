/*
 * Keeps a list of data sources in the given order plus a shuffled copy; setDataSources replaces
 * both together, so they always hold the same elements.
 */
package app.player4

import com.ks.component.videoplayer.entity.DataSource

class DataSourceQueue {
    val sourceList = mutableListOf<DataSource>()
    val shuffledList = mutableListOf<DataSource>()
    fun setDataSources(list: List<DataSource>) {
        sourceList.clear()
        sourceList.addAll(list)

        shuffledList.clear()
        shuffledList.addAll(list)
        shuffledList.shuffle()
    }
}
