/*
 * Checks camera access by opening the camera itself. hasCameraPermission first opens the camera
 * and writes its parameters back, then opens it again to read a hidden permission field by
 * reflection. Both checks must pass. Each check releases any camera it opened. badRom separately
 * matches the device ROM against three names.
 */
package com.ks.belvabex.base.ktx

import android.hardware.Camera
import app.util5.BuildUtils

object PermissionUtil {

    /**
     * 判断是否是坏rom
     */
    fun badRom():Boolean{
        return BuildUtils.isRom("SMARTISAN") ||  BuildUtils.isRom("OPPO") || BuildUtils.isRom("VIVO")
    }

    /**
     * 是否能拿到摄像头
     */
    fun hasCameraPermission():Boolean{
        try {
            //判断摄像头是否能调用
            if (!isCameraCanUse()) {
                return false
            }

            //如果拒绝给权限了
            if (!isHasCameraPermission()) {
                return false
            }

            return true
        } catch (e: Exception) {

        }

        return false
    }


    /**
     * 判断相机是否能被使用
     * @return true:能使用; false:不能使用
     */
    fun isCameraCanUse(): Boolean {
        var mCamera: Camera? = null
        try {
            // If there is no camera, open returns null and the !! throws. That failure, like any
            // other, returns false. The finally block still releases a camera that did open, even
            // on that early return.
            mCamera = Camera.open()
            val mParameters = mCamera!!.parameters
            mCamera.parameters = mParameters
        } catch (e: Exception) {
            return false
        } finally {
            if (mCamera != null) {
                mCamera.release()
            }
        }
        return true
    }


    fun isHasCameraPermission():Boolean{
        var ret = true
        var mCamera: Camera? = null
        try {
            // If the field is missing or any step throws, the error is printed and ret keeps its
            // initial true. Only an explicit false read from the field gives false.
            mCamera = Camera.open()
            //获取Class
            val cls = mCamera!!.javaClass
            //获取Field
            val field = cls.getDeclaredField("mHasPermission")
            field.isAccessible = true
            //获取属性的值
            val `object` = field.get(mCamera!!)
            val hasPermission = `object` as Boolean
            ret = hasPermission
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (mCamera != null) {
                mCamera!!.release()
            }
        }

        return ret

    }
}
