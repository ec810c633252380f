/*
 * Keeps a fixed table of the letters A to Z, each paired with an animal name, in a local SQLite
 * database and reads it back as string maps. On first open the helper calls onCreate, which builds
 * and seeds the table, and onUpgrade drops and rebuilds it with the same 26 rows. daftarAbjad
 * returns every row ordered by id, and detailAbjad returns one row by id. Both copy each cursor
 * row into a HashMap keyed by column name.
 */
package com.bellarix.namahewan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class dbController extends SQLiteOpenHelper{
    private static final String LOGCAT = null;
    public dbController(Context applicationcontext) {
        // Schema version 1: raising this number makes existing installs run onUpgrade.
        super(applicationcontext, "abjadhewan.db", null, 1);
        Log.d(LOGCAT,"Akses database");        
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        String query;
        // abjadId is an INTEGER PRIMARY KEY, so ids are unique and a second insert of the same id
        // fails.
        query = "CREATE TABLE IF NOT EXISTS abjad (abjadId INTEGER PRIMARY KEY,abjad TEXT,namaHewan TEXT)";
        database.execSQL(query);
        // One INSERT with UNION ALL adds all 26 rows in a single statement, and each id equals the
        // letter's position, for example id 8 is 'H'.
        database.execSQL("INSERT INTO abjad(abjadId,abjad,namaHewan) SELECT 1,'A','Ayam' UNION ALL "
                        +"SELECT 2,'B','Bebek' UNION ALL "
                        +"SELECT 3,'C','Cicak' UNION ALL "
                        +"SELECT 4,'D','Domba' UNION ALL "
                        +"SELECT 5,'E','Elang' UNION ALL "
                        +"SELECT 6,'F','Flamingo' UNION ALL "
                        +"SELECT 7,'G','Gajah' UNION ALL "
                        +"SELECT 8,'H','Harimau' UNION ALL "
                        +"SELECT 9,'I','Ikan' UNION ALL "
                        +"SELECT 10,'J','Jerapah' UNION ALL "
                        +"SELECT 11,'K','Kangguru' UNION ALL "
                        +"SELECT 12,'L','Landak' UNION ALL "
                        +"SELECT 13,'M','Monyet' UNION ALL "
                        +"SELECT 14,'N','Nyamuk' UNION ALL "
                        +"SELECT 15,'O','Orangutan' UNION ALL "
                        +"SELECT 16,'P','Panda' UNION ALL "
                        +"SELECT 17,'Q','Quokka' UNION ALL "
                        +"SELECT 18,'R','Rusa' UNION ALL "
                        +"SELECT 19,'S','Sapi' UNION ALL "
                        +"SELECT 20,'T','Tikus' UNION ALL "
                        +"SELECT 21,'U','Unta' UNION ALL "
                        +"SELECT 22,'V','Vicuna' UNION ALL "
                        +"SELECT 23,'W','Wombat' UNION ALL "
                        +"SELECT 24,'X','Xenops' UNION ALL "
                        +"SELECT 25,'Y','Yuyu' UNION ALL "
                        +"SELECT 26,'Z','Zebra'");
        
        Log.d(LOGCAT,"tabel daerah dibuat");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int version_old, int current_version) {
        String query;
        query = "DROP TABLE IF EXISTS abjad";
        database.execSQL(query);
        // The table was just dropped, so onCreate recreates it and puts back the seed rows.
        onCreate(database);
    }
    
    public ArrayList<HashMap<String, String>> daftarAbjad(){
        ArrayList<HashMap<String, String>> abjadRows = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM abjad ORDER BY abjadId ASC";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false, so an empty list is returned.
        if(cursor.moveToFirst()){
            do{
                HashMap<String, String> map = new HashMap<String, String>();
                // Indexes 0 to 2 follow the column order of the CREATE TABLE, which SELECT *
                // keeps.
                map.put("abjadId", cursor.getString(0));
                map.put("abjad", cursor.getString(1));
                map.put("namaHewan", cursor.getString(2));
                abjadRows.add(map);
            }while (cursor.moveToNext());
        }
        database.close();
        cursor.close();
        return abjadRows;
    }
    
    public HashMap<String, String> detailAbjad(Integer id){
        HashMap<String, String> abjadRow = new HashMap<String, String> ();
        // The id is placed inside quotes as text, and the column's INTEGER affinity turns '3' back
        // into 3 for the comparison. A null id becomes 'null' and matches no row.
        String selectQuery = "SELECT * FROM abjad WHERE abjadId='" + id +"' ";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // abjadId is unique, so the loop runs at most once, and an unknown id leaves the map
        // empty.
        if (cursor.moveToFirst()){
            do{
                abjadRow.put("abjadId", cursor.getString(0));
                abjadRow.put("abjad", cursor.getString(1));
                abjadRow.put("namaHewan", cursor.getString(2));
                 
            }while(cursor.moveToNext());
        }
        database.close();
        cursor.close();
        return abjadRow;
    }
}
