/*
 * Extends the employee list picker and changes only how people are picked and returned. initData
 * puts the company id into the Intent before the parent's loading runs. initEvent replaces the
 * parent's row click with either a single pick or a toggle. handOver turns the chosen StaffBean
 * rows into the bean type the requesting screen expects, then finishes.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SelectTheEmployeeListActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.UserImgNameBean;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.bean.setting.StaffBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择人员: the staff of the company ("CertificateBean"), loaded as the employee picker loads them.
 * With "selectMode" a tap picks one person; without it the rows tapped are ticked and 确定 hands
 * them over. "userList" goes back as ChoosePeople to the seal screens (request 73, also sent as
 * the extra "requestCode") and as UserImgNameBean to the approval flow (request 112).
 */
public class SelectOrgAdminActivity extends SelectTheEmployeeListActivity {
    /**
     * This is compared with the requestCode extra, because a started activity cannot see the
     * request code it was started with.
     */
    private static final int REQUEST_SEAL_MANAGER = 73;

    @Override
    protected void initData() {
        CertificateBean company = (CertificateBean) getIntent().getSerializableExtra("CertificateBean");
        // Written before super.initData runs, so it is already in the Intent for the parent's
        // loading; the CertificateBean extra is required.
        getIntent().putExtra("companyId", company.getCompanyId());
        super.initData();
        // Only the first title is used; a missing or empty array falls back to 选择人员.
        String[] titles = getIntent().getStringArrayExtra("title");
        mBaseTvTitle.setText(titles != null && titles.length > 0 ? titles[0] : "选择人员");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Read once at setup; adapter positions index straight into this list, so it must be the
        // list the adapter shows.
        List<StaffBean> staff = getViewData().mDatas;
        boolean single = getIntent().getBooleanExtra("selectMode", false);
        getAdapter().setOnItemClickListener((adapter, view, position) -> {
            // single is read once; in that mode a tap returns that one person at once.
            if (single) {
                handOver(Collections.singletonList(staff.get(position)));
            } else {
                staff.get(position).isSelected = !staff.get(position).isSelected;
                adapter.notifyItemChanged(position);
            }
        });
        if (!single) {
            // The title-bar confirm exists only in multi mode. It hands over the ticked rows in
            // list order, possibly none.
            mBaseTvMore.setText(R.string.sure);
            mBaseTvMore.setVisibility(View.VISIBLE);
            mBaseTvMore.setOnClickListener(v -> {
                List<StaffBean> picked = new ArrayList<>();
                for (StaffBean bean : staff) {
                    if (bean.isSelected) {
                        picked.add(bean);
                    }
                }
                handOver(picked);
            });
        }
    }

    private void handOver(List<StaffBean> picked) {
        // Only 73 yields ChoosePeople with id and name. Any other value, including the 0 of a
        // missing extra, yields UserImgNameBean, which also carries the picture.
        boolean seal = getIntent().getIntExtra("requestCode", 0) == REQUEST_SEAL_MANAGER;
        ArrayList<Serializable> users = new ArrayList<>();
        for (StaffBean bean : picked) {
            users.add(seal ? new ChoosePeople(bean.getUserId(), bean.getRealName())
                    : new UserImgNameBean(bean.getUserId(), bean.getRealName(), bean.getUserPic()));
        }
        // Sent as an ArrayList of Serializable, so receivers must cast each element to the type
        // they asked for.
        setResult(RESULT_OK, new Intent().putExtra("userList", users));
        finish();
    }
}
