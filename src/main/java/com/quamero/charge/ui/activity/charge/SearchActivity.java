/*
 * Lets the user type a keyword and shows matching charging piles in a list, searching one second
 * after typing stops. Each text change posts a delayed MSG_SEARCH carrying the trimmed text to a
 * MyHandler, which calls back handleMessage. That method loads only if the text still matches the
 * field. The network result is moved to the main thread and dropped if the field has changed
 * since. Otherwise it fills the list through setData, whose adapter then serves item clicks that
 * open the detail screen.
 */
package com.quamero.charge.ui.activity.charge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.charge.NearChargeAdapter;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.MyHandler;
import com.quamero.charge.util.manager.AppManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.InputMethodUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchActivity extends BaseActivity implements MyHandler.IMessageDispatcher{

    @BindView(R.id.imv_header_item)
    ImageView mImvBack;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;

    /**
     * MyHandler that dispatches back to handleMessage; it is created in onCreate before initView
     * registers the listeners that use it.
     */
    private Handler mHandler;
    /**
     * The what code for search messages; removeMessages with it cancels any search still waiting
     * to fire.
     */
    private static final int MSG_SEARCH = 0x101;
    /**
     * Created on the first result and reused afterwards, so it stays null until a search has
     * returned.
     */
    private NearChargeAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mHandler = new MyHandler(this);
        initView();
    }

    private void initView() {
        mImvBack.setOnClickListener(new InputMethodUtil.CancelListener(this));
        mEdtSearch.requestFocus();
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = mEdtSearch.getText().toString().trim();
                // Cancelling the pending search first means only the last edit in a burst
                // survives: typing "a" then "b" within a second sends one search for "ab", not one
                // for "a".
                mHandler.removeMessages(MSG_SEARCH);
                if (!TextUtils.isEmpty(text.trim())) {
                    Message msg = mHandler.obtainMessage(MSG_SEARCH);
                    msg.obj = text;
                    mHandler.sendMessageDelayed(msg, 1000);
                } else {
                    // Clearing the field hides the list; the old adapter data stays until the next
                    // result arrives.
                    mListView.setVisibility(View.GONE);
                }
            }
        });
        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_SEARCH:
                        String text = mEdtSearch.getText().toString();
                        // Whitespace-only text is not consumed, so the key keeps its default
                        // handling.
                        if ((!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim()))) {
                            // Drops any delayed message from the text watcher before posting, so
                            // no second search fires after the keyboard is hidden.
                            mHandler.removeMessages(MSG_SEARCH);
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SEARCH, text.trim()));
                            InputMethodUtil.hideInputMethod(SearchActivity.this);
                            consumed = true;
                        }
                        break;
                }
                return consumed;
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEARCH:
                String text = (String) msg.obj;
                // A message whose text no longer equals the trimmed field is ignored, which
                // discards searches for text the user has since changed.
                if (TextUtils.equals(text, mEdtSearch.getText().toString().trim())) {
                    loadElectricPiles(text);
                }
                break;
        }
    }


    private void loadElectricPiles(final String searchKey) {
        // 只有获取到当前位置时才搜索
        LatLng latLng = AppManager.getInst().getCurrentLatLng();
        if (latLng != null) {
            // Only the search key is sent; the location is checked for presence and not passed on.
            RequestHandler.getApi().GetElectricPiles(searchKey)
                    .compose(RequestHandler.<List<ElectricPile>>getTransformer())
                    .subscribe(new RequestAction<List<ElectricPile>>() {
                        @Override
                        public void response(List<ElectricPile> response) {
                            // 更新UI操作放在主线程
                            Observable.just(response)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<List<ElectricPile>>() {
                                        @Override
                                        public void call(List<ElectricPile> piles) {
                                            // Re-checks the key on arrival because a response can
                                            // come back after the user typed something else; an
                                            // older result is then discarded instead of
                                            // overwriting the list.
                                            if (TextUtils.equals(searchKey, mEdtSearch.getText().toString().trim())) {
                                                setData(piles);
                                            }
                                        }
                                    });
                        }
                    }, CommonUtil.ACTION_EXCEPTION);
        }
    }

    private void setData(List<ElectricPile> piles) {
        // Made visible on every result, undoing the GONE set when the field was cleared.
        mListView.setVisibility(View.VISIBLE);
        if (mAdapter == null) {
            mAdapter = new NearChargeAdapter(this, piles);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(piles);
        }
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int pos) {
        // mAdapter is set by now because the list only becomes visible and clickable after setData
        // has run; pos indexes the latest result list.
        ChargeStoreDetailActivity.openChargeDetail(mContext, mAdapter.getItem(pos));
    }
}
