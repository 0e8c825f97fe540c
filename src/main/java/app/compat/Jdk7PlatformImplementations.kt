/*
 * Routes suppressed-exception handling to Throwable's own methods when the Android SDK level read
 * through reflection is at least 19, and otherwise to the PlatformSupport superclass. When no
 * level can be read, Throwable's own methods are used.
 */
package app.compat

import platform.PlatformSupport

public open class Jdk7PlatformImplementations : PlatformSupport() {

    override public fun addSuppressed(cause: Throwable, exception: Throwable): Unit {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    override public fun getSuppressed(exception: Throwable): List<Throwable> {
        return if (isSdkAtLeast(19)) {
            exception.suppressed.asList()
        } else {
            super.getSuppressed(exception)
        }
    }
    // true when SDK_INT is unknown or SDK_INT >= sdkVersion
    private fun isSdkAtLeast(sdkVersion: Int): Boolean {
        // A null level counts as satisfied, so when android.os.Build cannot be read the native
        // path is taken.
        return ReflectSdkVersion.sdkVersion?.let { it >= sdkVersion } ?: true
    }
    object ReflectSdkVersion {

        @JvmField
        val sdkVersion: Int? = run {
            // Any reflection failure, a non-Int value or a level of zero or below leaves
            // sdkVersion null.
            try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildVersionClass.getField("SDK_INT")
                sdkIntField.get(null) as? Int
            } catch (ex: Throwable) {
                null
            }?.takeIf { it > 0 }
        }
    }
}
