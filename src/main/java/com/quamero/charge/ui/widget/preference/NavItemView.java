/*
 * The same row as AbsItemView with nothing added, kept as its own type for use in layout XML.
 */
package com.quamero.charge.ui.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * “我的”页的导航菜单行
 */
public class NavItemView extends AbsItemView {

    public NavItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
