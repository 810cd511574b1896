/*
 * Hosts the three main tabs (home, service and mine), each backed by one fragment shown in
 * fl_content. A tab click maps the button id to an index. changeSelectedItem then hides the
 * current fragment, adds the new one on first use, shows it and moves the selected state between
 * buttons. Selecting the service tab asks the server for the user's last charge, and selecting
 * mine posts an event to refresh the user. Back must be pressed twice within two seconds to leave.
 */
package com.quamero.charge.ui.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.data.event.ChargeStateChangeEvent;
import com.quamero.charge.data.event.UpdateCurrentUserEvent;
import com.quamero.charge.data.model.charge.LastCharge;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.fragment.main.HomeFragment;
import com.quamero.charge.ui.fragment.main.MineFragment;
import com.quamero.charge.ui.fragment.main.ServiceFragment;
import com.quamero.charge.util.annotation.ChargeState;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.manager.ChargeManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The order home, service, mine matches the indices of mFragments and of getIndexByTabId.
     */
    @BindViews({R.id.btn_tab_home, R.id.btn_tab_service, R.id.btn_tab_mine})
    List<Button> mTabs;

    private Fragment[] mFragments;
    /**
     * Index of the shown tab, 0 at start, so the first changeSelectedItem(0) hides fragment 0
     * before it is added and then adds and shows it.
     */
    private int mIndex;
    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always shows
     * the tip.
     */
    private long mFirstBackTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initFragment();
        initTabClickEvent();
        changeSelectedItem(0);
    }

    private void initTabClickEvent() {
        if(mTabs != null){
            for(Button tab : mTabs){
                tab.setOnClickListener(this);
            }
        }
    }

    private void initFragment(){
        if(mFragments == null){
            mFragments = new Fragment[3];
            mFragments[0] = new HomeFragment();
            mFragments[1] = new ServiceFragment();
            mFragments[2] = new MineFragment();
        }
    }

    @Override
    public void onClick(View view) {
        int index = getIndexByTabId(view.getId());
        // Tapping the current tab does nothing, so the service refresh and the user event fire
        // only when switching tabs.
        if(mIndex != index) {
            changeSelectedItem(index);
        }
    }

    private Integer getIndexByTabId(Integer tabId) {
        // The cases fall through: home decrements twice to 0, service once to 1, and any other id,
        // the mine button, keeps 2.
        int index = 2;
        switch (tabId){
            case R.id.btn_tab_home:
                index--;
            case R.id.btn_tab_service:
                index--;
            default:
        }
        return index;
    }

    private void changeSelectedItem(int selectIndex) {
        if (selectIndex == 1) {
            refreshLastCharge();
        } else if (selectIndex == 2) {
            EventBus.getDefault().post(new UpdateCurrentUserEvent());
        }

        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.hide(mFragments[mIndex]);
        // Fragments are added only once and afterwards just hidden or shown, so their state is
        // kept between tab switches.
        if (!mFragments[selectIndex].isAdded()) {
            trx.add(R.id.fl_content, mFragments[selectIndex]);
        }
        trx.show(mFragments[selectIndex]).commit();

        // Clears the old button's selection before mIndex moves to the new tab.
        mTabs.get(mIndex).setSelected(false);
        mIndex = selectIndex;
        mTabs.get(mIndex).setSelected(true);
    }

    private void refreshLastCharge() {
        RequestHandler.getApi().GetLastCharge(AccountManager.getInst().getUserId())
                .compose(RequestHandler.<LastCharge>ioMainTransformer())
                .subscribe(new RequestAction<LastCharge> (){
                    @Override
                    public void response(LastCharge response) {
                        // A nonzero NO means a charge is on record; CHARGING and its order number
                        // are stored in ChargeManager before the event is posted, so subscribers
                        // read the new values. A null response or 0 leaves the state unchanged.
                        if(response != null && response.getNO() != 0) {
                            ChargeManager.getInst().setState(ChargeState.CHARGING);
                            ChargeManager.getInst().setChargeOrderNo(response.getNO() + "");
                            EventBus.getDefault().post(new ChargeStateChangeEvent());
                        }
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    public int getCurrentPosition(){
        return mIndex;
    }

    @Override
    public void onBackPressed() {
        // For example, a press at 10000 ms after one at 9000 finds 11000 < 10000 false and exits,
        // while a press at 12000 after one at 9000 only shows the tip. Every press restarts the
        // window.
        if (mFirstBackTime + 2000 < System.currentTimeMillis()) {
            ToastUtil.show(R.string.tip_back_pressed);
        } else {
            super.onBackPressed();
        }
        mFirstBackTime = System.currentTimeMillis();
    }
}
