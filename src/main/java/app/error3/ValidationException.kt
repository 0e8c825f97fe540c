/*
 * Defines an exception created from one string used as its message.
 */
package app.error3

class ValidationException(s: String) : Exception(s)
