/*
 * Checks the guide pager: four pages and four dots, of which exactly one is selected and follows
 * the current page. It also checks that the register entry's checked state is tied to the page,
 * and that the register and login entries start their screens.
 */
package com.quamero.charge.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.ui.activity.account.LoginActivity;
import com.quamero.charge.ui.activity.account.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends AppTestCase {

    /**
     * Returns the index of the one selected dot, or -1 when none is; the assertion inside fails
     * the test if a second selected dot turns up.
     */
    private static int selectedDot(LinearLayout dots) {
        int selected = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (dots.getChildAt(i).findViewById(R.id.image_indicator).isSelected()) {
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void fourPagesWithFollowingDotsAndAccountEntries() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        LinearLayout dots = activity.findViewById(R.id.ll_group_indicator);
        CheckedTextView register = activity.findViewById(R.id.tv_register);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertEquals(0, selectedDot(dots));

        pager.setCurrentItem(2);
        // Lets the page-change callback run before the dots are read.
        idle();
        assertEquals(2, selectedDot(dots));
        // The checked state follows the page: off at page 2, on again once back at page 0.
        assertFalse(register.isChecked());
        pager.setCurrentItem(0);
        idle();
        assertEquals(0, selectedDot(dots));
        assertTrue(register.isChecked());

        register.performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
