/*
 * Opens search from the home header and checks when the query is sent, that clearing the text
 * hides the list, and that tapping a result opens the detail with the chosen pile. Typing alone
 * must not send the search at once: the request goes out only after the main looper moves one
 * second ahead, while Enter sends it straight away.
 */
package com.quamero.charge.ui.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.activity.main.MainActivity;
import com.quamero.charge.ui.fragment.main.HomeTestCase;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends HomeTestCase {

    @Test
    public void searchesAfterTheDelayOrAtEnterHidesOnClearAndOpensTheDetail() {
        MainActivity main = home();
        List<ImageView> homeIcons = headerImages(main);
        homeIcons.get(homeIcons.size() - 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.edt_search);
        ListView list = list(search);

        edit.setText("快充");
        settle();
        // After settle no request may carry the key yet, because the search waits on a delay.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("searchKey=快充")));
        // Moving the looper clock one second ahead fires the delayed search; the server holds 4
        // piles for this key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> list.getAdapter() != null && list.getCount() == 4);

        edit.setText("");
        // Empty text hides the list at once, with no wait.
        assertEquals(View.GONE, list.getVisibility());

        edit.setText("外滩");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 1);

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        // The started intent carries the tapped row as the serializable electric_pile extra, and
        // 1003 is the number of the only match.
        assertEquals(1003, ((ElectricPile) detail.getSerializableExtra("electric_pile")).getNo());
    }
}
