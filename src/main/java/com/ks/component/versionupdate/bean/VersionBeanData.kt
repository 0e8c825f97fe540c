/*
 * Holds version update details. Every field has a default, so any subset can be given, and only
 * isForce is a non-null Int, which defaults to 0.
 */
package com.ks.component.versionupdate.bean

data class VersionBeanData(
        val version: String? = null,
        val versionCode: String? = "",
        val versionName: String? = null,
        val downloadUrl: String? = null,
        val isForce: Int = 0,
        val appSize: String? = null,
        val prompt: String? = null,
        val upgradeDescription: String? = null
)
