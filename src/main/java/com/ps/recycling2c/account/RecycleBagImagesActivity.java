/*
 * Shows a full-screen pager of image URLs passed in the intent, opening at a given index. onCreate
 * reads the URL list and start position, makes the status bar transparent and shows the content.
 * It then builds one white-backed, fit-centered image view per URL, starts each load, and gives
 * the list to an IndicatorViewPager.
 */
package com.ps.recycling2c.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.image.glide.GlideImageView;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.widget.IndicatorViewPager;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收包图片查看器.
 */
public class RecycleBagImagesActivity extends BaseActivity {

    /**
     * The intent carries a string ArrayList of image URLs and an int start index, which defaults
     * to 0.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_POSITION = "extra_position";

    private int position = 0;   //初始显示的图片位置
    private ArrayList<String> imageUrls;    //所有图片url数组.

    @Override
    protected String getTitleContent() {
        return getString(R.string.title_recycle_bag_images);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // initImagePager iterates this list, so callers must supply EXTRA_URL.
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_URL);
        setupCommonStatusBar();
        StatusBarUtil.setTransparent(getWindow());

        showContentView();
        initImagePager();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_recycle_bag_images_layout;
    }

    private void initImagePager() {
        List imageList = new ArrayList<>();
        for (String url : imageUrls) {
            GlideImageView view = new GlideImageView(this);
            view.setBackgroundResource(R.color.white);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each load starts before its view is added to the pager.
            ImageLoader.getInstance().load(this, view, url);
            imageList.add(view);
        }
        IndicatorViewPager indicatorViewPager = (IndicatorViewPager) findViewById(R.id.images_indicatorView);
        indicatorViewPager.setVisibility(View.VISIBLE);
        indicatorViewPager.setList(imageList);
        indicatorViewPager.setOnClickListener(view -> {
            onImageClick(view);
        });

        // The start page is selected after setList so that the pager already has its pages.
        indicatorViewPager.setCurrentItem(position);
    }

    private void onImageClick(View view) {
        // The toast shows the clicked view's string form.
        ToastUtils.show(this, "position=" + view);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
