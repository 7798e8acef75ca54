/*
 * Binds ContractSignOrIssuingEntranceActivity to its layout. The constructor looks up five
 * required views and assigns them to the activity's fields, then attaches debounced click
 * listeners to three item views that all forward to the activity's onClick. unbind undoes this
 * once, nulling the activity's fields and the listeners so the views no longer reference the
 * activity.
 */
package com.sellevo.signedblock.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class ContractSignOrIssuingEntranceActivity_ViewBinding implements Unbinder {
    private ContractSignOrIssuingEntranceActivity target;

    private View viewItemContractApproval;
    private View viewItemContractSearch;
    private View viewItemSendContractSign;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or the required-view lookups fail.
     */
    public ContractSignOrIssuingEntranceActivity_ViewBinding(ContractSignOrIssuingEntranceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContractSignOrIssuingEntranceActivity_ViewBinding(final ContractSignOrIssuingEntranceActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception ButterKnife raises when the id is
        // missing or the view has the wrong type.
        target.tvContractApprovalTitle = Utils.findRequiredViewAsType(source, R.id.tv_contract_approval_title, "field 'tvContractApprovalTitle'", TextView.class);
        target.tvContractApprovalContent = Utils.findRequiredViewAsType(source, R.id.tv_contract_approval_content, "field 'tvContractApprovalContent'", TextView.class);
        target.tvSendContractSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_contract_sign_title, "field 'tvSendContractSignTitle'", TextView.class);
        target.tvSendContractSignContent = Utils.findRequiredViewAsType(source, R.id.tv_send_contract_sign_content, "field 'tvSendContractSignContent'", TextView.class);
        target.imgContractSignBanner = Utils.findRequiredViewAsType(source, R.id.img_contract_sign_banner, "field 'imgContractSignBanner'", ImageView.class);
        viewItemContractApproval = Utils.findRequiredView(source, R.id.item_contract_approval, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until a runnable it posts to the main thread re-enables them, so a double tap reaches
        // onClick once.
        viewItemContractApproval.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        viewItemContractSearch = Utils.findRequiredView(source, R.id.item_contract_search, "method 'onClick'");
        viewItemContractSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        viewItemSendContractSign = Utils.findRequiredView(source, R.id.item_send_contract_sign, "method 'onClick'");
        viewItemSendContractSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ContractSignOrIssuingEntranceActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContractApprovalTitle = null;
        target.tvContractApprovalContent = null;
        target.tvSendContractSignTitle = null;
        target.tvSendContractSignContent = null;
        target.imgContractSignBanner = null;

        // Removing the listeners matters because each anonymous listener captures target, which
        // would otherwise keep the activity reachable from the views.
        viewItemContractApproval.setOnClickListener(null);
        viewItemContractApproval = null;
        viewItemContractSearch.setOnClickListener(null);
        viewItemContractSearch = null;
        viewItemSendContractSign.setOnClickListener(null);
        viewItemSendContractSign = null;
    }
}
