/*
 * Renders PileComment rows with the commenter's avatar, name, comment text and posting time.
 * MyBaseAdapter provides the layout and view holder, and bindData fills each row from the comment
 * at that position.
 */
package com.quamero.charge.ui.adapter.charge;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.PileComment;
import com.quamero.charge.ui.adapter.base.MyBaseAdapter;
import com.quamero.charge.ui.widget.recycler.ViewHolder;
import com.quamero.charge.util.network.ApiConstant;
import com.quamero.charge.util.ui.FormatUtil;

import java.util.List;

public class StoreCommentAdapter extends MyBaseAdapter<PileComment> {

    public StoreCommentAdapter(Context context, List<PileComment> data) {
        super(context, data);
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.list_item_store_comment;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        PileComment item = getItem(position);
        bindData(item, holder);
        return convertView;
    }

    private void bindData(PileComment item, ViewHolder holder) {
        ImageView imvAvatar = holder.getView(R.id.imv_avatar);
        // The avatar URL is API_IMAGE followed by the comment's headImg path, and Glide loads it
        // into the row's image view.
        Glide.with(mContext).load(ApiConstant.API_IMAGE + item.getHeadImg())
                .into(imvAvatar);

        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getName());

        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.getContent());

        TextView tvTime = holder.getView(R.id.tv_time);
        // The stored time is multiplied by 1000 as seconds to milliseconds before formatting. The
        // long literal keeps the multiplication in long, since 1,500,000,000 × 1000 = 1.5e12 would
        // overflow an int.
        tvTime.setText(FormatUtil.formatTime(item.getCreateTime() * 1000l));
    }
}
