/*
 * Loads question groups with ApiService.GetQuestions, shows them in an expandable list with every
 * group open, and returns the tapped question to the caller. QuestionAdapter gets this activity as
 * its ICommonCallBack, so a tap lands in call(). call() sends the bean back under "question" with
 * result code RESULT_CODE_GET_QUESTION_SUCCESS for HelpCenterActivity.
 */
package com.quamero.charge.ui.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.model.more.QuestionGroup;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.settings.QuestionAdapter;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.Constant;
import com.quamero.charge.util.global.ICommonCallBack;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 帮助中心 -- 选择问题类型
 */
public class SelectIssueTypeActivity extends BaseActivity implements ICommonCallBack<QuestionGroup.QuestionsBean> {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.expandable_list_view)
    ExpandableListView mListView;

    private QuestionAdapter mAdapter;
    /**
     * Set only by the network response; setData reads it afterwards.
     */
    private List<QuestionGroup> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_issue_type);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        mHeaderLayout.title(getString(R.string.select_issue_type)).autoCancel(this);
    }

    private void initData() {
        RequestHandler.create(ApiService.class).GetQuestions()
            .compose(RequestHandler.<List<QuestionGroup>>getTransformer())
            .subscribe(new RequestAction<List<QuestionGroup>>() {
                @Override
                public void response(List<QuestionGroup> response) {
                    mData = response;
                    setData();
                }
            }, CommonUtil.ACTION_EXCEPTION);
    }

    private void setData() {
        // Moves to the main thread before touching views, whatever thread the response arrived on.
        Observable.just(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<SelectIssueTypeActivity>() {
                @Override
                public void call(SelectIssueTypeActivity activity) {
                    // A new adapter is built on each call, replacing any previous one.
                    mAdapter = new QuestionAdapter(
                            SelectIssueTypeActivity.this,
                            mData,
                            SelectIssueTypeActivity.this);
                    mListView.setAdapter(mAdapter);

                    // Groups start collapsed in an ExpandableListView, so each one is expanded in
                    // turn; with three groups that is indices 0 to 2.
                    int count = mAdapter.getGroupCount();
                    for (int i = 0; i < count; i++) {
                        mListView.expandGroup(i);
                    }
                }
            }, CommonUtil.ACTION_EXCEPTION);
    }

    @Override
    public void call(QuestionGroup.QuestionsBean question) {
        Intent intent = new Intent().putExtra("question", question);
        // HelpCenterActivity accepts the question only when the result code is exactly
        // RESULT_CODE_GET_QUESTION_SUCCESS.
        setResult(Constant.RESULT_CODE_GET_QUESTION_SUCCESS, intent);
        finish();
    }
}
