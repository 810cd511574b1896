/*
 * Collects a feedback report (issue type, pile name, free text and an optional photo) and posts it
 * with ApiService.CreateFeedback. The issue type and pile are picked in SelectIssueTypeActivity and
 * SelectPileNameActivity, which answer through onActivityResult with result codes
 * RESULT_CODE_GET_QUESTION_SUCCESS and RESULT_CODE_SELECT_PILE_SUCCESS. The photo arrives through
 * onPickResponse. The shared state between these paths is mQuestionBean and mImgBytes, and the
 * delete icon's visibility marks whether a picture is showing. A successful post returns RESULT_OK
 * and closes the screen.
 */
package com.quamero.charge.ui.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quamero.charge.R;
import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.data.model.more.FeedbackRequest;
import com.quamero.charge.data.model.more.FeedbackResponse;
import com.quamero.charge.data.model.more.QuestionGroup;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.Constant;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.AvatarPhotoHelper;
import com.quamero.charge.util.ui.ToastUtil;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity implements AvatarPhotoHelper.IPickPhotoListener {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.iv_add_pic)
    ImageView mImvPic;
    @BindView(R.id.iv_delete_pic)
    ImageView mImvDel;
    @BindView(R.id.tv_issue)
    TextView mTvIssue;
    @BindView(R.id.tv_pile)
    TextView mTvPile;
    @BindView(R.id.et_advice)//提交信息
            EditText mEdtContent;

    /**
     * Created in onCreate and fed every activity result, so it must exist before any result can
     * arrive.
     */
    private AvatarPhotoHelper mAvatarPhotoHelper;
    /**
     * Null until a question is picked; submitting then sends a null question type.
     */
    private QuestionGroup.QuestionsBean mQuestionBean;
    private String mPileName;
    /**
     * Raw bytes of the picked photo, Base64-encoded on submit; null means no photo is attached.
     */
    private byte[] mImgBytes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help_center);

        // Binding has to come before initView, which uses mHeaderLayout.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        mHeaderLayout.title(getString(R.string.help_center)).autoCancel(this);
    }

    private void initData() {
        mAvatarPhotoHelper = new AvatarPhotoHelper(this, this);
    }

    @OnClick(R.id.rl_select_issue_type)
    void onIssueTypeClick() {
        Intent intent = new Intent(this, SelectIssueTypeActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_GET_QUESTION);
    }

    @OnClick(R.id.rl_select_pile_name)
    void onPileNameClick() {
        Intent intent = new Intent(this, SelectPileNameActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_PILE);
    }

    @OnClick(R.id.iv_add_pic)
    void onAddPicClick() {
        // The delete icon becomes visible only after a picture has loaded, so while one is shown
        // this tap does nothing and the user must delete it first.
        if (mImvDel.getVisibility() == View.GONE) {
            mAvatarPhotoHelper.showChooseAvatarDialog(findViewById(android.R.id.content));
        }
    }

    @OnClick(R.id.iv_delete_pic)
    void onDelPicClick() {
        mImvPic.setImageResource(R.drawable.add);
        mImvDel.setVisibility(View.GONE);
        // Clearing the bytes is what drops the photo from the next submit; resetting the icon
        // alone would not.
        mImgBytes = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first and for every request code, because the helper's own requests share this
        // callback; the switch below then handles only this screen's two codes.
        mAvatarPhotoHelper.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Constant.REQUEST_CODE_GET_QUESTION:
                onQuestionSelected(resultCode, data);
                break;

            case Constant.REQUEST_CODE_SELECT_PILE:
                onPileSelected(resultCode, data);
                break;
        }
    }

    private void onPileSelected(int resultCode, Intent data) {
        // Any other result, including a cancel, leaves the text unchanged. Only the pile's name is
        // kept and sent with the feedback.
        if (resultCode == Constant.RESULT_CODE_SELECT_PILE_SUCCESS) {
            try {
                ElectricPile pile = (ElectricPile)data.getSerializableExtra("pile");
                if (pile != null) {
                    mTvPile.setText(pile.getName());
                    mPileName = pile.getName();
                }
            } catch (Exception e) {
            }
        }
    }

    private void onQuestionSelected(int resultCode, Intent data) {
        // Matches the RESULT_CODE_GET_QUESTION_SUCCESS that SelectIssueTypeActivity.call sets; a
        // bad cast or null data is swallowed, keeping the previous choice.
        if (resultCode == Constant.RESULT_CODE_GET_QUESTION_SUCCESS) {
            try {
                QuestionGroup.QuestionsBean bean = (QuestionGroup.QuestionsBean) data.getSerializableExtra("question");
                mTvIssue.setText(bean.getDescription());
                mQuestionBean = bean;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPickResponse(byte[] bytes) {
        // Stored before the image load, so the photo is submitted even while Glide is still
        // decoding it.
        mImgBytes = bytes;
        Glide.with(this).load(bytes).listener(new RequestListener<byte[], GlideDrawable>() {
            @Override
            public boolean onException(Exception e, byte[] model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, byte[] model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The delete icon appears only once the image is actually displayed; returning
                // false keeps Glide's normal handling.
                mImvDel.setVisibility(View.VISIBLE);
                return false;
            }
        }).into(mImvPic);
    }

    @OnClick(R.id.bt_submit_issue)
    void onCommitClick(View view) {
        String content = mEdtContent.getText().toString();
        // Sends only when there is non-blank text or a photo. For example, three spaces and no
        // photo do nothing, but the same spaces with a photo are sent untrimmed.
        if (TextUtils.isEmpty(content.trim()) && mImgBytes == null)
            return;

        FeedbackRequest request = new FeedbackRequest();
        request.QuestionType = mQuestionBean == null ? null : mQuestionBean.getDescription();
        request.ElectricPileName = mPileName;
        request.Description = mEdtContent.getText().toString();
        request.UID = AccountManager.getInst().getUserId();
        request.Photo = mImgBytes == null ? null : Base64.encodeToString(mImgBytes, Base64.DEFAULT);

        RequestHandler.create(ApiService.class).CreateFeedback(request)
            .compose(RequestHandler.<FeedbackResponse>getTransformer())
            .subscribe(new RequestAction<FeedbackResponse>() {
                @Override
                public void response(FeedbackResponse response) {
                    ToastUtil.show("提交成功");
                    // Tells the caller a report was filed; errors go to
                    // CommonUtil.ACTION_EXCEPTION and leave the screen open.
                    setResult(RESULT_OK);
                    finish();
                }
            }, CommonUtil.ACTION_EXCEPTION);
    }


}
