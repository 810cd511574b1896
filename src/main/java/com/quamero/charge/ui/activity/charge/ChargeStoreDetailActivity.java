/*
 * Shows one charging pile in two swipeable tabs, detail and comment, plus a favorite toggle in the
 * header. onCreate reads the ElectricPile passed by openChargeDetail, builds the header and tab
 * strip, requests fresh pile data by its number, and builds the pager. When the fresh pile arrives
 * on the main thread, the pager is rebuilt. The tab labels in mLinearLayout, the underline
 * indicator and the ViewPager are kept in step through setIndicatorViewSelected, and the fragments
 * read the current pile back through getElectricPile.
 */
package com.quamero.charge.ui.activity.charge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.data.model.charge.FavoriteElectricPile;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.base.MyFragmentPagerAdapter;
import com.quamero.charge.ui.fragment.base.BaseFragment;
import com.quamero.charge.ui.fragment.charge.StoreFragment;
import com.quamero.charge.ui.fragment.charge.store.StoreCommentFragment;
import com.quamero.charge.ui.fragment.charge.store.StoreDetailFragment;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.InputMethodUtil;
import com.quamero.charge.util.ui.ToastUtil;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 充电桩详情
 */
public class ChargeStoreDetailActivity extends BaseActivity implements StoreFragment.IStoreListener {

    /**
     * Intent extra key under which openChargeDetail stores the Serializable pile and loadExtras
     * reads it back.
     */
    private static final String EXTRA_ELECTRIC_PILE = "electric_pile";

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;

    @BindView(R.id.tab_LinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Not bound from the layout; initView sets it to the image returned by addRightImage. Image
     * level 2 shows favorite and level 1 shows not favorite.
     */
    ImageView mImvFavorite;

    /**
     * Label string ids for the two tabs; their order must match the fragment order in initData and
     * the position tags set in addIndicatorItem.
     */
    private final int mTabs[] = {R.string.detail, R.string.comment};
    private MyFragmentPagerAdapter mAdapter;
    private StoreDetailFragment mDetailFragment;
    private StoreCommentFragment mCommentFragment;

    private ElectricPile mElectricPile;
    /**
     * Pile number taken from the intent extra and used as the key for GetElectricPileByNo; it
     * stays 0 when no extra was passed.
     */
    private int mPileNo;

    /**
     * Local favorite state, flipped on click before the server replies and overwritten by the
     * result of loadFavorite.
     */
    private boolean mIsFavorite = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge_store_detail);
        ButterKnife.bind(this);

        // Order matters: loadExtras must set mElectricPile and mPileNo before initView compares
        // favorites against the pile and before loadData sends the pile number.
        loadExtras();
        initView();
        loadData();

        // Builds the pager at once with the pile from the intent; loadData's callback calls
        // initData again when the server pile arrives.
        initData();
    }

    private void loadData() {
        RequestHandler.getApi().GetElectricPileByNo(mPileNo)
                .compose(RequestHandler.<ElectricPile>getTransformer())
                .subscribe(new RequestAction<ElectricPile>() {

                    @Override
                    public void response(ElectricPile electricPile) {

                        // Re-emits the result on the main thread because initData touches views
                        // and fragments.
                        Observable.just(electricPile)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ElectricPile>() {
                                    @Override
                                    public void call(ElectricPile pile) {
                                        // A null result keeps the pile from the intent and the
                                        // existing pager.
                                        if (pile != null) {
                                            mElectricPile = pile;
                                            initData();
                                        }
                                    }
                                });
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    private void loadExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_ELECTRIC_PILE)) {
            mElectricPile = (ElectricPile) intent.getSerializableExtra(EXTRA_ELECTRIC_PILE);
            // getNo, not getID, keys the detail request; getID is used for the favorite calls.
            mPileNo = mElectricPile.getNo();
        }
        // A missing or null extra only raises a toast; onCreate carries on.
        if (mElectricPile == null)
            ToastUtil.show("electric pile is null.");
    }

    private void initView() {

        mHeaderLayout
                .title(getString(R.string.title_charge_store_detail))
                .autoCancel(this);

        // addRightImage returns the ImageView it creates, so both this click handler and
        // loadFavorite can change its level.
        mImvFavorite = mHeaderLayout.addRightImage(R.drawable.ic_favorite_state, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon changes at once and then the matching request is sent; for example,
                // from not favorite a click sets level 2 and calls addFavorite.
                mIsFavorite = !mIsFavorite;
                mImvFavorite.setImageLevel(mIsFavorite ? 2 : 1);
                if (mIsFavorite) {
                    addFavorite();
                } else {
                    removeFavorite();
                }
            }
        });

        // Its answer arrives later and only sets mIsFavorite and the icon level.
        loadFavorite();

        addIndicators();
        setIndicatorViewSelected(0);
    }

    /**
     * Fetches the user's whole favorites list and marks this pile as a favorite if any entry's
     * ElectricPileID equals the pile's ID; a null or empty list means not favorite.
     */
    private void loadFavorite() {
        RequestHandler.getApi().MyFavorite(AccountManager.getInst().getUserId())
                .compose(RequestHandler.<List<FavoriteElectricPile>>getTransformer())
                .subscribe(new RequestAction<List<FavoriteElectricPile>>() {
                    @Override
                    public void response(List<FavoriteElectricPile> list) {
                        mIsFavorite = false;
                        if (null != list && list.size() > 0) {
                            for (FavoriteElectricPile pile : list) {
                                if (mElectricPile.getID() == pile.getElectricPileID()) {
                                    mIsFavorite = true;
                                    break;
                                }
                            }
                        }
                        // The icon is changed through runOnUiThread so the view update happens on
                        // the main thread whatever thread delivers the response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mImvFavorite.setImageLevel(mIsFavorite ? 2 : 1);
                            }
                        });
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    /**
     * Sends the user id and the pile ID; on success it only shows a toast, since the click already
     * set mIsFavorite and the icon.
     */
    private void addFavorite() {
        RequestHandler.getApi().AddFavorite(AccountManager.getInst().getUserId(), mElectricPile.getID())
                .compose(RequestHandler.<String>getTransformer())
                .subscribe(new RequestAction<String>() {
                    @Override
                    public void response(String s) {
                        ToastUtil.show(R.string.tip_favorite_done);
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    /**
     * Mirror of addFavorite with RemoveFavorite and the cancel toast.
     */
    private void removeFavorite() {
        RequestHandler.getApi().RemoveFavorite(AccountManager.getInst().getUserId(), mElectricPile.getID())
                .compose(RequestHandler.<String>getTransformer())
                .subscribe(new RequestAction<String>() {
                    @Override
                    public void response(String s) {
                        ToastUtil.show(R.string.tip_favorite_cancel);
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    /**
     * Creates new detail and comment fragments titled from mTabs, wraps them in a new
     * MyFragmentPagerAdapter and attaches the indicator to the pager; each call replaces the
     * previous adapter and fragments.
     */
    private void initData() {

        mDetailFragment = StoreDetailFragment.newInstance(getString(mTabs[0]));
        mCommentFragment = StoreCommentFragment.newInstance(getString(mTabs[1]));

        List<BaseFragment> list = new ArrayList<>();
        list.add(mDetailFragment);
        list.add(mCommentFragment);

        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setFades(false);     // 不需要渐隐和渐现动画效果
        int color = getResources().getColor(R.color.btn_orange);
        mIndicator.setSelectedColor(color);
        // Swiping recolors the tab labels through this listener; taps on labels go through
        // mOnIndicatorClick instead.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int pos) {
                setIndicatorViewSelected(pos);
            }
        });
    }

    /**
     * Adds one label per entry in mTabs in order, so child index i of mLinearLayout matches page
     * i.
     */
    private void addIndicators() {
        for (int i = 0; i < mTabs.length; i++) {
            View v = getIndicatorAt(i);
            addIndicatorItem(v, i);
        }
    }

    /**
     * Colors the label at pos orange and every other label in the normal tab color, then hides the
     * soft keyboard. Every child of mLinearLayout is cast to TextView, so only TextViews may be
     * added to that layout.
     */
    private void setIndicatorViewSelected(int pos) {
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            TextView tv = (TextView) mLinearLayout.getChildAt(i);
            if (i == pos) {
                tv.setTextColor(getResources().getColor(R.color.btn_orange));
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_color_tab_main_bottom_normal));
            }
        }
        InputMethodUtil.hideInputMethod(this);
    }

    /**
     * Builds one centered label for mTabs[pos] in the normal color; pos must be within mTabs.
     */
    protected View getIndicatorAt(int pos) {
        TextView v = new TextView(this);
        v.setTextAppearance(this, R.style.monitor_fragment_top_tv);
        v.setGravity(Gravity.CENTER);
        v.setText(mTabs[pos]);
        v.setTextColor(getResources().getColor(R.color.text_color_tab_main_bottom_normal));
        return v;
    }

    private void addIndicatorItem(View view, int index) {
        // Weight 1 splits the strip evenly between the labels; with two tabs, each takes half the
        // width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        mLinearLayout.addView(view, index, params);
        // The tag holds the page index that mOnIndicatorClick reads back.
        view.setTag(R.id.tag_position, index);
        view.setOnClickListener(mOnIndicatorClick);
    }

    private View.OnClickListener mOnIndicatorClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Views without a position tag are ignored, and any exception while reading the tag or
            // switching pages is swallowed.
            if (null != v.getTag(R.id.tag_position)) {
                try {
                    int position = (int) v.getTag(R.id.tag_position);
                    // Scrolls smoothly to the tapped page and recolors the labels right away.
                    mViewPager.setCurrentItem(position, true);
                    setIndicatorViewSelected(position);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Entry point for other screens: it puts the pile into the intent as a Serializable under
     * EXTRA_ELECTRIC_PILE for loadExtras to cast back.
     */
    public static void openChargeDetail(Activity activity, ElectricPile pile) {
        Intent intent = new Intent(activity, ChargeStoreDetailActivity.class);
        intent.putExtra(EXTRA_ELECTRIC_PILE, pile);
        activity.startActivity(intent);
    }

    /**
     * Returns the pile from the intent until the server result replaces it, or null if none was
     * passed.
     */
    @Override
    public ElectricPile getElectricPile() {
        return mElectricPile;
    }
}
