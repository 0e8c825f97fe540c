package wave

/**
 * How the voice wave is drawn; LEFT_RIGHT spreads it to both sides.
 */
enum class WaveMode {
    LEFT_RIGHT
}
