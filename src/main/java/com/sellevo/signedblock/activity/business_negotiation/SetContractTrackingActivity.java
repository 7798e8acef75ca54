/*
 * Lets the user add contract tracking items and shows them together with the items already stored.
 * Two lists in the view data feed the display: setContractTrackingBeanList grows from the add
 * button, and netBackEventTrackingBeanList is shown with a payment-tracking prefix. The view model
 * fills the view data from init and submitData. refreshAllView and updateTime are public, so code
 * outside the activity can redraw the screen.
 */
package com.sellevo.signedblock.activity.business_negotiation;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.result.SetContractTrackingBean;
import com.sellevo.signedblock.view_data.business_negotiation.SetContractTrackingViewData;
import com.sellevo.signedblock.view_model.business_negotiation.SetContractTrackingViewModel;

/**
 * Tracking items of a finished negotiation file: the saved ones are listed, new contract items
 * are added, and submitting saves them and goes on to the sign settings.
 */
public class SetContractTrackingActivity extends BaseActivity {

    private final SetContractTrackingViewData mViewData = new SetContractTrackingViewData();
    private final SetContractTrackingViewModel mViewModel = new SetContractTrackingViewModel(this);

    public SetContractTrackingViewData getViewData() {
        return mViewData;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_contract_tracking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.contract_tracking);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_add_tracking).setOnClickListener(v -> {
            EditText content = findViewById(R.id.et_tracking_content);
            EditText time = findViewById(R.id.et_remind_time);
            // Each add builds a bean from the trimmed content and remind time, with 1 as the third
            // argument. Empty fields are not rejected.
            mViewData.setContractTrackingBeanList.add(new SetContractTrackingBean(content.getText().toString().trim(),
                    time.getText().toString().trim(), 1));
            // Only the content box is cleared, so the same remind time can be reused for the next
            // item.
            content.setText("");
            refreshAllView();
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> mViewModel.submitData());
    }

    /**
     * Rebuilds the whole text from both lists on every call, one line per item: content, a space,
     * then remind time. For items (A, t1) and (B, t2) the text is "A t1\nB t2\n", and the final
     * trim drops the last newline.
     */
    public void refreshAllView() {
        ((TextView) findViewById(R.id.tv_file_name)).setText(mViewData.fileName);
        StringBuilder items = new StringBuilder();
        for (SetContractTrackingBean bean : mViewData.setContractTrackingBeanList) {
            items.append(bean.content).append(' ').append(bean.remindTime).append('\n');
        }
        for (SetContractTrackingBean bean : mViewData.netBackEventTrackingBeanList) {
            items.append(getString(R.string.payment_tracking)).append(bean.content).append(' ').append(bean.remindTime).append('\n');
        }
        ((TextView) findViewById(R.id.tv_tracking_list)).setText(items.toString().trim());
    }

    /** The list after a submit (its items were cleared). */
    public void updateTime() {
        refreshAllView();
    }
}
