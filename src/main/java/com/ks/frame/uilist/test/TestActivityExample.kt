/*
 * TestActivityExample is a demo screen that sets up two AdapterRecycleView lists and feeds each
 * one fake pages of Story items. Each list's initAdapter call receives a refresh block and a
 * load-more block. Those blocks build data and hand it to setPageData, which takes the page
 * position and whether another page exists. Both lists deliver a first page of 20 items with
 * haveNext = true and then a second page of 10 with haveNext = false, so each list loads more
 * exactly once. Delays posted on the view stand in for server latency.
 */
package com.ks.frame.uilist.test

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.list2.AlbumItemProvider
import app.list2.LoadMoreView
import app.list2.StoryItemProvider
import com.ks.frame.uilist.R
import com.ks.frame.uilist.customui.AdapterRecycleView

/**
 * 使用案例
 */
class TestActivityExample : AppCompatActivity() {


    /**
     * 模拟刷新数据
     * 延迟刷新
     */
    fun loadItemsDelayed() {
        // The view is looked up again on each call instead of being kept in a field. If the layout
        // lacks it, the method returns without loading anything.
        val mRecyclerView: AdapterRecycleView? = findViewById(R.id.mRecyclerView)
        mRecyclerView ?: return
        // The block runs on the view's message queue after 1500 ms, on the main thread, so
        // setPageData can touch the UI directly.
        mRecyclerView.postDelayed(
            {
                //模拟服务器返回数据操作
                val data = ArrayList<Story>()
                // This loop builds twenty identical items with itemType 2 and spanSize 2, where a
                // span of 2 is Span2 in RootEntity's six-column terms.
                for (i in 1..20) {
                    data.add(
                        Story(
                            2,
                            2,
                            "aaaa",
                            11
                        )
                    )
                }
                //赋值数据，UI的处理放在 AdapterRecycleView 内部
                mRecyclerView.setPageData(isFirstPage = true, haveNext = true, data)
            }, 1500
        )
    }

    /**
     * 模拟刷新数据
     */
    fun loadItems() {
        // Unlike loadItemsDelayed, this method delivers its page synchronously inside the
        // load-more callback.
        val mRecyclerView: AdapterRecycleView? = findViewById(R.id.mRecyclerView)
        mRecyclerView ?: return
        //模拟服务器返回数据操作
        val data = ArrayList<Story>()
        // These ten items form the final page, since haveNext = false below tells the list that
        // nothing follows.
        for (i in 1..10) {
            data.add(
                Story(
                    2,
                    2,
                    "aaaa",
                    11
                )
            )
        }
        //赋值数据，UI的处理放在 AdapterRecycleView 内部
        mRecyclerView.setPageData(isFirstPage = false, haveNext = false, data)
    }

    /**
     * initAdapter can only run after setContentView, because the views are looked up in that
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_uilist)

        val mRecyclerView: AdapterRecycleView? = findViewById(R.id.mRecyclerView)
        // Refresh is routed to loadItemsDelayed and load-more to loadItems. The list registers
        // StoryItemProvider and uses LoadMoreView as its footer.
        mRecyclerView?.initAdapter(
            pOrientation = RecyclerView.VERTICAL,
            onRefreshBlock = {
                loadItemsDelayed()
            },
            loadMoreBlock = {
                loadItems()
            },
            userLoadMoreView = LoadMoreView(),
            itemTypeList = arrayOf(
                StoryItemProvider
            ))


        // The second list inlines its callbacks and builds Story items with itemType 3. It omits
        // userLoadMoreView and registers AlbumItemProvider.
        val mRecyclerView2: AdapterRecycleView? = findViewById(R.id.mRecyclerView2)
        mRecyclerView2?.initAdapter(
            pOrientation = RecyclerView.VERTICAL,
            onRefreshBlock = {
                mRecyclerView2.postDelayed(
                    {
                        //模拟服务器返回数据操作
                        val data = ArrayList<Story>()
                        // The refresh page has 20 items and haveNext = true, so a later load-more
                        // is allowed.
                        for (i in 1..20) {
                            data.add(
                                Story(
                                    3,
                                    2,
                                    "aaaa",
                                    11
                                )
                            )
                        }
                        //赋值数据，UI的处理放在 AdapterRecycleView 内部
                        mRecyclerView2.setPageData(isFirstPage = true, haveNext = true, data)
                    }, 1500
                )
                Log.e("UiListDemo","loadmore")
            },
            loadMoreBlock = {
                mRecyclerView2.postDelayed(
                    {
                        //模拟服务器返回数据操作
                        val data = ArrayList<Story>()
                        // The load-more page arrives after 1000 ms with 10 items and haveNext =
                        // false, which ends paging for this list.
                        for (i in 1..10) {
                            data.add(
                                Story(
                                    3,
                                    2,
                                    "aaaa",
                                    11
                                )
                            )
                        }
                        //赋值数据，UI的处理放在 AdapterRecycleView 内部
                        mRecyclerView2.setPageData(isFirstPage = false, haveNext = false, data)
                    },
                    1000
                )
            },
            itemTypeList = arrayOf(
                AlbumItemProvider
            ))
    }

}
