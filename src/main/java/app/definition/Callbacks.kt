package app.definition

/**
 * Набор колбэков; [onClose] — обработчик закрытия.
 */

data class Callbacks<T>(
    val onClose: Function1<T, Unit>? = null
)
