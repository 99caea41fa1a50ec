/*
 * Checks PushConfigActivity against the test server. In the first test, one section is stored as
 * checked in the database before the activity opens. The activity lists the server's sections in
 * order, keeps the stored check, and on save finishes and starts a service that registers the
 * checked sections for this device's SDID. In the second test an empty section list from the
 * server brings up the error dialog.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.model.Model_Alert;
import com.brimelia.global.PreferencesAdolescents;
import com.brimelia.push.PushConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import nucli.NucliServer;

@RunWith(RobolectricTestRunner.class)
public class PushConfigTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsSectionsKeepsCheckedAndSaveRegistersThem() throws Exception {
        NucliServer server = AppHost.startServer(null);
        // The stored title differs from the server's and is never expected on screen; only the
        // checked state carries over.
        Model_Alert stored = new Model_Alert(3, "old title");
        stored.setChecked(true);
        DatabaseAPI.createOrUpdateAlertSections(app, new ArrayList<>(Arrays.asList(stored)), false);

        PushConfigActivity activity = Robolectric.buildActivity(PushConfigActivity.class).setup().get();
        // The list is filled after the server answers, so the test waits for it.
        AppHost.idleUntil("section list", () -> activity.findViewById(R.id.lvPushCategoryList) != null);
        ListView list = activity.findViewById(R.id.lvPushCategoryList);
        AppHost.idleUntil("rows", () -> list.getChildCount() == 4);
        String[] titles = {"Adolescents.cat", "Salut i benestar", "Estudis i feina", "Oci i cultura"};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
            // Only the third row is expected checked: the row matching the stored section.
            assertEquals(i == 2, ((ToggleButton) row.findViewById(R.id.switchPush)).isChecked());
        }

        // Turns row 1 on and row 2 off, so row 1 is the only one left checked when saving.
        list.getChildAt(1).findViewById(R.id.switchPush).performClick();
        list.getChildAt(2).findViewById(R.id.switchPush).performClick();
        // Saving finishes the activity and starts the registration service.
        shadowOf(activity).clickMenuItem(R.id.save);
        assertTrue(activity.isFinishing());
        AppHost.idleUntil("registration", () -> shadowOf(app).peekNextStartedService() != null);
        // The service only runs once AppHost runs it; the server should then hold [2], the section
        // of the one checked row.
        AppHost.runStartedServices();
        AppHost.idleUntil("server registration",
                () -> server.sectionsOf(PreferencesAdolescents.getSDID(app)).equals(Arrays.asList(2)));
        server.stop();
    }

    @Test
    public void emptySectionListShowsErrorDialog() throws Exception {
        // A valid answer with no sections at all.
        NucliServer server = AppHost.startServer("{\"sections\":[]}");
        Robolectric.buildActivity(PushConfigActivity.class).setup();
        AppHost.idleUntil("error dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The dialog uses android.R.id.message, so its text can be compared with the app's error
        // string.
        assertEquals(app.getString(R.string.error_cant_update_data), message.getText().toString());
        server.stop();
    }
}
