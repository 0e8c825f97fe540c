/*
 * Holds one untyped data object for a course level floor.
 */
package com.ks.belvabex.base.bean.course

class CourseLevelFloor(val dataVo:Any) {

}
