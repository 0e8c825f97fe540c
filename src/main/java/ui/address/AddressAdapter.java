/*
 * ListView adapter that shows AddressListBean names and marks the row whose id equals addressId
 * with a selected name and a visible check image. The context is held only weakly, and setSelectId
 * changes the selected id, which rows pick up the next time getView runs.
 */
package ui.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ks.cityselector.R;
import com.ks.cityselector.entity.AddressListBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    public List<AddressListBean> list;
    public WeakReference<Context> contextWeakReference;
    public String addressId;


    public AddressAdapter(Context context,List<AddressListBean> list, String addressId) {
        contextWeakReference = new WeakReference<>(context);
        this.list = list;
        this.addressId = addressId;
    }

    public void setSelectId(String addressId){
        this.addressId = addressId;
    }

    @Override
    public int getCount() {
        if (list != null){
            return list.size();
        }
        // A null list counts as empty, though getItem and getView still index it directly.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Inflates a new row on every call and does not reuse convertView; passing null as parent
        // means the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.item_address_listview,null);
        TextView textViewname = view.findViewById(R.id.tvTextName);
        ImageView selectImage = view.findViewById(R.id.ivSelect);
        AddressListBean bean = list.get(i);
        textViewname.setText(bean.getName());//设置内容

        // equals is called on the bean's id, so a null id throws NullPointerException; a null
        // addressId just leaves every row unselected.
        boolean isSelectedItem = list.get(i).getId().equals(addressId);
        textViewname.setSelected(isSelectedItem);
        selectImage.setVisibility(isSelectedItem ? View.VISIBLE: View.GONE);

        return view;
    }

}
