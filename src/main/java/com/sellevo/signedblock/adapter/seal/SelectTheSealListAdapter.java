/*
 * Binds a seal selection list through a multi-type adapter, where each item's type picks its
 * branch in convert. Seal-bucket rows show type, manager name, seal name, an unused tip and a
 * selection state. Cabinet rows show a cabinet name and location path, with a section title on one
 * row only. Clicks on rows and on the check image are reported through the child-click listener.
 */
package com.sellevo.signedblock.adapter.seal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;

import java.util.List;

public class SelectTheSealListAdapter extends BaseMultiItemQuickAdapter<SignOrSealListBean, BaseViewHolder> {

    public SelectTheSealListAdapter(List<SignOrSealListBean> data) {
        super(data);
        // Registers the layout inflated for the smart seal bucket item type.
        addItemType(SignOrSealListBean.SMART_SEAL_BUCKET, R.layout.item_select_the_seal_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignOrSealListBean item) {
        // The view type comes from each item's type, so one adapter renders both kinds of seal.
        switch (helper.getItemViewType()) {
            case SignOrSealListBean.SMART_SEAL_BUCKET:
                ImageView imgSelect = helper.getView(R.id.img_select);
                TextView tvTips = helper.getView(R.id.tv_tips);
                TextView tvSealStatus = helper.getView(R.id.tv_seal_status);
                TextView tvSealName = helper.getView(R.id.tv_seal_name);
                TextView tvName = helper.getView(R.id.tv_name);

                tvSealStatus.setText(DataUtil.getSealType(item.getType()));
                // Rows without a manager name show a placeholder instead of an empty field.
                tvName.setText(CommonUtils.isEmpty(item.getMgrRealName()) ? "暂无" : item.getMgrRealName());
                tvSealName.setText(item.getSealName());
                // The tip is visible only when the use status is 0.
                tvTips.setVisibility(item.getUseStatus() == 0 ? View.VISIBLE : View.GONE);

                imgSelect.setSelected(item.isSelected());

                // Both the whole row and the check image report to the same child click listener.
                // The handler must tell them apart by view id.
                helper.addOnClickListener(R.id.ll_item_layout);
                helper.addOnClickListener(R.id.img_select);

                break;
            case SignOrSealListBean.YXX_SEAL_BUCKET:
                TextView tvTitle0 = helper.getView(R.id.tv_title0);
                LogUtils.d("orientationPosition getLayoutPosition==" + helper.getLayoutPosition());
                // The title appears only on the row whose RecyclerView position equals the item's
                // seal count. For example, with a count of 3, only the row at position 3 shows it.
                if (helper.getLayoutPosition() == item.getNumSealCount()) {
                    tvTitle0.setVisibility(View.VISIBLE);
                } else {
                    tvTitle0.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_seal_name, item.getSealCabinetName());
                // Joins cabinet name, drawer position and seal position with slashes. For example,
                // cabinet "A", drawer 2 and position 5 give "A/2/5".
                helper.setText(R.id.tv_seal_position, item.getSealCabinetName() + "/" + item.getSealCabinetDrawerPosition() + "/" + item.getSealPosition());
                helper.addOnClickListener(R.id.item_shadow_layout);
                break;
        }
    }

    /**
     * Sets a button's background, text color and text from resource ids, using the adapter's
     * context.
     */
    private void setBtnView(Button btn, int drawableId, int colorId, int textId) {
        btn.setBackground(mContext.getDrawable(drawableId));
        btn.setTextColor(mContext.getColor(colorId));
        btn.setText(mContext.getString(textId));
    }

}
