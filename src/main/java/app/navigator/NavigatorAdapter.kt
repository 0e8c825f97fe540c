package app.navigator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import wy.a_2
import wy.c_2
import wy.d_2

fun CommonNavigator.simpleAdapter(
    count: Int,
    titleView: (index: Int) -> d_2,
    indicator: c_2
) {
    // count is captured once here; context is ignored, titleView gets only the index, and every b
    // call returns the same indicator.
    setAdapter(object : a_2() {
        override fun a(): Int = count

        override fun c(context: Context?, i: Int): d_2 = titleView(i)

        override fun b(context: Context?): c_2 = indicator
    })
}
