/*
 * Opens the history, settings and help screens the way the main screen starts them, builds each
 * screen from the intent it was started with, uses it as a user would, and hands any result back
 * to the main screen by hand. The history test recalls a stored answer and checks that its value
 * and unit come back; the settings test changes two list choices and draws the main display to see
 * both take effect. The help test runs under a Korean locale and checks which bundled page is
 * loaded and that the page exists.
 */
package com.draverio.framecal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

/** The history, settings and help screens, opened from the main screen and used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void historyAnswerGoesBackWithItsUnit() {
        Keys keys = new Keys().tap(R.id.twoB, R.id.inchB, R.id.plusB, R.id.threeB, R.id.inchB, R.id.eqlB);
        // 2 in + 3 in = 5 in is stored; a long press on Ans opens the history screen for a result
        // with request code 3.
        keys.tap(R.id.crlB).hold(R.id.ansB);
        IntentForResult started = shadowOf(keys.activity).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The two activities are built separately, so the history's result code and intent are
        // delivered to the main screen by hand.
        shadowOf(keys.activity).receiveResult(started.intent, shadowOf(history).getResultCode(),
                shadowOf(history).getResultIntent());

        keys.tap(R.id.eqlB);
        MyView display = keys.activity.findViewById(R.id.display);
        assertEquals(5.0, keys.answer(), 1e-12);
        // The recalled answer keeps the unit it had when it was stored, not only its number.
        assertEquals(2, display.m_InputLineCopy.GetCalculatedValue().getUnitType());
    }

    @Test
    public void changedSettingsShowOnTheMainScreen() {
        Keys keys = new Keys().tap(R.id.oneB, R.id.twoB, R.id.threeB, R.id.fourB, R.id.fiveB, R.id.sixB,
                R.id.sevenB, R.id.eqlB);
        pickSetting(keys.activity, R.string.settingCal, CalculatorPrefSettingActivity.class, 0, 1); // comma grouping
        pickSetting(keys.activity, R.string.setting, DisplayPrefSettingActivity.class, 1, 6); // text colour RED

        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
        keys.activity.findViewById(R.id.display).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Stays 0 if the grouped text was never drawn, so the colour check also fails when
        // grouping was not applied.
        int color = 0;  // of the answer drawn with comma grouping
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            if (drawn.getDrawnTextEvent(i).text.equals("1,234,567")) {
                color = drawn.getDrawnTextEvent(i).paint.getColor();
            }
        }
        assertEquals(Color.RED, color);
    }

    /** Opens a settings screen from the options menu, picks a choice of one of its lists and returns. */
    private static void pickSetting(FrameActivity activity, int menuTitle, Class<? extends PreferenceActivity> screen,
            int row, int choice) {
        selectMenuItem(activity, menuTitle);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Both settings screens are started with request code 4.
        assertEquals(4, started.requestCode);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        PreferenceActivity settings = Robolectric.buildActivity(screen, started.intent).setup().get();
        ListView list = settings.getListView();
        // Clicking a row opens its choice dialog, which needs the looper idled before the dialog
        // can be read.
        list.performItemClick(list.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        shadowOf(Looper.getMainLooper()).idle();
        settings.finish();
        // The result is cancelled and carries no data, so the main screen must pick up the changed
        // settings on its own.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    }

    /** Selects the options menu item with this title. */
    private static void selectMenuItem(FrameActivity activity, int title) {
        activity.openOptionsMenu();
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Items are matched by title text; the loop does not stop, so every item with that
            // title would be clicked.
            if (menu.getItem(i).getTitle().equals(activity.getString(title))) {
                shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
            }
        }
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void helpOpensThePageOfTheLocale() throws Exception {
        Keys keys = new Keys();
        selectMenuItem(keys.activity, R.string.help);
        Intent started = shadowOf(keys.activity).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
        WebView web = (WebView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        // The Korean locale selects the Korean page inside the app's assets.
        assertEquals("file:///android_asset/help/saved/help_kr.html", shadowOf(web).getLastLoadedUrl());
        // open() throws if the asset is missing, so the loaded page must actually be bundled.
        help.getAssets().open("help/saved/help_kr.html").close();
    }
}
