/*
 * Shows a bottom-anchored dialog in which the user picks a province, then a city, then a county,
 * with one list page per level in a ViewPager and a tab strip that names each choice. The list
 * pages report picks through the three AddressSelectListener methods. Each of these updates the
 * province, city and county fields, the tab texts and the next page's data. Picking the last level
 * hands the three ids to the PickerCallback and dismisses the dialog. setSelectedIds only takes
 * effect when called before onCreateDialog, because initViews reads the three fields once.
 */
package com.ks.cityselector.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.addresspicker.AddressSelectListener;
import app.addresspicker.ItemClickCallback;
import app.addresspicker.PickerCallback;

import com.ks.cityselector.R;
import com.ks.cityselector.adapter.AddressViewPagerAdapter;
import com.ks.cityselector.entity.AddressListBean;

import app.cityselector.list.AreaListView;
import app.cityselector.list.CityListView;
import app.cityselector.list.ProvinceListView;

import addressdata.AddressDataManager;
import app.util7.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市弹窗
 */
public class SelectAddressDialog extends DialogFragment implements AddressSelectListener, ViewPager.OnPageChangeListener {

    public static final String TAG = "SelectAddressDialog";
    /**
     * tab栏
     */
    public PagerSlidingTabStrip tabStrip;
    /**
     * 显示列表的viewpager
     */
    public ViewPager viewPager;
    /**
     * tab未选择时填充的内容
     */
    public String defaultTabText;

    public Context context;
    /**
     * 省 市 区 列表页面
     */
    public ProvinceListView provincePage;
    public CityListView cityPage;
    public AreaListView countyPage;

    /**
     * 选择完成的回调 返回省市区id
     */
    public PickerCallback listener;

    /**
     * 成功选择的省
     */
    public AddressListBean province;
    /**
     * 成功选择的市
     */
    public AddressListBean city;
    /**
     * 成功选择的区/县
     */
    public AddressListBean county;
    /**
     * 根布局
     */
    public View contentView;

    public SelectAddressDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The context must be set before initViews, which inflates the layout and builds the pages
        // with it.
        context = getActivity();
        initViews();
        Dialog dialog = new Dialog(context, R.style.CitySelectorDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_city_selector_layout, null);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        viewPager = contentView.findViewById(R.id.viewPager);
        tabStrip = contentView.findViewById(R.id.pagerTab);
        defaultTabText = context.getString(R.string.city_selector_tab_default_content);
        tabStrip.setTextSize(DensityUtils.dp2px(context, 14.0F));
        tabStrip.setSelectedColor(getResources().getColor(R.color.tab_text_color_selected));
        tabStrip.setTextColor(getResources().getColor(R.color.tab_text_color_default));


        /*界面队列*/
        List<View> views = new ArrayList<>();
        // Each page gets this dialog as its listener, so its picks arrive in the select callbacks
        // below. The order of adding fixes the province, city and county pages at positions 0, 1
        // and 2.
        provincePage = new ProvinceListView(context, this);
        cityPage = new CityListView(context, this);
        countyPage = new AreaListView(context, this);
        views.add(provincePage.getListView());
        views.add(cityPage.getListView());
        views.add(countyPage.getListView());

        viewPager.setAdapter(new AddressViewPagerAdapter(views));
        String[] tabTexts = null;
        // The preset applies only when setSelectedIds found all three levels; otherwise a single
        // placeholder tab opens on page 0.
        if (province != null && city != null && county != null) {
            tabTexts = new String[]{province.getName(), city.getName(), county.getName()};
            provincePage.setSelectedId(province.getId());
            cityPage.updateData(province.getId(), city.getId());
            countyPage.updateData(province.getId(), city.getId(), county.getId());
            viewPager.setCurrentItem(2);
            tabStrip.setTabsText(tabTexts);
            tabStrip.setCurrentPosition(2);
        } else {
            tabTexts = new String[]{defaultTabText};
            viewPager.setCurrentItem(0);
            tabStrip.setTabsText(tabTexts);
            tabStrip.setCurrentPosition(0);
        }

        /*点击关闭按钮*/
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        /*设置联动*/
        viewPager.addOnPageChangeListener(tabStrip);
        // The strip follows page changes to move its indicator, while onPageSelected keeps the
        // pager off pages that have no tab.
        viewPager.addOnPageChangeListener(this);
        /*自带的tab点击回调*/
        tabStrip.setTabOnClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Placeholder tabs ignore clicks, so only levels already chosen can be revisited.
                if (defaultTabText.equals(tabStrip.getTabs()[position])) {
                    return;
                }
                String[] tabTexts = null;
                switch (position) {
                    // The tabs are rebuilt from the deepest level chosen so far; for example, with
                    // a province and city picked but no county, they become province, city and the
                    // placeholder.
                    case 0:
                        /*点击当前选中的省,就根据当前选中的最后一级的名字来显示tab*/
                        if (county != null) {
                            /*已选择了省市区*/
                            tabTexts = new String[]{province.getName(), city.getName(), county.getName()};
                        } else if (city != null) {
                            /*已选择了省市*/
                            tabTexts = new String[]{province.getName(), city.getName(), defaultTabText};
                        } else {
                            tabTexts = new String[]{province.getName(), defaultTabText};
                        }
                        break;
                    case 1:
                        if (county != null) {
                            /*已选择了省市区*/
                            tabTexts = new String[]{province.getName(), city.getName(), county.getName()};
                        } else {
                            tabTexts = new String[]{province.getName(), city.getName(), defaultTabText};
                        }
                        break;
                    case 2:
                        /*已选择到区 显示省市区*/
                        tabTexts = new String[]{province.getName(), city.getName(), county.getName()};
                        break;
                    default:
                        break;
                }
                tabStrip.setTabsText(tabTexts);
                tabStrip.setCurrentPosition(position);
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * 当选择的镇(区/县)成功时 我会回调回来
     */
    @Override
    public void onProvinceSelected(AddressListBean province) {
        /*更新tab内容*/
        String[] tabTexts = new String[]{this.province.getName(), city.getName(), province.getName()};
        // The bean passed in is the last-level pick. Its name fills the third tab and it is stored
        // as county, while this.province and city must already be set.
        tabStrip.setTabsText(tabTexts);
        this.county = province;
        /*选择某个地址触发回调*/
        if (listener != null) {
            // Ids go out in province, city, county order; with no listener the pick only updates
            // the tabs before the dialog closes.
            listener.onPicked(this.province.getId(), city.getId(), county.getId());
        }
        /*弹窗消失*/
        dismiss();
    }

    /**
     * 当选择的省成功时 我会回调回来
     */
    @Override
    public void onCitySelected(AddressListBean city) {
        // The bean passed in is the first-level pick. The tabs shrink to its name plus a
        // placeholder, and the pager moves to page 1.
        AddressListBean province = city;

        /*更新tab内容为 省 "请选择"*/
        String[] tabTexts = new String[]{province.getName(), defaultTabText};
        tabStrip.setTabsText(tabTexts);
        tabStrip.setCurrentPosition(1);
        viewPager.setCurrentItem(1);

        // This is a reference comparison. A different bean drops the lower picks, while re-picking
        // the same bean keeps them in the fields even though the tabs were reset.
        if (province != this.province) {
            /*重新选择省了 清空所有的缓存数据*/
            this.city = null;
            this.county = null;
        }
        this.province = province;

        // The city page reloads for this province with nothing preselected, and the county page is
        // emptied so no stale list shows.
        provincePage.setSelectedId(province.getId());
        /*更新市页面内容 省的id*/
        cityPage.updateData(province.getId(), null);
        countyPage.clearItems();
    }

    /**
     * 当选择的市成功时 我会回调回来
     */
    @Override
    public void onDistrictSelected(AddressListBean district) {
        // The bean passed in is the second-level pick; province must already be set, since its
        // name and id are read here.
        AddressListBean city = district;
        /*更新tab内容为 省 市 "请选择"*/
        String[] tabTexts = new String[]{province.getName(), city.getName(), defaultTabText};
        tabStrip.setTabsText(tabTexts);
        tabStrip.setCurrentPosition(2);
        viewPager.setCurrentItem(2);

        // A different city clears county, so a later click on tab 0 or 1 shows a placeholder third
        // tab.
        if (city != this.city) {
            /*重新选择市了 清空所有的缓存数据*/
            this.county = null;
        }
        this.city = city;
        /*更新区 页面的数据 省id 和市id*/
        countyPage.updateData(province.getId(), city.getId(), null);
    }

    @Override
    public void onPageSelected(int position) {
        // Tabs grow only as levels are chosen, so landing past the last tab steps back one page.
        // For example, with tabs for a province and the placeholder, landing on page 2 sends the
        // pager to page 1.
        if (position > tabStrip.getTabs().length - 1) {
            viewPager.setCurrentItem(position - 1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 预选选择的省 市 区
     *
     * @param province 省id
     * @param city     市id
     * @param district 区id
     */
    public void setSelectedIds(String province, String city, String district) {
        // All three ids must be non-empty or the fields stay unchanged; the county is looked up
        // within the city that was found.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            /*如果都传值了 就预选 到区那一级*/
            this.province = AddressDataManager.getInstance().findProvince(province);
            this.city = AddressDataManager.getInstance().findCity(city);
            this.county = AddressDataManager.getInstance().findCounty(this.city, district);
        }
    }

    /**
     * 设置回调接口
     *
     * @param listener 回调接口
     */
    public void setListener(PickerCallback listener) {
        this.listener = listener;
    }
}
