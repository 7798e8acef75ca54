/*
 * Binds the pdf_view view to PDFActivity.pdfView, typed as YViewPager, when constructed, and
 * clears it again on unbind. A missing view fails at binding time. A second unbind throws.
 */
package com.sellevo.signedblock.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

public class PDFActivity_ViewBinding implements Unbinder {
    private PDFActivity target;

    @UiThread
    public PDFActivity_ViewBinding(PDFActivity target) {
        // Without a given root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDFActivity_ViewBinding(PDFActivity target, View source) {
        this.target = target;

        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", YViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PDFActivity target = this.target;
        // The target is nulled below, so a repeated unbind lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
    }
}
