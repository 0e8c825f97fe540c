/*
 * A closed set of upgrade states, in which each object carries a fixed integer code of 0, 1 or 2.
 */
package com.ks.belvabex.course.model.bean

sealed class PetUpgradeType(val type: Int) {
    object NO_UPGRADE_TYPE : PetUpgradeType(0)
    object UPGRADE_TYPE : PetUpgradeType(1)
    object FULL_LEVEL_TYPE : PetUpgradeType(2)
}
