/*
 * Keeps a view's enabled state in step with a set of EditTexts. proxy attaches one shared
 * TextWatcher to every field, and check recomputes the state after each text change and once
 * straight away when attached. With a CheckEnableListener, the listener alone decides and the
 * fields only act as triggers. Without one, the view is enabled only when no field is empty.
 * setViewVisible just passes through to setVisibility.
 */
package com.quamero.charge.util.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 按输入框内容控制按钮是否可用
 */
public class EnableStateUtil {

    private EnableStateUtil() {
    }

    /**
     * 只有每个输入框都有内容时 view 才可用
     */
    public static void proxy(View view, EditText... editTexts) {
        // A null listener selects the every-field-filled rule in check.
        proxy(view, null, editTexts);
    }

    /**
     * 输入变化时重新判断 view 是否可用；给了 listener 时由它判断，否则要求每个输入框都有内容
     */
    public static void proxy(final View view, final CheckEnableListener listener, final EditText... editTexts) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs once the Editable already holds the new text, so check
                // reads the final contents of every field.
                check(view, listener, editTexts);
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        // Sets the state at once, so a view whose fields start empty begins disabled before any
        // typing.
        check(view, listener, editTexts);
    }

    private static void check(View view, CheckEnableListener listener, EditText... editTexts) {
        if (listener != null) {
            // The listener's answer replaces the field test entirely; editTexts are not read on
            // this path.
            view.setEnabled(listener.checkEnabled());
            return;
        }
        boolean enabled = true;
        // With zero EditTexts the loop never runs and the view ends up enabled. For example,
        // fields "a" and "" give false, and "a" and "b" give true.
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                enabled = false;
            }
        }
        view.setEnabled(enabled);
    }

    public static void setViewVisible(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public interface CheckEnableListener {
        boolean checkEnabled();
    }
}
