package image2

/** Cache sizes for the image pipeline (FrescoConfig): a quarter of the heap in memory, 100 MB on disk. */
object ImageCacheSizes {
    val maxMemoryCacheSize: Int = (minOf(Runtime.getRuntime().maxMemory(), Int.MAX_VALUE.toLong()) / 4).toInt()

    const val maxDiskCacheSize: Long = 100L * 1024 * 1024
}
