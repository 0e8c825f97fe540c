/*
 * Receives the chosen province, city and district entries, one callback per address level.
 */
package app.addresspicker;

import com.ks.cityselector.entity.AddressListBean;

public interface AddressSelectListener {
    void onProvinceSelected(AddressListBean provice);

    void onCitySelected(AddressListBean city);

    void onDistrictSelected(AddressListBean district);
}
