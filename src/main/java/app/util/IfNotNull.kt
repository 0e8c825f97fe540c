package app.util

/**
 * Runs [block] on the value when it is not null, else [otherwise]; gives what the one run gives.
 */
inline fun <T, R> T?.ifNotNull(block: (T) -> R, otherwise: () -> R): R =
    if (this != null) block(this) else otherwise()
