/*
 * Defines an exception type constructed from a single message string.
 */
package app.error3

class ServerException(msg: String) : Exception(msg)
