package app.navigator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

fun CommonNavigator.simpleAdapter(
    count: Int,
    titleView: (index: Int) -> IPagerTitleView,
    indicator: IPagerIndicator
) {
    // count is captured once here; context is ignored, titleView gets only the index, and every getIndicator
    // call returns the same indicator.
    setAdapter(object : CommonNavigatorAdapter() {
        override fun getCount(): Int = count

        override fun getTitleView(context: Context?, i: Int): IPagerTitleView = titleView(i)

        override fun getIndicator(context: Context?): IPagerIndicator = indicator
    })
}
