package media.task

import media.callback.TaskCallback

class CompressVideoTask : AbsMediaTask {

	private var bitrate: Int? = 0
	private var quality: Int? = 0

	constructor(taskId: String, srcMP4File: String, outputDir: String? = null, outputPath: String? = null, listener: TaskCallback?=null)
		: super(taskId, srcMP4File, outputDir, outputPath, listener)

	constructor(taskId: String, srcMP4File: String, outputDir: String? = null, outputPath: String? = null,
				bitrate: Int?, quality: Int?, listener: TaskCallback?=null)
		: this(taskId, srcMP4File, outputDir, outputPath, listener){
		this.bitrate = bitrate
		this.quality = quality
	}
	override suspend fun process() :Boolean{
		// execute has already checked that this path exists before process runs.
		val mediaBean = probeMedia(sourcePath!!)
		// Any source that is not 9:16 (or cannot be probed) counts as composited
		val isVideoComposite = mediaBean?.let {
				"9:16" != it.videoBean.displayAspectRatio
			} ?: true

		// Null or zero bitrate or quality uses compressVideo. The fields start at 0, so the
		// shorter constructor always takes this path.
		if (bitrate == null || quality == null || bitrate == 0 || quality == 0){
			return ffmpegMethod.compressVideo(sourcePath,4,isVideoComposite,
					outputPath)
		}else{
			return ffmpegMethod.compressVideo1(sourcePath,4,isVideoComposite,
					bitrate!!,quality!!,outputPath)
		}
	}
}
