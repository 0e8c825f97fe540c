/*
 * Shows the full province list in a ListView. Unlike the city and area views, it holds no list of
 * its own. The adapter is built from AddressDataManager's province list, and a tap looks the bean
 * up again from the same source by position. setSelectedId sets the highlight from outside. A tap
 * records the id and passes the bean to the listener's onCitySelected.
 */
package app.cityselector.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ks.cityselector.R;
import com.ks.cityselector.entity.AddressListBean;

import addressdata.AddressDataManager;
import app.addresspicker.AddressSelectListener;
import ui.address.AddressAdapter;

/**
 * 文件名：ProvinceListView
 * <p>
 * 功能：省份列表视图
 *
 */

public class ProvinceListView implements AdapterView.OnItemClickListener {

    public Context context;
    public AddressAdapter adapter;
    public ListView listView;
    public String selectedId;
    public AddressSelectListener listener;

    public ProvinceListView(Context context, AddressSelectListener listener) {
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
        // The province list is taken once here. Later changes show only if the same list object is
        // mutated.
        adapter = new AddressAdapter(context, AddressDataManager.getInstance().getProvinceList(), selectedId);
        listView.setAdapter(adapter);
        //设置选中事件
        listView.setOnItemClickListener(this);
        return listView;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // The adapter is created in the constructor, so this check only matters if adapter is
        // later set to null.
        if (adapter != null) {
            adapter.setSelectId(this.selectedId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选中事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list is fetched again and indexed by row position, which relies on it being in the
        // same order as the list the adapter was built with.
        AddressListBean bean = AddressDataManager.getInstance().getProvinceList().get(i);
        selectedId = bean.getId();
        if (listener != null) {
            listener.onCitySelected(bean);
        }
        adapter.notifyDataSetChanged();
    }
}
