/*
 * Robolectric shadows for PdfRenderer and its Page that get the page count and sizes from a regex
 * scan of the file bytes, with 612 by 792 for a page without a MediaBox, and that paint every page
 * plain white.
 */
package com.sellevo.signedblock.stub;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the device's native PDF engine behind android.graphics.pdf.PdfRenderer, which the
 * JVM host (Robolectric, SDK 35) does not have: reads the document's page objects and their
 * MediaBox sizes, and renders each page as a white sheet. Not a PDF file is an IOException, as on
 * a device. Tests use it with @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class}).
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)([^>]*?/MediaBox\\s*\\[\\s*[-\\d.]+\\s+[-\\d.]+\\s+([\\d.]+)\\s+([\\d.]+))?");

    @RealObject
    private PdfRenderer realRenderer;
    private int[][] sizes = new int[0][];
    private boolean closed;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(input.getFileDescriptor())) {
            in.transferTo(bytes);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Matcher m = PAGE.matcher(text);
        java.util.List<int[]> list = new java.util.ArrayList<>();
        while (m.find()) {
            list.add(m.group(2) == null ? new int[]{612, 792}
                    : new int[]{(int) Double.parseDouble(m.group(2)), (int) Double.parseDouble(m.group(3))});
        }
        sizes = list.toArray(new int[0][]);
    }

    @Implementation
    protected int getPageCount() {
        // Answers even after close, where the platform PdfRenderer throws IllegalStateException.
        return sizes.length;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (closed) {
            throw new IllegalStateException("Already closed");
        }
        if (index < 0 || index >= sizes.length) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ReflectionHelpers.ClassParameter.from(PdfRenderer.class, realRenderer),
                ReflectionHelpers.ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        closed = true;
    }

    @Implementation
    protected void finalize() {
    }

    /** One page of the document above. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int index;
        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.index = index;
            this.size = ((ShadowPdfRenderer) Shadow.extract(renderer)).sizes[index];
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Only fills the bitmap white and ignores clip, transform and mode, where the platform
            // draws the page content.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
