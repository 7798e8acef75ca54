/*
 * Binds one member per row for a contract confirmation list, showing their name, their
 * confirmation state and an avatar. Status 1 is the only value treated as confirmed. Every other
 * value shows the unconfirmed text in grey.
 */
package com.sellevo.signedblock.adapter.business_negotiation;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.result.business_negotiation.ContractHistoryFileList;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.List;

public class MembersConfirmListAdapter extends BaseQuickAdapter<ContractHistoryFileList.UserListBean, BaseViewHolder> {

    public MembersConfirmListAdapter(List<ContractHistoryFileList.UserListBean> data) {
        super(R.layout.item_members_confirm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractHistoryFileList.UserListBean item) {
        helper.setText(R.id.tv_name, item.getRealName());
        // The same status test picks both the label here and its color on the next line, so the
        // two always agree.
        helper.setText(R.id.tv_status, item.getStatus() == 1 ? "已确认" : "未确认");
        helper.setTextColor(R.id.tv_status, item.getStatus() == 1 ?
                mContext.getColor(R.color.c_35BF80) : mContext.getColor(R.color.c_999999));
        ImageView imageView = helper.getView(R.id.circle_image_logo);
        // The server picture path goes through the URL helper first, and the default head image is
        // the placeholder and fallback.
        ImageLoader.loadImage(imageView, YqlUtils.getRealUrl(item.getUserPic()), R.mipmap.default_head);
    }
}
