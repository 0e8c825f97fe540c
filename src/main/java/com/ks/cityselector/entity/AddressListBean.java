/*
 * Holds one node of a nested address tree: a value, a label and child nodes of the same type.
 * getId, getName and getCityList return the same fields as getValue, getLabel and getChildren.
 */
package com.ks.cityselector.entity;

import java.io.Serializable;
import java.util.List;

public class AddressListBean implements Serializable {

    private String value;
    private String label;

    /**
     * 子地址列表
     */
    private List<AddressListBean> children;

    public List<AddressListBean> getChildren() {
        return children;
    }

    public void setChildren(List<AddressListBean> cityList) {
        this.children = cityList;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<AddressListBean> getCityList() {
        return this.children;
    }

    public String getId() {
        return this.value;
    }

    public String getName() {
        return this.label;
    }
}
