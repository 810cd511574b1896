/*
 * Builds one menu row in code: a label on the left that takes all free width and a summary on the
 * right that wraps its content, with the label text read once from the itemLabel XML attribute.
 */
package com.quamero.charge.ui.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamero.charge.R;

/**
 * 菜单行：左侧标题（XML 属性 itemLabel），右侧摘要
 */
public class AbsItemView extends LinearLayout {

    /**
     * Public, so callers and subclasses can style the summary directly; setSummary only changes
     * its text.
     */
    public TextView mTvSummary;

    public AbsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setPadding(dp(16), 0, dp(16), 0);
        setBackgroundResource(R.drawable.item_view_bg_selector);

        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setTextColor(getResources().getColor(R.color.item_view_label));
        // Width 0 with weight 1 gives the label every pixel the summary doesn't use, which pushes
        // the summary to the right edge.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mTvSummary = new TextView(getContext());
        mTvSummary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvSummary.setTextColor(getResources().getColor(R.color.item_view_summary));
        addView(mTvSummary, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A missing itemLabel attribute gives null, which TextView shows as empty text; after
        // recycle the array must not be read again.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AbsItemView);
        label.setText(typedArray.getString(R.styleable.AbsItemView_itemLabel));
        typedArray.recycle();
    }

    public void setSummary(String summary) {
        mTvSummary.setText(summary);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
