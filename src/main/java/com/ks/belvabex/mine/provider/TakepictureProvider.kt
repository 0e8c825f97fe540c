/*
 * Declares an empty FileProvider subclass, so all of its file-sharing behaviour comes from the
 * AndroidX base class.
 */
package com.ks.belvabex.mine.provider

import androidx.core.content.FileProvider

class TakepictureProvider : FileProvider() {
}
