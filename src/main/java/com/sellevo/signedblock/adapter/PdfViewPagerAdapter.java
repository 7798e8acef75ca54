/*
 * Shows a PDF page by page in a ViewPager. Each pager page is an ImageView holding a bitmap that
 * the YQLPdfRenderer draws at the display width when the pager instantiates that position. The
 * view is removed again when the pager destroys it. bind attaches a new adapter to a YViewPager
 * and keeps the activity's current and total labels in step with the selected page. getCount asks
 * the renderer for the page count on every call.
 */
package com.sellevo.signedblock.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellevo.signedblock.R;

import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

/**
 * One page of the PDF per pager page, rendered at the screen's width.
 */
public class PdfViewPagerAdapter extends PagerAdapter {
    private final Activity mActivity;
    private final YQLPdfRenderer mRenderer;

    public PdfViewPagerAdapter(Activity activity, YQLPdfRenderer renderer) {
        mActivity = activity;
        mRenderer = renderer;
    }

    /**
     * Shows the renderer's pages in the pager and keeps the activity's "current / total" labels
     * (include_pdf_top) up to date.
     */
    public static void bind(Activity activity, YViewPager pager, YQLPdfRenderer renderer) {
        TextView current = activity.findViewById(R.id.include_pdf_top_tv_current);
        TextView total = activity.findViewById(R.id.include_pdf_top_tv_total);
        pager.setAdapter(new PdfViewPagerAdapter(activity, renderer));
        total.setText(String.valueOf(renderer.getPageCount()));
        // An empty document shows 0 for both current and total. Otherwise the first page is shown
        // as 1, e.g. a 12-page file shows 1 and 12.
        current.setText(String.valueOf(renderer.getPageCount() > 0 ? 1 : 0));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 0 is shown as page 1.
                current.setText(String.valueOf(position + 1));
            }
        });
    }

    @Override
    public int getCount() {
        return mRenderer.getPageCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(mActivity);
        page.setAdjustViewBounds(true);
        // Rendered again every time the pager instantiates this position, because the adapter
        // keeps no bitmaps. With adjustViewBounds, the view's height follows the bitmap's aspect
        // ratio.
        page.setImageBitmap(mRenderer.renderPage(position, mActivity.getResources().getDisplayMetrics().widthPixels));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem, so removing it from the
        // container is all the cleanup done here.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches instantiateItem, which returns the view itself as the page key.
        return view == object;
    }
}
