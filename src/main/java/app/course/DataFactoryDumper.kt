/*
 * Writes course data to JSON files in the disk cache root. Each dump builds a fixed file path,
 * prints it, deletes any old file, and appends the Gson form of the result's wrapperSuccessData.
 */
package app.course

import app.util5.AppConfigManager
import app.util5.FileHelper
import com.google.gson.Gson
import app.course.CourseDefaults.getLevelResult
import app.course.CourseDefaults.getProduct
import com.ks.belvabex.base.ktx.wrapperSuccessData
import diskcache.DiskManagerBase
import java.io.File

object DataFactoryDumper {

    fun checkDebugFlag() {
        val debug = AppConfigManager.debugMode
    }

    /**
     * 关卡结果数据。
     */
    fun dumpLevelListResult() {
        val outputFile = File(
            DiskManagerBase.getInstance().getRootDir(),
            "prepareLevelListResult.json"
        )
        println("DataFactory-prepareLevelListResult-输出路径：${outputFile.absolutePath}")
        // Deleting first makes the append write a fresh file that holds only this run's JSON, not
        // an addition to an earlier dump.
        outputFile.delete()
        FileHelper.appendText(
            outputFile,
            Gson().toJson(getLevelResult().wrapperSuccessData)
        )
    }

    /**
     * 产品结果数据。
     */
    fun dumpProductResult() {
        val outputFile = File(
            DiskManagerBase.getInstance().getRootDir(),
            "prepareProductResult.json"
        )
        println("DataFactory-prepareProductResult-输出路径：${outputFile.absolutePath}")
        outputFile.delete()
        FileHelper.appendText(
            outputFile,
            Gson().toJson(getProduct().wrapperSuccessData)
        )
    }

    fun prepare() {}
}
