/*
 * Rates news with the vote panel of the reading page. A tap on "mes" or "menys" moves a score
 * capped at 20, and the reaction image follows the score. After 10 seconds the rating is sent, the
 * podium scores are updated and the news is marked as rated. The first tap shows an explanation
 * dialog, which "never" switches off. A failed send shows the error dialog and lets voting start
 * again, and a countdown that ends while the screen is paused sends nothing.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.activities.NavActivity;
import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.global.PreferencesAdolescents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import nucli.NucliServer;

/** Rating a news item with the vote panel of its reading page. */
@RunWith(RobolectricTestRunner.class)
public class RateNewsTest {

    /**
     * Taps the view with this id the given number of times, with no time passing between taps.
     */
    private static void tap(View page, int id, int times) {
        for (int i = 0; i < times; i++) {
            page.findViewById(id).performClick();
        }
    }

    /** The first tap, answering the explanation dialog with "never". */
    private static void firstTapNever(View page) {
        // The first tap on "mes" both counts a vote and opens the explanation dialog.
        tap(page, R.id.mes, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward, running every timer due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int reaction(View page) {
        // Compares the image by the resource it was created from.
        return shadowOf(((ImageView) page.findViewById(R.id.reaccio)).getDrawable()).getCreatedFromResId();
    }

    private static String podium(View page) {
        String s = "";
        for (int id : new int[] {R.id.reaccioU, R.id.reaccioDos, R.id.reaccioTres}) {
            // The score text is a sibling of each reaction view, so it is found through the
            // parent; the order is first, second, third.
            s += ((TextView) ((View) page.findViewById(id).getParent()).findViewById(R.id.score)).getText() + " ";
        }
        return s.trim();
    }

    @Test
    public void ratesNewsAndShowsThePodium() throws Exception {
        NucliServer server = AppHost.startServer(null);
        View page = ReadNewsTest.read(ReadNewsTest.storeNewsAndOpen(), 0);
        assertEquals("21 14 11", podium(page));
        firstTapNever(page);
        assertTrue(PreferencesAdolescents.isExplicacioVotIgnorada(RuntimeEnvironment.getApplication()));
        tap(page, R.id.mes, 29); // 30 taps: the score stops at 20
        // The taps take no time on the clock, so this is 1 second after the first tap.
        idle(1);
        assertEquals(R.drawable.reaccio_mes10, reaction(page));
        tap(page, R.id.menys, 12); // 8: bucket 4, rating id 1
        idle(1);
        // 12 taps down from 20 change the reaction image.
        assertEquals(R.drawable.reaccio_mes5, reaction(page));
        // 1 + 1 + 8 = 10 seconds since the first tap: the countdown's full length.
        idle(8);
        // The middle score goes from 14 to 15.
        AppHost.idleUntil("the rating", () -> podium(page).equals("21 15 11"));
        for (Object n : DatabaseAPI.getAllNews(RuntimeEnvironment.getApplication()).getArray()) {
            // Only news id 1 is marked as rated by the user.
            assertEquals(((Model_FeaturedNews) n).getId() == 1, ((Model_FeaturedNews) n).isUserhasrated());
        }

        View again = ReadNewsTest.read(Robolectric.buildActivity(NavActivity.class).setup().get(), 0);
        // In a new activity the rated news shows a dimmed panel (alpha 0.4) that no longer takes
        // taps.
        assertEquals(0.4f, again.findViewById(R.id.mes).getAlpha(), 0);
        assertFalse(again.findViewById(R.id.menys).hasOnClickListeners());
        server.stop();
    }

    @Test
    public void failedRatingShowsErrorAndVotingStartsAgain() throws Exception {
        NucliServer server = AppHost.startServer(null);
        View page = ReadNewsTest.read(ReadNewsTest.storeNewsAndOpen(), 1);
        firstTapNever(page);
        // Stopping the server before the countdown ends makes the send fail.
        server.stop();
        idle(10);
        // Two dialogs so far: the explanation and then the error.
        AppHost.idleUntil("the error dialog", () -> ShadowDialog.getShownDialogs().size() == 2);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(page.getContext().getString(R.string.error_cant_update_data),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        tap(page, R.id.mes, 1);
        // The latest dialog is still the error one, since "never" was stored.
        assertSame(error, ShadowDialog.getLatestDialog()); // "never" skips the explanation
        idle(1);
        // One second into the new countdown it shows 9, so it starts again from 10.
        assertEquals("9", ((TextView) page.findViewById(R.id.txtTempsRestant)).getText().toString());

        // A countdown that ends while the screen is paused sends nothing: voting starts again.
        ActivityController<NavActivity> paused = Robolectric.buildActivity(NavActivity.class).setup();
        // The third news, in a second activity whose lifecycle the test controls.
        View other = ReadNewsTest.read(paused.get(), 2);
        tap(other, R.id.mes, 1);
        paused.pause();
        // 11 seconds is past the 10-second countdown, all of it while paused.
        idle(11);
        paused.resume();
        // After resuming, the panel takes taps again and no progress is shown.
        assertTrue(other.findViewById(R.id.mes).hasOnClickListeners());
        assertEquals(View.GONE, other.findViewById(R.id.progresRating).getVisibility());
    }
}
