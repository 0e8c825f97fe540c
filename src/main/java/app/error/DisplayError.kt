package app.error

/**
 * An app error worth presenting to the user.
 *
 * @property code the code for this error.
 * @property message a message for the developer.
 * @property displayMessage a verbiose message for the user.
 * @property retryable2 if this error is retryable
 * @property active if the error is actively being displayed.
 */
data class DisplayError(
	override var code: Int = -1,
	override val message: String = "",
	val displayMessage: String = "",
	val retryable2: Boolean = false
): AppException("", retryable2, 0) {

	/**
	 * A [DisplayError] can be actively displayed in a Dialog or otherwise.
	 */
	var active: Boolean = true

	/**
	 * To deactivate the error
	 */
	fun deactivate() {
		// Nothing in this class sets active back to true, so a deactivated error stays inactive.
		active = false
	}

	/**
	 * To get the message of the error
	 */
	override fun toString(): String {
		// Returns the developer message, not displayMessage.
		return message
	}
}
