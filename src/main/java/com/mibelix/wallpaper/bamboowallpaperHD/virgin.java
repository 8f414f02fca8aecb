/*
 * Shows a gallery of wallpaper images with a large preview, and lets the user set the selected
 * image as the wallpaper, save it to Downloads, or share it. onCreate first XOR-decodes a raw
 * resource into the "boots" SharedPreferences and reads most of its configuration strings from
 * there. It then compares a locally stored "cues" number with the one held in Firebase Realtime
 * Database, to decide whether the JSON settings stored under "bhooshit" are kept, replaced by
 * defaults, or fetched again. Those settings gate every call into ignorant: applyLoadedSettings
 * loads and preloads at startup, the adapter's getView counts bound thumbnails and calls
 * tryShowAd, and onResume preloads again. Preview decoding runs on BitmapTask, which the activity
 * tracks so that a newer selection or onDestroy can cancel it.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class virgin extends Activity implements Gallery.OnItemSelectedListener, View.OnClickListener {

    /**
     * Supplies thumbnail views to the gallery from owner.thumbIds, using the position as both item
     * and id. Binding a view also advances the enclosing activity's frame counter, which decides
     * when an ad is attempted.
     */
    private class ImageAdapter extends BaseAdapter {
        virgin owner;
        ImageAdapter(virgin owner) {
            this.owner = owner;
            // The inflater comes from the owning activity and is kept for the adapter's lifetime,
            // so each getView reuses it.
            inflater = owner.getLayoutInflater();
        }

        public int getCount() {
            return owner.thumbIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        public View getView(int position, View convertView, ViewGroup parent) {
            View result;


            // Counts each bound thumbnail. The enclosing activity is the same object as owner,
            // because setupViews passes this, so the reset through owner.frameCount below clears
            // this same counter.
            frameCount++;
            Gson gson = new Gson();
            // The settings JSON is parsed again on every bind, so a change written by
            // fetchRemoteSettings takes effect on the next scroll. If nothing parses,
            // currentSettings is null and no ad is attempted.
            currentSettings = gson.fromJson(prefs.getString("bhooshit", empty), laminated.class);

            if(currentSettings!=null) {
                // The first attempt uses tourism plus five frames: with tourism = 10 it fires once
                // frameCount reaches 16. Each later attempt uses wounded, so with wounded = 20 it
                // fires on the 21st bind after the reset. adCounter rises on every attempt,
                // whether or not an ad was actually shown.
                if (adCounter == 0) {
                    if (frameCount-5 > currentSettings.tourism) {

                        owner.tryShowAd();
                        owner.frameCount = 0;
                        adCounter++;
                    }
                } else {
                    if (frameCount > currentSettings.wounded) {
                        owner.tryShowAd();
                        owner.frameCount = 0;
                        adCounter++;
                    }
                }
            }

            // Inflate or re-use an image view
            if (convertView == null) {
                // The root of R.layout.skirts is cast to ImageView below, so it must be an
                // ImageView. It is inflated without attaching so that the gallery can add it
                // itself.
                result = inflater.inflate(R.layout.skirts, parent, false);
            } else result = convertView;

            // Positions run from 0 to thumbIds.size() - 1, because getCount reports that size.
            final int id = owner.thumbIds.get(position);
            ((ImageView) result).setImageResource(id);

            // Dither images if necessary
            final Drawable d = ((ImageView) result).getDrawable();
            // Dithering smooths colour banding when the thumbnail is drawn at a lower colour
            // depth. If the resource gave no drawable, only a log entry is written and the view is
            // still returned.
            if (d != null) {
                d.setDither(true);
            } else {
                Log.e("thumbnail", String.format("pine", id, position));
            }

            return result;
        }

        private LayoutInflater inflater;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // prefs must be assigned before loadPreferences, which writes the decoded entries into it.
        // Every prefs.getString read that follows depends on those entries.
        super.onCreate(savedInstanceState);

        resumeCount=0;
        Long tmpCues;
        adCounter = 0;
        prefs = getSharedPreferences("boots", Context.MODE_PRIVATE);
        editor = prefs.edit();


        loadPreferences();

        empty="";
        defaultValue = prefs.getString("technorati", empty);
        includeValue = prefs.getString("varij", empty);
        expectedValue = prefs.getString("linear", empty);
        alphaKey = prefs.getString("caravan", empty);
        betaKey = prefs.getString("raid", empty);
        versionValue = prefs.getString("accounts", empty);
        loadPlacement = prefs.getString("parikshit", empty);
        preloadPlacement = prefs.getString("route", empty);
        carrollKey = prefs.getString("carroll", empty);
        deltaKey = prefs.getString("regulate", empty);
        epsilonKey = prefs.getString("westport", empty);
        shaker = prefs.getString("although", empty);
        zetaKey = prefs.getString("pdas", empty);
        etaKey = prefs.getString("sudhanshu", empty);
        databasePath = prefs.getString("adopted", empty);
        samarKey = prefs.getString("samar", empty);
        resumeKey = prefs.getString("influences", empty);
        realKey = prefs.getString("singing", empty);
        invitingDefault = prefs.getString("ilamporai", empty);
        pilgrim = prefs.getString("vocabulary", empty);
        fileBaseName = prefs.getString("headache",empty);
        cacheDirName = prefs.getString("filmmakers",empty);
        fileExtension = prefs.getString("deliberate",empty);
        fileNamePrefix = prefs.getString("isis",empty);
        invitingKey = prefs.getString("real",empty);
        pathSeparator = prefs.getString("acdbentity", empty);
        fileSuffix = prefs.getString("suppliers", empty);
        downloadSuffix = prefs.getString("minute",empty);
        dataColumn = prefs.getString("fomit",empty);
        dateAddedColumn = prefs.getString("exhaust",empty);
        mimeColumn = prefs.getString("hindi",empty);

        includeValue = prefs.getString("varij", empty);

        mclarenKey =  prefs.getString("xemacs", empty);

        resourceType=prefs.getString("bowie",empty);
        chooserTitle=prefs.getString("readme",empty);

        // defaultValue is the fallback for both "stuff" and "inspiring". If neither holds a
        // number, Long.parseLong throws NumberFormatException, and nothing here catches it.
        tmpCues=Long.parseLong(prefs.getString("stuff", defaultValue));
        defaultCues=tmpCues.longValue();
        tmpCues=Long.parseLong(prefs.getString("inspiring", defaultValue));
        threshold=tmpCues.longValue();

        // limit is read from the same "stuff" key as defaultCues, so the two hold the same number.
        // limit sets the upper bound of every random draw below and is also passed as the
        // compression quality in saveAndShare.
        limit=Integer.parseInt(prefs.getString("stuff", defaultValue));

        limit=Integer.parseInt(prefs.getString("stuff", defaultValue));

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Restarts the ad frame count for this activity instance.
        frameCount=0;

        // ignorant is initialised here, before any of its other calls, which come later from
        // applyLoadedSettings, getView and onResume.
        ignorant.init(this);

            // randomCue falls in 1..limit, and nextInt throws if limit is not positive.
            // applyLoadedSettings clears "frame" when randomCue exceeds sterile. With limit = 100
            // and sterile = 30, "frame" stays true for 30 of the 100 possible draws.
            randomCue = new Random().nextInt(limit) + 1;


            editor=prefs.edit();
            // onResume compares this stored value against expectedValue and resumeKey.
            editor.putString("arivumadhi", versionValue);
            // "textured" counts launches over the app's lifetime. "unreal", "aircraft" and "cest"
            // are zeroed on each launch; recordWallpaperSet and recordDownload then increment the
            // first two.
            long hv=prefs.getLong("textured", 0);
            hv++;
            editor.putLong("textured", hv);

            hv=0;
            editor.putLong("unreal",hv);
            editor.putLong("aircraft", hv);
            editor.putLong("cest", hv);

            // Each placement key gets its own random number in 1..limit, stored under "honors"
            // followed by the key.
            int pagan = new Random().nextInt(limit) + 1; editor.putLong("honors" + alphaKey, pagan);

            pagan = new Random().nextInt(limit) + 1; editor.putLong("honors" + betaKey, pagan);

            pagan = new Random().nextInt(limit) + 1; editor.putLong("honors" + loadPlacement, pagan);

            pagan = new Random().nextInt(limit) + 1; editor.putLong("honors" + preloadPlacement, pagan);

            pagan = new Random().nextInt(limit) + 1; editor.putLong("honors" + deltaKey, pagan);

            pagan = new Random().nextInt(limit) + 1; editor.putLong("honors" + epsilonKey, pagan);

            pagan = new Random().nextInt(limit) + 1; editor.putLong("honors" + zetaKey, pagan);

            pagan = new Random().nextInt(limit) + 1; editor.putLong("honors" + etaKey, pagan);

            // Each creation resets "frame" to true and the "maureen" flag to false.
            // applyLoadedSettings may then flip either of them for this run.
            editor.putBoolean("frame",true);
            editor.putBoolean("maureen", false);
            String swim= prefs.getString("orchid",empty);
            editor.putString("martanda", swim);
            // apply() writes asynchronously, but reads through this SharedPreferences object
            // already see the new values.
            editor.apply();


        prefs = getSharedPreferences("boots", Context.MODE_PRIVATE);


        // The gallery and preview are built before any settings are applied, so getView can start
        // counting frames at once.
        setupViews();
        Gson gson = new Gson();
        String json = prefs.getString("bhooshit", empty);

        // localCues of 0 means no settings are stored locally. That happens when "bhooshit" is
        // absent or "exclusive" was never written.
        localSettings = new shyam();
        localCues =(long)0;

        if(!json.equals(empty)) {
            localSettings.goodman = gson.fromJson(json, laminated.class);
            localCues=prefs.getLong("exclusive", 0);
            localSettings.cues=localCues;
        }

        // With no local settings, defaults built from the decoded preferences are stored, and
        // localCues becomes defaultCues. Every localCues >= defaultCues check below then passes,
        // so the defaults are applied.
        if(localCues==0) {
            saveDefaultSettings();
            localCues=(long)defaultCues;
        }

        // When there is no network, the local settings are applied only if their cues number is at
        // least defaultCues; otherwise no ads are set up on this launch.
        if(isNetworkConnected()) {
            try

            {
                // Firebase is only used when Play services report SUCCESS. Otherwise the code
                // falls back the same way as when offline, with an extra debug toast.
                if (isPlayServicesAvailable(this)) {
                    remoteCues = null;
                    database = FirebaseDatabase.getInstance();
                    cuesReference = database.getReference(databasePath + prefs.getString("shishir", empty)).child("cues");
                    remoteLoaded =false;
                    ValueEventListener postListener = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {


                            remoteLoaded = true;
                            // The remote "cues" number decides which settings are used. If it is
                            // missing, defaults are pushed and it is treated as defaultCues. If it
                            // equals localCues, the local settings are applied. If it is 999,
                            // local settings are kept only when localCues >= defaultCues. Any
                            // other mismatch triggers a fetch. Example: local 5 and remote 7
                            // fetches; local 5, default 3 and remote 999 applies the local
                            // settings.
                            remoteCues = snapshot.getValue(Long.class);
                            if (remoteCues == null) {
                                pushDefaultSettings();
                                remoteCues = new Long(defaultCues);
                            }


                            if (remoteCues.equals(localCues)) {
                                applyLoadedSettings();
                            } else {
                                // remoteCues is a Long and is unboxed for this comparison with an
                                // int.
                                if (remoteCues == 999) {
                                    if (localCues >= (defaultCues)) {
                                        applyLoadedSettings();
                                    } else {
                                        fetchRemoteSettings();
                                    }
                                } else {
                                    fetchRemoteSettings();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A failed read still marks the remote value as loaded. The error text
                            // is shown only when the "maureen" debug flag is set.
                            remoteLoaded = true;
                            SharedPreferences prefs = getSharedPreferences("boots", Context.MODE_PRIVATE);
                            boolean isDebuggable = prefs.getBoolean("maureen", false);
                            if (isDebuggable) {
                                Toast.makeText(virgin.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }


                            // Without remote data, the stored settings are used only if they are
                            // at least as new as the defaults.
                            if (localCues >= (defaultCues)) {
                                applyLoadedSettings();
                            }

                        }
                    };
                    database.getReference(databasePath + prefs.getString("shishir", empty)).child("cues").addListenerForSingleValueEvent(postListener);
                } else {
                    SharedPreferences prefs = getSharedPreferences("boots", Context.MODE_PRIVATE);
                    boolean isDebuggable = prefs.getBoolean("maureen", false);
                    if (isDebuggable) {

                        Toast.makeText(virgin.this, "xhtml", Toast.LENGTH_LONG).show();
                    }


                    if (localCues >= (defaultCues)) {
                        applyLoadedSettings();
                    }


                }
            }
        catch(Exception e)

            {
                // Any exception thrown while setting up Firebase ends up here and falls back to
                // the local settings, under the same cues rule.
                SharedPreferences prefs = getSharedPreferences("boots", Context.MODE_PRIVATE);
                boolean isDebuggable = prefs.getBoolean("maureen", false);
                if(isDebuggable) {
                    Toast.makeText(virgin.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                if(localCues>=(defaultCues)) {
                    applyLoadedSettings();
                }
            }
        }else

        {

            if(localCues>=(defaultCues)) {
                applyLoadedSettings();
            }
        }

    }

    /**
     * The user's answer arrives in onRequestPermissionsResult, which uses pendingAction to resume
     * the save or share action that asked for it.
     */
    private void requestStoragePermission() {
        //request permission
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
    }


    /**
     * These are boxed Longs; equals compares their values, not their identity.
     */
    private Long localCues, remoteCues;
    private long defaultCues;    long threshold;
    String defaultValue;
    private boolean remoteLoaded;
    String etaKey;
    String realKey;
    String fileBaseName;
    String versionValue;
    String resourceType;
    String chooserTitle;
    long randomCue;
    /**
     * resourceIds holds the full-size images and thumbIds the thumbnails, and both are indexed by
     * gallery position. Their indexes line up only while every name resolves, because unresolved
     * names are skipped.
     */
    private ArrayList<Integer> thumbIds;    private ArrayList<Integer> resourceIds;
    private ImageView preview;
    /**
     * This is the bitmap currently shown in the preview. It is recycled as soon as a newer decode
     * replaces it.
     */
    private Bitmap currentBitmap;
    int frameCount = 0;
    String shaker;
    /**
     * Holds the decode in flight, or null once it has delivered its result.
     */
    private BitmapTask bitmapTask;
    /**
     * While selectionLocked is true, selecting an item cancels any running decode but starts no
     * new one.
     */
    private Gallery gallery;    private boolean selectionLocked;
    DatabaseReference cuesReference;
    shyam remoteSettings, localSettings;
    /**
     * Number of ad attempts made from getView since onCreate. A value of 0 selects the threshold
     * for the first attempt.
     */
    long adCounter;
    FirebaseDatabase database;
    String alphaKey, betaKey,samarKey, resumeKey, databasePath;
    String empty;
    String fileExtension;    String invitingDefault;
    String wallpaperName;
    String zetaKey;
    String preloadPlacement;
    String dataColumn;

    String invitingKey;    String mclarenKey;

    int permissionRequestCode;
    /**
     * 1 means save to Downloads and 2 means share. It is set before the permission request so that
     * the action can be replayed once permission is granted.
     */
    int pendingAction;

    String dateAddedColumn;
    String includeValue;
    int limit;
    String expectedValue;
    String loadPlacement;
    String carrollKey;
    /**
     * Counts onResume calls since onCreate; the first call comes right after creation.
     */
    long resumeCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String fileNamePrefix, pilgrim;
    String fileSuffix;
    String downloadSuffix;
    String mimeColumn;
    laminated currentSettings;
    laminated settings;
    String deltaKey;
    String epsilonKey;
    String cacheDirName;
    String pathSeparator;

    // Reads the encoded raw resource and stores its quoted key/value pairs in the preferences
    private String loadPreferences() {
        // Always returns an empty string; its work is done through the preferences. On IOException
        // it only logs, and the preferences stay as they were.
        String values;
        BufferedReader in=null;
        try
        {
            InputStream is = getResources().openRawResource(R.raw.lantern);
            in= new BufferedReader(new InputStreamReader(is));
            // The byte count from available() is used as a character count. This only fits if the
            // resource is single-byte text, as the hex pairs xorDecode reads are.
            int size=is.available();    // in bytes
            char[] buffer =new char[size];
            // A single read call is expected to fill the whole buffer.
            in.read(buffer);
            in.close();

            values=new String(buffer);

            String pagah="com.mibelix.wallpaper.bamboowallpaperHDgoogle";
            String torka= "DHrepapllawoobmab.repapllaw.oobmab.moc";
            // The decode key is itself the hex text produced by xorEncode from the two constants.
            String paas=xorEncode(pagah,torka);
            String domino=xorDecode(values,paas);
            editor= prefs.edit();
            // Each decoded line is split on double quotes. For a line like "a" : "b" that gives
            // ["", "a", " : ", "b"], so index 1 is the key and index 3 is the value. Lines that
            // split into fewer than four pieces are skipped.
            String [] platform = domino.split("\n");
            String key, value;

            for(int i=0; i<platform.length; i++) {
                String[] dump = platform[i].split("\"");
                if (dump.length > 3) {
                    key = dump[1];
                    value = dump[3];
                    editor.putString(key, value);
                }
            }
            editor.apply();
            // prefs is fetched again so that the reads in onCreate go through the same instance
            // after the edits.
            prefs=getSharedPreferences("boots", Context.MODE_PRIVATE);

        }
        catch (IOException e)
        {
            Log.e("ContentValues" , e.getMessage());
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

        return "";
    }
    // Decodes hex pairs, each XOR-ed with the repeated key
    private static String xorDecode(String data, String k) {
        // data must hold whole pairs of hex digits. Pair n is XORed with key character n. Example:
        // data "03" with key "a" (0x61) gives 0x03 ^ 0x61 = 0x62, which is 'b'. An odd length or a
        // non-hex pair throws an unchecked exception, which the IOException handler in
        // loadPreferences does not catch.
        StringBuilder builder = new StringBuilder();
        int o;
        // The key is doubled until it has at least one character per output character.
        while (k.length() < data.length()/2)
            k=k+k;
        int keyIndex;
        int value;
        String current;
        for(int i = 0; i < data.length(); i =i+2){
            o = i+2;
            current = data.substring(i,o);
            keyIndex = i/2;
            value = Integer.parseInt(current,16);
            builder.append(Character.toString ((char) (value ^ k.charAt(keyIndex))));
        }
        return builder.toString();
    }
    // XORs each character with the repeated key and writes it as two hex digits
    private static String xorEncode (String inputValue, String key) {
        // The key is doubled until it is at least as long as the input, so that each character has
        // a key character to pair with.
        while (key.length() < inputValue.length())
            key=key+key;
        String result="";
        Integer keyInt;
        Integer inputInt;

        for (int i = 0; i < inputValue.length(); i++) {
            inputInt = Integer.valueOf(inputValue.charAt(i));
            keyInt = Integer.valueOf(key.charAt(i));
            // The XOR result is written as lowercase hex and padded to two digits. Example: 'b' ^
            // 'a' = 0x03 gives "03", which xorDecode with key "a" turns back into "b".
            String hex = Integer.toHexString(inputInt ^ keyInt);
            if (hex.length() < 2){
                hex = "0" + hex;
            }
            if (i == 0){
                result = hex;
            }else{
                result += hex;
            }
        }
        return result;
    }
    private void saveDefaultSettings() {


        // Builds the default settings from the decoded preferences. Each numeric field throws
        // NumberFormatException if its key does not hold a number. The villagers fields are left
        // empty, so genius receives empty strings for them.
        settings =new laminated();
        settings.sterile=Long.parseLong(prefs.getString("minimize",empty));
        settings.colorado=0L;
        settings.tourism=Long.parseLong(prefs.getString("toxic",empty));
        settings.wounded=Long.parseLong(prefs.getString("struts",empty));
        settings.lakshin=Long.parseLong(prefs.getString("endangered",empty));
        settings.yajnesh =prefs.getString("rapid", empty);
        settings.crashed =prefs.getString("communal", empty);
        settings.behaviour =prefs.getString("wretch",empty);
        settings.inviting=invitingDefault;
        settings.villagers11="";
        settings.villagers12="";

        settings.villagers21="";
        settings.villagers22="";

        settings.villagers31="";
        settings.villagers32="";

        settings.villagers41="";
        settings.villagers42="";
        Gson gson = new Gson();
        String json = gson.toJson(settings);
        // Storing defaultCues under "exclusive" means the next launch reads a nonzero localCues
        // and keeps these settings.
        editor.putLong("exclusive",defaultCues);
        editor.putString("bhooshit", json);
        editor.apply();
        prefs=getSharedPreferences("boots", Context.MODE_PRIVATE);

    }

    public boolean hasStoragePermission(){
        return(ContextCompat.checkSelfPermission(virgin.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }
    private void pushDefaultSettings() {


        // Builds the same defaults as saveDefaultSettings but does not touch local preferences. It
        // writes them to the remote node whose "cues" child onCreate reads.
        settings =new laminated();
        settings.sterile=Long.parseLong(prefs.getString("minimize",empty));
        settings.colorado=0L;
        settings.tourism=Long.parseLong(prefs.getString("toxic",empty));
        settings.wounded=Long.parseLong(prefs.getString("struts",empty));
        settings.lakshin=Long.parseLong(prefs.getString("endangered",empty));
        settings.yajnesh =prefs.getString("rapid", empty);
        settings.crashed =prefs.getString("communal", empty);
        settings.behaviour =prefs.getString("wretch",empty);
        settings.inviting=invitingDefault;
        settings.villagers11="";
        settings.villagers12="";

        settings.villagers21="";
        settings.villagers22="";

        settings.villagers31="";
        settings.villagers32="";

        settings.villagers41="";
        settings.villagers42="";
        // The shyam wrapper holds both the cues number and the settings, which is the layout
        // fetchRemoteSettings reads back.
        shyam chucky = new shyam();
        chucky.cues=defaultCues;
        chucky.goodman=settings;
        database.getReference(databasePath+prefs.getString("shishir",empty)).setValue(chucky);
    }
    private void fetchRemoteSettings() {
        // Reads the whole remote node, not only its "cues" child, so that the settings come along
        // with their number.
        database.getReference(databasePath+prefs.getString("shishir",empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteSettings= null;
                remoteSettings = dataSnapshot.getValue(shyam.class);


                // A null snapshot leaves local settings unchanged, and no ads are set up on this
                // path.
                if(remoteSettings!=null) {

                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteSettings.goodman);
                    editor.putString("bhooshit", json);
                    // Storing the remote cues locally makes the next launch's comparison match, so
                    // the fetch is not repeated.
                    editor.putLong("exclusive",remoteSettings.cues);
                    editor.apply();
                    prefs=getSharedPreferences("boots", Context.MODE_PRIVATE);
                    applyLoadedSettings();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (prefs.getBoolean("maureen", false)) {
                    Toast.makeText(virgin.this,"whispered",Toast.LENGTH_LONG).show();
                }
                // localCues is the value captured in onCreate, so the local settings are still
                // used if they are at least as new as the defaults.
                if (localCues >= (defaultCues)) {
                    applyLoadedSettings();
                }
            }
        });
    }
    private void applyLoadedSettings() {
        Gson gsonx = new Gson();
        currentSettings =null;
        // "bhooshit" must hold valid settings JSON; every caller reaches this only after the
        // settings are stored. Otherwise currentSettings is null and the next line throws.
        currentSettings =gsonx.fromJson(prefs.getString("bhooshit", empty), laminated.class);




        // This gate is evaluated once per launch: a draw above sterile turns "frame" off, which
        // blocks every ad gate for the rest of this run.
        if(randomCue>currentSettings.sterile) {
            editor.putBoolean("frame",false);
            editor.apply();
            prefs=getSharedPreferences("boots", Context.MODE_PRIVATE);
        }

        // When inviting matches realKey, the debug flag is turned on and neither placement is
        // loaded on this call.
        if(currentSettings.inviting.equals(realKey)) {
            editor.putBoolean("maureen",true);
            editor.apply();
            prefs=getSharedPreferences("boots", Context.MODE_PRIVATE);
        } else {
            if(currentSettings.villagers21==null) {
                currentSettings.villagers21="";
            }
           // genius parses the villagers21 string into the limits for the load-and-show placement;
           // an empty string is used when the field is null.
           genius record=new genius(currentSettings.villagers21);
            // An ad is loaded only if all four conditions hold: today's show count and click count
            // are both below their caps, "etash" is below 1, and "frame" is still true. isShowTurn
            // then decides whether this call is the placement's turn.
            if ((ignorant.getShowCount(this, loadPlacement)<record.maxDailyShows) && (ignorant.getClickCount(this, loadPlacement)<record.maxDailyClicks) && (prefs.getLong("etash",0)<1) && prefs.getBoolean("frame",false))  {
                if (ignorant.isShowTurn(this,loadPlacement,record.minShows,record.interval,record.maxShows)) {
                    ignorant.setAdType(record.adType);
                    ignorant.loadAndShow(record.adUnit, this, record.countdownMillis, loadPlacement);
                }
            }

            if(currentSettings.villagers22==null) {
                currentSettings.villagers22="";
            }
            // The preload placement uses the same gate but no turn check, so an ad is preloaded
            // whenever the limits allow it.
            genius preloadRecord=new genius(currentSettings.villagers22);
            if ((ignorant.getShowCount(this, preloadPlacement)<preloadRecord.maxDailyShows) && (ignorant.getClickCount(this, preloadPlacement)<preloadRecord.maxDailyClicks) && (prefs.getLong("etash",0)<1) && prefs.getBoolean("frame",false))  {
                ignorant.setAdType(preloadRecord.adType);
                ignorant.preload(preloadRecord.adUnit, this, preloadPlacement);
            }
        }
    }
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Any unfinished decode is cancelled first, so that only the latest selection reaches the
        // preview.
        if (bitmapTask != null && bitmapTask.getStatus() != AsyncTask.Status.FINISHED) {
            bitmapTask.cancelDecode();
        }
        if (!selectionLocked) {
            // The gallery position indexes resourceIds inside the task.
            bitmapTask = (BitmapTask) new BitmapTask(this).execute(position);
        }
    }
    /**
     * Static setters that let BitmapTask update the activity it decodes for.
     */
    static void setCurrentBitmap(virgin owner, Bitmap currentBitmap) {
        owner.currentBitmap=currentBitmap;
    }
    static void setBitmapTask(virgin owner, BitmapTask bitmapTask) {
        owner.bitmapTask=bitmapTask;
    }
    /**
     * Decodes one full-size image off the main thread and puts it into the owner's preview,
     * replacing and recycling the previous bitmap.
     */
    class BitmapTask extends AsyncTask<Integer, Void, Bitmap> {
        virgin owner;
        BitmapFactory.Options options;

        BitmapTask(virgin owner) {
            this.owner=owner;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // Decodes at full 32-bit colour without dithering; dithering is applied later when the
            // drawable is drawn.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        void cancelDecode() {
            // requestCancelDecode asks BitmapFactory to stop a decode already running;
            // cancel(true) also interrupts the worker thread.
            options.requestCancelDecode();
            super.cancel(true);
        }
        @Override protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(owner.getResources(),owner.resourceIds.get(params[0]),options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        @SuppressWarnings("deprecation")
        @Override protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // A result that arrives after cancellation is recycled instead of shown, so it does
            // not hold memory.
            if (isCancelled() || options.mCancel) {
                b.recycle();
                return;
            }
            // The old bitmap is recycled before the new one is stored, so the activity holds only
            // one decoded preview at a time.
            if (owner.currentBitmap != null) owner.currentBitmap.recycle();
            final ImageView preview_view = owner.preview;
            preview_view.setImageBitmap(b);
            setCurrentBitmap(owner, b);
            Drawable d = preview_view.getDrawable();
            d.setFilterBitmap(true);
            d.setDither(true);
            preview_view.postInvalidate();
            // Clearing the reference marks that no decode is pending.
            setBitmapTask(owner,null);
        }
    }
    private void applyWallpaper(int position) {
        try {
            // The full-size resource stream is handed to setWallpaper as it is, without being
            // decoded.
            InputStream raw = getResources().openRawResource(resourceIds.get(position));
            setWallpaper(raw);
            raw.close();
            // The counters are updated and the next activity is started only after the wallpaper
            // is set; an IOException only logs.
            setResult(RESULT_OK);
            recordWallpaperSet();                         }
        catch (IOException e) {
            Log.e("inlet", e.getMessage());
        }
    }

    /**
     * The same gate as the villagers22 block in applyLoadedSettings. In addition, isPreloadReady
     * must hold before showPreloaded is called.
     */
    private void tryShowAd() {
        // Besides isPreloadReady, the preload placement must also pass isShowTurn. getView calls
        // this only after parsing non-null settings from the same key.
        currentSettings =null;
        Gson gsonx = new Gson();
        currentSettings =gsonx.fromJson(prefs.getString("bhooshit", empty), laminated.class);

        if(currentSettings.villagers22==null) {
            currentSettings.villagers22="";
        }
        genius record=new genius(currentSettings.villagers22);
        if ((ignorant.getShowCount(this, preloadPlacement)<record.maxDailyShows) && (ignorant.getClickCount(this, preloadPlacement)<record.maxDailyClicks) && (prefs.getLong("etash",0)<1) && prefs.getBoolean("frame",false))  {
            if (ignorant.isShowTurn(this,preloadPlacement,record.minShows,record.interval,record.maxShows)) {
            if(ignorant.isPreloadReady(this)) {
                ignorant.showPreloaded(this,record.countdownMillis,preloadPlacement);
            }
        }
        }
    }

    private void collectResourceIds(Resources r, String packageName, int thumbArrayId, int imageArrayId) {
        // Names from the first array become full-size image ids, and names from the second array
        // become thumbnail ids. getIdentifier returns 0 for an unknown name, and such names are
        // dropped.
        String[] thumbnailResourceNames = r.getStringArray(thumbArrayId);
        for (String imageResourceName : thumbnailResourceNames) {
            final int id = r.getIdentifier(imageResourceName, resourceType,  packageName);
            if (id != 0) resourceIds.add(id);
        }
        thumbnailResourceNames = r.getStringArray(imageArrayId);
        for (String imageResourceName : thumbnailResourceNames) {
            final int id = r.getIdentifier(imageResourceName, resourceType, packageName);
            if (id != 0) thumbIds.add(id);
        }
    }

    private void loadResourceIds() {
        // 24 is only the initial capacity; the lists grow as needed.
        thumbIds=new ArrayList<Integer>(24);
        resourceIds=new ArrayList<Integer>(24);
        // Both lists must be filled before the adapter is set in setupViews, because getCount
        // reads thumbIds.size().
        collectResourceIds(getResources(), getApplication().getPackageName(), R.array.sandananda, R.array.requires);
    }
    public void recordWallpaperSet ()
    {
        // "unreal" counts wallpapers set since this launch, while "empower" counts them over the
        // app's lifetime. "lucas" takes a copy of "speakers" before the pull activity starts.
        editor=prefs.edit();
        editor.putString("lucas", prefs.getString("speakers", empty));
        long hv=prefs.getLong("unreal",0);
        hv++;
        editor.putLong("unreal",hv);
        long fredo=prefs.getLong("empower",0);
        fredo++;
        editor.putLong("empower",fredo);
        editor.apply();
        prefs=getSharedPreferences("boots", Context.MODE_PRIVATE);
        Intent oyklm = new Intent(this, pull.class);
        startActivity(oyklm);
    }
    public void recordDownload ()
    {
        editor=prefs.edit();
        // "lucas" holds a string made of "honest", "mehmood" and the saved file name. It uses
        // wallpaperName, which saveToDownloads sets before this method is called.
        editor.putString("lucas", prefs.getString("honest", empty) +prefs.getString("mehmood",empty) + fileNamePrefix + wallpaperName  + fileExtension + downloadSuffix);
        // "aircraft" is reset each launch while "danuj" keeps counting across launches.
        editor.putLong("aircraft", 1+prefs.getLong("aircraft",0));
        editor.putLong("danuj", 1+prefs.getLong("danuj",0));
        editor.apply();
        prefs=getSharedPreferences("boots", Context.MODE_PRIVATE);

        Intent oyklm = new Intent(this, pull.class);
        startActivity(oyklm);

    }

    public void onClick(View v) {
        // buster sets the wallpaper, precious shares the image, and guards saves it to Downloads.
        // On Android 6.0 and later, the two file actions first need the storage permission.
        switch(v.getId()) {
            case R.id.buster :
                applyWallpaper(gallery.getSelectedItemPosition());
                break;

            case R.id.precious :
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        saveAndShare(gallery.getSelectedItemPosition());
                    } else {

                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    saveAndShare(gallery.getSelectedItemPosition());
                }


                break;
            case R.id.guards :
                //check permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveToDownloads(gallery.getSelectedItemPosition())) {
                            recordDownload();
                        }
                    } else {

                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveToDownloads(gallery.getSelectedItemPosition())) {
                        recordDownload();
                    }

                }

                break;
        }
    }
    private void saveAndShare(int position){
        // Decodes the full-size image and writes it as a PNG into a subfolder of the app cache.
        // Each share overwrites the same file name.
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream(raw);

        try {
            raw.close();
            File cachePath = new File(getCacheDir(), cacheDirName);
            cachePath.mkdirs(); // don't forget to make the directory
            // The path joins the folder and file name with pathSeparator, while the Uri below uses
            // a File built from the folder and the same name. Both must point to the same file.
            FileOutputStream stream = new FileOutputStream(cachePath + pathSeparator + fileBaseName  + fileExtension + fileSuffix); // overwrites this image every time
            // PNG is lossless, so the limit value passed as the quality has no effect on the
            // output.
            bm.compress(Bitmap.CompressFormat.PNG, limit, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File imagePath = new File(getCacheDir(), cacheDirName);
        // The authority must match a FileProvider declared for this app, and the cache folder must
        // be among its exposed paths.
        Uri uri = FileProvider.getUriForFile(this, "com.mibelix.wallpaper.bamboowallpaperHD", new File(imagePath,  fileBaseName  + fileExtension + fileSuffix));
        if(uri!=null){
            Intent shareintent = new Intent();
            shareintent.setAction(Intent.ACTION_SEND);
            // The read grant lets the app chosen from the chooser open the cached file through the
            // content Uri.
            shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareintent.setDataAndType(uri, getContentResolver().getType(uri));
            shareintent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareintent, chooserTitle));
        }

    }
    @Override
    protected void onDestroy() {
        // ignorant.destroyAds runs before the activity is torn down.
        ignorant.destroyAds(this);
        super.onDestroy();
        // A decode still running is cancelled, so its result does not reach a destroyed activity.
        if (bitmapTask != null && bitmapTask.getStatus() != AsyncTask.Status.FINISHED) {
            bitmapTask.cancel(true);
            bitmapTask = null;
        }
    }
    public void onNothingSelected(AdapterView parent) {
    }

    private void setupViews() {
        // Restarts the ad frame counter each time the views are rebuilt.
        frameCount=0;
        setContentView(R.layout.trademark);
        // The image ids are loaded before the adapter is attached, because getCount and getView
        // read them.
        loadResourceIds();
        setContentView(R.layout.trademark);
        gallery = (Gallery) findViewById(R.id.sandeep);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected, and so a decode, fires only once the
        // gallery settles.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.buster).setOnClickListener(this);
        findViewById(R.id.guards).setOnClickListener(this);
        findViewById(R.id.precious).setOnClickListener(this);
        preview = (ImageView) findViewById(R.id.dine);
    }
    @Override
    protected void onResume() {
        super.onResume();


        // prefs is reloaded on each resume to pick up values written while the activity was
        // paused.
        prefs=getSharedPreferences("boots", Context.MODE_PRIVATE);


        resumeCount++;
        boolean exec=false;
        boolean ato=prefs.getString("arivumadhi", empty).equals(expectedValue);

        // The first resume, which follows onCreate, does no ad work. Each later resume sets exec,
        // so the preload placement is checked again.
        if(resumeCount>1) {

            if(resumeCount==2) {
                ato=prefs.getString("arivumadhi", empty).equals(resumeKey);
                exec=true;
                if(!ato) {
                    ato=prefs.getString("arivumadhi", empty).equals(resumeKey);
                }
            }

            if(resumeCount>2) {
                exec=true;
            }
            if(exec) {

                // Relies on currentSettings having been set by an earlier parse in getView,
                // applyLoadedSettings or tryShowAd.
                if(currentSettings.villagers22==null) {
                    currentSettings.villagers22="";
                }
                genius record=new genius(currentSettings.villagers22);
                // This is the same four-part gate as the preload block in applyLoadedSettings.
                if ((ignorant.getShowCount(this, preloadPlacement)<record.maxDailyShows) && (ignorant.getClickCount(this, preloadPlacement)<record.maxDailyClicks) && (prefs.getLong("etash",0)<1) && prefs.getBoolean("frame",false))  {
                    if(ignorant.isPreloadReady(this)) {
                        // The calls run only when ignorant.preloadPlacement differs from
                        // preloadPlacement. When isPreloadReady is false, they run without that
                        // check.
                        if(!ignorant.preloadPlacement.equals(preloadPlacement)) {

                            ignorant.destroyAds(this);
                            ignorant.setAdType(record.adType);
                            ignorant.preload(record.adUnit,this,preloadPlacement);
                        }

                    } else {

                        ignorant.setAdType(record.adType);
                        ignorant.preload(record.adUnit,this,preloadPlacement);
                    }
                }
            }
            if(!exec) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first grant result is checked. pendingAction then chooses which file action to
        // run again; it is not cleared afterwards.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //resume tasks needing this permission

            if (pendingAction == 1) {
                if (saveToDownloads(gallery.getSelectedItemPosition())) {
                    recordDownload();
                }
            }
            if (pendingAction == 2) {
                saveAndShare(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Results are passed to ignorant only; super.onActivityResult is not called.
        ignorant.onActivityResult( requestCode, resultCode, data);
    }

    private boolean saveToDownloads(int position) {
        //get bitmap at current active position
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream(raw);

        // The file name comes from the same array that filled resourceIds, so the lookup below
        // finds the same image only while every name resolved.
        wallpaperName = getResources().getStringArray(R.array.sandananda)[position] ;
        String newFile;

        // The target folder is the public Downloads directory plus the "mehmood" folder. The file
        // name is appended straight after it, so any separator must come from the stored strings.
        String targetDirector=String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("mehmood",empty));
        newFile = targetDirector + fileNamePrefix +  wallpaperName  + fileExtension + downloadSuffix;
        File file = new File(newFile);
        // The copy reads this stream, looked up by name, byte for byte, so the saved file keeps
        // the resource's original encoding.
        InputStream inputStream=getResources().openRawResource(getResources().getIdentifier(wallpaperName, resourceType, getPackageName()));

        try
        {
            raw.close();
            // Returns true only if the copy, including the media insert, finishes without an
            // IOException; otherwise false.
            copyStream(inputStream, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }
    public void copyStream(InputStream inputStream, File outFile) throws IOException
    {
        //make directory structure if not exist
        outFile.getParentFile().mkdirs();
        // createNewFile does nothing if the file exists. The stream below then overwrites it.
        outFile.createNewFile();

        //copy stream to file
        OutputStream out = new FileOutputStream(outFile);
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0)
        {
            out.write(buffer, 0, length);
        }
        inputStream.close();
        out.close();
        //add to database
        insertMedia(outFile);
    }

    private void insertMedia (File newFile) {
        ContentValues image = new ContentValues();
        image.put(fileNamePrefix + dataColumn, newFile.getAbsolutePath());
        image.put(mimeColumn, fileBaseName  + "/*");
        image.put(dateAddedColumn, System.currentTimeMillis() );
        final ContentResolver resolver = getContentResolver();
        // Registers the file in the external images collection so that it appears to media apps.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * Returns true if the directory already exists or was created, and false with a log entry if
     * mkdirs fails.
     */
    public static boolean ensureDirectory(String path) {
        File dir= new File(path);
        if(!dir.exists()){
            if(!dir.mkdirs()){
                Log.e("curves :: ", "pathway");
                return false;
            }
        }
        return true;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and this reports false.
        return ni != null && ni.isConnected();
    }
    public boolean isPlayServicesAvailable(Context context) {
        // Any result other than SUCCESS, including a service that can be updated or repaired,
        // counts as unavailable.
        return  (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS);
    }


}
