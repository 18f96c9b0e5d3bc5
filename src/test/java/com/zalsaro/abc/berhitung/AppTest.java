package com.zalsaro.abc.berhitung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the app at MainActivity, as the launcher does, and opens its screens by tapping.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity main;
    private ActivityController<? extends Activity> opened;

    @Before
    public void startApp() {
        // Long enough that no sound, the looping music included, reaches its end during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Taps each view of the main screen in turn, letting a submenu reveal its items, then starts
     * the screen that the last tap asked for; its window gets the focus, as on a device.
     */
    protected <T extends Activity> T open(Class<T> screen, int... taps) {
        for (int id : taps) {
            main.findViewById(id).performClick();
            idle(2500);
        }
        ActivityController<T> controller = started(main, screen);
        opened = controller;
        return controller.get();
    }

    /**
     * Leaves the screen that open started for good: it is paused, stopped and destroyed.
     */
    protected void close() {
        opened.pause().stop().destroy();
    }

    /**
     * Starts the screen that the given one asked for last.
     */
    protected static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
    }

    /**
     * The drawable resource an ImageView shows, or 0 when it shows nothing.
     */
    protected static int imageOf(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * The drawable resource a view's background was made from, or 0 when it has none.
     */
    protected static int backgroundOf(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected static int soundOf(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    /**
     * The sound last played through MainActivity.playSound.
     */
    protected static int sound() {
        return soundOf(MainActivity.effectPlayer);
    }
}
