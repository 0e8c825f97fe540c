package app.course.config

import diskcache.DiskManagerBase

/** Where the course resources are unzipped (CourseDetailActivity: the download directory); the lesson web pages read them from here. */
val COURSE_MIDDLE_LOCAL_RES_DIR: String
    get() = DiskManagerBase.getInstance().getDownloadDir()
