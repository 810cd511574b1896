/*
 * Keeps one shared, lazily created list of the activities that are currently alive, so other code
 * can ask whether a screen of a given class is still open. The instance is created on the first
 * getInst() call while holding the class lock. Each add must be paired with a remove for the same
 * activity, and contains scans the list by simple class name.
 */
package com.quamero.charge.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已打开的界面：BaseActivity 在 onCreate 时 add，在 onDestroy 时 remove。
 */
public class MyActivityManager {

    private static MyActivityManager sInst;

    /**
     * Duplicates are allowed, and remove drops only the first equal entry, so each add needs
     * exactly one matching remove.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static synchronized MyActivityManager getInst() {
        if (sInst == null) {
            sInst = new MyActivityManager();
        }
        return sInst;
    }

    private MyActivityManager() {
    }

    public void add(Activity activity) {
        mActivities.add(activity);
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 是否有某个类（按 simpleName）的界面还开着
     */
    public boolean contains(String simpleName) {
        for (Activity activity : mActivities) {
            // Matches on the simple name alone, so two classes with the same name in different
            // packages both count as open.
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }
}
