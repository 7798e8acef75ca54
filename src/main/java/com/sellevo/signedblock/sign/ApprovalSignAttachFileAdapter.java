/*
 * Lists an approval contract's attachments by file name, using the same item layout as the seal
 * picker.
 */
package com.sellevo.signedblock.sign;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.AttachFilesResult;

import java.util.List;

/**
 * The attachments of an approval's contract, by name; a tap on a name is a child click.
 */
public class ApprovalSignAttachFileAdapter extends BaseQuickAdapter<AttachFilesResult, BaseViewHolder> {

    public ApprovalSignAttachFileAdapter(@Nullable List<AttachFilesResult> data) {
        super(R.layout.item_approval_attach_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachFilesResult item) {
        helper.setText(R.id.tv_attach_file_name, item.getFileName());
        // The name is registered as a child view, so taps reach the item-child click listener
        // rather than the item click listener.
        helper.addOnClickListener(R.id.tv_attach_file_name);
    }
}
