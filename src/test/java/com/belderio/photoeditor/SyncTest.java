/*
 * Robolectric tests of the sync that the home screen starts: each launch() opens SooleMaga and
 * runs the services it started, which fetch settings from the stub server and write AppMaster and
 * TodayTrandingMaster rows into the app's database. Between launches, serve rewrites the server's
 * data file and rows reads a table back as one string. BichiCharaPotla keeps the highest AMID
 * stored, and the second launch receives only newer apps.
 */
package com.belderio.photoeditor;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belderio.photoeditor.Bessha.BichiCharaPotla;
import com.belderio.photoeditor.Bhadvo.Bhosmarina;
import com.belderio.photoeditor.SnuSnu.Anuj;
import com.belderio.photoeditor.exit.services.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends WithAppServer {

    private String rows(String query) {
        // Opening the database by its name reaches the same file the app wrote; it is closed again
        // so that each call reads fresh.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(Anuj.DATABASE_NAME, 0, null);
        Cursor cursor = db.rawQuery(query, null);
        StringBuilder out = new StringBuilder();
        while (cursor.moveToNext()) {
            // The first column is joined with single spaces, in the order SQLite returns for the
            // query, with no sorting.
            out.append(out.length() > 0 ? " " : "").append(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return out.toString();
    }

    /** Replaces the server's trending rows and adds the given lines. */
    private void serve(String trending, String... added) throws Exception {
        // Every existing trending line is dropped so that only the given rows remain; AppMaster
        // lines are kept.
        List<String> lines = Files.readAllLines(data).stream()
                .filter(line -> !line.startsWith("TodayTrandingMaster")).collect(Collectors.toList());
        for (String row : trending.split(" ")) {
            // "TTID:AMID" becomes tab-separated, for example "1:6" gives
            // "TodayTrandingMaster\t1\t6"; a row with no colon, such as "2", gives a line with a
            // TTID only.
            lines.add("TodayTrandingMaster\t" + row.replace(':', '\t'));
        }
        lines.addAll(List.of(added));
        // The server rereads this file on each settings request, so the next launch sees the
        // change.
        Files.write(data, lines, StandardCharsets.UTF_8, StandardOpenOption.TRUNCATE_EXISTING);
    }

    @Test
    public void syncStoresRowsKeepsLastAmidAndNextRunAddsOnlyNewerRows() throws Exception {
        launch();
        assertEquals("1 2 3 4 5", rows("SELECT AMID FROM AppMaster"));
        assertEquals("3 5", rows("SELECT AMID FROM TodayTrandingMaster"));
        assertEquals("5", new BichiCharaPotla(RuntimeEnvironment.getApplication()).getLastAMID());

        // One new app, AMID 6, is added, and trending becomes TTID 1 pointing to AMID 6 and TTID 2
        // pointing to AMID 1.
        serve("1:6 2:1", "AppMaster\t6\t7\tcom.example.puzzle\tPuzzle\ticons/app1.png\t\tGames\t1");
        launch();
        assertEquals("1 2 3 4 5 6", rows("SELECT AMID FROM AppMaster"));
        // The old trending rows 3 and 5 are gone, so trending is replaced as a whole and not
        // merged.
        assertEquals("6 1", rows("SELECT AMID FROM TodayTrandingMaster"));
        assertEquals("6", new BichiCharaPotla(RuntimeEnvironment.getApplication()).getLastAMID());
    }

    @Test
    public void noNewAppsStillRebuildsTrending() throws Exception {
        launch();
        // No AppMaster row is above AMID 5, so the server reports no app data, yet the trending
        // table is still rebuilt with TTID 7.
        serve("7:2");
        launch();
        assertEquals("1 2 3 4 5", rows("SELECT AMID FROM AppMaster"));
        assertEquals("7", rows("SELECT TTID FROM TodayTrandingMaster"));
    }

    @Test
    public void aTrendingRowThatFailsToParseKeepsTheOldTrendingRows() throws Exception {
        launch();
        // The row "2" reaches the app without an AMID, and the earlier trending rows stay in
        // place.
        serve("1:6 2");
        launch();
        assertEquals("3 5", rows("SELECT AMID FROM TodayTrandingMaster"));
    }

    @Test
    public void settingServiceFillsTheFourListsFromTheSyncedTables() throws Exception {
        // The first run's lists are read before its sync ends; the third replaces the second's.
        launch();
        launch();
        launch();
        assertEquals(4, Common.allAppsArrayList.size());
        assertEquals("Sketch", Common.allAppsArrayList.get(0).getAppName());
        assertEquals("com.example.sketch com.example.frames", packages(Common.withBannersArrayList));
        assertEquals("com.example.collage com.example.notes", packages(Common.withoutBannersArrayList));
        assertEquals("icons/app3.png icons/app5.png", Common.commonAllAppsArrayList.stream()
                .map(app -> app.getIcon()).collect(Collectors.joining(" ")));
    }

    /**
     * The package names are joined in list order, so the comparison checks both the membership and
     * the order.
     */
    private static String packages(List<Bhosmarina> apps) {
        return apps.stream().map(app -> app.getPackageName()).collect(Collectors.joining(" "));
    }
}
