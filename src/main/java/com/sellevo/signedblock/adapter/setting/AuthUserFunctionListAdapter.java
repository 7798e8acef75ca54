/*
 * Binds each AuthUserFunctionBean to an item_admin_management_list row. Each row shows a name, a
 * phone number and a selection icon whose selected state follows the bean's isSelected flag.
 */
package com.sellevo.signedblock.adapter.setting;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.AuthUserFunctionBean;
import com.sellevo.signedblock.utils.CommonUtils;

import java.util.List;

public class AuthUserFunctionListAdapter extends BaseQuickAdapter<AuthUserFunctionBean, BaseViewHolder> {
    public AuthUserFunctionListAdapter(List<AuthUserFunctionBean> data) {
        super(R.layout.item_admin_management_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthUserFunctionBean item) {

        // When CommonUtils.isEmpty reports the real name as empty, the row shows the no_auth
        // string instead, so every row still has a label. The phone number is set as given.
        if (!CommonUtils.isEmpty(item.getRealName())) {
            helper.setText(R.id.tv_name, item.getRealName());
        } else {
            helper.setText(R.id.tv_name, mContext.getString(R.string.no_auth));
        }
        helper.setText(R.id.tv_phone, item.getMobile());
        ImageView imageView = helper.getView(R.id.item_select_admin_iv_select);
        imageView.setSelected(item.isSelected);
    }
}
