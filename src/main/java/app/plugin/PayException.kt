/*
 * Unchecked exception for payment errors, carrying only a message string.
 */
package app.plugin

class PayException(errorMsg: String) : RuntimeException(errorMsg)
