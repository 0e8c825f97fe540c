/*
 * Mutable record of a file's id, download link, version and its downloaded and downloading flags.
 */
package com.ks.belvabex.course.model.bean

data class KSFile(var fileId: String,
                  var downloadLink: String,
                  var isDownloaded: Boolean,
                  var isDownloading: Boolean,
                  var version: String)
