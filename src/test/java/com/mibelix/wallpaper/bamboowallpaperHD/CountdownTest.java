/*
 * Starts repeated directly with a 1500 ms duration and a message, and checks that the message is
 * the first child of the layout, centred in a RelativeLayout. The screen must finish with
 * RESULT_OK and an extra under the "heidi" key's value only once the full time has passed.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;

public class CountdownTest extends AppCase {
    @Test
    public void showsTheMessageCentredAndReturnsOkAfterItsTime() {
        firstStart();
        Intent intent = new Intent(app, repeated.class).putExtra("strauss", 1500L).putExtra("martanda", pref("orchid"));
        repeated screen = start(repeated.class, intent).get();

        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TextView message = (TextView) layout.getChildAt(0);
        assertEquals(pref("orchid"), message.getText().toString());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) message.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
        // 1400 ms leaves the screen open, and the next 100 ms reaches exactly 1500, which finishes
        // it.
        pass(1400);
        assertFalse(screen.isFinishing());
        pass(100);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(pref("heidi")));
    }
}
