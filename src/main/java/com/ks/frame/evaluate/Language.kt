/*
 * Closed set of evaluation languages, English and Chinese, each a singleton object.
 */
package com.ks.frame.evaluate

sealed class Language{
    object English : Language()
    object Chinese : Language()

}
