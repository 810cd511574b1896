/*
 * Collects free-text feedback and sends it to the server with the current user id. On success it
 * shows a toast, sets RESULT_OK and closes. The layout must be bound before initView passes the
 * commit button and content field to EnableStateUtil.proxy.
 */
package com.quamero.charge.ui.activity.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.model.more.FeedbackRequest;
import com.quamero.charge.data.model.more.FeedbackResponse;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.EnableStateUtil;
import com.quamero.charge.util.ui.ToastUtil;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;

    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    @BindView(R.id.edt_content)
    EditText mEdtContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeaderLayout.title(getString(R.string.about_feedback)).autoCancel(this);
        // The commit view and the content field are handed to EnableStateUtil together, so the
        // button's state is managed against the field.
        EnableStateUtil.proxy(mTvCommit, mEdtContent);
    }

    @OnClick(R.id.tv_commit)
    public void onCommitClick(View view) {
        FeedbackRequest request = new FeedbackRequest();
        request.UID = AccountManager.getInst().getUserId();
        // The text is sent exactly as typed; no trimming or length check happens here.
        request.Description = mEdtContent.getText().toString();
        RequestHandler.create(ApiService.class)
                .CreateFeedback(request)
                .compose(RequestHandler.getTransformer())
                .subscribe(new RequestAction<FeedbackResponse>() {
                    @Override
                    public void response(FeedbackResponse response) {
                        ToastUtil.show("提交成功");
                        // RESULT_OK reaches only a caller that used startActivityForResult.
                        // AboutActivity opens this screen with startActivity, so it never reads
                        // the result.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }
}
