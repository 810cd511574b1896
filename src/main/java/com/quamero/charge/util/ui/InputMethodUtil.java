/*
 * Hides the soft keyboard for an Activity. CancelListener, used as a click handler, first hides
 * the keyboard through hideInputMethod and then finishes the activity it holds.
 */
package com.quamero.charge.util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class InputMethodUtil {

    private InputMethodUtil() {
    }

    public static void hideInputMethod(Activity activity) {
        // The InputMethodManager needs a window token, and only a focused view supplies it; with
        // no focus nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 返回键：收起软键盘并关闭界面
     */
    public static class CancelListener implements View.OnClickListener {

        private Activity mActivity;

        public CancelListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View v) {
            // Runs before finish, while the activity's focused view and its window token still
            // exist.
            hideInputMethod(mActivity);
            mActivity.finish();
        }
    }
}
