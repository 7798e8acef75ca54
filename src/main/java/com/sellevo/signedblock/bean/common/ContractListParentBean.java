/*
 * Wraps one page of contract list results: the paging numbers totalPage, pageSize, pageNo and
 * count, plus the list of ContractListBean rows. It is Parcelable and writes the four ints first,
 * then the list. The Parcel constructor and readFromParcel both read them back in that order,
 * rebuilding each row through ContractListBean.CREATOR. Setters return this for chaining.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContractListParentBean implements Parcelable {
    private int totalPage;
    private int pageSize;
    private int pageNo;
    private int count;
    private List<ContractListBean> datas;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.count);
        // writeTypedList writes the list size and then each row through that row's own
        // writeToParcel. A null list is written as size -1 and read back as null, not as an empty
        // list.
        dest.writeTypedList(this.datas);
    }

    public void readFromParcel(Parcel source) {
        this.totalPage = source.readInt();
        this.pageSize = source.readInt();
        this.pageNo = source.readInt();
        this.count = source.readInt();
        // Replaces datas with a newly built list, so any list reference obtained before the read
        // no longer reflects this bean.
        this.datas = source.createTypedArrayList(ContractListBean.CREATOR);
    }

    public ContractListParentBean() {
    }

    protected ContractListParentBean(Parcel in) {
        this.totalPage = in.readInt();
        this.pageSize = in.readInt();
        this.pageNo = in.readInt();
        this.count = in.readInt();
        this.datas = in.createTypedArrayList(ContractListBean.CREATOR);
    }

    public static final Parcelable.Creator<ContractListParentBean> CREATOR = new Parcelable.Creator<ContractListParentBean>() {
        @Override
        public ContractListParentBean createFromParcel(Parcel source) {
            return new ContractListParentBean(source);
        }

        @Override
        public ContractListParentBean[] newArray(int size) {
            return new ContractListParentBean[size];
        }
    };

    public int getTotalPage() {
        return totalPage;
    }

    public ContractListParentBean setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ContractListParentBean setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPageNo() {
        return pageNo;
    }

    public ContractListParentBean setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public int getCount() {
        return count;
    }

    public ContractListParentBean setCount(int count) {
        this.count = count;
        return this;
    }

    public List<ContractListBean> getDatas() {
        return datas;
    }

    /**
     * Stores the caller's list itself; later changes to that list show through getDatas.
     */
    public ContractListParentBean setDatas(List<ContractListBean> datas) {
        this.datas = datas;
        return this;
    }
}
