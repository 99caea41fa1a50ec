package com.brimelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.brimelia.activities.NavActivity;
import com.brimelia.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import nucli.NucliServer;

/**
 * The start command (README): the launcher activity under Robolectric, the app's host here,
 * against the stand-in server. It does the host's part (runs the services and activities the app
 * asks for) until NavActivity shows the news and the first one's picture, and writes a PNG of
 * each screen to target/screens/.
 * Not part of the test run; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        NucliServer server = AppHost.startServer(null);
        System.out.println("stand-in server at " + server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        report(screen, 1);
        int n = 1;
        long end = System.currentTimeMillis() + 60000;
        while (!(screen instanceof NavActivity) && System.currentTimeMillis() < end) {
            AppHost.idleUntil("the app", () -> true);
            AppHost.runStartedServices();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null) {
                screen = AppHost.startNextActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
                if (screen instanceof NavActivity) {
                    ImageView picture = screen.findViewById(R.id.ivTitle);
                    AppHost.idleUntil("the first news picture", () -> picture.getDrawable() != null);
                }
                report(screen, ++n);
            }
            Thread.sleep(50);
        }
        server.stop();
    }

    private static void report(Activity screen, int n) throws Exception {
        System.out.println("screen " + n + ": " + screen.getClass().getSimpleName() + " -> "
                + AppHost.screenshot(screen, n + "-" + screen.getClass().getSimpleName()));
    }
}
