/*
 * Runs as a started service that, on creation, fetches a settings JSON with one GET request and
 * copies two of its arrays into the local SQLite database. The Volley callback stores the response
 * and two flag strings in fields. startDecodingAppSettingData then steps through two stages in a
 * fixed order, AppMaster first and TodayTrandingMaster second. Each stage is written on a
 * background DecodeAppSettingData task, and that task's onPostExecute calls the next stage. The
 * chain ends with stopSelf once both stages are done or skipped, or when the request fails.
 */
package com.belderio.photoeditor.BabaChodaRendi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belderio.photoeditor.Bessha.BichiCharaPotla;
import com.belderio.photoeditor.Bessha.Boga;
import com.belderio.photoeditor.Bessha.BogaKhaa;
import com.belderio.photoeditor.SnuSnu.Anuj;

import org.json.JSONArray;
import org.json.JSONObject;

public class Bandii extends Service {
    public static String name = "";
    public static String email = "";
    AsyncTask<Void, Void, Void> mRegisterTask;
    private static final String TAG_REQUEST = "MY_TAG";
    public String CurveMastersuccess = "1";
    Anuj objDb;
    SQLiteDatabase myDatabase;
    BichiCharaPotla objPref;
    private RequestQueue mVolleyQueue;
    /**
     * Shared by the response callback and every later stage, which read their arrays from it, so
     * it must be set before startDecodingAppSettingData runs.
     */
    JSONObject responseAppData;
    JSONArray jsonAppData;
    JSONArray jsonTrandingData;
    JsonObjectRequest jsonObjRequest;
    /**
     * Each holds the flag string the server sent for its stage; only "1" lets that stage write
     * rows, and any other value skips it.
     */
    String AppDataSuccess, TodayTrandingSuccess;
    BogaKhaa bogaKhaa;
    JSONArray jsonArrayDirectories, jsonArrayStickers;


    /**
     * Starting the service is enough to trigger a sync. The preference store and request queue are
     * created before getAppSettingData, because it reads objPref and adds to mVolleyQueue.
     */
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        objPref = new BichiCharaPotla(this);
        objDb = new Anuj(this);
        mVolleyQueue = Volley.newRequestQueue(this);
        getAppSettingData();
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads, so no further requests are processed
        // once the service is gone.
        mVolleyQueue.stop();
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }

    private void getAppSettingData() {
        String sendGetRequest = Boga.SettingUrl;
        // A blank or single-space stored AMID counts as no earlier sync and sends amid=0.
        // Otherwise the AMID of the last row stored by the previous run is sent, for example
        // amid=57 after a run whose final row had AMID 57.
        if (objPref.getLastAMID().equals("") || objPref.getLastAMID().equals(" ")) {
            sendGetRequest += "amid=0";
        } else {

            sendGetRequest += "amid=" + objPref.getLastAMID();
        }
        // The parameter is appended to Boga.SettingUrl as it is, with no separator added here; the
        // builder only re-serializes the parsed URI.
        Uri.Builder builder = Uri.parse(sendGetRequest).buildUpon();
        Log.e("URl ", sendGetRequest);
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The whole response is kept in a field because the background tasks read
                    // their arrays from it later.
                    responseAppData = response;
                    AppDataSuccess = responseAppData.getString("AppDataSuccess");
                    TodayTrandingSuccess = responseAppData.getString("TodayTrandingSuccess");
                    // Always starts with AppMaster; startDecodingAppSettingData moves on to
                    // TodayTrandingMaster by itself.
                    startDecodingAppSettingData("AppMaster");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error type ends the service without a sync.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                stopSelf();

            }
        });
        // Sets a 30 s first timeout with one retry. With backoff multiplier 1.0, Volley adds the
        // current timeout to itself, so the retry waits up to 60 s.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Dispatches one stage of the sync. For AppMaster or TodayTrandingMaster with its flag at "1",
     * it starts a DecodeAppSettingData task whose onPostExecute calls back here. A stage whose
     * flag is not "1" is skipped: AppMaster goes straight to TodayTrandingMaster, and
     * TodayTrandingMaster stops the service. Any other type also stops the service.
     */
    public void startDecodingAppSettingData(String type) {
        try {
            if (type.equalsIgnoreCase("AppMaster")) {
                if (AppDataSuccess.equals("1")) {
                    jsonAppData = responseAppData.getJSONArray("AppMaster");
                    new DecodeAppSettingData(jsonAppData, type).execute();
                } else {
                    startDecodingAppSettingData("TodayTrandingMaster");
                }

            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                if (TodayTrandingSuccess.equals("1")) {
                    jsonTrandingData = responseAppData.getJSONArray("TodayTrandingMaster");
                    new DecodeAppSettingData(jsonTrandingData, type).execute();
                }else {
                    stopSelf();
                }

            } else {
                stopSelf();
            }
        } catch (Exception e) {
            // A missing array key throws here and is only logged, so no task is started and
            // stopSelf is not reached on this path.
            e.printStackTrace();
        }
    }

    /**
     * Writes one JSON array into the table named by type on a background thread. It opens its own
     * handle to the database file and closes it in finally on every path.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr;
        String type;

        public DecodeAppSettingData(JSONArray response, String type) {
            jsonArr = response;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {

            try {
                // Opened by file name rather than through objDb, so the AppMaster and
                // TodayTrandingMaster tables must already exist in that file.
                myDatabase = openOrCreateDatabase(Anuj.DATABASE_NAME, Context.MODE_PRIVATE, null);
                if (type.equalsIgnoreCase("AppMaster")) {
                    if (AppDataSuccess.equals("1")) {
                        String InsertAppMasterQuery = "INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);";
                        // Compiled once and reused for each row; clearBindings drops the previous
                        // row's values before the eight new ones are bound.
                        SQLiteStatement InsertAppMasterStatement = myDatabase.compileStatement(InsertAppMasterQuery);
                        // All rows go into one transaction, which is committed after
                        // the loop. Committing once is far faster than one commit per row.
                        myDatabase.beginTransaction();
                        try {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                // getString throws if a row lacks any of the eight keys, which
                                // sends control to the rollback below.
                                JSONObject jObj = jsonArr.getJSONObject(i);
                                InsertAppMasterStatement.clearBindings();
                                InsertAppMasterStatement.bindString(1, jObj.getString("AMID"));
                                InsertAppMasterStatement.bindString(2, jObj.getString("DAID"));
                                InsertAppMasterStatement.bindString(3, jObj.getString("PackageName"));
                                InsertAppMasterStatement.bindString(4, jObj.getString("AppName"));
                                InsertAppMasterStatement.bindString(5, jObj.getString("IconPath"));
                                InsertAppMasterStatement.bindString(6, jObj.getString("FullScreenPath"));
                                InsertAppMasterStatement.bindString(7, jObj.getString("Category"));
                                InsertAppMasterStatement.bindString(8, jObj.getString("Status"));
                                InsertAppMasterStatement.execute();
                            }
                            // The last element's AMID becomes the next request's amid value, so
                            // the order of rows in the response decides the resume point. An empty
                            // array gives index -1, which throws and rolls the run back.
                            JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
                            objPref.setLastAMID(jObj.getString("AMID"));
                            Log.e("AMID ", " :: " + objPref.getLastAMID());

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A row that fails to parse rolls back every row of this run.
                            myDatabase.endTransaction();
                            return null;
                        }
                    }
                } else {
                    if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                        if (TodayTrandingSuccess.equals("1")) {
                            // The old list is replaced as a whole: every row is deleted and the
                            // new rows are inserted in one transaction, so the committed table
                            // never holds a partial list.
                            String DeleteData = "DELETE FROM TodayTrandingMaster WHERE 1";
                            SQLiteStatement DeleteDataStatement = myDatabase.compileStatement(DeleteData);
                            String InsertTodayTrandingQuery = "INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);";
                            SQLiteStatement InsertTodayTrandingStatement = myDatabase.compileStatement(InsertTodayTrandingQuery);
                            myDatabase.beginTransaction();
                            try {
                                DeleteDataStatement.clearBindings();
                                DeleteDataStatement.execute();
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jObj = jsonArr.getJSONObject(i);
                                    InsertTodayTrandingStatement.clearBindings();
                                    InsertTodayTrandingStatement.bindString(1, jObj.getString("TTID"));
                                    InsertTodayTrandingStatement.bindString(2, jObj.getString("AMID"));
                                    InsertTodayTrandingStatement.execute();
                                }
                                JSONObject jObj = jsonArr.getJSONObject(jsonArr.length() - 1);

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A row that fails to parse rolls back the delete too.
                                myDatabase.endTransaction();
                                return null;
                            }
                        }
                    }
                }
                // Reached after either stage's loop completes. Marking success before
                // endTransaction is what makes SQLite commit instead of rolling back.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();


            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
                return null;
            } finally {
                Log.e("Insert ", "Success");
                myDatabase.close();
            }

            // The result is always null. onPostExecute only looks at type, so the chain continues
            // even after a rolled-back run.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (type.equalsIgnoreCase("AppMaster")) {
                startDecodingAppSettingData("TodayTrandingMaster");
            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                stopSelf();
            }else{
                stopSelf();
            }

        }
    }

}
