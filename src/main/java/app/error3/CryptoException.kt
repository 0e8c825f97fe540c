/*
 * Defines an exception type whose only content is the given message.
 */
package app.error3

class CryptoException(msg: String) : Exception(msg)
