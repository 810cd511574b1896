/*
 * Builds a title bar entirely in code: a single-line white title across the full width, with a
 * left and a right horizontal strip laid over it that hold icon or text buttons. Callers chain
 * title, autoCancel and rightImage, or call the add methods to get the created view back for later
 * changes. Every size goes through dp, so the bar scales with screen density.
 */
package com.quamero.charge.ui.widget.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamero.charge.R;

/**
 * 标题栏：居中的标题，左右两侧可添加图片或文字按钮
 */
public class HeaderLayout extends FrameLayout {

    private TextView mTvTitle;
    private LinearLayout mLlLeft;
    private LinearLayout mLlRight;

    /**
     * The only constructor takes attributes, so the bar comes from XML inflation or from a call
     * with null attrs; init builds all the children.
     */
    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundResource(R.color.btn_orange);
        setMinimumHeight(dp(48));

        mTvTitle = new TextView(getContext());
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setSingleLine(true);
        // The 96dp side padding keeps the centred text clear of two 48dp buttons on each side,
        // while the full-width view keeps the text's centre at the bar's centre.
        mTvTitle.setPadding(dp(96), 0, dp(96), 0);
        // Added first, so the side strips added after it are drawn over it and get touches before
        // it in this FrameLayout.
        addView(mTvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));

        // Children line up left to right, so the first button added to the left strip sits at the
        // far left edge.
        mLlLeft = new LinearLayout(getContext());
        mLlLeft.setGravity(Gravity.CENTER_VERTICAL);
        addView(mLlLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        // Anchored at the end but still filled left to right, so the first button added here stays
        // nearest the title and later ones go further right.
        mLlRight = new LinearLayout(getContext());
        mLlRight.setGravity(Gravity.CENTER_VERTICAL);
        addView(mLlRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public HeaderLayout title(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public HeaderLayout title(int resId) {
        mTvTitle.setText(resId);
        return this;
    }

    /**
     * 由所在界面添加返回按钮
     */
    public HeaderLayout autoCancel(IHeaderListener listener) {
        // The listener must not be null; it gets this header and decides what back button to add
        // to it.
        listener.addBackActionMenu(this);
        return this;
    }

    public HeaderLayout rightImage(int resId, OnClickListener listener) {
        addRightImage(resId, listener);
        return this;
    }

    /**
     * Returns the new view so a caller can later change its image, listener or visibility.
     */
    public ImageView addRightImage(int resId, OnClickListener listener) {
        ImageView imageView = createImage(resId, listener);
        mLlRight.addView(imageView);
        return imageView;
    }

    public TextView addRightText(String text, OnClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(12), 0, dp(12), 0);
        textView.setOnClickListener(listener);
        mLlRight.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }

    public ImageView addLeftImage(int resId, OnClickListener listener) {
        ImageView imageView = createImage(resId, listener);
        mLlLeft.addView(imageView);
        return imageView;
    }

    private ImageView createImage(int resId, OnClickListener listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setPadding(dp(12), dp(12), dp(12), dp(12));
        // A 48dp square with 12dp padding on every side leaves 24dp for the icon, which
        // CENTER_INSIDE shrinks to fit but never enlarges.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(48)));
        imageView.setOnClickListener(listener);
        return imageView;
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, dp(48) is 72 + 0.5, cut to 72, and dp(1) is 1.5
     * + 0.5 = 2.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 标题栏所在的界面，负责提供返回按钮
     */
    public interface IHeaderListener {
        /**
         * Called once for each autoCancel call, with the header that should get the button.
         */
        void addBackActionMenu(HeaderLayout header);
    }
}
