/*
 * Drives CommentsActivity and DenunciarActivity under Robolectric against NucliServer, which is
 * started from its data file before each test and stopped after. The helpers open a featured id's
 * comment list and wait until its refresh spinner stops. They read rows by binding each adapter
 * position into a fresh holder and wait for a showing dialog. Failure paths are reached by
 * stopping the server mid-test, and the cached-list checks rely on what an earlier open stored
 * within the same test.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.activities.CommentsActivity;
import com.brimelia.activities.DenunciarActivity;
import com.brimelia.datamanager.database.helpers.DatabaseACModelHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import nucli.NucliServer;

/** Jobs 5 (read comments), 6 (post a comment) and 7 (report a comment). */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * This is reassigned when a test restarts the server, so stop() shuts down whichever instance
     * is current.
     */
    private NucliServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer(null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns once the spinner is off, which covers both a finished and a failed WS 3.3 call.
     */
    private static CommentsActivity open(int idFeatured) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("idFeatured", idFeatured);
        CommentsActivity a = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefresh);
        AppHost.idleUntil("WS 3.3", () -> !swipe.isRefreshing());
        return a;
    }

    /** Every row of the list as "name|date|text", each bound by the app's adapter. */
    private static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            out.add(text(row, R.id.tvName) + "|" + text(row, R.id.tvDate) + "|" + text(row, R.id.tvComment));
        }
        return out;
    }

    /**
     * Creating and binding a holder directly reads any position, whether laid out or not; view
     * type 0 is passed for every row.
     */
    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    private static String text(Object from, int id) {
        View v = from instanceof View ? ((View) from).findViewById(id) : ((Dialog) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * The latest dialog is kept for the whole test, so a dialog shown earlier and still open would
     * satisfy this wait at once.
     */
    private static AlertDialog awaitDialog() {
        AppHost.idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling the main looper lets the work the button posts, such as starting an activity or
     * finishing, run before the test checks it.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * When the app sends nothing, the progress bar never shows and the wait returns after the
     * first idle.
     */
    private static void send(Activity a, String name, String comment) {
        ((TextView) a.findViewById(R.id.tvYourName)).setText(name);
        ((TextView) a.findViewById(R.id.tvYourComment)).setText(comment);
        a.findViewById(R.id.ivSend).performClick();
        View progress = a.findViewById(R.id.pbSend);
        AppHost.idleUntil("WS 3.4", () -> progress.getVisibility() != View.VISIBLE);
    }

    @Test
    public void listsTheNewestPageOfComments() throws Exception {
        JsonArray all = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/nucli-data.json"), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("featured").get(0).getAsJsonObject().getAsJsonArray("comments");
        List<String> expected = new ArrayList<>();
        // Indices 2 to 11 of the file's comments, ten entries in file order, are what the list
        // must show, row for row.
        for (int i = 2; i < 12; i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            expected.add(c.get("strUsername").getAsString() + "|" + c.get("strDate").getAsString() + "|" + c.get("strDescription").getAsString());
        }
        assertEquals(expected, rows(open(1)));
    }

    @Test
    public void listErrors_cachedListWithDialog_errorLayoutWithRetry_noIdFinishes() throws Exception {
        // This first open stores featured 1's comments, so the next open, with the server down,
        // has rows to fall back on.
        open(1);
        server.stop();
        CommentsActivity cached = open(1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_cant_update_data), text(awaitDialog(), android.R.id.message));
        assertEquals(10, rows(cached).size());

        DatabaseACModelHelper db = DatabaseACModelHelper.getHelper(RuntimeEnvironment.getApplication());
        // With the tables dropped nothing stored can be shown, so the error layout appears instead
        // of a list.
        db.dropTables(db.getConnectionSource());
        CommentsActivity empty = open(2);
        View error = (View) empty.findViewById(R.id.rlClick).getParent();
        assertEquals(View.VISIBLE, error.getVisibility());
        // Tables and server come back before the retry click, so the retried call can both fetch
        // and store; featured 2 has four comments on the server.
        db.createTables(db.getConnectionSource());
        server = AppHost.startServer(null);
        empty.findViewById(R.id.rlClick).performClick();
        AppHost.idleUntil("retry", () -> rows(empty).size() == 4);
        assertEquals(View.GONE, error.getVisibility());

        Intent other = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("other", 1);
        // An intent without idFeatured makes the activity finish during setup.
        assertTrue(Robolectric.buildActivity(CommentsActivity.class, other).setup().get().isFinishing());
    }

    @Test
    public void postsAppendsAndRemembersTheName() {
        CommentsActivity a = open(3);
        ImageView icon = a.findViewById(R.id.ivSend);
        ((TextView) a.findViewById(R.id.tvYourName)).setText("Queralt");
        // The send icon stays half transparent until both the name and the comment hold text.
        assertEquals(0.5f, icon.getAlpha(), 0);
        ((TextView) a.findViewById(R.id.tvYourComment)).setText("Hi anirem");
        assertEquals(1f, icon.getAlpha(), 0);
        assertEquals(255, icon.getImageAlpha());
        send(a, "Queralt", "Hi anirem");
        List<String> rows = rows(a);
        assertEquals(3, rows.size());
        // The date between the name and the text is not fixed, so only the two ends of the row are
        // checked.
        assertTrue(rows.get(2), rows.get(2).startsWith("Queralt|") && rows.get(2).endsWith("|Hi anirem"));
        assertEquals("", text(a.getWindow().getDecorView(), R.id.tvYourComment));

        // Reopening must show the name kept from the last send, with the posted comment still in
        // the list.
        CommentsActivity again = open(3);
        assertEquals("Queralt", text(again.getWindow().getDecorView(), R.id.tvYourName));
        assertTrue(rows(again).contains(rows.get(2)));
    }

    @Test
    public void postErrors_emptyFieldSendsNothing_failureShowsDialog() {
        CommentsActivity a = open(3);
        int shown = rows(a).size();
        // Each of these sends has an empty field, so no request is made and no dialog may appear.
        send(a, "", "Hi anirem");
        send(a, "Queralt", "");
        assertNull(ShadowDialog.getLatestDialog());
        // A fresh open reloads from the server, so an unchanged count shows that nothing was
        // posted.
        assertEquals(shown, rows(open(3)).size());

        server.stop();
        send(a, "Queralt", "Hi anirem");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sendComment_error_body), text(awaitDialog(), android.R.id.message));
        assertEquals(shown, rows(a).size());
    }

    @Test
    public void reportsACommentAfterConfirmation() {
        CommentsActivity a = open(1);
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // The first row of featured 1's list is comment 3.
        row(rv, 0).findViewById(R.id.tvDenunciar).performClick();
        click(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        // The intent is peeked rather than taken, so startNextActivity can still consume it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(3, next.getIntExtra("idComentari", 0));
        assertEquals(1, next.getIntExtra("idFeatured", 0));

        DenunciarActivity d = AppHost.startNextActivity(DenunciarActivity.class);
        ((TextView) d.findViewById(R.id.etComment)).setText("Ofensiu");
        d.findViewById(R.id.ivSend).performClick();
        AlertDialog ok = awaitDialog();
        assertEquals(d.getString(R.string.denunciar_comentari_sendedDialog_body_ok), text(ok, android.R.id.message));
        click(ok, DialogInterface.BUTTON_POSITIVE);
        assertTrue(d.isFinishing());
    }

    @Test
    public void unknownCommentShowsTheServerMessageWithRetryAndCancel() {
        // Comment 99 is unknown to the server. Its message must be shown as given, with retry and
        // cancel buttons, and the screen must stay open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DenunciarActivity.class)
                .putExtra("idComentari", 99).putExtra("idFeatured", 1);
        DenunciarActivity d = Robolectric.buildActivity(DenunciarActivity.class, intent).setup().get();
        d.findViewById(R.id.ivSend).performClick();
        AlertDialog ko = awaitDialog();
        assertEquals("El comentari no existeix", text(ko, android.R.id.message));
        assertEquals(d.getString(R.string.denunciar_comentari_sendedDialog_button_ko_retry), ko.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(d.getString(R.string.denunciar_comentari_sendedDialog_button_ko_cancel), ko.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(d.isFinishing());
    }
}
