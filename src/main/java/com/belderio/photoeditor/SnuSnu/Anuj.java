/*
 * Stores and reads app listings in a private SQLite database named Shayari.db, with two tables
 * linked by AMID. The constructor puts the context into a static field, so the most recent
 * instance's context is used by all instances. Each method opens the database, runs its statement
 * and closes the connection in finally, reusing the static myDatabase field. Create the tables
 * with createDatabase before reading. If a table is missing, the query's exception is caught and
 * the reader returns 0 or an empty list.
 */
package com.belderio.photoeditor.SnuSnu;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belderio.photoeditor.Bessha.Boga;
import com.belderio.photoeditor.Bhadvo.Bhosmarina;

import java.util.ArrayList;

public class Anuj {
    public String TAG = "Anuj";
    public static String DATABASE_NAME = "Shayari.db";
    static SQLiteDatabase myDatabase;
    private static Context context;

    /**
     * The eight columns are read back by index 0 to 7 straight into the Bhosmarina constructor.
     * Their order here is therefore the order of that constructor's arguments, and adding or
     * reordering columns shifts every field.
     */
    private static final String CREATE_AppMaster =
            "CREATE TABLE IF NOT EXISTS AppMaster(" +
                    "AMID INTEGER, " +
                    "DAID INTEGER ," +
                    "PackageName Text, " +
                    "AppName Text, " +
                    "IconPath Text, " +
                    "FullScreenPath Text, " +
                    "Category Text, " +
                    "Status Text);";

    /**
     * Each row marks the AppMaster row with the same AMID as trending.
     */
    private static final String CREATE_TodayTrandingMaster =
            "CREATE TABLE IF NOT EXISTS TodayTrandingMaster(" +
                    "TTID INTEGER, " +
                    "AMID INTEGER);";


    public Anuj(Context mContext) {
        Anuj.context = mContext;
    }

    /**
     * IF NOT EXISTS means repeat calls leave existing tables and their rows unchanged.
     */
    public void createDatabase() {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            Log.e(TAG, "Step 1");
            myDatabase.execSQL(CREATE_AppMaster);
            myDatabase.execSQL(CREATE_TodayTrandingMaster);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Counts every AppMaster row, whatever its DAID. On any failure it returns 0.
     */
    public int getAppMasterSize() {
        Cursor resultset;
        int counter = 0;
        String query = "SELECT * FROM AppMaster";

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);
            counter = resultset.getCount();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return counter;
    }

    public ArrayList<Bhosmarina> getAppdata() {

        ArrayList<Bhosmarina> appDataBeans = new ArrayList<Bhosmarina>();
        Cursor resultset;
        // Only rows whose DAID equals Boga.DAID are returned. The value is placed directly into
        // the SQL text.
        String query = "SELECT * FROM AppMaster WHERE DAID=" + Boga.DAID;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {
                appDataBeans.add(
                        new Bhosmarina(
                        resultset.getString(0),
                        resultset.getString(1),
                        resultset.getString(2),
                        resultset.getString(3),
                        resultset.getString(4),
                        resultset.getString(5),
                        resultset.getString(6),
                        resultset.getString(7)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeans;
    }

    public ArrayList<Bhosmarina> getTodayAppData() {

        ArrayList<Bhosmarina> appDataBeans = new ArrayList<Bhosmarina>();
        Cursor resultset;
        // The join yields an app once per matching TodayTrandingMaster row, so a repeated AMID
        // there gives repeated entries. Selecting a.* keeps AppMaster's column order, so the same
        // index mapping applies.
        String query = "SELECT a.* " +
                "FROM AppMaster a, TodayTrandingMaster t " +
                "WHERE a.AMID=t.AMID";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            resultset = myDatabase.rawQuery(query, null);

            while (resultset.moveToNext()) {
                appDataBeans.add(new Bhosmarina(
                        resultset.getString(0),
                        resultset.getString(1),
                        resultset.getString(2),
                        resultset.getString(3),
                        resultset.getString(4),
                        resultset.getString(5),
                        resultset.getString(6),
                        resultset.getString(7)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeans;
    }

}
