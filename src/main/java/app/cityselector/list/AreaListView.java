/*
 * Shows the areas of one city in a ListView and reports which one is tapped. The items list is
 * shared with the AddressAdapter, so each change fills or empties it in place and then calls
 * notifyDataSetChanged. updateData reloads the areas from AddressDataManager for a city id. It
 * keeps the highlighted id only while the province and city stay the same. A tap records the id,
 * passes the bean to the listener's onProvinceSelected and re-highlights. The constructor builds
 * the view and adapter, so clearItems and updateData are usable right away.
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
 * 文件名：AreaListView
 * <p>
 * 功能：地区视图
 *
 */

public class AreaListView implements AdapterView.OnItemClickListener {

    /**
     * The adapter is given this exact list instance, so it must be modified in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    public List<AddressListBean> items = new ArrayList<>();
    public Context context;
    public AddressAdapter adapter;
    public ListView listView;
    public String selectedId;
    public AddressSelectListener listener;
    public String provinceId;
    public String cityId;

    public AreaListView(Context context, AddressSelectListener listener) {
        this.context = context;
        this.listener = listener;
        createView();
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }


    public ListView getListView() {
        return listView;
    }


    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        listView = (ListView) inflater.inflate(R.layout.listview_address_selector, null);
        // selectedId is still null during construction, so no row starts highlighted.
        adapter = new AddressAdapter(context, items, selectedId);
        listView.setAdapter(adapter);
        //设置选中事件
        listView.setOnItemClickListener(this);
        return listView;
    }


    public void updateData(String provinceId, String cityId, String selectedId) {
        // Both arguments must be non-null. On the first call the stored ids are null, so equals is
        // false and the selection is reset.
        if (!provinceId.equals(this.provinceId) || !cityId.equals(this.cityId)) {
            this.selectedId = null;
        }

        // A null or empty argument keeps the earlier selection, but only if it survived the check
        // above. Loading the same city again with "" keeps the highlight, while a different city
        // with "" clears it.
        if (!TextUtils.isEmpty(selectedId)) {
            this.selectedId = selectedId;
        }

        this.cityId = cityId;
        this.provinceId = provinceId;

        items.clear();
        items.addAll(AddressDataManager.getInstance().getAreaList(cityId));
        adapter.setSelectId(this.selectedId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position i indexes items directly, matching the adapter's rows.
        selectedId = items.get(i).getId();
        if (listener != null) {
            listener.onProvinceSelected(items.get(i));
        }
        adapter.setSelectId(selectedId);
        adapter.notifyDataSetChanged();
    }

}
