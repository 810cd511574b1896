package com.quamero.charge.ui.fragment.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.ui.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the home tab at the seeded position with the location permission granted. */
public abstract class HomeTestCase extends AppTestCase {

    /** The five seeded piles within 100 km of here (three fast, two slow). */
    protected static final double LAT = 31.2304, LNG = 121.4737;

    protected MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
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
        List<ImageView> out = new ArrayList<>();
        collect(activity.findViewById(R.id.common_actionbar), out);
        return out;
    }

    private static void collect(View view, List<ImageView> out) {
        if (view instanceof ImageView) {
            out.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static void tapPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
        idle();
    }
}
