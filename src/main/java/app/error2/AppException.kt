/*
 * Exception carrying a message, a recoverable flag and an integer code.
 */
package app.error2

open class AppException(override val message: String = "",
                        val recoverable: Boolean = false,
                        open val code: Int = 0) :Exception(message){

}
