/*
 * Supplies a configuration as a single string through config().
 */
package com.ks.belvabex.record

interface RecordConfigProvider {
    fun config(): String
}
