/*
 * Checks under Robolectric that the application's onCreate turns the ad switch on and
 * pre-initialises Umeng with UM_INT_ID and the XiaoMi channel.
 */
package com.dorrevio.kowlCantingMeishi;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startPreInitsUmengAndTurnsAdsOnAfterTheCutoff() {
        // Reset first because IsAdGDT is static, so an earlier test may have left it true.
        AdInfoMi.IsAdGDT = false;
        RuntimeEnvironment.getApplication().onCreate(); // today is after the cutoff
        assertTrue(AdInfoMi.IsAdGDT);
        assertTrue(ShadowLog.getLogsForTag("Umeng").stream().anyMatch(l -> l.msg.equals("preInit " + AdInfoMi.UM_INT_ID + " XiaoMi")));
    }
}
