/*
 * Checks the first start of the launcher activity while no server answers: the header shows its
 * defaults, the tab strip has four tabs, and the privacy dialog comes up. Each test builds the
 * activity through setup, takes the dialog Robolectric recorded last, clicks one button and idles
 * the main looper before reading the consent flag from the user profile.
 */
package com.teldenor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.teldenor.gaokao.ui.main.MainActivity;
import com.teldenor.gaokao.ui.main.UniversityApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app starts, shows its header and tabs, and asks once for the privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void noServer() {
        // A closed port on this machine: every request fails and gives the empty result.
        System.setProperty("gaokao.host", "127.0.0.1:9");
    }

    /**
     * Robolectric records the most recent dialog shown during the current test.
     */
    private static AlertDialog privacyPopup() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void firstStartShowsHeaderTabsAndPrivacyUntilAgreed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof UniversityApplication);

        TextView province = activity.findViewById(R.id.profile_province);
        TextView genre = activity.findViewById(R.id.profile_genre);
        assertEquals("北京", province.getText().toString());
        assertEquals("综合", genre.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("院校", tabs.getTabAt(0).getText().toString());
        assertEquals("保险", tabs.getTabAt(3).getText().toString());

        AlertDialog popup = privacyPopup();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        String shown = shadowOf(popup).getMessage().toString();
        // The message is passed as the failure text, so a miss shows what the dialog said.
        assertTrue(shown, shown.contains("隐私"));
        assertEquals("同意,开始使用", popup.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click left queued on the paused main looper before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getUserProfile().getReadPricacy());

        // A second activity in the same application shows no new dialog once consent is stored, so
        // the latest dialog is still the first popup.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(popup, privacyPopup());
    }

    @Test
    public void disagreeFinishesTheActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog popup = privacyPopup();
        assertEquals("不同意", popup.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        popup.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Robolectric gives each test a fresh application, so consent from the other test does not
        // carry over and the flag stays false after refusing.
        assertFalse(((UniversityApplication) RuntimeEnvironment.getApplication()).getUserProfile().getReadPricacy());
    }
}
