/*
 * Wraps one PdfRenderer over a read-only file descriptor: open replaces any earlier document,
 * getPageCount and renderPage read from it, and closeRenderer frees it. Call open first, and pass
 * renderPage an index below getPageCount().
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Renders the pages of one local PDF file. A file that can't be opened has 0 pages.
 */
public class YQLPdfRenderer {
    private final Context mContext;
    private PdfRenderer mRenderer;

    public YQLPdfRenderer(Context context) {
        mContext = context;
    }

    public void open(File file) {
        // Closes the previous document first, so at most one renderer is held at a time.
        closeRenderer();
        try {
            mRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | RuntimeException e) {
            Logger.e("YQLPdfRenderer", "cannot open " + file, e);
            mRenderer = null;
        }
    }

    public int getPageCount() {
        return mRenderer == null ? 0 : mRenderer.getPageCount();
    }

    /**
     * Page index drawn on white at width pixels, keeping the page's proportions.
     */
    public synchronized Bitmap renderPage(int index, int width) {
        PdfRenderer.Page page = mRenderer.openPage(index);
        try {
            // Integer math scales the page height by width over page width: a 595x842 page at
            // width 1080 gives 1080*842/595 = 1528. Both max(1, …) guards keep the divisor and the
            // height at least 1.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A new bitmap starts transparent, so it is filled white before the page is drawn over
            // it.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            // PdfRenderer allows one open page at a time, so the page is closed even when
            // rendering throws; synchronized keeps two callers from opening pages together.
            page.close();
        }
    }

    public void closeRenderer() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
    }
}
