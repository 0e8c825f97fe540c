/*
 * Defines an exception that keeps a message plus the parent exception as its cause.
 */
package app.error3

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
