/*
 * Defines an exception carrying a message only, without a cause or extra fields.
 */
package app.error3

class RequestTimeoutException(msg: String) : Exception(msg)
