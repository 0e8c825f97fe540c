/*
 * Defines an exception that stores just a message through the Exception constructor.
 */
package app.error3

class SignException(msg: String) : Exception(msg)
