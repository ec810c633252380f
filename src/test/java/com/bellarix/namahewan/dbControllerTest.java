/*
 * Tests of the SQLite helper that holds the 26 letters. A new helper on a fresh Robolectric
 * database fills the abjad table when first opened, and daftarAbjad returns every row as a map
 * ordered by id. detailAbjad returns one row's map, or an empty map when no row matches, and
 * onUpgrade rebuilds the table from its seed rows.
 */
package com.bellarix.namahewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The letters' database: seeded on first use, looked up by id, and reseeded on upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class dbControllerTest {

    @Test
    public void firstOpenSeedsTheTwentySixLettersInIdOrder() {
        dbController controller = new dbController(RuntimeEnvironment.getApplication());
        assertEquals(26, controller.daftarAbjad().size());
        // Index 16 of the zero-based list is id 17, the letter Q, which shows that the rows come
        // back in id order.
        HashMap<String, String> q = controller.daftarAbjad().get(16);
        assertEquals("17 Q Quokka", q.get("abjadId") + " " + q.get("abjad") + " " + q.get("namaHewan"));
        assertEquals("Harimau", controller.detailAbjad(8).get("namaHewan"));
    }

    @Test
    public void detailOfAnIdWithNoRowIsEmpty() {
        dbController controller = new dbController(RuntimeEnvironment.getApplication());
        // 27 is one past the last id, so no row matches and the map comes back empty rather than
        // null.
        assertTrue(controller.detailAbjad(27).isEmpty());
    }

    @Test
    public void upgradeDropsAddedRowsAndReseeds() {
        dbController controller = new dbController(RuntimeEnvironment.getApplication());
        SQLiteDatabase database = controller.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("abjadId", 27);
        row.put("abjad", "?");
        row.put("namaHewan", "Naga");
        database.insert("abjad", null, row);
        // onUpgrade is called directly with versions 1 and 2; afterwards the added row with id 27
        // is gone and 26 rows remain, so the table is rebuilt from its seed and not kept.
        controller.onUpgrade(database, 1, 2);
        assertTrue(controller.detailAbjad(27).isEmpty());
        assertEquals(26, controller.daftarAbjad().size());
    }
}
