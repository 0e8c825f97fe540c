/*
 * Wraps one CameraXInterface as a mutable property reference to its mPreview: get and set delegate
 * to getMPreview and setMPreview, and the metadata methods report that name, its owner class and
 * the getter descriptor.
 */
package app.camera2

import androidx.camera.core.Preview
import com.ks.newrecord.camera.CameraXInterface
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class PreviewProperty(cxi: CameraXInterface) : MutablePropertyReference0(cxi){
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
     * The value is cast to Preview?, so passing any other non-null type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as CameraXInterface).setMPreview(value as Preview?)
    }
}
