package com.mibelix.wallpaper.bamboowallpaperHD;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows a single centred message. When given a positive duration, it closes itself with a result
 * after that time.
 */
public class repeated extends Activity {
    Bundle icons;
    long timing;
    String locked, indra;
    SharedPreferences phase;


    public void onCreate(Bundle imphal) {
        super.onCreate(imphal);
        icons = getIntent().getExtras();
        // With no extras, timing stays 0, so no timer starts and the screen stays until closed.
        if (icons == null) {
            timing = 0;
            locked = "";

        } else {
            // getLong returns 0 when "strauss" is absent, which also skips the timer.
            timing = icons.getLong("strauss");
            locked = icons.getString("martanda");
        }

        phase = getSharedPreferences("boots", MODE_PRIVATE);
        indra = phase.getString("heidi", "");

        // Writes the "influences" value. pull reads that same value as journeys, so pull stays
        // open when this screen returns to it.
        phase.edit().putString("arivumadhi", phase.getString(("influences"), "")).apply();


        // Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the platform
        // throws AndroidRuntimeException.
        requestWindowFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, used as both flags and mask.
        this.getWindow().setFlags(1024, 1024);

        RelativeLayout uri = new RelativeLayout(this);
        TextView zion = new TextView(this);
        RelativeLayout.LayoutParams zaheer = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        uri.setLayoutParams(zaheer);

        zion.setText(locked);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 20sp.
        zion.setTextSize(2, 20);
        zion.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams amar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE.
        amar.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        uri.addView(zion, amar);

        setContentView(uri);

        // Close with an OK result once the requested time has passed
        if (timing > 0) {
            // Total and interval are equal. onTick is empty, so only onFinish matters.
            new CountDownTimer(timing, timing) {


                public void onFinish() {
                    Intent hounslow = new Intent();
                    // The extra key is read from "heidi"; its value is always empty.
                    hounslow.putExtra(indra, "");
                    setResult(-1, hounslow);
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
