/*
 * Exposes the mImageCapture property of one CameraXInterface as a bound mutable Kotlin property
 * reference. get and set cast the stored receiver and delegate to getMImageCapture and
 * setMImageCapture. getName, getOwner and getSignature supply the property's name, its declaring
 * class and its getter's JVM descriptor.
 */
package app.camera2

import androidx.camera.core.ImageCapture
import com.ks.newrecord.camera.CameraXInterface
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// 定义一个 ImageCaptureProperty 类，继承自 MutablePropertyReference0
class ImageCaptureProperty(cxi: CameraXInterface) : MutablePropertyReference0(cxi){

    // 重写 get() 方法，返回 MImageCapture 属性
    override fun get(): Any? {
        return (receiver as CameraXInterface).getMImageCapture()
    }

    override fun getName(): String {
        return "mImageCapture"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CameraXInterface::class.java)
    }

    override fun getSignature(): String {
        return "getMImageCapture()Landroidx/camera/core/ImageCapture;"
    }

    // 重写 set() 方法，设置 MImageCapture 属性
    override fun set(value: Any?) {
        (receiver as CameraXInterface).setMImageCapture(value as ImageCapture?)
    }
}
