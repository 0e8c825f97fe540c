/*
 * Shows a paged list of expand-floor entries, choosing one of five row helpers by the runtime type
 * of each entry's expandFloor. getItemViewType returns the chosen helper's getItemLayId value.
 * onCreateViewHolder maps that value back to the same helper so it can create the row.
 * onBindViewHolder repeats the type check and hands the entry and the shared click callback to
 * that helper. Null entries and unrecognised floor types fall back to the title helper in all
 * three steps, so the three methods must stay in agreement whenever a type is added.
 */
package com.ks.belvabex.home.ui.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.HomeExpandFloorTitle
import com.ks.belvabex.base.bean.expand.HomeExpandItem
import com.ks.belvabex.base.bean.expand.HomeFloorExpand
import com.ks.belvabex.base.bean.expand.HomeIconOne
import com.ks.belvabex.base.bean.expand.HomeIconTwo
import com.ks.belvabex.base.bean.expand.HomeLearnBox
import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandIconOneHolder
import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandIconTwoHolder
import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandItemHolder
import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandLearnBoxHolder
import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandTitleHolder

/**
 * desc   : 首页拓展楼层，包括 图标、标题、推荐条目、轻学箱，其余按标题样式展示
 */
class HomeExpandAdapter(
    private val onItemClick: (ExpandClickParams) -> Unit,
) : PagingDataAdapter<HomeFloorExpand, BaseViewHolder>(expandDiffCallback) {


    /**
     * Each helper is built on first access and then reused for every row of its type in this
     * adapter; a helper that is never reached is never created.
     */
    private val iconOneHolderLazy = lazy {
        HomeExpandIconOneHolder()
    }
    private val iconTwoHolderLazy = lazy {
        HomeExpandIconTwoHolder()
    }
    private val titleHolderLazy = lazy {
        HomeExpandTitleHolder()
    }
    private val itemHolderLazy = lazy {
        HomeExpandItemHolder()
    }
    private val learnBoxHolderLazy = lazy {
        HomeExpandLearnBoxHolder()
    }

    /**
     * These delegate to the Lazy objects above, so reading any of them creates its helper on first
     * use.
     */
    private val titleHolder: HomeExpandTitleHolder by titleHolderLazy
    private val itemHolder: HomeExpandItemHolder by itemHolderLazy
    private val iconOneHolder: HomeExpandIconOneHolder by iconOneHolderLazy
    private val iconTwoHolder: HomeExpandIconTwoHolder by iconTwoHolderLazy
    private val learnBoxHolder: HomeExpandLearnBoxHolder by learnBoxHolderLazy


    /**
     * getItem returns null for a placeholder slot, so bean and pageDataVo can be null; that case,
     * like any unlisted type, takes the else branch and gets the title helper's id.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = getItem(position)
        val pageDataVo = bean?.expandFloor
        return when {
            pageDataVo is HomeIconOne -> iconOneHolder.getItemLayId()
            pageDataVo is HomeIconTwo -> iconTwoHolder.getItemLayId()
            pageDataVo is HomeExpandFloorTitle -> titleHolder.getItemLayId()
            pageDataVo is HomeExpandItem -> itemHolder.getItemLayId()
            pageDataVo is HomeLearnBox -> learnBoxHolder.getItemLayId()
            else -> titleHolder.getItemLayId()
        }
    }

    /**
     * Reading learnBoxHolder here creates the helper if no learn-box row has used it yet.
     */
    fun trackLearnBoxExpose() {
        learnBoxHolder.trackExpandShow()
    }

    /**
     * In the else branch bean may be null, so the title helper must accept a null entry.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = getItem(position)
        val pageDataVo = bean?.expandFloor
        when {
            pageDataVo is HomeIconOne -> {
                iconOneHolder.onBindViewHolder(holder, position, bean, onItemClick)
            }

            pageDataVo is HomeIconTwo -> {
                iconTwoHolder.onBindViewHolder(holder, position, bean, onItemClick)
            }

            pageDataVo is HomeExpandFloorTitle -> {
                titleHolder.onBindViewHolder(holder, position, bean, onItemClick)
            }

            pageDataVo is HomeExpandItem -> {
                itemHolder.onBindViewHolder(holder, position, bean, onItemClick)
            }

            pageDataVo is HomeLearnBox -> {
                learnBoxHolder.onBindViewHolder(holder, position, bean, onItemClick)
            }

            else -> {
                titleHolder.onBindViewHolder(holder, position, bean, onItemClick)
            }
        }
    }

    /**
     * Branches are tested in order, so if two helpers returned the same id, the earlier one would
     * create every row of that type; an unmatched viewType gets a title row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == iconOneHolder.getItemLayId() -> {
                iconOneHolder.onCreateViewHolder(parent, viewType)
            }

            viewType == iconTwoHolder.getItemLayId() -> {
                iconTwoHolder.onCreateViewHolder(parent, viewType)
            }

            viewType == titleHolder.getItemLayId() -> {
                titleHolder.onCreateViewHolder(parent, viewType)
            }

            viewType == itemHolder.getItemLayId() -> {
                itemHolder.onCreateViewHolder(parent, viewType)
            }

            viewType == learnBoxHolder.getItemLayId() -> {
                learnBoxHolder.onCreateViewHolder(parent, viewType)
            }

            else -> {
                titleHolder.onCreateViewHolder(parent, viewType)
            }
        }
    }
}
