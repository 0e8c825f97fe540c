/*
 * Binds one CameraXInterface as a mutable property reference to mVideoCapture: get and set forward
 * to getMVideoCapture and setMVideoCapture, and the metadata methods return that name, its owning
 * class and the getter's JVM descriptor.
 */
package app.camera2

import androidx.camera.core.VideoCapture
import com.ks.newrecord.camera.CameraXInterface
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class VideoCaptureProperty(cxi: CameraXInterface) : MutablePropertyReference0(cxi){
    override fun get(): Any? {
        return (receiver as CameraXInterface).getMVideoCapture()
    }

    override fun getName(): String {
        return "mVideoCapture"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CameraXInterface::class.java)
    }

    override fun getSignature(): String {
        return "getMVideoCapture()Landroidx/camera/core/VideoCapture;"
    }

    /**
     * The value is cast to VideoCapture?, so any other non-null type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as CameraXInterface).setMVideoCapture(value as VideoCapture?)
    }
}
