package app.bundle

import android.os.Bundle

/**
 * Supplies a factory that creates an empty [Bundle] on each call.
 */
fun get(): () -> Bundle = { Bundle() }
