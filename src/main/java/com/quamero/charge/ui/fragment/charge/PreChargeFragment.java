/*
 * Hosts two child fragments in a ViewPager, with a row of tab TextViews and an underline indicator
 * above it. onCreateView inflates the layout and binds the views with ButterKnife before initData
 * builds the pages, because initData uses the bound fields. Tapping a tab and swiping to a page
 * both end in setIndicatorViewSelected, which colours the current tab orange and the others grey.
 * Showing or hiding this fragment is passed on to the first page.
 */
package com.quamero.charge.ui.fragment.charge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.ui.adapter.base.MyFragmentPagerAdapter;
import com.quamero.charge.ui.fragment.base.BaseFragment;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PreChargeFragment extends BaseFragment {

    @BindView(R.id.tab_LinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private MyFragmentPagerAdapter mAdapter;
    private CaptureFragment mCaptureFragment;
    private ChargeNumberFragment mChargeNumberFragment;

    /**
     * Tab titles in page order: index 0 titles the first page and tab, index 1 the second. Its
     * length sets how many tabs addIndicators creates.
     */
    private final int[] mTabs = {R.string.scan_qr_to_charge,
            R.string.input_charge_number};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout params declared on the layout's root view are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_pre_charge, null);

        ButterKnife.bind(this, view);

        initTitle();

        initData();

        return view;
    }

    /**
     * 设置标题
     */
    private void initTitle() {
    }

    private void initData() {
        // Each page gets its own tab title as its argument, so page i and tab i share mTabs[i].
        mCaptureFragment = CaptureFragment.newInstance(getString(mTabs[0]));
        mChargeNumberFragment = ChargeNumberFragment.newInstance(getString(mTabs[1]));
        List<BaseFragment> list = new ArrayList<>();
        list.add(mCaptureFragment);
        list.add(mChargeNumberFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);
        // With fading turned off, the underline stays visible after scrolling stops.
        mIndicator.setFades(false);
        mIndicator.setSelectedColor(getResources().getColor(R.color.btn_orange));
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                setIndicatorViewSelected(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs are created only here, so the next call finds them in mLinearLayout.
        addIndicators();
        // The pager starts on page 0, so the first tab is coloured to match.
        setIndicatorViewSelected(0);
    }

    private void addIndicators() {
        for (int i = 0; i < mTabs.length; i++) {
            View v = getIndicatorAt(i);
            addIndicatorItem(v, i);
        }
    }

    private void setIndicatorViewSelected(int pos) {
        // Every child is cast to TextView, so mLinearLayout must contain only TextViews. For pos 1
        // with two tabs, child 0 turns grey and child 1 turns orange.
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            if (i == pos) {
                View v = mLinearLayout.getChildAt(i);
                TextView tv = (TextView) v;
                tv.setTextColor(getResources().getColor(R.color.btn_orange));
            } else {
                View v = mLinearLayout.getChildAt(i);
                TextView tv = (TextView) v;
                tv.setTextColor(getResources().getColor(R.color.text_color_tab_main_bottom_normal));
            }
        }
    }

    protected View getIndicatorAt(int pos) {
        TextView v = new TextView(getActivity());
        v.setTextAppearance(getActivity(), R.style.monitor_fragment_top_tv);
        v.setGravity(Gravity.CENTER);
        v.setText(mTabs[pos]);
        v.setTextColor(getResources().getColor(R.color.text_color_tab_main_bottom_normal));
        return v;
    }

    private void addIndicatorItem(View view, int index) {
        // Each tab has weight 1 with WRAP_CONTENT width, so the tabs share the row's spare width
        // equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        mLinearLayout.addView(view, index, params);
        // The index is stored as a tag so the single shared click listener can tell which page to
        // open.
        view.setTag(R.id.tag_position, index);
        view.setOnClickListener(mOnIndicatorClick);
    }

    private View.OnClickListener mOnIndicatorClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.tag_position) != null) {
                try {
                    int position = (int) v.getTag(R.id.tag_position);
                    // Moves the pager with animation and colours the tab at once. onPageSelected
                    // may colour it again, with the same result.
                    mViewPager.setCurrentItem(position, true);
                    setIndicatorViewSelected(position);
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mCaptureFragment is set in initData, which runs from onCreateView.
        mCaptureFragment.onFragmentShowStateChanged();
    }
}
