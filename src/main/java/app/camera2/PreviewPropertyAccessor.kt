/*
 * Binds one CameraXInterface as a mutable property reference to mPreview: get and set forward to
 * getMPreview and setMPreview, while getName, getOwner and getSignature describe that property's
 * name, its declaring class and its getter descriptor.
 */
package app.camera2

import androidx.camera.core.Preview
import com.ks.newrecord.camera.CameraXInterface
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class PreviewPropertyAccessor(cxi: CameraXInterface) : MutablePropertyReference0(cxi) {
    override fun get(): Any? {
        return (receiver as CameraXInterface).getMPreview()
    }

    override fun getName(): String {
        return "mPreview"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CameraXInterface::class.java)
    }

    override fun getSignature(): String {
        return "getMPreview()Landroidx/camera/core/Preview;"
    }

    /**
     * A non-null value that is not a Preview fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as CameraXInterface).setMPreview(value as Preview?)
    }
}
