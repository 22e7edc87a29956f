/*
 * Shows the picture addresses passed in the "pictures" extra in a ViewPager, with a close button
 * and a "page / total" label that a page-change listener updates. BaseActivity runs initViews,
 * then initData, then initListeners. So the pager exists before the adapter is set, and the label
 * first shows page one.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.kk.drama.util.ImageLoader;
import com.kookong.drama.R;

import java.util.ArrayList;

/**
 * A titbit's pictures, one page each, with the page number and a close button.
 */
public class AtlasImagesActivity extends BaseActivity {
    /**
     * Zero-based. initData shows it plus one, so an atlas of n pictures first reads "1 / n".
     */
    int currentPage;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ArrayList<String> pictures;
    private ViewPager pager;
    private TextView pageView;

    public static void start(Context context, ArrayList<String> pictures) {
        Intent intent = new Intent(context, AtlasImagesActivity.class);
        intent.putStringArrayListExtra("pictures", pictures);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atlas);
    }

    @Override
    protected void initViews() {
        this.pager = (ViewPager) findViewById(R.id.atlas_pager);
        this.pageView = (TextView) findViewById(R.id.atlas_page);
    }

    @Override
    protected void initData() {
        this.pictures = getIntent().getStringArrayListExtra("pictures");
        this.pager.setAdapter(new AtlasPagerAdapter(this, this.pictures));
        showPage(this.currentPage + 1);
    }

    @Override
    protected void initListeners() {
        this.pager.setOnPageChangeListener(new AtlasPageChangeListener(this));
        findViewById(R.id.atlas_close).setOnClickListener(new AtlasCloseClickListener(this));
    }

    /** Shows the one-based page number out of the pictures. */
    void showPage(int page) {
        // Needs pictures to be set, so it may only be called once initData has read the extra.
        this.pageView.setText(page + " / " + this.pictures.size());
    }
}
