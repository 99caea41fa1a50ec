/*
 * Checks the enabled push section ids kept in preferences: {1} before any write, then exactly the
 * array last stored, in the same order, including an empty one.
 */
package com.brimelia;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import com.brimelia.global.PreferencesAdolescents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alert sections kept in preferences: section 1 until the user chooses, then what was chosen. */
@RunWith(RobolectricTestRunner.class)
public class PushSectionsPreferenceTest {

    @Test
    public void sectionsDefaultToOneAndReadBackAsStored() {
        Context c = RuntimeEnvironment.getApplication();
        assertArrayEquals(new int[]{1}, PreferencesAdolescents.getAdolescentsPushCatEnabled(c));
        PreferencesAdolescents.setAdolescentsPushCatEnabled(c, new int[]{2, 14});
        assertArrayEquals(new int[]{2, 14}, PreferencesAdolescents.getAdolescentsPushCatEnabled(c));
        // An empty choice reads back empty rather than falling back to {1}, so "chose nothing"
        // stays distinct from "never chose".
        PreferencesAdolescents.setAdolescentsPushCatEnabled(c, new int[0]);
        assertArrayEquals(new int[0], PreferencesAdolescents.getAdolescentsPushCatEnabled(c));
    }
}
