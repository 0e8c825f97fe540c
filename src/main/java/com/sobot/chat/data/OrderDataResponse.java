/*
 * Serializable holder for one page of order results whose list already holds display rows, unlike
 * SobotChatOrderBean, which holds raw items to be converted. Fields are public and also reachable
 * through plain getters and setters.
 */
package com.sobot.chat.data;

import java.io.Serializable;
import java.util.List;

public class OrderDataResponse implements Serializable {

    public boolean hasMore;

    public int totalResult;

    public int pageNo;

    public int pageSize;

    /**
     * Rows in the adapter's display form, ready to pass to ProductListAdapter.setNewData or
     * addData.
     */
    public List<SobotChatOrderBean.OrderDataViewModule> orderList;

    public List<SobotChatOrderBean.OrderDataViewModule> getOrderList() {
        return orderList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOrderList(List<SobotChatOrderBean.OrderDataViewModule> list) {
        this.orderList = list;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }


}
