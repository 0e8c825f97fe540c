/*
 * Shared course settings. It holds two directory names read from DiskManagerBase when the class
 * first loads, a preference key, eleven module type codes from 0 to 10 with their count, and a
 * mutable page size.
 */
package app.course.config;

import androidx.annotation.NonNull;

import app.util5.DeviceTypeUtils;

import com.ks.frame.base.BaseApplication;

import diskcache.DiskManagerBase;

public final class CourseConstants {
    /**
     * Read once when the class is initialized; later changes in DiskManagerBase are not picked up.
     */
    public static final String PRIMARY_KEY = DiskManagerBase.getInstance().getVoiceDirName();;
    public static final String SECONDARY_KEY = DiskManagerBase.getInstance().getDownloadDirName();
    public static final @NonNull String MIDDLE_UNIT_MODULE_TYPE_KEY = "course_middle_unit_module_type_key";

    public static final int MODULE_TYPE_0 = 0;
    public static final int MODULE_TYPE_1 = 1;
    public static final int MODULE_TYPE_2 = 2;
    public static final int MODULE_TYPE_3 = 3;
    public static final int MODULE_TYPE_4 = 4;
    public static final int MODULE_TYPE_5 = 5;
    public static final int MODULE_TYPE_6 = 6;
    public static final int MODULE_TYPE_7 = 7;
    public static final int MODULE_TYPE_8 =8;
    public static final int MODULE_TYPE_9 =9;
    public static final int MODULE_TYPE_10 =10;
    /**
     * The number of module types, one more than the highest code, 10.
     */
    public static final int MODULE_TYPE_COUNT =11;
    /**
     * Tablets get 5 items per page and other devices 15. setPageSize replaces this static value
     * for every caller in the process, without synchronization.
     */
    public static int pageSize = DeviceTypeUtils.isTablet(BaseApplication.Companion.getContext()) ? 5 : 15;

    public static final int getPageSize() {
        return pageSize;
    }

    public static final void setPageSize(int size) {
        pageSize = size;
    }

    public static final String getSecondaryKey() {
        return SECONDARY_KEY;
    }

    public static final String getPrimaryKey() {
        return PRIMARY_KEY;
    }
}
