/*
 * Drives the writing screen end to end: it waits, then checks that the first page shows a
 * two-frame animated GIF with its sound, that back and next change the page and sound, that two
 * touch strokes on the board draw two paths and clear removes them, and that close finishes the
 * screen. The strokesDrawn helper renders a view onto a Canvas that counts drawPath calls instead
 * of painting, and touch sends one synthetic touch event.
 */
package com.zalsaro.abc.berhitung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalsaro.abc.berhitung.gif.AnimatedGifDrawable;

import org.junit.Test;

public class WriteActivityTest extends AppTest {
    /**
     * Counts the strokes a view draws.
     */
    private static int strokesDrawn(View view) {
        // A one-element array lets the anonymous Canvas increment a count that Java would not let
        // it reassign as a captured local.
        final int[] paths = {0};
        view.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                paths[0]++;
            }
        });
        return paths[0];
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void pagesShowAnimatedGifsWithTheirSoundAndTheBoardDrawsAndClears() {
        WriteActivity screen = open(WriteActivity.class, R.id.menu1, R.id.menu134);
        ImageView gif = (ImageView) screen.findViewById(R.id.gifImage);
        idle(1000);
        AnimatedGifDrawable page = (AnimatedGifDrawable) gif.getDrawable();
        assertEquals(2, page.getNumberOfFrames());
        Bitmap square = ((BitmapDrawable) page.getFrame(0)).getBitmap();
        Bitmap circle = ((BitmapDrawable) page.getFrame(1)).getBitmap();
        // Frame 0 is white at (2,2) but not at (14,14), while frame 1 is white at (14,14), so the
        // two frames are checked as different pictures.
        assertEquals(0xFFFFFFFF, square.getPixel(2, 2));
        assertNotEquals(0xFFFFFFFF, square.getPixel(14, 14));
        assertEquals(0xFFFFFFFF, circle.getPixel(14, 14));
        assertEquals(R.raw.i01, soundOf(screen.player));

        screen.findViewById(R.id.btnBack).performClick();
        // Back from the first page wraps round to i20; the two nexts below then go i20, i01, i02.
        assertEquals(R.raw.i20, soundOf(screen.player));
        assertNotEquals(page, gif.getDrawable());
        screen.findViewById(R.id.btnNext).performClick();
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals(R.raw.i02, soundOf(screen.player));

        View board = screen.findViewById(R.id.viewDraw);
        assertEquals(0, strokesDrawn(board));
        touch(board, MotionEvent.ACTION_DOWN, 20, 20);
        touch(board, MotionEvent.ACTION_MOVE, 60, 80);
        touch(board, MotionEvent.ACTION_UP, 90, 90);
        touch(board, MotionEvent.ACTION_DOWN, 30, 40);
        touch(board, MotionEvent.ACTION_UP, 30, 90);
        // Each down-to-up sequence leaves one stroke, so two sequences give two drawPath calls.
        assertEquals(2, strokesDrawn(board));
        screen.findViewById(R.id.btnClear).performClick();
        assertEquals(0, strokesDrawn(board));

        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
    }
}
