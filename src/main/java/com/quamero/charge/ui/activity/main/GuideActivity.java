/*
 * Shows the first-run guide: four inflated pages in a ViewPager with a row of indicator dots, plus
 * register and login buttons. loadPages builds the adapter and page listener, records the page
 * count, then builds one dot per page. The listener keeps mCurrentIndex and the selected dot in
 * step with the visible page and switches all dots to a green style on the first page.
 */
package com.quamero.charge.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.ui.activity.account.LoginActivity;
import com.quamero.charge.ui.activity.account.RegisterActivity;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.base.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity{

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_group_indicator)
    LinearLayout mGroupIndicator;
    @BindView(R.id.tv_register)
    CheckedTextView mTvRegister;
    @BindView(R.id.tv_login)
    CheckedTextView mTvLogin;

    /**
     * mCount must be set before initIndicator sizes the dot array; mCurrentIndex starts at 0 to
     * match the dot selected there.
     */
    private int mCount, mCurrentIndex = 0;
    private ImageView[] mIndicators;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        loadPages();
    }

    private void loadPages() {
        List<View> viewList = new ArrayList<>();
        View guide1 = LayoutInflater.from(this).inflate(R.layout.guide_1, null);
        View guide2 = LayoutInflater.from(this).inflate(R.layout.guide_2, null);
        View guide3 = LayoutInflater.from(this).inflate(R.layout.guide_3, null);
        View guide4 = LayoutInflater.from(this).inflate(R.layout.guide_4, null);
        viewList.add(guide1);
        viewList.add(guide2);
        viewList.add(guide3);
        viewList.add(guide4);

        // The adapter's count, four here, decides how many dots are built.
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                mTvRegister.setChecked(position == 0);
                mTvLogin.setChecked(position == 0);
                // Deselects the old dot before moving the index, so exactly one dot stays
                // selected: going from page 0 to 2 clears dot 0 and sets dot 2.
                mIndicators[mCurrentIndex].setSelected(false);
                mCurrentIndex = position;
                mIndicators[mCurrentIndex].setSelected(true);

                // Page 0 uses the green selector and every other page the default one; the choice
                // is reapplied to all dots on each change.
                int indicatorRes = position == 0? R.drawable.view_pager_green_indicator_selector : R.drawable.view_pager_indicator_selector;
                for(ImageView iv : mIndicators){
                    iv.setImageDrawable(getResources().getDrawable(indicatorRes));
                }
            }
        });
        // Read after setAdapter so initIndicator can size mIndicators; the listener above only
        // touches that array once a page changes, by which time it exists.
        mCount = adapter.getCount();
        initIndicator();
    }

    private void initIndicator() {
        // Removing old children first keeps the dot row matching mCount if this runs again.
        mGroupIndicator.removeAllViews();
        mIndicators = new ImageView[mCount];
        for(int i = 0; i < mCount; i++){
            View v = LayoutInflater.from(this).inflate(R.layout.view_pager_indicator, null);
            mIndicators[i] = (ImageView)v.findViewById(R.id.image_indicator);
            mGroupIndicator.addView(v);
        }
        // Matches mCurrentIndex's starting value of 0.
        mIndicators[0].setSelected(true);
    }

    @OnClick({R.id.tv_register, R.id.tv_login})
    void onClick(View v){
        switch (v.getId()){
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.tv_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
