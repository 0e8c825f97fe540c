/*
 * Defines an exception that forwards its single message argument to Exception.
 */
package app.error3

class NetworkException(msg: String) : Exception(msg)
