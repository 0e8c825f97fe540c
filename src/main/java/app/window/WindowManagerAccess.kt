package app.window

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager
import java.lang.reflect.Field

/**
 * A class that allows access to WindowManager's mViews
 * and mParams parameters through reflection.
 */
class WindowManagerAccess {

    companion object {
        /**
         * The shared access to the WindowManagerAccess wrapper.
         */
        val shared = WindowManagerAccess()

        /**
         * Retrieval of the WindowManagerGlobal class, null when it can't be found.
         */
        private val globalClassLookup = lazy(LazyThreadSafetyMode.NONE) {
            try {
                // Any failure yields null, so every later lookup also yields null and the lists
                // come back empty.
                Class.forName("android.view.WindowManagerGlobal")
            } catch (throwable: Throwable) {
                null
            }
        }

        /**
         * Retrieval of the WindowManagerGlobal.getInstance result.
         */
        private val globalInstanceLookup = lazy(LazyThreadSafetyMode.NONE) {
            // getInstance is static, so it is invoked with a null receiver.
            shared.globalClass?.let { it.getMethod("getInstance").invoke(null) }
        }

        /**
         * Retrieval of the accessible WindowManagerGlobal.mViews Field.
         */
        private val viewsFieldLookup = lazy(LazyThreadSafetyMode.NONE) {
            shared.globalClass?.let {
                // A missing field throws here; getViews catches it and returns an empty list.
                it.getDeclaredField("mViews").also { field ->
                    field.isAccessible = true
                }
            }
        }

        /**
         * Retrieval of the accessible WindowManagerGlobal.mParams Field.
         */
        private val paramsFieldLookup = lazy(LazyThreadSafetyMode.NONE) {
            shared.globalClass?.let {
                it.getDeclaredField("mParams").also { field ->
                    field.isAccessible = true
                }
            }
        }
    }

    /**
     * The WindowManagerGlobal class.
     */
    val globalClass: Class<*>? get() = globalClassLookup.value

    /**
     * A quick getter function to retrieve then
     * get the WindowManagerGlobal's singleton instance.
     */
    val globalInstance: Any? get() = globalInstanceLookup.value

    /**
     * A getter function to retrieve the windows views.
     */
    val viewsField: Field? get() = viewsFieldLookup.value

    /**
     * Attempts to retrieve the list of Windows (views).
     */
    @SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    fun getViews(): List<View> = try {
        globalInstance?.let {
            val field = viewsField
            // A null field or instance makes this cast throw, which the catch turns into an empty
            // list.
            field?.get(globalInstance) as ArrayList<View>
        } ?: ArrayList()
    } catch (throwable: Throwable) {
        ArrayList()
    }

    /**
     * A getter function to retrieve the windows parameters.
     */
    val paramsField: Field? get() = paramsFieldLookup.value

    /**
     * Attempts to retrieve the list of windows (window parameters).
     */
    @SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    fun getWindowParams(): List<WindowManager.LayoutParams> = try {
        globalInstance?.let {
            val field = paramsField
            // A null field or instance makes this cast throw, which the catch turns into an empty
            // list.
            field?.get(globalInstance) as ArrayList<WindowManager.LayoutParams>
        } ?: ArrayList()
    } catch (throwable: Throwable) {
        ArrayList()
    }
}
