/*
 * Drives MainActivity through its menus: a title view, and RelativeLayout menus whose first child
 * is a LinearLayout of items. It covers the back button and back key, the activity each item
 * starts, the settings dialog with its music toggle and stored preference, the share chooser, and
 * the resizing title view. main and helpers such as idle and soundOf come from AppTest, and tap
 * clicks a view and then idles 2500 ms so menu changes settle before anything is checked. Music
 * state lives in static fields of MainActivity, so the settings test also checks them after
 * building a fresh activity.
 */
package com.zalsaro.abc.berhitung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.ToggleButton;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {
    private String title() {
        return ((TextView) main.findViewById(R.id.menu_title)).getText().toString();
    }

    @Test
    public void startShowsMainMenuItemByItemWithLoopingMusic() {
        // At start the first item is still hidden. After 500 ms it shows while the second does
        // not, and by 1500 ms the third shows, so items appear one after another.
        assertEquals("MENU UTAMA", title());
        LinearLayout items = (LinearLayout) ((RelativeLayout) main.findViewById(R.id.menu_utama)).getChildAt(0);
        assertEquals(View.INVISIBLE, items.getChildAt(0).getVisibility());
        idle(500);
        assertEquals(View.VISIBLE, items.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, items.getChildAt(1).getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, items.getChildAt(2).getVisibility());
        // The background music is the looping s_back sound held in the static backgroundPlayer.
        assertEquals(R.raw.s_back, soundOf(MainActivity.backgroundPlayer));
        assertTrue(MainActivity.backgroundPlayer.isLooping());
        assertTrue(MainActivity.backgroundPlayer.isPlaying());
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        idle(2500);
    }

    @Test
    public void submenusOpenAndBackReturnsToMainMenuThenFinishes() {
        // Each submenu item changes the title and shows its own menu; menu_back and the back key
        // both lead back to the main menu.
        tap(R.id.menu1);
        assertEquals("BELAJAR MENGENAL HURUF & ANGKA", title());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_pengenalan).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu134).getVisibility());
        tap(R.id.menu_back);
        assertEquals("MENU UTAMA", title());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.menu_pengenalan).getVisibility());
        tap(R.id.menu3);
        assertEquals("BELAJAR BERHITUNG", title());
        main.onBackPressed();
        assertEquals("MENU UTAMA", title());
        tap(R.id.menu6);
        assertEquals("BERMAIN GAME EDUKASI", title());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu63).getVisibility());
        // Back in a submenu only returns to the main menu; a second back, on the main menu,
        // finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private void assertAllItemsShown(int menu) {
        // Every child of the item list is checked, not just the first.
        LinearLayout items = (LinearLayout) ((RelativeLayout) main.findViewById(menu)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            assertEquals(View.VISIBLE, items.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void submenuOpenedWhileTheMainMenuAppearsShowsAllItems() {
        // The first tap comes straight after start, while the main menu may still be revealing its
        // items; the opened submenu and the main menu it returns to must both end with every item
        // visible.
        tap(R.id.menu1);
        assertAllItemsShown(R.id.menu_pengenalan);
        tap(R.id.menu_back);
        assertAllItemsShown(R.id.menu_utama);
    }

    @Test
    public void everyMenuItemOpensItsScreen() {
        // Each row gives the menu to open, the item to tap and the activity class that item must
        // start. The last row opens with menu_back, which leads to the main menu where menu_kuis
        // sits.
        Object[][] items = {
                {R.id.menu1, R.id.menu131, Number1Activity.class}, {R.id.menu1, R.id.menu132, Number2Activity.class},
                {R.id.menu1, R.id.menu133, Number3Activity.class}, {R.id.menu1, R.id.menu134, WriteActivity.class},
                {R.id.menu3, R.id.menu31, MathAdditionActivity.class}, {R.id.menu3, R.id.menu32, MathSubstractActivity.class},
                {R.id.menu3, R.id.menu33, MathDivideActivity.class}, {R.id.menu3, R.id.menu34, MathMultipleActivity.class},
                {R.id.menu6, R.id.menu62, GameMemoryActivity.class}, {R.id.menu6, R.id.menu63, PuzzleActivity.class},
                {R.id.menu_back, R.id.menu_kuis, MenuQuizActivity.class}};
        for (Object[] item : items) {
            tap((Integer) item[0]);
            tap((Integer) item[1]);
            // getNextStartedActivity removes the intent it returns, so each row checks only the
            // activity started by its own tap.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) item[2]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void settingsOkSavesMusicToggleAndCancelKeepsIt() {
        // Music is on by default, so the toggle starts checked.
        tap(R.id.menu_options);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ToggleButton toggle = (ToggleButton) dialog.findViewById(R.id.toggleBackground);
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        // OK with the toggle off stops the music, clears backgroundPlayer and stores false under
        // "BackgroundSound" in the default shared preferences.
        dialog.findViewById(R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());
        assertNull(MainActivity.backgroundPlayer);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("BackgroundSound", true));

        // The reopened dialog shows the saved false. Cancel after checking the toggle must leave
        // the static flag and the missing player as they were.
        tap(R.id.menu_options);
        dialog = ShadowDialog.getLatestDialog();
        toggle = (ToggleButton) dialog.findViewById(R.id.toggleBackground);
        assertFalse(toggle.isChecked());
        toggle.setChecked(true);
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(MainActivity.backgroundSoundOn);
        assertNull(MainActivity.backgroundPlayer);

        // A freshly built MainActivity reads the stored setting, so it must not start music
        // either.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(MainActivity.backgroundSoundOn);
        assertNull(MainActivity.backgroundPlayer);
    }

    @Test
    public void shareOffersTheAppTextThroughAChooser() {
        tap(R.id.buttonShare);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real request in EXTRA_INTENT: a plain-text ACTION_SEND whose
        // text starts with the app's title.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Aplikasi Belajar Berhitung"));
    }

    // Text is measured for real only in the native graphics mode.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleShrinksALongTextToFitItsBox() {
        TextView title = (TextView) main.findViewById(R.id.menu_title);
        // The size for the short main-menu title is the baseline. A longer title must shrink the
        // text, and setting the short one again must bring back the same size within 0.01 px, so
        // shrinking is undone when the text allows.
        float shortSize = title.getTextSize();
        title.setText("BELAJAR MENGENAL HURUF & ANGKA");
        assertTrue(title.getTextSize() < shortSize);
        title.setText("MENU UTAMA");
        assertEquals(shortSize, title.getTextSize(), 0.01);
    }

    /**
     * A title built from a layout that turns wordWrap on and gives the attribute, if any, then
     * laid out in a 300 x 120 px box and given the typeface, if any.
     */
    private AutoResizeTextView sizedTitle(String text, Typeface typeface, int attribute, String value) {
        // The app's wordWrap attribute is always on; attribute is ignored when value is null,
        // which is why the typeface call passes 0.
        AttributeSetBuilder attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.wordWrap, "true");
        if (value != null) attrs.addAttribute(attribute, value);
        AutoResizeTextView title = new AutoResizeTextView(main, attrs.build());
        title.setText(text);
        // Exact 300 x 120 specs followed by layout give the view its box before any typeface is
        // set, so a later typeface has to trigger a new size by itself.
        title.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        title.layout(0, 0, 300, 120);
        if (typeface != null) title.setTypeface(typeface);
        return title;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleSizeKeepsTheLayoutsLineLimitAndSpacingAndALaterTypeface() {
        String text = "BELAJAR BERHITUNG";
        // With maxLines 1 the whole text must fit on one line, so its measured width at the chosen
        // size is at most 300 px.
        AutoResizeTextView oneLine = sizedTitle(text, null, android.R.attr.maxLines, "1");
        assertTrue(oneLine.getPaint().measureText(text) <= 300);

        // With a 60 px line height, two lines fill exactly 120 px, so the size chosen must keep
        // the spaced lines inside the box.
        AutoResizeTextView spaced = sizedTitle(text, null, android.R.attr.lineHeight, "60px");
        // Measured again, so its layout holds the lines as drawn at the size found.
        spaced.requestLayout();
        spaced.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        assertTrue(spaced.getLayout().getHeight() <= 120);

        // A monospace face given in the layout and Typeface.MONOSPACE set after layout must lead
        // to the same size within 0.01.
        assertEquals(sizedTitle("MENU UTAMA", null, android.R.attr.typeface, "monospace").getTextSize(),
                sizedTitle("MENU UTAMA", Typeface.MONOSPACE, 0, null).getTextSize(), 0.01);
    }
}
