/*
 * Defines an exception holding just a message string, with no cause attached.
 */
package app.error3

class ConfigException(msg: String) : Exception(msg)
