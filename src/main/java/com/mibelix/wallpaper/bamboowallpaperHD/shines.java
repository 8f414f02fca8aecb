/*
 * Shows a black screen of eight tiles, each with a title and a shared "suparna" label read from
 * the "boots" preferences, and an image whose tap passes a stored identifier to sealed. sealed
 * tries to open absolute plus that identifier in the app whose package equals voltage, and
 * otherwise falls back to jewish plus the identifier. On creation it writes the "although" value
 * as the "arivumadhi" marker and may show an ad for the "pdas" placement under the same checks
 * pull uses. The options menu shares jewish plus this app's package name.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class shines extends Activity {
    /**
     * shaker is the marker stored on creation; placement is the ad slot name.
     */
    String shaker,
            placement;

    /**
     * absolute, jewish and voltage drive sealed; neeraf is the MIME type used when sharing.
     */
    String caves,
            absolute,
            jewish,
            benchmarks,
            ramkishore,
            voltage,
            playoffs,
            neeraf;

    SharedPreferences phase;

    SharedPreferences.Editor overall;


    protected void onPause() {
        super.onPause();
    }

    /**
     * Takes a View, the shape of a click handler, and only closes the screen.
     */
    public void exits(View gannt)

    {
        finish();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout is set first so every findViewById below finds its view.
        setContentView(R.layout.spring);
        Button darpa = (Button) findViewById(R.id.delightful);
        darpa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View kalpana1) {
                finish();
            }
        });

        // Each lookup defaults to caves, an empty string.
        phase = getSharedPreferences("boots", MODE_PRIVATE);

        caves = "";
        shaker = phase.getString("although", caves);

        placement = phase.getString("pdas", caves);
        absolute = phase.getString("memory", caves);
        jewish = phase.getString("miracle", caves);
        benchmarks = phase.getString("pascal", caves);
        playoffs = phase.getString("renee", caves);
        voltage = phase.getString("invisible", caves);
        neeraf = phase.getString("existing", caves);
        ramkishore = phase.getString("isis", caves);

        // Stores this screen's marker; pull, which starts this screen, reads it in onResume when
        // it returns to the front and finishes unless the value is one it accepts.
        getSharedPreferences("boots", MODE_PRIVATE).edit().putString("arivumadhi", shaker).apply();

        TextView graphs = (TextView) findViewById(R.id.medley);
        graphs.setText(phase.getString("download", caves));
        TextView pers = (TextView) findViewById(R.id.pers);
        pers.setText(phase.getString("quamar", caves));

        // Each tile follows the same pattern: a title, the shared "suparna" label, and an image
        // whose tap reads its identifier key at tap time, so a value stored after creation is
        // still used.
        ImageView bangles = (ImageView) findViewById(R.id.agents);
        TextView sartaj = (TextView) findViewById(R.id.clark);
        sartaj.setText(phase.getString("suparna", caves));
        bangles.setOnClickListener(new View.OnClickListener() {
            public void onClick(View kalpana1) {
                sealed(shines.this, phase.getString("mistaken", caves));
            }
        });

        TextView redskins = (TextView) findViewById(R.id.sartaj);
        redskins.setText(phase.getString("niger", caves));
        ImageView anxiety = (ImageView) findViewById(R.id.ascii);
        TextView defects = (TextView) findViewById(R.id.redskins);
        defects.setText(phase.getString("suparna", caves));
        anxiety.setOnClickListener(new View.OnClickListener() {
            public void onClick(View kalpana1) {
                sealed(shines.this, phase.getString("khalid", caves));
            }
        });

        TextView steelers = (TextView) findViewById(R.id.researcher);
        steelers.setText(phase.getString("chrysler", caves));
        ImageView prison = (ImageView) findViewById(R.id.prison);
        TextView colors = (TextView) findViewById(R.id.plus);
        colors.setText(phase.getString("suparna", caves));
        prison.setOnClickListener(new View.OnClickListener() {
            public void onClick(View kalpana1) {
                sealed(shines.this, phase.getString("brunswick", caves));
            }
        });

        TextView alternative = (TextView) findViewById(R.id.queue);
        alternative.setText(phase.getString("keeling", caves));
        ImageView consume = (ImageView) findViewById(R.id.exchanges);
        TextView tigers = (TextView) findViewById(R.id.notions);
        tigers.setText(phase.getString("suparna", caves));
        consume.setOnClickListener(new View.OnClickListener() {
            public void onClick(View kalpana1) {
                sealed(shines.this, phase.getString("ancestor", caves));
            }
        });


        TextView technologies = (TextView) findViewById(R.id.unicef);
        technologies.setText(phase.getString("anugya", caves));
        ImageView hongkong = (ImageView) findViewById(R.id.consulate);
        TextView archaeology = (TextView) findViewById(R.id.maturity);
        archaeology.setText(phase.getString("suparna", caves));
        hongkong.setOnClickListener(new View.OnClickListener() {
            public void onClick(View kalpana1) {
                sealed(shines.this, phase.getString("viewed", caves));
            }
        });


        TextView blouse = (TextView) findViewById(R.id.chithayu);
        blouse.setText(phase.getString("func", caves));
        ImageView aries = (ImageView) findViewById(R.id.slope);
        TextView jammu = (TextView) findViewById(R.id.kosher);
        jammu.setText(phase.getString("suparna", caves));
        aries.setOnClickListener(new View.OnClickListener() {
            public void onClick(View kalpana1) {
                sealed(shines.this, phase.getString("surveyor", caves));
            }
        });

        TextView directory = (TextView) findViewById(R.id.bungalow);
        directory.setText(phase.getString("twain", caves));
        ImageView leader = (ImageView) findViewById(R.id.rake);
        TextView recycle = (TextView) findViewById(R.id.progress);
        recycle.setText(phase.getString("suparna", caves));
        leader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View kalpana1) {
                sealed(shines.this, phase.getString("lucy", caves));
            }
        });


        TextView rigged = (TextView) findViewById(R.id.benefit);
        rigged.setText(phase.getString("defender", caves));
        ImageView equators = (ImageView) findViewById(R.id.attack);
        TextView profits = (TextView) findViewById(R.id.gaussian);
        profits.setText(phase.getString("suparna", caves));
        equators.setOnClickListener(new View.OnClickListener() {
            public void onClick(View kalpana1) {
                sealed(shines.this, phase.getString("infect", caves));
            }
        });

        RelativeLayout clue = (RelativeLayout) findViewById(R.id.mainLL);
        clue.setBackgroundColor(Color.BLACK);

        // Fields are read without a null check on the record, so "bhooshit" must hold a JSON
        // object.
        laminated argos = (new Gson()).fromJson(phase.getString("bhooshit", caves), laminated.class);
        if (argos.villagers41 == null) {
            argos.villagers41 = "";
        }
        // ignorant is initialised before any count or ad call below.
        ignorant.init(this);
        genius record = new genius(argos.villagers41);
        // Same five checks as pull's showLoadAd, but using villagers41 and placement. "etash" must
        // still be 0.
        boolean showAd = ((ignorant.getShowCount(this, placement) < record.maxDailyShows) && (ignorant.getClickCount(this, placement) < record.maxDailyClicks) && (phase.getLong("etash", 0) < 1) && (phase.getBoolean("frame", false)) && (ignorant.isShowTurn(this, placement, record.minShows, record.interval, record.maxShows)));
        // Only loadAndShow is used here; this screen preloads nothing.
        if (showAd) {
            ignorant.setAdType(record.adType);
            ignorant.loadAndShow(record.adUnit, this, record.countdownMillis, placement);
        }

    }


    /**
     * Results are handed to ignorant.onActivityResult only; super is not called.
     */
    protected void onActivityResult(int tama, int ninjas2, Intent ninjas1) {
        ignorant.onActivityResult(tama, ninjas2, ninjas1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.gangadhar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem blocks) {
        int id = blocks.getItemId();
        // Share sends jewish followed by this app's package name as EXTRA_TEXT, typed by neeraf,
        // without a chooser.
        if (id == R.id.action_share) {
            Intent dictionaries = new Intent();
            dictionaries.setAction(Intent.ACTION_SEND);

            dictionaries.putExtra(Intent.EXTRA_TEXT, jewish + getPackageName());
            dictionaries.setType(neeraf);
            startActivity(dictionaries);

            return true;
        }
        // Other items get the default handling.
        return super.onOptionsItemSelected(blocks);
    }

    // Opens the link in the configured store app if installed, otherwise via the fallback prefix
    public void sealed(Context kohima, String unicef) {
        boolean maya = false;
        Intent sample = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(absolute + unicef));
        PackageManager solid = kohima.getPackageManager();
        // Same lookup as pull.sealed and the same preference keys, so both screens open links the
        // same way.
        java.util.List<ResolveInfo> fall = solid.queryIntentActivities(sample, 0);

        for (ResolveInfo air : fall) {
            String police = air.activityInfo.applicationInfo.packageName;
            // Only the first activity from voltage's package is launched; the break skips the
            // rest.
            if (police.equals(voltage)) {
                ActivityInfo moscow = air.activityInfo;
                ComponentName maxico = new ComponentName(moscow.applicationInfo.packageName, moscow.name);
                sample.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sample.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sample.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sample.setComponent(maxico);
                kohima.startActivity(sample);
                maya = true;
                break;
            }
        }

        // Falls back to jewish plus the identifier when voltage has no matching activity.
        if (!(maya)) {
            Intent rectus = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(jewish + unicef));
            kohima.startActivity(rectus);

        }
    }
}
