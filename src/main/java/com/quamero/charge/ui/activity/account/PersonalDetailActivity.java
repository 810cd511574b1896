/*
 * Shows the signed-in user's avatar, nickname and car, and lets the user change each. The screen
 * registers with EventBus in onCreate and unregisters in onDestroy; every UpdateCurrentUserEvent
 * re-reads the user from AccountManager and redraws through loadUserInfo. The nickname is edited in
 * ModifyInfoActivity and comes back through onActivityResult with request REQUEST_CODE_MODIFY_INFO
 * and result RESULT_CODE_MODIFY_INFO_SUCCESS. The avatar is picked through AvatarPhotoHelper, which
 * calls back onPickResponse with image bytes. Both changes are shown at once and sent with
 * AccountManager.updateUserInfo, and the car entry opens CarBrandActivity.
 */
package com.quamero.charge.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quamero.charge.R;
import com.quamero.charge.data.event.UpdateCurrentUserEvent;
import com.quamero.charge.data.model.account.UpdateUserInfoRequest;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.data.model.more.CarSetBean;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.activity.settings.CarBrandActivity;
import com.quamero.charge.ui.activity.settings.ModifyInfoActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.ui.widget.preference.AbsItemView;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.Constant;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.ApiConstant;
import com.quamero.charge.util.ui.AvatarPhotoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

// 设置 - 个人信息
public class PersonalDetailActivity extends BaseActivity implements AvatarPhotoHelper.IPickPhotoListener {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.imv_avatar)
    ImageView mImvAvatar;
    @BindView(R.id.view_nick_name)
    AbsItemView mViewNickName;
    @BindView(R.id.view_car_brand)
    AbsItemView mViewCarBrand;


    private AvatarPhotoHelper mAvatarPhotoHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);
        ButterKnife.bind(this);

        // Registered before initTitle, so an update event posted while the screen is open reaches
        // it; the matching unregister in onDestroy keeps the bus from holding a closed activity.
        EventBus.getDefault().register(this);

        initTitle();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        mAvatarPhotoHelper = new AvatarPhotoHelper(this, this);
    }

    private void initTitle() {
        mHeaderLayout.title(getString(R.string.title_personal_detail)).autoCancel(this);
        UserBean user = AccountManager.getInst().getUser();
        // With no signed-in user the screen finishes, but onCreate still goes on to initData, so
        // the helper is created anyway.
        if (user == null) finish();
        else {
            mViewNickName.setSummary(user.getNickName());
            loadUserInfo();
        }
    }

    /**
     * Reads the current user from AccountManager on every call instead of using any event payload,
     * so it always reflects the latest stored user.
     */
    private void loadUserInfo() {
        UserBean user = AccountManager.getInst().getUser();
        if (user == null) return;

        // observeOn moves the view updates to the main thread, since an event handler may call
        // this from whatever thread posted the event; errors go to CommonUtil.ACTION_EXCEPTION.
        Observable.just(user).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean user) {
                        // 头像
                        Glide.with(PersonalDetailActivity.this)
                                .load(ApiConstant.API_IMAGE + user.getHeadImg())
                                .asBitmap()
                                .placeholder(R.drawable.ic_user_avatar_default)
                                .into(mImvAvatar);
                        // 昵称
                        mViewNickName.setSummary(user.getNickName());
                        // 车辆信息
                        CarSetBean carSet = user.getCarSet();
                        // Builds the car label: brand name A and set name S give "A-S"; a missing
                        // or empty brand name gives "S" alone. With no car set the summary keeps
                        // its previous text.
                        if (carSet != null) {
                            StringBuilder sb = new StringBuilder();
                            CarSetBean.CarBrandBean brand = carSet.getCarBrand();
                            if (brand != null && !TextUtils.isEmpty(brand.getBrandName())) {
                                sb.append(brand.getBrandName()).append("-");
                            }
                            sb.append(carSet.getSetName());
                            mViewCarBrand.setSummary(sb.toString());
                        }
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    /**
     * Any update of the current user triggers a full redraw of avatar, nickname and car.
     */
    @Subscribe
    public void onUpdateCurrentUserEvent(UpdateCurrentUserEvent event) {
        loadUserInfo();
    }

    @OnClick({R.id.view_nick_name, R.id.rl_change_avatar, R.id.view_car_brand})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_avatar:
                onChangeAvatarClick();
                break;
            case R.id.view_nick_name:
                modifyNickName();
                break;
            case R.id.view_car_brand:
                onCarBrandClick();
                break;
        }
    }

    private void onCarBrandClick() {
        startActivity(new Intent(this, CarBrandActivity.class));
    }

    private void modifyNickName() {
        UserBean user = AccountManager.getInst().getUser();
        if (user != null) {
            ModifyInfoActivity.open(this, getString(R.string.change_nickname), user.getNickName());
        }
    }

    private void onChangeAvatarClick() {
        // The content root view is passed to the helper as the anchor for its choose-avatar
        // dialog.
        mAvatarPhotoHelper.showChooseAvatarDialog(findViewById(android.R.id.content));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the avatar helper first, then request REQUEST_CODE_MODIFY_INFO
        // is checked here for the nickname edit.
        mAvatarPhotoHelper.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.REQUEST_CODE_MODIFY_INFO:
                onModifyNickNameResult(resultCode, data);
                break;
        }
    }

    private void onModifyNickNameResult(int resultCode, Intent data) {
        // Only result RESULT_CODE_MODIFY_INFO_SUCCESS counts as a saved edit; the new nickname is
        // read from the return_data extra, shown right away, then uploaded with just UID and
        // NickName filled.
        if (resultCode == Constant.RESULT_CODE_MODIFY_INFO_SUCCESS) {
            String value = data.getStringExtra(ModifyInfoActivity.EXTRA_RESULT);
            mViewNickName.setSummary(value);
            // 上传新昵称
            UpdateUserInfoRequest request = new UpdateUserInfoRequest();
            request.UID = AccountManager.getInst().getUserId();
            request.NickName = value;
            AccountManager.getInst().updateUserInfo(request);
        }
    }


    /**
     * Shows the picked bytes immediately, before the upload finishes; the later update event
     * redraws from the stored user.
     */
    @Override
    public void onPickResponse(byte[] bytes) {
        Glide.with(this).load(bytes).into(mImvAvatar);
        // 上传
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.UID = AccountManager.getInst().getUserId();
        // Base64.DEFAULT wraps the output with line breaks, so the uploaded string is multi-line
        // text rather than one unbroken line.
        request.HeadImg = Base64.encodeToString(bytes, Base64.DEFAULT);
        AccountManager.getInst().updateUserInfo(request);
    }


}
