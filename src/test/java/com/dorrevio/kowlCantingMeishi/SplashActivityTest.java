/*
 * Checks the splash path both ways. With GDT initialised by an earlier MainActivity launch,
 * pressing agree in TipsActivity leads to a splash that logs its ad and hands over to
 * MainActivity. Without init the ad request gets no ad, and the splash still goes on to
 * MainActivity.
 */
package com.dorrevio.kowlCantingMeishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    private static void assertOpensMainAndFinishes(SplashActivity splash) {
        // Idle first: the splash answer is posted to the main looper, and only when it runs is
        // To_MainActivity called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeOpensTheSplashWhichShowsItsAdThenOpensTheGame() {
        Robolectric.buildActivity(MainActivity.class).setup(); // the game has run: GDT is initialised
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        tips.agreeImage.performClick();
        Intent next = shadowOf(tips).getNextStartedActivity();
        // Turned on so that LiuLog writes the permission message checked below; IsLog is static,
        // so it is switched off again in finally.
        AdInfoMi.IsLog = true;
        try {
            // Built with the intent that agree produced, as the system would start it.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
            assertTrue(logged("AdInfoMi", "权限都已经有了"));
            assertOpensMainAndFinishes(splash);
            assertTrue(logged(GDTAdSdk.TAG, "splash shown " + AdInfoMi.Splash_ID));
        } finally {
            AdInfoMi.IsLog = false;
        }
    }

    @Test
    public void withoutGdtTheSplashGoesOnToTheGame() {
        assertOpensMainAndFinishes(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(logged(GDTAdSdk.TAG, "no ad: SDK not initialised"));
    }
}
