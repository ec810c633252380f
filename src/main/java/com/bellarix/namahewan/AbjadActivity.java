/*
 * Shows the rows returned by dbController.daftarAbjad as a three-column grid. Tapping a cell opens
 * HurufActivity for that row's abjadId, and the start button opens it for id 1. onCreate wires the
 * buttons, starts looping background music through bg_sound, and attaches an AbjadAdapter that
 * shares abjadList before prepareAbjadList fills that list and notifies the adapter. mp1 holds the
 * background player across lifecycle callbacks, which pause, resume or release it. mp2 holds the
 * latest click sound until it finishes. Every navigation finishes this screen, and back returns to
 * MainActivity.
 */
package com.bellarix.namahewan;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AbjadActivity extends AppCompatActivity {

    /**
     * These fields only hold the current row while prepareAbjadList builds each Abjad.
     */
    String abjad;
    String namaHewan;
    /**
     * ids holds the abjadId of the last tapped row, which is passed on as a string extra.
     */
    Integer abjadId,ids;


    private RecyclerView recyclerView;
    private AbjadAdapter adapter;
    private List<Abjad> abjadList;
    Abjad abjadItem;
    RecyclerView.LayoutManager mLayoutManager;
    ImageButton sund;
    /**
     * Column count shared by the GridLayoutManager and the spacing decoration; the two must agree,
     * or the offsets are computed for the wrong column.
     */
    int cols=3;
    /**
     * Non-null only while background music is playing or paused; bg_sound treats null as the off
     * state.
     */
    private MediaPlayer mp1;
    private MediaPlayer mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abjad_activity);

        Button btn1, btn2;
        TextView judul;

        btn1 = (Button)findViewById(R.id.mulai);
        btn2 = (Button)findViewById(R.id.kembali);
        judul = (TextView)findViewById(R.id.judul);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/bubble1.otf");

        btn1.setTypeface(custom_font);
        btn2.setTypeface(custom_font);
        judul.setTypeface(custom_font);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the click sound, then sends id "1" as a string extra, which HurufActivity
                // reads back with Integer.parseInt.
                clicka();
                Intent i = new Intent(AbjadActivity.this, HurufActivity.class);
                i.putExtra("idas", "1");
                startActivity(i);
                finish();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicka();
                Intent i = new Intent(AbjadActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        sund = (ImageButton) findViewById(R.id.soun);

        // Called once at start while mp1 is still null, so music begins as soon as the screen
        // opens; each later tap on sund toggles it off or on.
        bg_sound();
        sund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bg_sound();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        abjadList = new ArrayList<>();
        // The adapter stores this same list object, so prepareAbjadList fills and clears abjadList
        // in place and then notifies, instead of replacing the list.
        adapter = new AbjadAdapter(this, abjadList);

        cols = 3;

        mLayoutManager = new GridLayoutManager(this, cols);
        recyclerView.setLayoutManager(mLayoutManager);
        // dpToPx(10) keeps the gap at 10 dp on any screen density; includeEdge true also pads the
        // outer edges of the grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(cols, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(AbjadActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes abjadList in adapter order, so it matches the tapped cell;
                // HurufActivity receives the row's id, not its position.
                ids = abjadList.get(position).getAbjadId();
                Intent i = new Intent(AbjadActivity.this, HurufActivity.class);
                i.putExtra("idas", ids+"");
                startActivity(i);
                finish();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Runs synchronously on the main thread and reads every row before onCreate goes on to the
        // ad.
        prepareAbjadList();

        // the ad stays hidden until it has loaded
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
     * Toggles the music, using mp1 being null as the state. If a player exists, it is stopped,
     * reset and released, and sound_on2 is shown. Otherwise a looping player is created from
     * R.raw.bg_sound and started, and sound_off2 is shown.
     */
    private void bg_sound(){
        if(mp1 != null){
            sund.setImageResource(R.drawable.sound_on2);
            mp1.stop();
            mp1.reset();
            mp1.release();
            // Clearing the field lets onStop, onResume and onDestroy skip a player that has
            // already been released.
            mp1 = null;
        }else {
            sund.setImageResource(R.drawable.sound_off2);
            mp1 = MediaPlayer.create(AbjadActivity.this, R.raw.bg_sound);
            mp1.setLooping(true);
            mp1.start();
        }
    }

    /**
     * Each call creates a fresh click player and stores it in mp2; the completion listener
     * releases that player and clears the field.
     */
    private void clicka(){
        mp2 = MediaPlayer.create(AbjadActivity.this, R.raw.click);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
                mp2 = null;
            }
        });
        mp2.start();
    }

    /**
     * Turns each map from daftarAbjad into an Abjad by reading the keys abjadId, abjad and
     * namaHewan. abjadId goes through Integer.parseInt, so a missing or non-numeric value throws
     * and stops the load. On an empty result the list is left as it was and a toast is shown. In
     * both cases the adapter is notified afterwards.
     */
    private void prepareAbjadList() {
        dbController controller = new dbController(this);
        ArrayList<HashMap<String, String>> abjadRows = controller.daftarAbjad();
        if(abjadRows.size()!=0){
            // Clearing first means a repeated call replaces the rows instead of appending
            // duplicates.
            abjadList.clear();
            for (int i = 0; i < abjadRows.size(); i++) {
                abjadId = Integer.parseInt(abjadRows.get(i).get("abjadId"));
                abjad = abjadRows.get(i).get("abjad");
                namaHewan = abjadRows.get(i).get("namaHewan");
                abjadItem = new Abjad(abjadId, abjad, namaHewan);
                Log.d("A", "|"+abjadId+"|asaca|"+abjad+namaHewan);
                abjadList.add(abjadItem);

            }
        }else{
            Toast.makeText(AbjadActivity.this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scales by the display density and rounds the result; for example, 10 dp at density 2.0 gives
     * 20 px, and at density 1.5 gives 15 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * Gives each cell left and right offsets so that every gap between columns is exactly one
     * spacing while cell widths stay nearly equal; spanCount must match the grid's column count.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 20, integer division gives columns 0, 1 and 2 a
                // left offset of 20, 14 and 7 and a right offset of 6, 13 and 20. Each adjacent
                // right and left pair sums to 20, the same as each outer edge.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset, but every row gets a bottom one, so the
                // gaps between rows are also one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get zero; with spacing 20 and 3 columns, the left
                // offsets are 0, 6 and 13 and the right offsets are 14, 7 and 0, so inner pairs
                // still sum to 20.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen, the same as the kembali button.
        Intent i = new Intent(AbjadActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }
    @Override
    public void onStop(){
        // Pauses without releasing, so onResume can restart the same player; the icon shows
        // sound_on2 while the music is paused.
        if(mp1 != null){
            sund.setImageResource(R.drawable.sound_on2);
            mp1.pause();
        }
        super.onStop();
    }

    @Override
    public void onResume(){
        // On first launch this runs after onCreate has already started mp1; calling start on a
        // playing player leaves it playing.
        if(mp1 != null){
            sund.setImageResource(R.drawable.sound_off2);
            mp1.start();
        }
        super.onResume();
    }

    @Override
    public void onDestroy(){
        // Releases the music player if it is still on; the null check covers music that was
        // toggled off.
        if(mp1 != null){
            sund.setImageResource(R.drawable.sound_on2);
            mp1.stop();
            mp1.reset();
            mp1.release();
            mp1 = null;
        }
        super.onDestroy();
    }

}
