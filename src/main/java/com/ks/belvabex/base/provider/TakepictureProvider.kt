/*
 * Subclasses the androidx FileProvider without adding behavior; like any FileProvider, it must be
 * declared in the manifest to serve content URIs.
 */
package com.ks.belvabex.base.provider

import androidx.core.content.FileProvider

class TakepictureProvider : FileProvider()
