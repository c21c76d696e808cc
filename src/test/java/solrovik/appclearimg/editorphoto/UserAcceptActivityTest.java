/*
 * Tests the consent screen that the manifest names as the launcher. Tapping the button before the
 * box is checked only shows a toast. Checking the box turns the button text white, and a tap after
 * that finishes the screen and opens FirstAppActivity. A later launch in the same application
 * finishes at once and opens FirstAppActivity, so the acceptance is remembered. The policy row and
 * the policy text each open Constant.PRIVACY_POLICY2 with ACTION_VIEW.
 */
package solrovik.appclearimg.editorphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAcceptActivityTest {

    /** Starts the launcher activity that the manifest names, as the system does. */
    private Activity launch() throws Exception {
        // The class comes from the package manager's launch intent rather than being named, so the
        // test also checks which activity the manifest starts with.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void consentIsAskedOnceThenOpensHome() throws Exception {
        Activity consent = launch();
        assertTrue(consent instanceof UserAcceptActivity);
        Button button = consent.findViewById(R.id.button);

        button.performClick();
        assertEquals("you have to accept privacy policies first !", ShadowToast.getTextOfLatestToast());
        // Without acceptance the screen must stay open; only the toast reacts.
        assertFalse(consent.isFinishing());

        ((CheckBox) consent.findViewById(R.id.checkBox)).setChecked(true);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        button.performClick();
        assertTrue(consent.isFinishing());
        assertEquals(FirstAppActivity.class.getName(),
                shadowOf(consent).getNextStartedActivity().getComponent().getClassName());

        // This launch runs after the acceptance above, so it reads whatever the first screen
        // stored.
        Activity relaunch = launch();
        assertTrue(relaunch.isFinishing());
        assertEquals(FirstAppActivity.class.getName(),
                shadowOf(relaunch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyRowAndTextOpenThePolicyPage() throws Exception {
        Activity consent = launch();
        // getNextStartedActivity removes the intent it returns, so each pass sees only the intent
        // from its own click.
        for (int id : new int[]{R.id.link, R.id.text2}) {
            consent.findViewById(id).performClick();
            Intent browser = shadowOf(consent).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(Constant.PRIVACY_POLICY2, browser.getDataString());
        }
    }
}
