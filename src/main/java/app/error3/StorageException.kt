/*
 * Defines an exception with a message and no other state.
 */
package app.error3

class StorageException(msg: String) : Exception(msg)
