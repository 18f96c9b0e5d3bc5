/*
 * Covers the three number screens under the first submenu. The first is a row of numerals 1 to 30
 * with a moving bird and a Play run that reveals and says each number in turn. The second is
 * finger pictures stepped with Next and Prev, and the third a tank showing as many fish as the
 * current number. Views are read through AppTest's imageOf and backgroundOf, and sounds through
 * soundOf or sound. Stepping wraps at both ends, and each screen must stop moving once closed.
 */
package com.zalsaro.abc.berhitung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class NumberScreensTest extends AppTest {
    @Test
    public void numbersOneToThirtyTapPlayInTurnAndStop() {
        Number1Activity screen = open(Number1Activity.class, R.id.menu1, R.id.menu131);
        View bird = screen.findViewById(R.id.imageAnimation);
        // The bird must have moved right within 2000 ms, and before Play every numeral is shown,
        // up to a30.
        float birdX = bird.getX();
        idle(2000);
        assertTrue(bird.getX() > birdX);
        assertEquals(R.drawable.nm30, imageOf(screen.findViewById(R.id.a30)));

        // Tapping a numeral says it through the screen's own mediaPlayer.
        screen.findViewById(R.id.a05).performClick();
        assertEquals(R.raw.i05, soundOf(screen.mediaPlayer));

        View play = screen.findViewById(R.id.btnPlay);
        // Play blanks the numerals and reveals them one at a time: after 2000 ms, 1 is shown and
        // said while 2 is still blank.
        play.performClick();
        assertEquals(0, imageOf(screen.findViewById(R.id.a01)));
        idle(2000);
        assertEquals(R.raw.i01, soundOf(screen.mediaPlayer));
        assertEquals(R.drawable.nm01, imageOf(screen.findViewById(R.id.a01)));
        assertEquals(0, imageOf(screen.findViewById(R.id.a02)));
        Set<Integer> icons = new HashSet<>();
        // Eight samples 250 ms apart must catch both icons, so the button alternates between
        // btn_play and btn_playing while running.
        for (int i = 0; i < 8; i++) {
            idle(250);
            icons.add(imageOf(play));
        }
        assertEquals(R.raw.i02, soundOf(screen.mediaPlayer));
        assertTrue(icons.contains(R.drawable.btn_play) && icons.contains(R.drawable.btn_playing));

        // Tapping again stops the run at once: the player is released, the icon resets and all
        // numerals show again.
        play.performClick();
        assertNull(screen.mediaPlayer);
        assertEquals(R.drawable.btn_play, imageOf(play));
        assertEquals(R.drawable.nm30, imageOf(screen.findViewById(R.id.a30)));

        play.performClick();
        // An uninterrupted run says 30 within 75500 ms. The player is released within 3000 ms
        // after that, and the icon resets within another 1000 ms.
        idle(75500);
        assertEquals(R.raw.i30, soundOf(screen.mediaPlayer));
        idle(3000);
        assertNull(screen.mediaPlayer);
        idle(1000);
        assertEquals(R.drawable.btn_play, imageOf(play));

        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fingersStepAndWrapBothWays() {
        Number2Activity screen = open(Number2Activity.class, R.id.menu1, R.id.menu132);
        // Fingers start at 0. Next gives 1, and two Prev taps go to 0 and then wrap to 10; Next
        // from 10 wraps back to 0. Each step shows the numeral and says the number.
        assertEquals(R.drawable.jari0, imageOf(screen.findViewById(R.id.imageFinger)));
        View next = screen.findViewById(R.id.btnNext);
        View prev = screen.findViewById(R.id.btnPrev);
        next.performClick();
        assertEquals(R.drawable.jari1, imageOf(screen.findViewById(R.id.imageFinger)));
        assertEquals(R.drawable.nm01, imageOf(screen.findViewById(R.id.imageObject)));
        assertEquals(R.raw.i01, sound());
        prev.performClick();
        prev.performClick();
        assertEquals(R.drawable.jari10, imageOf(screen.findViewById(R.id.imageFinger)));
        assertEquals(R.drawable.nm10, imageOf(screen.findViewById(R.id.imageObject)));
        assertEquals(R.raw.i10, sound());
        next.performClick();
        assertEquals(R.drawable.jari0, imageOf(screen.findViewById(R.id.imageFinger)));
        Object before = MainActivity.effectPlayer;
        // Tapping the picture says the current number again through a new effect player instead of
        // the old one.
        screen.findViewById(R.id.imageObject).performClick();
        assertNotSame(before, MainActivity.effectPlayer);
        assertEquals(R.raw.i00, sound());
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
    }

    private int fishShown(Number3Activity screen) {
        int count = 0;
        // The 25 fish slots are named icon01 to icon25.
        for (int i = 1; i <= 25; i++) {
            int id = screen.getResources().getIdentifier(String.format("icon%02d", i), "id", screen.getPackageName());
            if (imageOf(screen.findViewById(id)) != 0) count++;
        }
        return count;
    }

    @Test
    public void countingFishShowsThatManyFishAndWraps() {
        Number3Activity screen = open(Number3Activity.class, R.id.menu1, R.id.menu133);
        View water = screen.findViewById(R.id.wp_water);
        // The water frame is identified by the resource its background was created from; 250 ms
        // later a different frame must be showing.
        int waterFrame = shadowOf(water.getBackground()).getCreatedFromResId();
        idle(250);
        assertNotSame(waterFrame, shadowOf(water.getBackground()).getCreatedFromResId());
        assertEquals(0, fishShown(screen));
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals(1, fishShown(screen));
        assertEquals(R.drawable.nm01, imageOf(screen.findViewById(R.id.imageObject)));
        assertEquals(R.raw.i01, sound());
        // Prev from 1 goes to 0 and then wraps to 25; the fish are counted after 500 ms of idling.
        screen.findViewById(R.id.btnPrev).performClick();
        screen.findViewById(R.id.btnPrev).performClick();
        idle(500);
        assertEquals(25, fishShown(screen));
        assertEquals(R.drawable.nm25, imageOf(screen.findViewById(R.id.imageObject)));
        assertEquals(R.raw.i25, sound());
        // Next from 25 wraps to 0, with no fish and the i00 sound.
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals(0, fishShown(screen));
        assertEquals(R.raw.i00, sound());
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closedScreensStopMoving() {
        // Each row names the screen, its menu item and the view that keeps moving while the screen
        // is open.
        Object[][] screens = {{Number1Activity.class, R.id.menu131, R.id.imageAnimation},
                {Number2Activity.class, R.id.menu132, R.id.imageAnimation}, {Number3Activity.class, R.id.menu133, R.id.wp_water}};
        for (Object[] item : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) item[0], R.id.menu1, (Integer) item[1]);
            idle(1500);
            View moving = screen.findViewById((Integer) item[2]);
            close();
            // Image and background are captured after closing, and neither may change over the
            // next 2000 ms.
            int image = imageOf(moving);
            int background = backgroundOf(moving);
            idle(2000);
            assertEquals(image, imageOf(moving));
            assertEquals(background, backgroundOf(moving));
        }
    }
}
