/*
 * Shows the main menu with two buttons set in a font loaded from the app's assets. Each button
 * plays a click sound, starts its screen (the letter grid or the about screen) and finishes this
 * one, so the menu does not stay on the back stack.
 */
package com.bellarix.namahewan;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Main menu: Belajar opens the letter grid, Tentang the about screen. Each finishes this screen,
 * and the others come back here.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the player of the latest click sound; its completion listener sets the field back to
     * null once that sound has ended and the player is released.
     */
    private MediaPlayer mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button btn1, btn2;

        btn1 = (Button)findViewById(R.id.belajar);
        btn2 = (Button)findViewById(R.id.tentang);

        // The font file is read from assets each time the menu is created, and both buttons share
        // the one Typeface.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/bubble1.otf");
        btn1.setTypeface(custom_font);
        btn2.setTypeface(custom_font);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                Intent i = new Intent(MainActivity.this, AbjadActivity.class);
                startActivity(i);
                // The grid and the about screen start a new menu when they go back, as the tests
                // check, so finishing here leaves only one menu at a time.
                finish();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                Intent i = new Intent(MainActivity.this, TentangActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    private void clicka(){
        // MediaPlayer.create prepares the player from the raw resource, so start can follow at
        // once; each tap makes a new player.
        mp2 = MediaPlayer.create(MainActivity.this, R.raw.click);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Reset and then release free the player after the sound ends.
                mp.reset();
                mp.release();
                mp2 = null;
            }
        });
        mp2.start();
    }
}
