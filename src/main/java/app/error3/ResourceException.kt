/*
 * Defines an exception that passes its one string to Exception as message.
 */
package app.error3

class ResourceException(s: String) : Exception(s)
