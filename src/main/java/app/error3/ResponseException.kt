/*
 * Defines an exception holding only a message, with no wrapped cause.
 */
package app.error3

class ResponseException(msg: String) : Exception(msg)
