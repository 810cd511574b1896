/*
 * Shows help questions grouped by type in an expandable list. Each group row shows the type name,
 * and each child row shows one question's description. Tapping a child row passes the question
 * stored on that row to the callback given in the constructor. The list's own child selection is
 * switched off, so picking a question goes through this click listener.
 */
package com.quamero.charge.ui.adapter.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quamero.charge.R;
import com.quamero.charge.data.model.more.QuestionGroup;
import com.quamero.charge.ui.widget.recycler.ViewHolder;
import com.quamero.charge.util.global.ICommonCallBack;

import java.util.List;

/**
 * 问题列表
 */
public class QuestionAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<QuestionGroup> mData;

    /**
     * May be null; the click listener checks it before calling.
     */
    private ICommonCallBack<QuestionGroup.QuestionsBean> mCallback;
    public QuestionAdapter(Context context, List<QuestionGroup> list, ICommonCallBack<QuestionGroup.QuestionsBean> callBack) {
        this.mContext = context;
        this.mData = list;
        mCallback = callBack;
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each question is its own child row, so a group with 4 questions reports 4, and a null
        // question list gives 0.
        return mData == null ? 0 : 
              (mData.get(groupPosition).getQuestions() == null ? 0 : mData.get(groupPosition).getQuestions().size());
    }

    @Override
    public QuestionGroup getGroup(int groupPosition) {
        return mData == null ? null : mData.get(groupPosition);
    }

    @Override
    public QuestionGroup.QuestionsBean getChild(int groupPosition, int childPosition) {
        // Null data, a null group or a null question list each yield null here instead of being
        // dereferenced.
        return mData == null ? null : (mData.get(groupPosition) == null ? null : (
                mData.get(groupPosition).getQuestions() == null ? null : mData.get(groupPosition).getQuestions().get(childPosition)));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return mData == null ? 0 : mData.get(groupPosition).getID();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids come from each question's own id, just as group ids come from the group's id.
        return mData == null ? 0 : (mData.get(groupPosition) == null ? 0 : (
          mData.get(groupPosition).getQuestions() == null ? 0 : mData.get(groupPosition).getQuestions().get(childPosition).getID()));
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // group 区域
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled rows reuse the holder saved under tag_holder, and new rows get a fresh one.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_question_group, null);
            holder = new ViewHolder(view);
        } else{
            holder = (ViewHolder) view.getTag(R.id.tag_holder);
        }
        
        TextView textView = holder.getView(R.id.tv_name);
        textView.setText(getGroup(groupPosition).getTypeName());
        view.setTag(R.id.tag_holder, holder);
        return view;
    }

    // child 区域
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_question, null);
            holder = new ViewHolder(view);
        } else{
            holder = (ViewHolder) view.getTag(R.id.tag_holder);
        }
        
        TextView textView = holder.getView(R.id.tv_name);
        textView.setText(getChild(groupPosition, childPosition).getDescription());
        view.setTag(R.id.tag_holder, holder);
        // The question is stored on the row, so the shared click listener can tell which question
        // was tapped without knowing positions.
        view.setTag(R.id.tag_bean, getChild(groupPosition, childPosition));
        view.setOnClickListener(mOnItemClickListener);
        return view;
    }

    /**
     * False keeps the list from handling child selection; the click listener set on each child
     * view handles taps instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 点击
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener instance serves every child row; the question comes from the tapped
            // row's tag_bean.
            QuestionGroup.QuestionsBean bean = (QuestionGroup.QuestionsBean) view.getTag(R.id.tag_bean);
            if (mCallback != null) {
                mCallback.call(bean);
            }
        }
    };

}
