/*
 * Reports a load's outcome through one success call and two separately named failure calls.
 */
package image

/**
 * 图片加载结果回调
 */
interface LoadCallback {
    fun onSuccess()

    fun onFailed()

    fun onFailure()
}
