/*
 * Builds the multipart form body for an OSS form upload. The credential fields from the UrlBean
 * token go in first, then any extra formFields, and then subclasses add the file parts through
 * fillForm. Subclasses therefore only supply the file section.
 */
package app.upload2

import com.ks.frame.upload.data.UrlBean
import okhttp3.MultipartBody
import okhttp3.RequestBody

abstract class OssFormRequest : BaseUploadRequest() {
    init {
        state = 2
    }

    override fun createRequestBody(bean: UrlBean?): RequestBody? {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        if (bean != null) {
            //把阿里云需要的参数都加上
            val token = bean.token
            // Without a token no credential fields are added at all, while a token with missing
            // values still adds each part with an empty string.
            if (token != null) {
                builder.addFormDataPart("key", token.key ?: "")
                builder.addFormDataPart("success_action_status", "200")
                builder.addFormDataPart("Content-Disposition", "Content-Disposition")
                builder.addFormDataPart("OSSAccessKeyId", token.accessId ?: "") //AccessKeyId
                builder.addFormDataPart("policy", token.policy ?: "") //policy
                builder.addFormDataPart("signature", token.signature ?: "") //signature
            }
        }
        //添加其他额外的表单字段
        if (formFields != null && formFields!!.size > 0) {
            val keys: Set<String> = formFields!!.keys
            for (s in keys) {
                val str = formFields!!.get(s)
                // Entries with null values are skipped rather than sent empty.
                if (str == null) continue
                builder.addFormDataPart(s, str)
            }
        }
        //添加文件
        fillForm(builder, bean)
        return builder.build()
    }

    //添加文件并完整表单的创建
    protected abstract fun fillForm(builder: MultipartBody.Builder?, urlBean: UrlBean?)
}
