package app.ui

import android.content.Context

/**
 * Reads a text (a score table, lyrics) from the app's assets.
 */
interface TextLoader {
    suspend fun loadText(context: Context, path: String): String?
}
