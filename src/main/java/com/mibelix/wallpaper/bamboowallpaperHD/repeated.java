/*
 * Shows a full-screen view without a title and with one centred white text taken from the
 * "martanda" extra. If the "strauss" extra is positive, a timer of that many milliseconds returns
 * RESULT_OK with an extra whose key comes from the "heidi" preference, then closes the screen. On
 * creation it copies the "influences" value into the "arivumadhi" marker, the same value pull
 * holds as journeys, so pull's onResume keeps its screen open after this one.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class repeated extends Activity {
    Bundle icons;
    long timing;
    String locked, indra;
    SharedPreferences phase;


    public void onCreate(Bundle imphal) {
        super.onCreate(imphal);
        // With no extras, timing is 0 and locked is empty, so no timer starts and the text is
        // blank.
        icons = getIntent().getExtras();
        if (icons == null) {
            timing = 0;
            locked = "";

        } else {
            // getLong returns 0 when the key is missing, which also skips the timer.
            timing = icons.getLong("strauss");
            locked = icons.getString("martanda");
        }

        phase = getSharedPreferences("boots", MODE_PRIVATE);
        indra = phase.getString("heidi", "");

        phase.edit().putString("arivumadhi", phase.getString(("influences"), "")).apply();


        // The no-title feature must be requested before setContentView, or the platform
        // throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout uri = new RelativeLayout(this);
        TextView zion = new TextView(this);
        // The root fills the screen so the text can be centred within it.
        RelativeLayout.LayoutParams zaheer = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        uri.setLayoutParams(zaheer);

        zion.setText(locked);
        // The size is in scale-independent pixels, so it follows the user's font scale.
        zion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        zion.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams amar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        amar.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        uri.addView(zion, amar);

        setContentView(uri);

        // Close with an OK result once the requested time has passed
        if (timing > 0) {
            // Interval and duration are equal and onTick is empty, so only onFinish has an effect.
            new CountDownTimer(timing, timing) {


                public void onFinish() {
                    Intent hounslow = new Intent();
                    // The extra's key is the stored "heidi" string and its value is empty.
                    hounslow.putExtra(indra, "");
                    setResult(RESULT_OK, hounslow);
                    finish();
                }

                public void onTick(long millisUntilFinished) {

                }
            }.start();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }
}
