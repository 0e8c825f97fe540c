/*
 * Defines an exception that carries only a message, passed straight to Exception.
 */
package app.error3

class AuthException(msg: String) : Exception(msg)
