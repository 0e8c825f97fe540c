package bytedance

/**
 * The ByteDance (TTVideoEngine) player kernel.
 */
typealias BytedancePlayer = media.asset.ByteDancePlayer
