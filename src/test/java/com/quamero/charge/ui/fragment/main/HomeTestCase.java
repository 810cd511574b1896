package com.quamero.charge.ui.fragment.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.ui.activity.main.MainActivity;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the home tab at the seeded position with the location permission granted. */
public abstract class HomeTestCase extends AppTestCase {

    /** The five seeded piles within 100 km of here (three fast, two slow). */
    protected static final double LAT = 31.2304, LNG = 121.4737;

    protected MainActivity home() {
        position(LAT, LNG);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> list(main).getCount() == 5);
        return main;
    }

    protected static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    /** The header's images in order (left ones first). */
    protected static List<ImageView> headerImages(Activity activity) {
        return views(activity.findViewById(R.id.common_actionbar), ImageView.class);
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static void tapPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
        idle();
    }
}
