/*
 * Bundles a PetUpgradeLevel with before, after and needed-star counts, a name and three progress
 * values, exposed through plain accessors, a capped progress value and a formatted string built
 * from toString.
 */
package app.common2

import app.util.FileNameUtils
import com.ks.belvabex.course.model.bean.PetUpgradeLevel

/**
 * As a data class, its equals, hashCode and copy use all eight constructor properties.
 */
data class LevelInfo(
    val petLevel: PetUpgradeLevel?,
    val beforeNum: Int,
    val afterNum: Int,
    val needStar: Int,
    val petName: String?,
    val progress: Int,
    val secondProgress: Int,
    val totalProgress: Int
) {
    fun getAfterNumValue(): Int = this.afterNum
    fun getBeforeNumValue(): Int = this.beforeNum
    fun getNeedStarValue(): Int = this.needStar
    fun getPetLevelValue(): PetUpgradeLevel? = this.petLevel
    fun getPetNameValue(): String? = this.petName
    /**
     * Caps progress at totalProgress, e.g. progress 120 with totalProgress 100 gives 100.
     */
    fun getMinProgress(): Int = if (this.progress > this.totalProgress) this.totalProgress else this.progress
    fun getSecondProgressValue(): Int = this.secondProgress
    fun getTotalProgressValue(): Int = this.totalProgress

    /**
     * Formats the toString text, so changing the field order or labels there changes this output
     * too.
     */
    fun toFormattedString(): String = FileNameUtils.format(toString())

    /**
     * Keeps the data class layout: all eight properties in constructor order, with null printed
     * for an absent petLevel or petName.
     */
    override fun toString(): String = "LevelInfo(" +
            "petLevel=" + this.petLevel + ", " +
            "beforeNum=" + this.beforeNum + ", " +
            "afterNum=" + this.afterNum + ", " +
            "needStar=" + this.needStar + ", " +
            "petName=" + this.petName + ", " +
            "progress=" + this.progress + ", " +
            "secondProgress=" + this.secondProgress + ", " +
            "totalProgress=" + this.totalProgress + ")"
}
