/*
 * Shows one message's title and content and, for types 3 and 9, an action button whose click is
 * handled by the view model. MsgDetailViewData is the state shared with that view model, which is
 * built with this activity; refreshView redraws from it, and changeBtnStatus locks the button.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.view_data.MsgDetailViewData;
import com.sellevo.signedblock.view_model.MsgDetailViewModel;

/**
 * One message (extra "MessageBean") with its action: buy a package (type 3) or agree to join the
 * inviting agency (type 9).
 */
public class MsgDetailActivity extends BaseActivity {

    private final MsgDetailViewData mViewData = new MsgDetailViewData();
    private final MsgDetailViewModel mViewModel = new MsgDetailViewModel(this);
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mBtnOperate;

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.msg_detail);
        mTvTitle = findViewById(R.id.msg_detail_tv_title);
        mTvContent = findViewById(R.id.msg_detail_tv_content);
        mBtnOperate = findViewById(R.id.msg_detail_btn_operate);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mBtnOperate.setOnClickListener(v -> mViewModel.clickOperateBtn());
    }

    public MsgDetailViewData getViewData() {
        return mViewData;
    }

    public void refreshView() {
        MessageBean bean = mViewData.mMessageBean;
        // Nothing is drawn until a message is in the view data.
        if (bean == null) {
            return;
        }
        mTvTitle.setText(bean.title);
        mTvContent.setText(bean.content);
        // For other types the button keeps its layout visibility, since this method never hides
        // it.
        if (bean.getType() == 3 || bean.getType() == 9) {
            // Type 3 gets the buy-package label and type 9 the agree-to-join label.
            mBtnOperate.setText(bean.getType() == 3 ? R.string.msg_buy_package : R.string.msg_agree_join);
            mBtnOperate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The invitation has been agreed to: the button can't be used again.
     */
    public void changeBtnStatus() {
        mBtnOperate.setText(R.string.msg_agreed_join);
        // Disabling the button stops the click listener set in initEvent from firing again.
        mBtnOperate.setEnabled(false);
    }
}
