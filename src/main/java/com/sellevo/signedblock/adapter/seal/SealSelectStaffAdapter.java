/*
 * Shows staff in a selection list whose layout depends on a mode set at construction or later
 * through setData. Mode 1 shows avatar and name. Mode 2 adds the two extra text lines. Mode 3
 * shows only the name. Every row reflects the item's selected flag in the check image, whatever
 * the mode.
 */
package com.sellevo.signedblock.adapter.seal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.RoundRecImageView;

import java.util.List;

public class SealSelectStaffAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> {

    /**
     * The display mode shared by all rows. Its default of 1 is always replaced by the constructor
     * argument.
     */
    private int mType=1;

    //个人签名
    private final int TYPE_PERSON=1;
    //印章保管人
    private final int TYPE_SEAL_TAKE_MAN=2;
    //操作员保管人
    private final int TYPE_OPERATOR=3;

    public SealSelectStaffAdapter(List<StaffBean> data,int type) {
        super(R.layout.item_seal_select_staff, data);
        mType=type;
    }


    /**
     * Switches every row to a new mode and rebinds the whole list. The data list itself is
     * unchanged.
     */
    public void setData(int type){
        mType=type;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        ImageView ivSelect = helper.getView(R.id.item_seal_select_staff_iv_select);
        RoundRecImageView imgHeader = helper.getView(R.id.mRoundHeader);
        TextView tvName = helper.getView(R.id.item_seal_select_staff_tv_name);
        TextView tvDepartment = helper.getView(R.id.item_seal_select_staff_tv_department);
        TextView tvPhone = helper.getView(R.id.item_seal_select_staff_tv_phone);
        // Modes 1 and 2 show this fallback label for staff without a real name.
        String realName = CommonUtils.isEmpty(item.getRealName()) ? "未实名" : item.getRealName();
        // A mode other than 1, 2 or 3 leaves visibility and texts as they already were, so rows
        // keep either the layout defaults or a recycled row's state.
        switch (mType){
            case TYPE_PERSON:
                imgHeader.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgHeader, YqlUtils.getRealUrl(item.getUserPic()), R.mipmap.default_head);
                tvName.setText(realName);
                tvDepartment.setVisibility(View.GONE);
                tvPhone.setVisibility(View.GONE);
                break;
            case TYPE_SEAL_TAKE_MAN:
                imgHeader.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgHeader, YqlUtils.getRealUrl(item.getUserPic()), R.mipmap.default_head);
                tvName.setText(realName);
                tvDepartment.setVisibility(View.VISIBLE);
                tvPhone.setVisibility(View.VISIBLE);
                tvDepartment.setText(item.getMobile());
                tvPhone.setText(item.getMobile());
                break;
            case TYPE_OPERATOR:
                imgHeader.setVisibility(View.GONE);
                tvDepartment.setVisibility(View.GONE);
                tvPhone.setVisibility(View.GONE);
                tvName.setText(item.getRealName());
                break;
        }
        //确认 情况
        ivSelect.setSelected(item.isSelected);

    }

}
