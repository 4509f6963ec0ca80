/*
 * Tests the privacy prompt TipsActivity. Its box is sized from the screen width and its texts fit
 * their widths, and the second paragraph holds two links that each open a panel. Back closes the
 * panels and then exits, agreeing is stored and opens SplashActivity, and disagreeing ends the
 * process. Process ends are caught with Exits.status. A later launch after agreement goes straight
 * to MainActivity, because the stored answer persists in the application's preferences.
 */
package com.dorrevio.kowlCantingMeishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {
    private static TipsActivity launch() {
        // setup() runs the lifecycle through resume and makes the activity visible, so isShown()
        // gives meaningful results.
        return Robolectric.buildActivity(TipsActivity.class).setup().get();
    }

    private static TextView text(TipsActivity tips, int id) {
        return (TextView) tips.findViewById(id);
    }

    /** The link over label in the second paragraph, checked to cover exactly that label. */
    private static ClickableSpan link(TipsActivity tips, String label) {
        Spanned text = (Spanned) text(tips, R.id.id_startTextView_2).getText();
        // A missing label gives start -1, and no span starts there, so the checks below fail; they
        // also fail if the span covers more or less than the label.
        int start = text.toString().indexOf(label);
        ClickableSpan[] spans = text.getSpans(start, start + label.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(start + label.length(), text.getSpanEnd(spans[0]));
        return spans[0];
    }

    private static void assertFits(TextView view, double width) {
        assertTrue(view.getTextSize() < 40);
        // measureText measures the whole text on one line, so the multi-line paragraphs are
        // allowed several box widths, e.g. 4.2 for the second; the limit is truncated to an int.
        assertTrue(view.getPaint().measureText(view.getText().toString()) <= (int) width);
    }

    @Test
    public void promptShowsTheBoxTextsFittedAndTwoLinks() {
        TipsActivity tips = launch();
        int screenWidth = tips.getResources().getDisplayMetrics().widthPixels;
        // For a 1080 px wide screen, box = (int)(1080 × 0.8458) = 913, and the expected height is
        // (int)(913 × 1.2315) = 1124.
        int box = (int) (screenWidth * 0.8458);
        assertEquals(box, tips.a_bg1.getLayoutParams().width);
        assertEquals((int) (box * 1.2315), tips.a_bg1.getLayoutParams().height);
        assertEquals("温馨提示", text(tips, R.id.TextView_BiaoTi).getText().toString());
        assertFits(text(tips, R.id.TextView_BiaoTi), box * 0.45);
        assertFits(text(tips, R.id.id_startTextView_1), box * 0.4);
        assertFits(text(tips, R.id.id_startTextView_2), box * 4.2);
        assertFits(text(tips, R.id.id_startTextView_3), box * 2.2);
        link(tips, "《隐私政策》");
        link(tips, "《用户协议》");
        assertTrue(tips.tishiRelativeLayout.isShown());
        assertFalse(tips.yinsiLinearLayout.isShown());
        assertFalse(tips.yonghuLinearLayout.isShown());
    }

    @Test
    public void anOlderDeviceHidesTheBarsToo() {
        int sdk = Build.VERSION.SDK_INT;
        // 18 is below 19, the first level with immersive flags, so only fullscreen and
        // hide-navigation are expected; SDK_INT is static and is restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        try {
            int flags = launch().getWindow().getDecorView().getSystemUiVisibility();
            assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void eachLinkOpensItsPanelAndItsBackImageClosesIt() {
        TipsActivity tips = launch();
        // Passing null works because the span's click does not use its view argument.
        link(tips, "《隐私政策》").onClick(null);
        assertEquals(View.VISIBLE, tips.yinsiLinearLayout.getVisibility());
        assertTrue(text(tips, R.id.yinsi_Text).getText().toString().startsWith("隐私政策"));
        tips.findViewById(R.id.yinsiBackNiu).performClick();
        // The back images hide panels with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, tips.yinsiLinearLayout.getVisibility());

        link(tips, "《用户协议》").onClick(null);
        assertEquals(View.VISIBLE, tips.yonghuLinearLayout.getVisibility());
        assertTrue(text(tips, R.id.yonghu_Text).getText().toString().startsWith("用户协议"));
        tips.findViewById(R.id.yonghuBackNiu).performClick();
        assertEquals(View.INVISIBLE, tips.yonghuLinearLayout.getVisibility());
    }

    @Test
    public void backKeyClosesPrivacyThenAgreementThenEndsTheProcess() {
        TipsActivity tips = launch();
        link(tips, "《用户协议》").onClick(null);
        // Privacy is opened last, so the first Back closes it and leaves the agreement panel, the
        // second Back closes that, and a third Back exits with status 0.
        link(tips, "《隐私政策》").onClick(null);
        tips.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(View.INVISIBLE, tips.yinsiLinearLayout.getVisibility());
        assertEquals(View.VISIBLE, tips.yonghuLinearLayout.getVisibility());
        tips.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(View.INVISIBLE, tips.yonghuLinearLayout.getVisibility());
        assertEquals(0, Exits.status(() -> tips.onKeyDown(KeyEvent.KEYCODE_BACK, null)));
    }

    @Test
    public void agreeIsStoredAndOpensTheSplashAndALaterLaunchSkipsThePrompt() {
        TipsActivity tips = launch();
        tips.agreeImage.performClick();
        // The preference stays in the same application, which is what makes the second launch
        // below skip the prompt.
        assertEquals("true", RuntimeEnvironment.getApplication()
                .getSharedPreferences("atguigu", Context.MODE_PRIVATE).getString("IsAgree", null));
        assertEquals(View.INVISIBLE, tips.tishiRelativeLayout.getVisibility());
        assertEquals(SplashActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());

        AdInfoMi.IsAdGDT = false;
        TipsActivity later = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void disagreeEndsTheProcess() {
        TipsActivity tips = launch();
        // Disagreeing exits with status 0 without finishing the activity first.
        assertEquals(0, Exits.status(() -> tips.NoagreeImage.performClick()));
        assertFalse(tips.isFinishing());
    }
}
