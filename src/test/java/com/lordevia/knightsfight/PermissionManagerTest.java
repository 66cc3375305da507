/*
 * Robolectric tests that check PermissionManager's static helpers for permission status, requests,
 * rationale and the settings screen, using the camera permission as the sample. Each test seeds
 * the shared activity field, calls a helper, then inspects shadow state to confirm its effect.
 */
package com.lordevia.knightsfight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    static final String CAMERA = "android.permission.CAMERA";
    /**
     * JUnit builds a new test instance for each test method, so this chained assignment gives
     * every test a fresh activity and publishes it through the static field before the test body
     * runs.
     */
    Activity activity = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);

    @Test
    public void hasPermission() {
        // No permission is granted at first, so this must be false until the application shadow
        // grants it.
        assertFalse(PermissionManager.hasPermission(CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        assertTrue(PermissionManager.hasPermission(CAMERA));
    }

    @Test
    public void requestPermission() {
        PermissionManager.requestPermission(CAMERA);
        assertArrayEquals(new String[] {CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void shouldShowRequestPermissionRationale() {
        assertFalse(PermissionManager.shouldShowRequestPermissionRationale(CAMERA));
        // The rationale flag is set on the package manager shadow, not the activity, so the
        // helper's result follows this setting.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertTrue(PermissionManager.shouldShowRequestPermissionRationale(CAMERA));
    }

    @Test
    public void showAppPermissionSettings() {
        PermissionManager.showAppPermissionSettings();
        // The shadow records the started intent, whose data must be "package:" followed by this
        // activity's package name.
        var settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
