/*
 * Shows a paged list of orders in a RecyclerView, with the kind of list set by the type string
 * passed to newInstance. onViewCreated reads that type and builds the list with a
 * ProductListAdapter. It then requests page 1 and adds a scroll listener that asks for the next
 * page when scrolling stops at the bottom. fetchOrderListData calls
 * SobotChatManager.fetchOrderList, and its callback either replaces or appends adapter rows;
 * mPageNo, mHasMore and mLoading are shared between that callback and the scroll listener. The
 * lifecycle overrides other than the two view callbacks only wrap the framework calls with NBS and
 * Sensors tracking hooks.
 */
package com.sobot.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sobot.chat.R;
import com.sobot.chat.adapter.ProductListAdapter;
import com.sobot.chat.conversation.SobotChatFragment;
import com.sobot.chat.data.OrderDataResponse;
import com.sobot.chat.listener.DataLoadListener;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.SobotChatManager;
import com.sobot.chat.utils.ToastUtil;

@NBSInstrumented
public class KaishuOrderListFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the type string that onViewCreated reads back.
     */
    public static final String PARAM_FRAGMEN_TTYPE = "fragmentType";
    /**
     * Only TYPE_REAL is tested in fetchOrderListData, so this value, null or any other string all
     * get purchase type 2.
     */
    public static final String TYPE_VIRTURAL = "virturalFragment";
    public static final String TYPE_REAL = "realProductFragment";
    public NBSTraceUnit _nbs_trace;
    public String mFragmentType;
    public RecyclerView mRecycleView;
    public ProductListAdapter mProductListAdapter;
    /**
     * Must be set through setMessageCallBack before onViewCreated runs, because the adapter
     * receives this reference only once, when it is built.
     */
    public SobotChatFragment  mMsgCallBack;
    /**
     * Page last requested; starts at 1, is raised by the scroll listener and stepped back when a
     * page fails or comes back empty.
     */
    public int mPageNo = 1;
    /**
     * Taken from the last successful response; while false the scroll listener requests no further
     * pages.
     */
    public boolean mHasMore;
    /**
     * True between a request and its callback, so a scroll stop cannot start a second request
     * while one is running.
     */
    private boolean mLoading;

    /**
     * The type goes into the arguments Bundle, which Android restores when it recreates the
     * fragment, so it is not lost the way a plain field would be.
     */
    public static KaishuOrderListFragment newInstance(String fragmentType){
        Bundle args = new Bundle();
        args.putString(PARAM_FRAGMEN_TTYPE, fragmentType);
        KaishuOrderListFragment fragment = new KaishuOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The NBS begin and end calls bracket the inflation so the agent can time view creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(KaishuOrderListFragment.class.getName(),
                "com.sobot.chat.fragment.KaishuOrderListFragment", container);
        View inflate = inflater.inflate(R.layout.kaishu_fragment_order_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(KaishuOrderListFragment.class.getName(),
                "com.sobot.chat.fragment.KaishuOrderListFragment");
        return inflate;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the fragment shows an error toast and never sets up the list or makes
        // a request; the Sensors hook is still called before returning.
        if(arguments == null){
            ToastUtil.showToast(getActivity(), "参数获取异常，请稍后重试！");
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        mFragmentType = arguments.getString(PARAM_FRAGMEN_TTYPE);
        // The id is resolved by name at run time, so the inflated layout must contain a view named
        // recycler_view.
        mRecycleView = view.findViewById(ResourceUtils.getIdByName(getActivity(),"id","recycler_view"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
        mProductListAdapter = new ProductListAdapter();
        mProductListAdapter.setMessageCallBack(mMsgCallBack);
        // Turns on the adapter's load-more footer; the callback turns it off when a page comes
        // back empty while more are reported.
        mProductListAdapter.setLoadMore(true);
        mRecycleView.setAdapter(mProductListAdapter);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acting only on SCROLL_STATE_IDLE gives at most one check per scroll gesture
                // instead of one per scroll frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Example: 10 items with 6 on screen and position 9 visible passes the checks.
                    // 4 items all on screen fail the item count check, so a list that fits on one
                    // screen never asks for page 2.
                    if(
                            layoutManager.getChildCount()>0
                            && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                            && layoutManager.getItemCount() > layoutManager.getChildCount()
                            && mHasMore && !mLoading ){
                        // The counter goes up before the request, so the callback sees a page
                        // above 1 and appends.
                        mPageNo ++;
                        fetchOrderListData(mPageNo);
                    }
                }
            }
        });
        // mPageNo is reset to 1 here, so this first response replaces the adapter contents.
        mPageNo = 1;
        fetchOrderListData(1);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setMessageCallBack(SobotChatFragment sobotChatFragment) {
        mMsgCallBack = sobotChatFragment;
    }

    /**
     * pageNo is only sent with the request; the callback chooses between replacing and appending
     * by reading mPageNo.
     */
    private void fetchOrderListData(int pageNo) {
        mLoading = true;
        // Purchase type is 1 for TYPE_REAL and 2 for every other fragment type.
        int purchaseType = 2;
        if(TYPE_REAL.equals(mFragmentType)){
            purchaseType = 1;
        }
        SobotChatManager.Companion.get().fetchOrderList(purchaseType, pageNo, new DataLoadListener() {
            @Override
            public void onSuccess(OrderDataResponse response) {
                mLoading = false;
                mHasMore = response.isHasMore();
                // Page 1 replaces the adapter contents, and any later page is added after the
                // existing rows.
                if(mPageNo == 1){
                    mProductListAdapter.setNewData(response.getOrderList());
                }else{
                    mProductListAdapter.addData(response.getOrderList());
                }
                // Example: page 3 comes back with no rows while hasMore is true, so mPageNo drops
                // to 2 and load more is switched off; with hasMore false the adapter is put in its
                // end-of-list state instead.
                if(!mHasMore){
                    mProductListAdapter.loadComplete();
                }else if(response.getOrderList() == null || response.getOrderList().size() == 0){
                    mPageNo = mPageNo > 1 ? --mPageNo :1;
                    mProductListAdapter.setLoadMore(false);
                }
            }

            @Override
            public void onError() {
                mLoading = false;
                // A failed request steps the page back, never below 1, and leaves mHasMore as it
                // was, so the next scroll stop retries the same page.
                mPageNo = mPageNo > 1 ? mPageNo - 1 :1;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the framework call falls
        // inside the traced span.
        NBSTraceEngine.startTracingInFragment(KaishuOrderListFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(KaishuOrderListFragment.class.getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(KaishuOrderListFragment.class.getName(), this);
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(KaishuOrderListFragment.class.getName(),
                "com.sobot.chat.fragment.KaishuOrderListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(KaishuOrderListFragment.class.getName(),
                "com.sobot.chat.fragment.KaishuOrderListFragment");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(KaishuOrderListFragment.class.getName(),
                "com.sobot.chat.fragment.KaishuOrderListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(KaishuOrderListFragment.class.getName(),
                "com.sobot.chat.fragment.KaishuOrderListFragment");
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, KaishuOrderListFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
