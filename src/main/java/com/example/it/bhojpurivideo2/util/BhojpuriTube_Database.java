/*
 * Keeps two local SQLite tables of videos, a recent list and a favourites list, each row holding
 * an id, a name and a URL taken from App_Model. insert_SONG_IN_RECENT caps the recent table at 50
 * rows; before each insert it removes a row with the same URL or, when the table is full, some
 * other row. Both readers return rows with the highest id first. Favourites are added without a
 * check, and are looked up, counted and deleted by URL.
 */
package com.example.it.bhojpurivideo2.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.it.bhojpurivideo2.model.App_Model;

import java.util.ArrayList;

public class BhojpuriTube_Database extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "ViaMusic_DB";
    /**
     * Raising this version makes onUpgrade run, which drops both tables and so discards every
     * stored recent and favourite row.
     */
    private static final int DATABASE_VERSION = 1;

    // Table Names
    private static final String RECENT = "RECENT";
    private static final String TABLE_FAV = "TABLE_FAV";
    private static final String LOG = "DatabaseHelper";


    // Common column names
    private static final String SONG_ID = "SONG_ID";
    private static final String SONG_NAME = "SONG_NAME";

    private static final String SONG_URL = "SONG_URL";


    /**
     * Both tables share one layout. The readers below take columns by index (0 for id, 1 for name,
     * 2 for URL), so the column order here must stay fixed.
     */
    private static final String CREATE_TABLE_RECENT = "CREATE TABLE " + RECENT
            + "(" + SONG_ID + " INTEGER PRIMARY KEY, " +SONG_NAME + " TEXT, " +SONG_URL+ " TEXT )";

    private static final String CREATE_TABLE_FAV = "CREATE TABLE " + TABLE_FAV
            + "(" + SONG_ID + " INTEGER PRIMARY KEY, " +SONG_NAME + " TEXT, " +SONG_URL+ " TEXT )";
    /**
     * Shared across calls: insert_SONG_IN_RECENT resets it to false at its start and returns it at
     * its end.
     */
    boolean duplicateRemoved = false;

    public BhojpuriTube_Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_RECENT);
        db.execSQL(CREATE_TABLE_FAV);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + RECENT);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);

        onCreate(db);
    }


    /*
    Recents
     */
    public  boolean  insert_SONG_IN_RECENT(App_Model song){

        duplicateRemoved = false;
        try {
            SQLiteDatabase db_write = this.getWritableDatabase();
            SQLiteDatabase db_read = this.getReadableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put(SONG_ID, song.getSong_id());
            contentValues.put(SONG_NAME, song.getSong_name());
            contentValues.put(SONG_URL, song.getSong_url_path());


            // The limit is 50 rows. For example, with 49 rows a new URL is simply added, giving
            // 50; with 50 rows one row is deleted first, so the table stays at 50.
            int count = getSongsCount_in_RECENT();

            // Below the limit a duplicate is still removed, but duplicateRemoved stays false. The
            // method therefore returns true only on the full-table path when a match was found.
            if(count<50) {


                // First check for dublicate entery
                String selectQueryforcheck = "SELECT * FROM " + RECENT;
                Cursor c = db_read.rawQuery(selectQueryforcheck, null);

                if (c.moveToFirst()) {
                    do {

                        // The match ignores case, but the delete uses the stored URL, so it
                        // removes the rows that hold exactly that stored value.
                        if(song.getSong_url_path().equalsIgnoreCase(c.getString(2))){


                            db_write.delete(RECENT, SONG_URL+ " = ? ", new String[]{ c.getString(2) });
                            // Stops at the first match; the new row is inserted afterwards, so a
                            // repeated video is replaced rather than added twice.
                            break;

                        }


                    } while (c.moveToNext());
                }
                db_write.insert(RECENT, null, contentValues);
                c.close();


            }else{

                // First check for dublicate entery
                String selectQueryforcheck = "SELECT * FROM " + RECENT;
                Cursor c = db_read.rawQuery(selectQueryforcheck, null);

                if (c.moveToFirst()) {
                    do {

                        if(song.getSong_url_path().equalsIgnoreCase(c.getString(2))){


                            db_write.delete(RECENT, SONG_URL+ " = ? ", new String[]{ c.getString(2) });
                            duplicateRemoved = true;
                            break;

                        }


                    } while (c.moveToNext());
                }
                // List is full and nothing was removed: drop the first row
                if(!duplicateRemoved){
                    // With no match, the row the cursor returns first is deleted to make room. The
                    // SELECT has no ORDER BY, so which row that is depends on SQLite's scan order.
                    c.moveToFirst();

                    db_write.delete(RECENT, SONG_URL+ " = ? ", new String[]{ c.getString(2) });
                }


                db_write.insert(RECENT, null, contentValues);
                c.close();

            }

            db_write.close();

        }catch (Exception e){

        }
        // Any exception above is caught and ignored, so the caller gets the flag as it stood when
        // the failure happened.
        return duplicateRemoved;
    }

    // Retreive all songs
    public ArrayList<App_Model> get_all_RECENT_songs() {
        ArrayList<App_Model> songlist = new ArrayList<>();
        // Sorting by SONG_ID DESC follows the ids supplied by App_Model, not the time of
        // insertion.
        String selectQuery = "SELECT * FROM " + RECENT + " ORDER BY " + SONG_ID + " DESC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                // A row that fails to convert is logged and skipped, so the list can be shorter
                // than the table.
                try {

                    App_Model song = new App_Model();
                    song.setSong_id(c.getString(0));
                    song.setSong_name(c.getString(1));
                    song.setSong_url_path(c.getString(2));

                    songlist.add(song);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } while (c.moveToNext());
        }
        c.close();
        return songlist;
    }

    public int getSongsCount_in_RECENT() {
        // Counts by loading every row and reading the cursor size; an empty table gives 0.
        String countQuery = "SELECT * FROM " + RECENT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }



    /**
     * The argument is compared with SONG_URL, so callers pass the URL stored for the video. A
     * value with no match deletes nothing.
     */
    public void deleteItem(String video_id) {

        String deleteQuery = "DELETE FROM " + RECENT + " WHERE " + SONG_URL + "= ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deleteQuery, new Object[]{ String.valueOf(video_id) });
        db.close();
    }
/*
Fav
 */


    public  void  add_VideoToFav(App_Model song){

        try {
            SQLiteDatabase db_write = this.getWritableDatabase();


            ContentValues contentValues = new ContentValues();
            contentValues.put(SONG_ID, song.getSong_id());
            contentValues.put(SONG_NAME, song.getSong_name());
            contentValues.put(SONG_URL, song.getSong_url_path());
            // There is no duplicate check here. SONG_ID is the primary key, so SQLite rejects a
            // second row with the same id, and insert returns -1 rather than throwing.
            db_write.insert(TABLE_FAV, null, contentValues);
            db_write.close();

        }catch (Exception e){

        }
    }

    // Retreive all favourite videos
    public ArrayList<App_Model> get_all_FavouriteVideos() {
        ArrayList<App_Model> fav_list = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_FAV + " ORDER BY " + SONG_ID + " DESC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                try {

                    App_Model song = new App_Model();
                    song.setSong_id(c.getString(0));
                    song.setSong_name(c.getString(1));
                    song.setSong_url_path(c.getString(2));

                    fav_list.add(song);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } while (c.moveToNext());
        }
        c.close();
        return fav_list;
    }

    public int getSongsCount_in_Fav() {
        String countQuery = "SELECT * FROM " + TABLE_FAV;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    /**
     * Deletes every favourite row whose SONG_URL equals the argument, so the caller passes a URL.
     */
    public void deleteFavItem(String video_id) {

        String deleteQuery = "DELETE FROM " + TABLE_FAV + " WHERE " + SONG_URL + "= ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(deleteQuery, new Object[]{ String.valueOf(video_id) });
        db.close();

    }
    /**
     * Returns how many favourite rows hold this URL, so 0 means the video is not a favourite. Any
     * failure is caught and also gives 0.
     */
    public int  checkFav(String video_id) {
        int count= 0;
        try {

            String countQuery = "SELECT * FROM " + TABLE_FAV + " WHERE " + SONG_URL + "= ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, new String[]{ String.valueOf(video_id) });
            count = cursor.getCount();
            cursor.close();


        }catch (Exception e){

        }

        return count;
    }
}
