/*
 * Checks that the generated R ids and the packaged resources agree at run time. Inflating the
 * splash layout under AppTheme must find tv_skip with its expected text, and app_name must resolve
 * to the given string.
 */
package com.quamero.charge;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resources: R and the resource apk that aapt makes from src/main/res. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void inflatesLayoutAndResolvesItsStrings() {
        // The theme wrapper lets theme attributes used in the layout resolve during inflation; a
        // null parent inflates the view standalone.
        View splash = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.activity_splash, null);
        assertEquals("跳过", ((TextView) splash.findViewById(R.id.tv_skip)).getText().toString());
        assertEquals("Quamero Charge", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
