/*
 * Shows template fill parameters as rows, each with a name label and an EditText. Every edit is
 * written straight back into that row's bean and also reported to the ITextWatcherListener passed
 * to the constructor. Each bound EditText keeps its current watcher in its view tag, so the next
 * bind can find it and detach it.
 */
package com.sellevo.signedblock.adapter.sign;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.TemplateDetailFillParameterBean;
import com.sellevo.signedblock.utils.Logger;

import java.util.List;

public class FillParameterAdapter extends BaseQuickAdapter<TemplateDetailFillParameterBean, BaseViewHolder> {
    protected static final String TAG = "FillParameterAdapter";

    private ITextWatcherListener listener;

    public FillParameterAdapter(List<TemplateDetailFillParameterBean> data, ITextWatcherListener listener) {
        super(R.layout.item_fill_parameter, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateDetailFillParameterBean item) {
        helper.setText(R.id.tv_name, item.getName());

        Logger.d(TAG, "name=======" + item.getName());

        // Drop the watcher left over from the recycled view before binding a new one
        EditText editText = helper.getView(R.id.et_content);
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored in the bean as an empty string. The listener still gets
                // s.toString(), so a cleared field reaches it as "". The listener is called on
                // every edit, so the constructor argument must not be null.
                if (TextUtils.isEmpty(s)) {
                    item.setValue("");
                } else {
                    item.setValue(s.toString());
                }
                listener.onInputContent(s.toString());
            }
        };

        // The text is set after the old watcher is removed and before the new one is added.
        // Filling the field from the bean therefore triggers no watcher: neither bean is rewritten
        // and the listener is not called while binding.
        editText.setText(item.getValue());
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }


    public interface ITextWatcherListener {
        void onInputContent(String content);
    }
}
