/*
 * Builds a MagicIndicator tab strip from a list of CalteLioInfo entries. getCount sizes the strip
 * from the list. getTitleView inflates one tab per index, with bold-on-select styling and a
 * throttled click handler. getIndicator draws a rounded orange underline. Clicks reach the caller
 * only as positions through OnFloorSelectListener, so the adapter itself never changes the
 * selected page.
 */
package caltelio

import android.content.Context
import android.graphics.Typeface
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.ks.belvabex.product.model.bean.CalteLioInfo
import com.ks.ui.sw.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import util.setThrottledClickListener

/**
 * Tab navigator adapter with one title per entry in calteLioInfo; the list is only read by
 * position here, never changed.
 */
class CalteLioAdapter(
    val context: Context,
    private val calteLioInfo: List<CalteLioInfo>,
    val onSelectListener: OnFloorSelectListener,
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return calteLioInfo.size
    }

    /**
     * index must lie within calteLioInfo, because the title text is read from it directly.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        // The layout must contain a TextView with id tv_title; otherwise findViewById returns null
        // and setting the text below throws.
        titleView.setContentView(com.ks.belvabex.product.R.layout.product_layout_tab_indicator_title)
        val tvTitle = titleView.findViewById<TextView>(com.ks.belvabex.product.R.id.tv_title)
        tvTitle.text = calteLioInfo[index].tabTitle
        // The navigator calls this listener as the tab's selection changes, which keeps the bold
        // style in step with the selected tab.
        titleView.onPagerTitleChangeListener = TitleStyleListener(tvTitle)

        // The lambda captures index, so each tab reports its own position to onSelect.
        titleView.setThrottledClickListener(true) {
            onSelectListener.onSelect(index)
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth set below, not at the width of the
        // title.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = indicator.resources.getDimension(R.dimen.ksl_dp_2)
        indicator.lineWidth = indicator.resources.getDimension(R.dimen.ksl_dp_11)
        indicator.roundRadius = indicator.resources.getDimension(R.dimen.ksl_dp_3)
        // The accelerating start and the decelerating end make the line's two edges move at
        // different rates during a swipe, so it stretches and then catches up.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        // A single color is given, so every tab's underline uses the same color.
        indicator.setColors(indicator.resources.getColor(com.ks.component.ui.R.color.ui_color_fe7401))
        return indicator
    }

    /** Shows the tab title in bold while its tab is selected, normal otherwise. */
    class TitleStyleListener constructor(private val textView: TextView) :
        CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onSelected(index: Int, totalCount: Int) {
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        /**
         * onEnter and onLeave are left empty, so partial swipes never change the style; only full
         * selection and deselection do.
         */
        override fun onEnter(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        }

        override fun onLeave(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        }
    }

    /**
     * Receives the index of the clicked tab, counted from 0 in calteLioInfo order.
     */
    interface OnFloorSelectListener {
        fun onSelect(position: Int)
    }
}
