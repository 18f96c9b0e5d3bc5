/*
 * Plays the memory and puzzle games through their real screens and checks how SquareView cuts its
 * tiles. Each game test opens its screen from the main menu by tapping. It then drives the screen
 * with clicks and looper time, and checks titles, card images and the last effect sound. The
 * puzzle test tells tiles apart by the colour at their centre rather than by bitmap identity,
 * because the cells show copies of the board's tiles.
 */
package com.zalsaro.abc.berhitung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamesTest extends AppTest {
    /**
     * Both the memory and the puzzle screens show this title once won.
     */
    private static final String WIN = "Selamat anda berhasil menyusun puzzle...";

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.titleCaption)).getText().toString();
    }

    /**
     * Turns two cards and returns their faces, before the game compares them.
     */
    private static int[] turn(View first, View second) {
        first.performClick();
        second.performClick();
        int[] faces = {imageOf(first), imageOf(second)};
        // The two seconds let the game compare the pair and close unmatched cards before the next
        // turn.
        idle(2000);
        return faces;
    }

    @Test
    public void memoryPairsStayOpenOthersCloseAndAllPairsWin() {
        GameMemoryActivity screen = open(GameMemoryActivity.class, R.id.menu6, R.id.menu62);
        assertTrue(title(screen).startsWith("Mengacak..."));
        // The title first shows the shuffling text, then the game's own title after five seconds.
        idle(5000);
        assertEquals(screen.getString(R.string.title_activity_game_memory), title(screen));
        List<View> cards = new ArrayList<>();
        for (int row = 1; row <= 5; row++) {
            for (int col = 1; col <= 5; col++) {
                View cell = screen.findViewById(screen.getResources().getIdentifier("item" + row + col, "id", screen.getPackageName()));
                if (imageOf(cell) == R.drawable.item_close) cards.add(cell);
            }
        }
        // 16 of the 25 cells start face down; the second pass below finds a partner for every one
        // of them.
        assertEquals(16, cards.size());

        Map<View, Integer> faces = new HashMap<>();
        // First pass: turn the cards in list order and record every face. A matching pair stays
        // open with betul, and any other pair closes with salah.
        for (int i = 0; i < cards.size(); i += 2) {
            int[] pair = turn(cards.get(i), cards.get(i + 1));
            faces.put(cards.get(i), pair[0]);
            faces.put(cards.get(i + 1), pair[1]);
            assertEquals(pair[0] == pair[1] ? R.raw.betul : R.raw.salah, sound());
            int shown = pair[0] == pair[1] ? pair[0] : R.drawable.item_close;
            assertEquals(shown, imageOf(cards.get(i)));
            assertEquals(pair[0] == pair[1] ? pair[1] : R.drawable.item_close, imageOf(cards.get(i + 1)));
        }

        List<View> closed = new ArrayList<>();
        for (View card : cards) {
            if (imageOf(card) == R.drawable.item_close) closed.add(card);
        }
        // Second pass: pair each still-closed card with the card whose recorded face matches it.
        // The title must not be WIN before the last pair.
        while (!closed.isEmpty()) {
            View first = closed.remove(0);
            View match = null;
            for (View other : closed) {
                if (faces.get(other).equals(faces.get(first))) match = other;
            }
            closed.remove(match);
            assertFalse(WIN.equals(title(screen)));
            turn(first, match);
            assertEquals(R.raw.betul, sound());
            assertEquals(faces.get(first).intValue(), imageOf(first));
            // A pair already open is not turned again.
            Object player = MainActivity.effectPlayer;
            turn(first, match);
            assertSame(player, MainActivity.effectPlayer);
        }
        assertEquals(WIN, title(screen));

        screen.findViewById(R.id.imageClose).performClick();
        assertTrue(screen.isFinishing());
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void puzzleStartsShuffledAndSwappingEveryTileHomeWins() {
        PuzzleActivity screen = open(PuzzleActivity.class, R.id.menu6, R.id.menu63);
        SquareView board = (SquareView) screen.findViewById(R.id.puzzleBoard);
        List<Integer> homeColours = new ArrayList<>();
        List<View> cells = new ArrayList<>();
        // Tile k is tiles[k % 6][k / 6], and cell k is child k % 6 of row k / 6; for example, k =
        // 13 is tiles[1][2] and child 1 of row 2.
        for (int k = 0; k < 36; k++) {
            homeColours.add(centre(board.tiles[k % 6][k / 6]));
            cells.add(((ViewGroup) board.getChildAt(k / 6)).getChildAt(k % 6));
        }
        int misplaced = 0;
        for (int k = 0; k < 36; k++) {
            if (!homeColours.get(k).equals(shownColour(cells.get(k)))) misplaced++;
        }
        // The shuffle never leaves the board solved, so at least one cell shows another tile's
        // colour.
        assertTrue(misplaced > 0);

        // For each k, search from k onward for the cell showing tile k and swap it into cell k.
        // Cells before k are already home, so the search never looks behind k.
        for (int k = 0; k < 36; k++) {
            int at = k;
            while (!homeColours.get(k).equals(shownColour(cells.get(at)))) at++;
            if (at != k) {
                assertNotEquals(WIN, title(screen));
                cells.get(at).performClick();
                cells.get(k).performClick();
            }
        }
        assertEquals(WIN, title(screen));
        assertEquals(R.raw.betul, sound());
        screen.findViewById(R.id.imageClose).performClick();
        assertTrue(screen.isFinishing());
    }

    private static int shownColour(View cell) {
        return centre(((BitmapDrawable) ((android.widget.ImageView) cell).getDrawable()).getBitmap());
    }

    @Test
    public void squareViewCutsSixBySixTilesInsideItsFrame() {
        // As in a new app process, no board has been measured yet: the picture comes first.
        SquareView.boardSize = 0;
        SquareView board = new SquareView(main);
        board.setImage(R.drawable.puzzle_picture);
        board.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(200, board.getMeasuredWidth());
        // The square takes the 200 px width, not the 300 px height. cellSize is static, so this
        // value holds for every board.
        assertEquals(30, SquareView.cellSize);
        assertNotEquals(centre(board.tiles[0][0]), centre(board.tiles[1][0]));
        assertNotEquals(centre(board.tiles[0][0]), centre(board.tiles[0][1]));

        // Loading by file path after measuring cuts the tiles at once, at the same 30 px size.
        board.setImage(new File("src/main/res/drawable/puzzle_picture.png").getAbsolutePath());
        for (Bitmap[] column : board.tiles) {
            for (Bitmap tile : column) {
                assertNotNull(tile);
                assertEquals(30, tile.getWidth());
                assertEquals(30, tile.getHeight());
            }
        }
    }
}
