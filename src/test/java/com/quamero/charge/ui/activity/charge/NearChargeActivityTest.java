/*
 * Reaches the nearby-stations screen through the last header icon of the home screen, then checks
 * its list, its type filter and its hand-off to search. The list first shows all five piles. Each
 * filter choice from the popup must then bring it to the paired count, in order: fast 3, slow 2,
 * all 5. The second-to-last header icon must start search and finish this screen.
 */
package com.quamero.charge.ui.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.quamero.charge.R;
import com.quamero.charge.ui.activity.main.MainActivity;
import com.quamero.charge.ui.fragment.main.HomeTestCase;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NearChargeActivityTest extends HomeTestCase {

    @Test
    public void listsOnOpenFiltersByTypeAndHandsOverToSearch() {
        MainActivity main = home();
        List<ImageView> homeIcons = headerImages(main);
        homeIcons.get(homeIcons.size() - 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NearChargeActivity.class.getName(), intent.getComponent().getClassName());
        NearChargeActivity near = Robolectric.buildActivity(NearChargeActivity.class, intent).setup().get();
        ListView list = list(near);
        await(() -> list.getAdapter() != null && list.getCount() == 5);

        List<ImageView> icons = headerImages(near);
        // types and counts are parallel arrays; all comes last, so the list ends back at 5.
        int[] types = {R.id.tv_type_fast, R.id.tv_type_slow, R.id.tv_type_all};
        int[] counts = {3, 2, 5};
        for (int i = 0; i < types.length; i++) {
            icons.get(icons.size() - 1).performClick();
            tapPopup(types[i]);
            // Copied into an effectively final local so the lambda can capture it.
            int count = counts[i];
            await(() -> list.getCount() == count);
        }
        // The slow choice is sent as epTypeID=2, together with the fixed test location and
        // distance.
        assertTrue(server.requests().contains("GET /api/GetElectricPiles?mylat=31.2304&mylng=121.4737&distinct=100&epTypeID=2"));

        icons.get(icons.size() - 2).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(near).getNextStartedActivity().getComponent().getClassName());
        assertTrue(near.isFinishing());
    }
}
