/*
 * Shows buttons that open a developer page in the store, share a text message about the app, and
 * return to MainActivity. It keeps the same looping music toggle as AbjadActivity. mp1 is null
 * while the music is off, the sund button flips it, and onStop, onResume and onDestroy pause,
 * restart or release it. Each button plays the click sound held in mp2 first.
 */
package com.bellarix.namahewan;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TentangActivity extends AppCompatActivity {

    ImageButton share, sund;
    private MediaPlayer mp1;
    private MediaPlayer mp2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tentang);

        Button btn1, btn2;

        btn1 = (Button)findViewById(R.id.apl);
        btn2 = (Button)findViewById(R.id.kembali);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/bubble1.otf");
        btn1.setTypeface(custom_font);
        btn2.setTypeface(custom_font);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                // open the store app, or the store web page if that fails
                try{
                    // A market: URI needs an app that can handle it; if none can, startActivity
                    // throws ActivityNotFoundException, which sends control to the https fallback.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://dev?id=DEVELOPER_ID"));
                    startActivity(intent);
                }catch (Exception e){
                    // Catching Exception also sends any other failure above to the fallback; the
                    // error is only logged at info level.
                    Log.i("error", ""+e);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(intent);
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                Intent i = new Intent(TentangActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        sund = (ImageButton) findViewById(R.id.soun);

        // Music starts as soon as the screen opens, as in AbjadActivity.
        bg_sound();
        sund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bg_sound();
            }
        });

        share = (ImageButton) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                shareApp();
            }
        });

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(AdView.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mAdView.setVisibility(AdView.VISIBLE);
            }
        });
    }

    /**
     * Sends an ACTION_SEND intent with a subject and a body that holds both a market: link and an
     * https link. It is wrapped in a chooser titled "Bagikan dengan", so the user picks the target
     * app each time.
     */
    public void shareApp() {
        //Share link clicked
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBodyText = "Download belajar membaca nama hewan, Biar anak pintar membaca. :) (market://details?id=APP_ID)" +
                " atau di https://play.google.com/store/apps/details?id=APP_ID" +
                " #namahewan";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "belajar membaca nama hewan");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(shareIntent, "Bagikan dengan"));
    }


    /**
     * Toggle keyed on mp1 being null: a playing player is stopped, reset and released, while the
     * off state creates and starts a looping bg_sound player.
     */
    private void bg_sound(){
        if(mp1 != null){
            sund.setImageResource(R.drawable.sound_on2);
            mp1.stop();
            mp1.reset();
            mp1.release();
            mp1 = null;
        }else {
            sund.setImageResource(R.drawable.sound_off2);
            mp1 = MediaPlayer.create(TentangActivity.this, R.raw.bg_sound);
            mp1.setLooping(true);
            mp1.start();
        }
    }

    /**
     * Each call creates a fresh click player in mp2; the completion listener releases it and
     * clears the field.
     */
    private void clicka(){
        mp2 = MediaPlayer.create(TentangActivity.this, R.raw.click);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
                mp2 = null;
            }
        });
        mp2.start();
    }

    @Override
    public void onBackPressed() {
        // Unlike AbjadActivity, back here also plays the click sound before returning to
        // MainActivity.
        clicka();
        Intent i = new Intent(TentangActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }
    
    @Override
    public void onDestroy(){
        // Releases the music player only if it is still on; sund is set back to sound_on2 as the
        // player goes.
        if(mp1 != null){
            sund.setImageResource(R.drawable.sound_on2);
            mp1.stop();
            mp1.reset();
            mp1.release();
            mp1 = null;
        }
        super.onDestroy();
    }
    
    @Override
    public void onStop(){
        // Pauses rather than releases, so onResume continues the same track from where it stopped.
        if(mp1 != null){
            sund.setImageResource(R.drawable.sound_on2);
            mp1.pause();
        }
        super.onStop();
    }

    @Override
    public void onResume(){
        // Restarts only a player paused by onStop; if the music was toggled off, mp1 is null and
        // nothing plays.
        if(mp1 != null){
            sund.setImageResource(R.drawable.sound_off2);
            mp1.start();
        }
        super.onResume();
    }

}
