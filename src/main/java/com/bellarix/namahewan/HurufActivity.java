/*
 * Shows one entry looked up by the integer id in the "idas" extra. It displays the entry's abjad
 * and namaHewan text, a drawable named after the lowercased namaHewan, and two raw sounds named
 * after the lowercased abjad and namaHewan. The next, back and random buttons relaunch this same
 * activity with a new id and finish the current one, so each id gets a fresh instance. Back is
 * hidden below id 2 and next above id 25. mp1, mp2 and mp3 hold the latest click, name and abjad
 * players until their completion listeners release them.
 */
package com.bellarix.namahewan;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Random;

public class HurufActivity extends AppCompatActivity {

    ImageButton aba, nma;
    TextView ab, nm;
    /**
     * imaHewan and imaAbj stay empty until detailAbjad returns a row; the resource lookups below
     * use them as names.
     */
    String idas, imaHewan="", imaAbj="";
    Integer idNew;
    private MediaPlayer mp1;
    private MediaPlayer mp2;
    private MediaPlayer mp3;
    ImageView imagea;
    dbController controller;
    /**
     * Created on the main thread, so posted runnables run there; onDestroy clears it.
     */
    final Handler handler = new Handler();

    /**
     * Bounds for the random id; they match the range that the next and back buttons stay within.
     */
    final int min = 1;
    final int max = 26;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huruf_activity);

        Intent i = getIntent();
        // Every caller shown sends the id as a string; parseInt throws on a missing or non-numeric
        // extra, so a launch without it fails here.
        idas = i.getStringExtra("idas");
        idNew = Integer.parseInt(idas);

        ab = (TextView) findViewById(R.id.abjad);
        nm = (TextView) findViewById(R.id.namaHewan);

        controller = new dbController(this);
        HashMap<String, String> kataList;
        kataList = controller.detailAbjad(Integer.parseInt(idas));
        // If the map is empty, the texts keep their layout defaults and both name fields stay
        // empty.
        if (kataList.size() != 0) {
            // Lowercased to match resource names, which must be lowercase; for example, a value
            // "Abc" looks up resources named "abc".
            imaHewan = kataList.get("namaHewan").toLowerCase();
            imaAbj = kataList.get("abjad").toLowerCase();
            ab.setText(kataList.get("abjad"));
            nm.setText(kataList.get("namaHewan"));
        }

        // the picture is the drawable named after the animal
        Integer resourceId = getResources().getIdentifier(imaHewan, "drawable", getPackageName());
        Log.d("Res",resourceId+"");
        imagea = (ImageView) findViewById(R.id.imagea);
        // getIdentifier returns 0 when nothing matches, as happens when imaHewan is empty; the
        // logged value shows which case occurred.
        imagea.setImageResource(resourceId);


        Button btn1, btn2, btn3, btn4, btn5;

        btn1 = (Button)findViewById(R.id.next);
        btn2 = (Button)findViewById(R.id.back);
        btn3 = (Button)findViewById(R.id.acak);
        btn4 = (Button)findViewById(R.id.pilhuruf);
        btn5 = (Button)findViewById(R.id.menuUtama);

        // INVISIBLE still reserves the button's space, so the layout does not shift; id 1 loses
        // back and id 26 loses next.
        if(idNew < 2) btn2.setVisibility(Button.INVISIBLE);
        if(idNew > 25) btn1.setVisibility(Button.INVISIBLE);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/bubble1.otf");

        btn1.setTypeface(custom_font);
        btn2.setTypeface(custom_font);
        btn3.setTypeface(custom_font);
        btn4.setTypeface(custom_font);
        btn5.setTypeface(custom_font);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                // Parses idas again, which gives the same value as idNew; for idas "5" this opens
                // id 6.
                Integer newid = Integer.parseInt(idas)+1;
                Intent i = new Intent(HurufActivity.this, HurufActivity.class);
                i.putExtra("idas", newid+"");
                startActivity(i);
                finish();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                // For idas "5" this opens id 4; since back is hidden at id 1, id 0 is never sent
                // from here.
                Integer newid = Integer.parseInt(idas)-1;
                Intent i = new Intent(HurufActivity.this, HurufActivity.class);
                i.putExtra("idas", newid+"");
                startActivity(i);
                finish();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                // A new Random is made on each tap; the result may equal the current id, which
                // simply reopens the same entry.
                Random rand = new Random();
                // nextInt(max - min + 1) + min gives ids min to max, 1 to 26.
                int  newid = rand.nextInt(max - min + 1) + min;
                Intent i = new Intent(HurufActivity.this, HurufActivity.class);
                i.putExtra("idas", newid+"");
                startActivity(i);
                finish();
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                // Opens the grid without extras; AbjadActivity rebuilds its list from the
                // database.
                Intent i = new Intent(HurufActivity.this, AbjadActivity.class);
                startActivity(i);
                finish();
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                Intent i = new Intent(HurufActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        final Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/roboto_black.ttf");
        final Typeface custom_font3 = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");

        ab.setTypeface(custom_font2);
        nm.setTypeface(custom_font3);

        aba = (ImageButton) findViewById(R.id.sabjad);
        nma = (ImageButton) findViewById(R.id.shewan);

        aba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_huruf();
            }
        });
        nma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_nama();
            }
        });

        // say the letter, then the animal's name a second later
        click_huruf();
        // The 1000 ms delay does not wait for the first sound to end, so a longer abjad sound
        // overlaps the name.
        handler.postDelayed(new Runnable() {
            public void run() {
                click_nama();
            }
        }, 1000);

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
     * Looks up a raw resource named imaAbj and plays it once. MediaPlayer.create returns null when
     * it cannot build a player, so the name must resolve to a playable file. The player stays in
     * mp3 until its completion listener releases it and clears the field.
     */
    private void click_huruf(){
        int sound_id = getResources().getIdentifier(imaAbj, "raw", getPackageName());
        mp3 = MediaPlayer.create(HurufActivity.this, sound_id);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
                mp3 = null;
            }
        });
        mp3.start();
    }

    /**
     * Same pattern as the other two players, but with the fixed click sound, kept in mp1.
     */
    private void clicka(){
        mp1 = MediaPlayer.create(HurufActivity.this, R.raw.click);
        mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
                mp1 = null;
            }
        });
        mp1.start();
    }

    /**
     * Plays the raw resource named imaHewan; tapping nma while it plays starts a second player and
     * overwrites mp2.
     */
    private void click_nama(){
        int sound_id = getResources().getIdentifier(imaHewan, "raw", getPackageName());
        mp2 = MediaPlayer.create(HurufActivity.this, sound_id);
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
        // Back returns to the grid, not to the previous entry, because each step finished the
        // earlier instance.
        Intent i = new Intent(HurufActivity.this, AbjadActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onDestroy(){
        // a name still waiting to be said belongs to this screen
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
