/*
 * Checks the four arithmetic lessons, which show numbers as fish in numbered image slots and
 * narrate each step with sounds. fish counts filled slots by building ids from a format and
 * resolving them by name, and tap clicks and then idles 500 ms. Each test opens a lesson through
 * the counting submenu with AppTest's open, runs it, and at fixed times checks the fish in the
 * operand and result slots, the numeral image and the last sound. The last test closes every
 * lesson mid-run and checks that its water and sound player stop changing.
 */
package com.zalsaro.abc.berhitung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

public class MathLessonsTest extends AppTest {
    /**
     * How many of the views named by idFormat, numbered from 1 to n, show a fish.
     */
    private static int fish(Activity screen, String idFormat, int n) {
        int count = 0;
        for (int i = 1; i <= n; i++) {
            // %02d pads to two digits, so with "operand2%02d" the fifth slot is operand205.
            int id = screen.getResources().getIdentifier(String.format(idFormat, i), "id", screen.getPackageName());
            // A slot counts as holding a fish when imageOf reports anything other than 0.
            if (imageOf(screen.findViewById(id)) != 0) count++;
        }
        return count;
    }

    /**
     * Taps a button, then lets the next water frame redraw the fish.
     */
    private static void tap(Activity screen, int id, int times) {
        for (int i = 0; i < times; i++) screen.findViewById(id).performClick();
        idle(500);
    }

    @Test
    public void additionCountsBothNumbersAndMovesTheFishToTheSum() {
        // The first sum is 2 + 3. By 2500 ms after Play the first number is said with its numeral,
        // then s_add and s_ass follow. Some 14 s later all five fish sit in the result slots, the
        // operand slots are empty, and 5 is shown and said.
        MathAdditionActivity screen = open(MathAdditionActivity.class, R.id.menu3, R.id.menu31);
        assertEquals(2, fish(screen, "operand1%02d", 9));
        assertEquals(3, fish(screen, "operand2%02d", 9));
        tap(screen, R.id.btnPlay, 1);
        idle(2000);
        assertEquals(R.raw.i02, sound());
        assertEquals(R.drawable.nm02, imageOf(screen.findViewById(R.id.imageOperand1)));
        idle(2000);
        assertEquals(R.raw.s_add, sound());
        idle(7000);
        assertEquals(R.raw.s_ass, sound());
        idle(7000);
        assertEquals(5, fish(screen, "result%02d", 18));
        assertEquals(0, fish(screen, "operand1%02d", 9) + fish(screen, "operand2%02d", 9));
        assertEquals(R.drawable.nm05, imageOf(screen.findViewById(R.id.imageResult)));
        assertEquals(R.raw.i05, sound());

        // One tap on Back sets the operands to 8 and 9.
        tap(screen, R.id.btnBack, 1);
        assertEquals(8, fish(screen, "operand1%02d", 9));
        assertEquals(9, fish(screen, "operand2%02d", 9));
        // A second Play 2500 ms into the run stops it: a minute later no fish has reached the
        // result and the last sound is still i05.
        tap(screen, R.id.btnPlay, 1);
        idle(2500);
        tap(screen, R.id.btnPlay, 1);
        idle(60000);
        assertEquals(R.raw.i05, sound());
        assertEquals(0, fish(screen, "result%02d", 18));
    }

    @Test
    public void subtractionTakesTheFishAwayAndSaysTheDifference() {
        // For 3 - 1 the result first holds all three fish. 3000 ms later it holds two, the
        // subtracted fish has left the second operand, and 2 is shown and said.
        MathSubstractActivity screen = open(MathSubstractActivity.class, R.id.menu3, R.id.menu32);
        assertEquals(3, fish(screen, "operand1%02d", 9));
        assertEquals(1, fish(screen, "operand2%02d", 9));
        tap(screen, R.id.btnPlay, 1);
        idle(3000);
        assertEquals(R.raw.i03, sound());
        idle(2000);
        assertEquals(R.raw.s_sub, sound());
        idle(3000);
        assertEquals(R.raw.i01, sound());
        assertEquals(R.drawable.nm01, imageOf(screen.findViewById(R.id.imageOperand2)));
        idle(2000);
        assertEquals(R.raw.s_ass, sound());
        assertEquals(3, fish(screen, "result%02d", 18));
        idle(3000);
        assertEquals(2, fish(screen, "result%02d", 18));
        assertEquals(0, fish(screen, "operand2%02d", 9));
        assertEquals(R.drawable.nm02, imageOf(screen.findViewById(R.id.imageResult)));
        assertEquals(R.raw.i02, sound());
    }

    @Test
    public void divisionSharesTheFishOutRowByRow() {
        MathDivideActivity screen = open(MathDivideActivity.class, R.id.menu3, R.id.menu33);
        // Five Next taps give 6 fish in the first operand. The run shares them into three rows of
        // two, keeps the fourth row hidden, and shows and says 2.
        tap(screen, R.id.btnNext, 5);
        assertEquals(6, fish(screen, "operand1%02d", 18));
        tap(screen, R.id.btnPlay, 1);
        idle(19000);
        for (int row = 1; row <= 3; row++) {
            assertEquals(2, fish(screen, "result" + row + "%02d", 9));
        }
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.layoutResult4).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutResult3).getVisibility());
        assertEquals(0, fish(screen, "operand1%02d", 18));
        assertEquals(R.drawable.nm02, imageOf(screen.findViewById(R.id.imageResult)));
        assertEquals(R.raw.i02, sound());
    }

    @Test
    public void multiplicationFillsTheRowsToTheProduct() {
        MathMultipleActivity screen = open(MathMultipleActivity.class, R.id.menu3, R.id.menu34);
        // After five Next taps the first number said is 3, and the run fills four result rows with
        // three fish each, 12 in all, while imageProcess is visible.
        tap(screen, R.id.btnNext, 5);
        tap(screen, R.id.btnPlay, 1);
        idle(3000);
        assertEquals(R.raw.i03, sound());
        idle(2000);
        assertEquals(R.raw.s_mul, sound());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageProcess).getVisibility());
        idle(22000);
        for (int row = 1; row <= 4; row++) {
            assertEquals(3, fish(screen, "result" + row + "%02d", 9));
        }
        assertEquals(R.drawable.nm12, imageOf(screen.findViewById(R.id.imageResult)));
        assertEquals(R.raw.i12, sound());
    }

    @Test
    public void closedLessonsStopTheirWaterAndTheirRun() {
        Object[][] lessons = {{MathAdditionActivity.class, R.id.menu31}, {MathSubstractActivity.class, R.id.menu32},
                {MathDivideActivity.class, R.id.menu33}, {MathMultipleActivity.class, R.id.menu34}};
        for (Object[] lesson : lessons) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) lesson[0], R.id.menu3, (Integer) lesson[1]);
            tap(screen, R.id.btnPlay, 1);
            close();
            View water = screen.findViewById(R.id.wp_water);
            // The water frame and effect player are captured after closing; 20 s later both must
            // be unchanged, so neither the animation nor the run's sounds go on.
            int frame = backgroundOf(water);
            Object player = MainActivity.effectPlayer;
            idle(20000);
            assertEquals(frame, backgroundOf(water));
            assertSame(player, MainActivity.effectPlayer);
        }
    }
}
