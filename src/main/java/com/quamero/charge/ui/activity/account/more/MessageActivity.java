/*
 * Lists the signed-in user's messages. onCreate binds the views, sets the header title, then
 * requests the messages for AccountManager's current user id, and the reply goes to setData. On
 * the first reply setData creates a MyMessageAdapter and attaches it. Later replies only swap data
 * into that adapter, so the ListView keeps a single adapter.
 */
package com.quamero.charge.ui.activity.account.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.data.model.more.MyMessage;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.settings.MyMessageAdapter;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;

import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.common_actionbar)
    HeaderLayout mHeader;
    @BindView(R.id.list_view)
    ListView mListView;
    private MyMessageAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The request runs only from onCreate, so the list is not reloaded when the screen is
        // returned to. On failure, ACTION_EXCEPTION handles the error, setData never runs, and the
        // list stays without an adapter.
        RequestHandler.getApi().GetMyMessages(AccountManager.getInst().getUserId())
                .compose(RequestHandler.<List<MyMessage>>ioMainTransformer())
                .subscribe(new RequestAction<List<MyMessage>>() {
            @Override
            public void response(List<MyMessage> messages) {
                setData(messages);
            }
        }, CommonUtil.ACTION_EXCEPTION);
    }

    /**
     * The message list is handed to the adapter without a null or empty check.
     */
    private void setData(List<MyMessage> messages) {
        if (mAdapter == null) {
            // mContext is the context field inherited from BaseActivity.
            mAdapter = new MyMessageAdapter(mContext, messages);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(messages);
        }
    }

    private void initView() {
        mHeader.title(getString(R.string.my_message)).autoCancel(this);
    }
}
