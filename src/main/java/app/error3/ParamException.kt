/*
 * Defines an exception built from one string used as its message.
 */
package app.error3

class ParamException(str: String) : Exception(str)
