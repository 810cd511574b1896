/*
 * Checks three shared widgets through the screens and adapters that use them: the action-bar
 * header on the reservation screen, the message adapter fed a null list and then a new list, and
 * the countdown button driven by the paused main looper's clock. Each test builds its subject with
 * Robolectric and asserts only on visible text, enabled state or finishing state.
 */
package com.quamero.charge.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.data.model.more.MyMessage;
import com.quamero.charge.ui.activity.service.MyReservationActivity;
import com.quamero.charge.ui.adapter.settings.MyMessageAdapter;
import com.quamero.charge.ui.widget.common.VerificationButton;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared header, list adapter and countdown button, through the screens and adapters that use
 * them.
 */
public class FoundationTest extends AppTestCase {

    @Test
    public void headerShowsTitleAndBackItemFinishesScreen() {
        login();
        MyReservationActivity activity = Robolectric.buildActivity(MyReservationActivity.class).setup().get();
        View header = activity.findViewById(R.id.common_actionbar);
        // The header's collected text must be exactly the screen title plus one "|" in the form
        // texts() gives, so no other text may show in the header.
        assertEquals(activity.getString(R.string.my_reservation) + "|", texts(header));
        assertFalse(activity.isFinishing());
        // The first ImageView in the header is the back item; the false check just above proves
        // that this click is what finishes the screen.
        views(header, ImageView.class).get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adapterCountsNullListAsEmptyAndRefreshesOnSetData() {
        // A null list passed to the constructor must count as zero rows rather than fail.
        MyMessageAdapter adapter = new MyMessageAdapter(RuntimeEnvironment.getApplication(), null);
        assertEquals(0, adapter.getCount());
        // A one-element array lets the anonymous observer bump a counter held by the enclosing
        // method.
        final int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        MyMessage message = new MyMessage();
        message.setTitle("Hello");
        message.setContent("World");
        adapter.setData(Collections.singletonList(message));
        // setData must notify registered observers exactly once for one call.
        assertEquals(1, changes[0]);
        assertEquals(1, adapter.getCount());

        // getView gets a real ListView parent, as it would inside a list.
        ViewGroup parent = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        assertEquals("Hello", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The same message object is changed, so "Again" can only appear below if getView reads
        // the model again when it reuses the row.
        message.setTitle("Again");
        // A recycled row keeps its holder and is bound again.
        assertSame(row, adapter.getView(0, row, parent));
        assertEquals("Again", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void verificationButtonCountsDownFromItsAttribute() {
        // countDownSeconds comes from an attribute set, so the button should show the text for 2,
        // then for 1, and then give back the text set before the start.
        VerificationButton button = new VerificationButton(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.countDownSeconds, "2").build());
        button.setText("Get");
        button.startCountDown();
        idle();
        // Once pending main-looper work has run, the button must already be disabled and show the
        // resend text for 2 seconds.
        assertFalse(button.isEnabled());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.resend_verification_code, 2),
                button.getText().toString());
        // Moves the paused main looper's clock forward one second, which runs the tick due at that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.resend_verification_code, 1),
                button.getText().toString());
        // The second tick ends the countdown: the button is enabled again and shows "Get", the
        // text it had before startCountDown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.isEnabled());
        assertEquals("Get", button.getText().toString());
    }
}
