/*
 * Shows and posts comments for the pile returned by getElectricPile. onCreateView binds the views,
 * attaches an Enter-key listener to the input and loads the comment list. Pressing Enter with
 * non-blank text asks for confirmation, and on confirmation the comment is posted for the current
 * user. A successful post shows a toast and calls initData again, which fetches the list anew and
 * hands it to setData to refresh the existing adapter.
 */
package com.quamero.charge.ui.fragment.charge.store;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.CreateCommentRequest;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.data.model.charge.PileComment;
import com.quamero.charge.ui.adapter.charge.StoreCommentAdapter;
import com.quamero.charge.ui.fragment.charge.StoreFragment;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.ToastUtil;

import java.util.List;

/**
 * 评论
 *
 */
public class StoreCommentFragment extends StoreFragment {

    @BindView(R.id.et_comment)
    EditText mEdtComment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the view is attached only when the fragment framework adds
        // the returned view to its container.
        final View view = inflater.inflate(R.layout.fragment_store_comment, null);
        // Binding must come before initView and setData, which read mEdtComment and mListView.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        ElectricPile pile = getElectricPile();
        if ( pile != null ) {
            // With no pile the request is skipped, and the list keeps whatever adapter it has, or
            // none on first load.
            RequestHandler.getApi().GetComments(pile.getID())
                    .compose(RequestHandler.<List<PileComment>>ioMainTransformer())
                    .subscribe(new RequestAction<List<PileComment>>() {
                        @Override
                        public void response(List<PileComment> data) {
                            setData(data);
                        }
                    }, CommonUtil.ACTION_EXCEPTION);

        }
    }

    private StoreCommentAdapter mAdapter;

    /**
     * The adapter is created on the first load into each view and reused afterwards, so a reload
     * after posting swaps the data without resetting the ListView's adapter.
     */
    private void setData(List<PileComment> data) {
        // A freshly created view has no adapter, so after the view is re-created a new adapter
        // replaces mAdapter rather than feeding the old view's one.
        if ( mListView.getAdapter() == null ) {
            mAdapter = new StoreCommentAdapter(getContext(), data);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(data);
        }
    }

    @BindView( R.id.main_sample_lv )
    ListView mListView;

    private void initView() {
        //key events
        mEdtComment.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event triggers a send, so one press of Enter, which also
                // delivers a key-up, asks once.
                if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            performSend();
                            break;
                    }
                }

                // The event is never consumed, so the EditText still handles every key, Enter
                // included.
                return false;
            }
        });
    }

    private void performSend() {
        // Whitespace-only input is ignored, yet sendComment later sends the untrimmed original
        // text.
        if ( !TextUtils.isEmpty(mEdtComment.getText().toString().trim())) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("确认发表评价？")
                    .setNegativeButton("否", null)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendComment();
                        }
                    }).show();
        }

    }

    private void sendComment(){
        // As in initData, nothing is sent without a pile.
        if ( getElectricPile() == null ) {
            return;
        }
        CreateCommentRequest createCommentRequest = new CreateCommentRequest(getElectricPile().getID(), mEdtComment.getText().toString());
        RequestHandler.getApi().CreateComment(AccountManager.getInst().getUserId(), createCommentRequest)
                .compose(RequestHandler.<String>ioMainTransformer())
                .subscribe(new RequestAction<String>() {
                    @Override
                    public void response(String data) {
                        ToastUtil.show("发表成功");
                        // Reloads the list so the new comment shows through setData's adapter
                        // update.
                        initData();
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    public static StoreCommentFragment newInstance(String storeId){
        StoreCommentFragment fragment = new StoreCommentFragment();
        Bundle args = new Bundle();
        // The store id is kept only as the "data_id" argument; nothing in this class reads it
        // back.
        args.putString("data_id", storeId);
        fragment.setArguments(args);
        return fragment;
    }

}
