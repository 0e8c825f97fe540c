/*
 * Keeps the region tree in memory as a singleton and answers id lookups against it. loadData must
 * run first: until then provinces is the empty list, so every find returns null and every list
 * getter returns an empty list. Lookups scan the tree top-down by linear search and match ids with
 * equals. getFullAddress chains the province, city and county lookups, so a wrong parent id makes
 * every lower level drop out.
 */
package addressdata;

import android.content.Context;
import android.text.TextUtils;

import app.util5.MockDataUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ks.cityselector.db.CityDatabaseHelper;
import com.ks.cityselector.entity.AddressListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The region tree (province > city > county) that the address picker lists and the address form
 * looks up by id; read from the JSON that CityDatabaseHelper caches.
 */
public class AddressDataManager {

    /**
     * Holder idiom: the JVM creates INSTANCE the first time getInstance touches this class,
     * without explicit locking.
     */
    public static class AddressManagerHolder {
        public static final AddressDataManager INSTANCE = new AddressDataManager();
    }

    public static AddressDataManager getInstance() {
        return AddressManagerHolder.INSTANCE;
    }

    private Context context;
    /**
     * Starts as an empty list rather than null, so lookups made before loadData return nothing
     * instead of throwing.
     */
    private List<AddressListBean> provinces = Collections.emptyList();

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reads the cached region list, filled first from the list shipped in assets when empty; an unreadable cache leaves the list empty. */
    public void loadData(Context context) {
        CityDatabaseHelper cache = CityDatabaseHelper.getInstance(context.getApplicationContext());
        // An empty cache is seeded from the bundled assets JSON, and the cache is then reread so
        // the parse below sees what it stores.
        if (TextUtils.isEmpty(cache.getAddressList())) cache.saveAddressList(MockDataUtils.INSTANCE.readAssetText("cityselector_address_list.json"), 1);
        String json = cache.getAddressList();
        if (TextUtils.isEmpty(json)) return;
        try {
            // The anonymous TypeToken subclass keeps the generic List<AddressListBean> type for
            // Gson.
            List<AddressListBean> list = new Gson().fromJson(json, new TypeToken<List<AddressListBean>>() {
            }.getType());
            // A parse that yields null, such as the JSON literal null, keeps the previous list.
            if (list != null) provinces = list;
        } catch (RuntimeException e) {
            // Malformed JSON throws a JsonSyntaxException, a RuntimeException, which is logged
            // here and leaves provinces unchanged.
            e.printStackTrace();
        }
    }

    public List<AddressListBean> getProvinceList() {
        return provinces;
    }

    public List<AddressListBean> getCityList(String provinceId) {
        return childrenOf(findProvince(provinceId));
    }

    public List<AddressListBean> getAreaList(String cityId) {
        return childrenOf(findCity(cityId));
    }

    public AddressListBean findProvince(String provinceId) {
        return find(provinces, provinceId);
    }

    public AddressListBean findCity(String cityId) {
        // Scans every province in turn; a city id that appears under two provinces resolves to the
        // first match.
        for (AddressListBean province : provinces) {
            AddressListBean city = find(province.getChildren(), cityId);
            if (city != null) return city;
        }
        return null;
    }

    public AddressListBean findCounty(AddressListBean city, String countyId) {
        return city == null ? null : find(city.getChildren(), countyId);
    }

    public AddressListBean getProvince(String provinceId) {
        return findProvince(provinceId);
    }

    public AddressListBean getCity(AddressListBean province, String cityId) {
        return province == null ? null : find(province.getChildren(), cityId);
    }

    public AddressListBean getCounty(AddressListBean city, String countyId) {
        return findCounty(city, countyId);
    }

    /** The names of the picked province, city and county, joined by spaces. */
    public String getFullAddress(String provinceId, String cityId, String countyId) {
        AddressListBean province = findProvince(provinceId);
        // The city is looked up only under the province found above, so a city id from another
        // province gives null, and the county then drops out too.
        AddressListBean city = getCity(province, cityId);
        AddressListBean county = getCounty(city, countyId);
        List<String> names = new ArrayList<>();
        // Missing levels are skipped: a known province and city with an unknown county join to
        // "Province City", with no trailing space.
        for (AddressListBean bean : new AddressListBean[]{province, city, county}) {
            if (bean != null) names.add(bean.getName());
        }
        return TextUtils.join(" ", names);
    }

    private static List<AddressListBean> childrenOf(AddressListBean bean) {
        // A missing node or one with null children gives the empty list, so callers never receive
        // null.
        return bean == null || bean.getChildren() == null ? Collections.<AddressListBean>emptyList() : bean.getChildren();
    }

    private static AddressListBean find(List<AddressListBean> list, String id) {
        // A null list or a null id matches nothing.
        if (list == null || id == null) return null;
        for (AddressListBean bean : list) {
            // Calling equals on the non-null id means beans whose id is null simply fail to match.
            if (id.equals(bean.getId())) return bean;
        }
        return null;
    }
}
