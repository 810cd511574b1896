/*
 * Shows a splash screen and starts a two-step countdown; when it completes, the screen opens
 * either the guide screen or the main screen and then closes. While the countdown runs,
 * GlobalService is asked to refresh the cached current user and to fetch the base config. Tapping
 * the skip text cancels the countdown and leaves at once. The ad image only reacts once mIsAdReady
 * is true. The countdown subscription is shared between initData and skipAd so that navigation
 * happens once.
 */
package com.quamero.charge.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.app.service.GlobalService;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.util.global.cache.ACacheUtil;
import com.quamero.charge.util.global.rx.RxCountDown;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.tv_tip_ad)
    TextView mTvTip;
    @BindView(R.id.imv_ad)
    ImageView mImvAd;
    private Subscription mSubscription;
    /**
     * Starts false; onSkipClick ignores taps on the ad image until this is true.
     */
    private boolean mIsAdReady = false;//是否要显示广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initData();

        GlobalService.refreshCurrentUser(this);//更新缓存的当前用户信息
        GlobalService.getBaseConfig(this);
    }


    /**
     * 启动倒计时，结束后进入下一个页面
     */
    private void initData() {
        // The subscription is kept so skipAd can cancel it. Observing on the main thread lets
        // onCompleted start an activity and call finish on the UI thread.
        mSubscription = RxCountDown.countDown(2)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    // Runs when the subscription is made, so the ad load starts together with the
                    // countdown.
                    @Override
                    public void call() {
                        loadAd();//加载广告
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    // This is the normal exit: it fires only if the countdown was not unsubscribed
                    // first.
                    @Override
                    public void onCompleted() {
                        loadNextActivity();
                    }

                    // Errors are ignored, so a failed countdown never navigates and the user has
                    // to press skip.
                    @Override
                    public void onError(Throwable e) {
                    }

                    // The ticks are not shown, so each emitted value is discarded.
                    @Override
                    public void onNext(Integer integer) {
                    }
                });
    }

    private void loadAd() {
    }

    /**
     * Picks GuideActivity when ACacheUtil.shouldGuideApp() is true, otherwise MainActivity. It
     * then finishes the splash, so pressing back on the next screen does not return here.
     */
    private void loadNextActivity() {
        //判断是否应该引导
        Class clazz = ACacheUtil.shouldGuideApp() ? GuideActivity.class : MainActivity.class;
        startActivity(new Intent(this, clazz));
        finish();
    }

    @OnClick({R.id.tv_skip, R.id.imv_ad})
    void onSkipClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                skipAd();
                break;
            case R.id.imv_ad:
                if (mIsAdReady) showAdDetail();//展示广告细节
                break;
        }
    }

    private void showAdDetail() {
        skipAd();
    }

    private void skipAd() {
        // Unsubscribe first so the countdown's onCompleted cannot call loadNextActivity a second
        // time after a skip.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) mSubscription.unsubscribe();
        loadNextActivity();
    }

    @Override
    protected void onDestroy() {
        // A destroyed splash cancels its countdown, so it never starts the next screen.
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Empty on purpose so back presses do nothing, and the splash can only be left by the
     * countdown or by skip.
     */
    @Override
    public void onBackPressed() {

    }
}
