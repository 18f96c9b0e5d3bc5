/*
 * Plays the number quiz end to end from its menu. playQuiz starts QuizActivity from
 * MenuQuizActivity and pauses and stops the menu as a background activity would be. It then
 * answers ten questions by finding the grid cell whose image matches the number just said, keeping
 * its own running score to compare with the screen. Finally it confirms the result dialog and
 * brings the menu back, so the menu shows the best score. A right answer adds 10 and a wrong one
 * subtracts 5.
 */
package com.zalsaro.abc.berhitung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuizTest extends AppTest {
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Starts the quiz from its menu and answers the ten questions, rightly where right says so;
     * with askAgain each answer comes just after Dengar, before the number is said again.
     * Returns the result dialog's message once OK has closed the quiz.
     */
    private String playQuiz(ActivityController<MenuQuizActivity> menu, boolean askAgain, boolean... right) {
        menu.get().findViewById(R.id.btnStart).performClick();
        // started returns the controller for the QuizActivity that the tap launched.
        ActivityController<QuizActivity> controller = started(menu.get(), QuizActivity.class);
        menu.pause().stop();
        QuizActivity quiz = controller.get();
        int score = 0;
        for (int question = 0; question < 10; question++) {
            // Each question shows its number; after 5000 ms the title and s_find appear, and after
            // 5000 ms more the number's sound plays. That sound's position in numberSounds gives
            // the image to look for in numberImages.
            assertEquals(String.valueOf(question + 1), text(quiz, R.id.textSoal));
            idle(5000);
            assertEquals(quiz.getString(R.string.title_activity_questioner), text(quiz, R.id.titleCaption));
            assertEquals(R.raw.s_find, sound());
            idle(5000);
            int asked = 0;
            while (QuizActivity.numberSounds[asked] != sound()) asked++;
            View choice = null;
            // Scans item11 to item55 and keeps the last cell matching the wanted answer: the asked
            // image when right is true, any other image when it is false.
            for (int row = 1; row <= 5; row++) {
                for (int col = 1; col <= 5; col++) {
                    View cell = quiz.findViewById(quiz.getResources().getIdentifier("item" + row + col, "id", quiz.getPackageName()));
                    if ((imageOf(cell) == QuizActivity.numberImages[asked]) == right[question]) choice = cell;
                }
            }
            if (askAgain) {
                // Asking again replays s_find, and the answer comes 100 ms later, before the
                // number is heard.
                quiz.findViewById(R.id.imageHelp).performClick();
                assertEquals(R.raw.s_find, sound());
                idle(100);
            }
            choice.performClick();
            score += right[question] ? 10 : -5;
            assertEquals(right[question] ? R.raw.betul : R.raw.salah, sound());
            assertEquals(String.valueOf(score), text(quiz, R.id.textScore));
            if (askAgain) {
                // The hint says the number it was asked for, while the next question shuffles
                // or after the last one.
                idle(4900);
                assertEquals(QuizActivity.numberSounds[asked], sound());
            }
        }
        // After the tenth answer, the dialog's message is kept before OK closes the quiz.
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(result).getMessage().toString();
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(quiz.isFinishing());
        // Restarting and resuming the menu lets it refresh the best score it shows.
        menu.restart().resume();
        return message;
    }

    @Test
    public void quizFromItsMenuScoresAndKeepsTheBestScore() {
        main.findViewById(R.id.menu_kuis).performClick();
        ActivityController<MenuQuizActivity> menu = started(main, MenuQuizActivity.class);
        assertEquals("Skor terbaik: 0", text(menu.get(), R.id.textScore));

        // Nine right and one wrong give 9 x 10 - 5 = 85, which becomes the best.
        String result = playQuiz(menu, false, true, false, true, true, true, true, true, true, true, true);
        assertTrue(result.endsWith("score 85"));
        assertEquals("Skor terbaik: 85", text(menu.get(), R.id.textScore));

        // One right and nine wrong give 10 - 45 = -35, so the best stays 85.
        result = playQuiz(menu, false, false, false, false, false, false, false, false, false, false, true);
        assertTrue(result.endsWith("score -35"));
        assertEquals("Skor terbaik: 85", text(menu.get(), R.id.textScore));

        menu.get().findViewById(R.id.btnClose).performClick();
        assertTrue(menu.get().isFinishing());
    }

    @Test
    public void answeringBeforeTheNumberIsSaidStillEndsTheQuiz() {
        main.findViewById(R.id.menu_kuis).performClick();
        ActivityController<MenuQuizActivity> menu = started(main, MenuQuizActivity.class);
        // Ten right answers, each given after asking again, score 10 x 10 = 100.
        String result = playQuiz(menu, true, true, true, true, true, true, true, true, true, true, true);
        assertTrue(result.endsWith("score 100"));
        assertEquals("Skor terbaik: 100", text(menu.get(), R.id.textScore));
    }
}
