/*
 * Drives MainActivity under Robolectric and checks its effects through GDT and Umeng log lines and
 * through the static MainActivity.c with its mAdInter and mAdBanner. GDTAdSdk.answer posts ad
 * results to the main looper, so every step that expects an ad runs idle() before looking. spots()
 * and banners() record which calls replaced the interstitial or banner object, which is how a
 * counter firing is detected. The ad switch, the channel and the umeng.online property are static,
 * so tests that change them reset them.
 */
package com.dorrevio.kowlCantingMeishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static void idle() {
        // Runs everything posted to the main looper, where ad answers and the fetch-complete
        // callback are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String msg) {
        // GDTAdSdk.TAG is the tag of the init, setChannel and "shown" log lines.
        return ShadowLog.getLogsForTag(GDTAdSdk.TAG).stream().anyMatch(l -> l.msg.equals(msg));
    }

    /** The calls (1-based) of name, of calls in all, that made an interstitial. */
    private static List<Integer> spots(String name, int calls) {
        List<Integer> made = new ArrayList<>();
        for (int i = 1; i <= calls; i++) {
            // A call counts as firing when mAdInter refers to a different object afterwards, so a
            // call that left the same object in place would not count.
            Object before = MainActivity.c.mAdInter;
            MainActivity.ShowSpot(name);
            idle();
            if (MainActivity.c.mAdInter != before) {
                made.add(i);
            }
        }
        return made;
    }

    private static List<Integer> banners(int calls) {
        List<Integer> made = new ArrayList<>();
        for (int i = 1; i <= calls; i++) {
            // loadBanner always builds a new UnifiedBannerView, so a changed reference marks
            // exactly one banner load.
            Object before = MainActivity.c.mAdBanner.mBannerView;
            MainActivity.showBanner("CLASS");
            idle();
            if (MainActivity.c.mAdBanner.mBannerView != before) {
                made.add(i);
            }
        }
        return made;
    }

    @Test
    public void withTheSwitchOnTheGameGetsGdtItsViewAndItsAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(logged("init " + AdInfoMi.APP_ID));
        assertTrue(logged("setChannel " + AdInfoMi.UM_Stort[AdInfoMi.Now_ChannelId]));
        // The game's Cocos2dxGLSurfaceView must be the first child of the content frame, ahead of
        // any banner.
        assertTrue(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(MainActivity.getADFlag());
        assertSame(main, MainActivity.GetActivity());
        assertEquals("com.dorrevio.kowlCantingMeishi", main.GetPackageName());

        // [1] means call 1 of 1 replaced the interstitial, so wf3 fires on its very first call.
        assertEquals(List.of(1), spots("wf3", 1));
        assertTrue(logged("interstitial shown " + AdInfoMi.Inter_ID));
    }

    /** The counters live for the process, so this is the one test that moves them. */
    @Test
    public void interstitialAndBannerCountersFireOnTheirOwnCalls() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Twelve Start calls make interstitials on calls 6 and 12 (every sixth), and eight CLASS
        // calls make them on calls 4 and 8 (every fourth).
        assertEquals(List.of(6, 12), spots("Start", 12));
        assertEquals(List.of(4, 8), spots("CLASS", 8));
        for (String name : new String[] {"wf1", "wf2", "wf3", "wf4", "wf5"}) {
            assertEquals(List.of(1, 2), spots(name, 2));
        }
        // Each of Pass, Win and Fail counts on its own: its calls 1 and 2 make nothing, and its
        // third call, in the next loop, makes one.
        for (String name : new String[] {"Pass", "Win", "Fail"}) {
            assertEquals(List.of(), spots(name, 2));
        }
        for (String name : new String[] {"Pass", "Win", "Fail"}) {
            assertEquals(List.of(1), spots(name, 1));
        }
        // Forty showBanner calls put up new banners on calls 5, 20 and 40, counted apart from the
        // interstitial spots above.
        assertEquals(List.of(5, 20, 40), banners(40));
        assertTrue(logged("banner shown " + AdInfoMi.Banner_ID));
    }

    @Test
    public void withTheSwitchOffTheGameGetsNoAds() {
        // Set before the activity is built, because setup decides on GDT init and ads from this
        // switch.
        AdInfoMi.IsAdGDT = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertFalse(MainActivity.getADFlag());
        assertEquals(List.of(), spots("wf1", 3));
        assertEquals(List.of(), banners(5));
        assertFalse(logged("init " + AdInfoMi.APP_ID));
    }

    /** The online value's rules, in turn on one process: true, false, another string, none. */
    @Test
    public void theFetchedOnlineValueDecidesTheSwitch() throws Exception {
        File online = File.createTempFile("online", ".properties");
        // UMRemoteConfig reads its online values from the file named by this property; each launch
        // below rewrites the file first.
        System.setProperty("umeng.online", online.getPath());
        try {
            // An online false keeps the switch off, so GDT is never initialised.
            assertEquals(false, launchWithSwitchOff(online, "XiaoMi_IsAd=false"));
            assertFalse(logged("init " + AdInfoMi.APP_ID));
            // TRUE in capitals still counts as true and turns the switch on.
            assertEquals(true, launchWithSwitchOff(online, "XiaoMi_IsAd=TRUE\nHuaWei_IsAd=true"));
            assertTrue(logged("init " + AdInfoMi.APP_ID));
            // read true at the start, then another string leaves the switch as it was
            assertEquals(true, launchWithSwitchOff(online, "XiaoMi_IsAd=maybe\nHuaWei_IsAd=true"));
            // a channel with no default: read true at the start, then no online value (null) turns it off
            AdInfoMi.Now_ChannelId = 1;
            assertEquals(false, launchWithSwitchOff(online, "XiaoMi_IsAd=true"));
        } finally {
            // Channel and property are process-wide, so they are restored for the tests that
            // follow, which expect channel 0 and no online file.
            AdInfoMi.Now_ChannelId = 0;
            System.clearProperty("umeng.online");
            online.delete();
        }
    }

    /** Launches the game with the switch off and the given online parameters; the switch and what was stored must agree. */
    private static Boolean launchWithSwitchOff(File online, String parameters) throws Exception {
        Files.writeString(online.toPath(), parameters);
        AdInfoMi.IsAdGDT = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        boolean stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("GetUMConfig", Context.MODE_PRIVATE).getBoolean("GetUMConfig_Value", !AdInfoMi.IsAdGDT);
        assertEquals(stored, AdInfoMi.IsAdGDT);
        return AdInfoMi.IsAdGDT;
    }

    @Test
    public void exitAsksTwiceWithinTwoSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the warning toast.
        MainActivity.showExit("");
        idle();
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        // Waiting the full 2000 ms lets the window lapse, so the next press warns again instead of
        // exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Cleared so the check below sees the second press's own toast, not the first one.
        ShadowToast.reset();
        MainActivity.showExit("");
        idle();
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        // The third press comes at once after the second, so it exits with status 0 and also
        // finishes the activity and reports onKillProcess to Umeng.
        assertEquals(0, Exits.status(() -> {
            MainActivity.showExit("");
            idle();
        }));
        assertTrue(main.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Umeng").stream().anyMatch(l -> l.msg.equals("onKillProcess")));
    }
}
