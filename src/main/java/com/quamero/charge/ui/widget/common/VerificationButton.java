/*
 * A text button that counts down a resend delay once tapped into countdown mode. startCountDown
 * saves the current label, disables the button and posts the first tick to the handler. Each tick
 * shows the remaining seconds and schedules the next tick one second later. The last tick
 * schedules a reset, which restores the saved label and re-enables the button. Detaching the view
 * drops any pending tick or reset.
 */
package com.quamero.charge.ui.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quamero.charge.R;

/**
 * 带计时功能的验证码按钮
 */
public class VerificationButton extends AppCompatTextView {

    /**
     * Countdown length in seconds when the layout sets no countDownSeconds attribute.
     */
    private static final int DEFAULT_TIMES = 60;

    private static final int MSG_WHAT_COUNT_DOWN = 1;
    private static final int MSG_WHAT_RESET = 2;

    private String mText;
    private int mTotalTimes;
    private int mCurrentTime;

    /**
     * Shows the value first and then decrements it. With 3 seconds the button shows 3, 2 and 1,
     * one second each, and then resets one second after showing 1. A total of zero or less shows
     * that value once and then resets.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_COUNT_DOWN:
                    setText(getContext().getString(R.string.resend_verification_code, mCurrentTime--));
                    if (mCurrentTime <= 0) {
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT_RESET, 1000);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT_COUNT_DOWN, 1000);
                    }
                    break;
                case MSG_WHAT_RESET:
                    setEnabled(true);
                    setText(mText);
                    break;
            }
        }
    };

    /**
     * init is skipped here, so mTotalTimes stays 0 and a countdown shows 0 once before resetting.
     */
    public VerificationButton(Context context) {
        super(context);
    }

    public VerificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VerificationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // The attributes are read through the theme with no default style. recycle returns the
        // TypedArray once the value is read.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.VerificationButton, 0, 0);
        // 第一个自定义属性为倒计时总秒数
        mTotalTimes = typedArray.getInt(R.styleable.VerificationButton_countDownSeconds, DEFAULT_TIMES);
        typedArray.recycle();
    }

    public void startCountDown() {
        // The current label is saved so the reset can restore it.
        mText = getText().toString();
        mCurrentTime = mTotalTimes;
        mHandler.sendEmptyMessage(MSG_WHAT_COUNT_DOWN);
        setEnabled(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages would otherwise keep updating a view that is no longer attached.
        mHandler.removeMessages(MSG_WHAT_COUNT_DOWN);
        mHandler.removeMessages(MSG_WHAT_RESET);
    }
}
