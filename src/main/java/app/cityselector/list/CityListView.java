/*
 * Lists the cities under one parent id and tracks which city is selected. The items list is owned
 * here and handed to the AddressAdapter, so updates refill it in place and then notify the
 * adapter. updateData loads the cities from AddressDataManager. It drops the old selection
 * whenever the parent id changes, unless a new non-empty id is supplied. A tap stores the tapped
 * id in both this view and the adapter, hands the bean to the listener's onDistrictSelected and
 * refreshes the rows. createView runs from the constructor, so the adapter always exists once the
 * object is built.
 */
package app.cityselector.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ks.cityselector.R;
import com.ks.cityselector.entity.AddressListBean;

import java.util.ArrayList;
import java.util.List;

import addressdata.AddressDataManager;
import app.addresspicker.AddressSelectListener;
import ui.address.AddressAdapter;

/**
 * 文件名：CityListView
 * <p>
 * 功能：城市列表视图
 *
 */

public class CityListView implements AdapterView.OnItemClickListener {

    public List<AddressListBean> items = new ArrayList<>();
    public Context context;
    public AddressAdapter adapter;
    public ListView listView;
    /**
     * The parent id of the last load. updateData compares against it to decide whether the
     * selection still applies.
     */
    public String parentId;
    public String selectedId;
    public AddressSelectListener listener;

    public CityListView(Context context, AddressSelectListener listener) {
        this.context = context;
        this.listener = listener;
        createView();
    }


    public ListView getListView() {
        return listView;
    }


    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        listView = (ListView) inflater.inflate(R.layout.listview_address_selector, null);
        // selectedId is null at this point, so the initial list highlights nothing.
        adapter = new AddressAdapter(context, items, selectedId);
        listView.setAdapter(adapter);
        //设置选中事件
        listView.setOnItemClickListener(this);
        return listView;
    }


    /**
     * 刷新视图
     *
     * @param parentId   父地址编号
     * @param selectedId 选中的id
     */
    public void updateData(String parentId, String selectedId) {
        // parentId must be non-null. The first call always clears the selection, because the
        // stored parentId is still null.
        if(!parentId.equals(this.parentId)){
            this.selectedId = null;
        }

        // For example, updateData("A", null) after a load of "A" keeps the old highlight, while
        // updateData("B", null) leaves nothing selected.
        if (!TextUtils.isEmpty(selectedId)){
            this.selectedId = selectedId;
        }

        this.parentId = parentId;
        items.clear();
        items.addAll(AddressDataManager.getInstance().getCityList(parentId));
        adapter.setSelectId(this.selectedId);
        adapter.notifyDataSetChanged();

    }

    /**
     * 选中事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter is given the new id before the listener runs, so a listener that reads the
        // adapter sees the new id.
        selectedId = items.get(i).getId();
        adapter.setSelectId(selectedId);
        if (listener != null) {
            listener.onDistrictSelected(items.get(i));
        }
        adapter.notifyDataSetChanged();
    }
}
