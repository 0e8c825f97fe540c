/*
 * Lazily creates one shared PlayerBuilder whose implementation follows the type given to
 * setPlayType. Call setPlayType before the first getOrCreatePlayer, since getOrCreatePlayer never
 * replaces a player that already exists.
 */
package app.player

class PlayerHolder {
    companion object {
        // volatile 保证多线程可见性
        @Volatile
        var player: PlayerBuilder? = null

        private var playType: PlayType? = null

        /**
         * 设置播放器类型
         */
        fun setPlayType(playType: PlayType) {
            this.playType = playType
        }

        /**
         * 获取播放器实例（单例模式）
         */
        fun getOrCreatePlayer(): PlayerBuilder? {
            // Double-checked locking on the volatile field. A null from createPlayer, as for
            // IJKPLAYER, leaves player unset, so later calls try again.
            return player ?: synchronized(this) {
                player ?: createPlayer(playType).also { player = it }
            }
        }

        /**
         * 创建指定类型的播放器
         */
        fun createPlayer(type: PlayType?): PlayerBuilder? {
            return when (type) {
                null -> AndroidPlayLoader() // 默认使用标准播放器
                PlayType.ANDROID -> AndroidPlayLoader()
                PlayType.IJKPLAYER -> null
            }
        }
    }

    enum class PlayType {
        ANDROID,
        IJKPLAYER,
    }
}
