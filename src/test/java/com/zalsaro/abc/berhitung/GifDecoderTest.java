/*
 * Builds small GIF89a files byte by byte and checks what AnimatedGifDrawable decodes from them.
 * The gif helper writes the header, an 8-entry global colour table from PALETTE, and then, for
 * each frame, a graphic control extension, an image descriptor and one LZW data sub-block,
 * followed by the trailer. decode wraps the bytes in a stream for the drawable's constructor.
 * frame unwraps a frame's Bitmap so pixels can be compared with PALETTE entries. The tests cover
 * size, delays, colours, transparency over the previous frame, interlaced row order and refusal of
 * streams that are not whole GIFs.
 */
package com.zalsaro.abc.berhitung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.zalsaro.abc.berhitung.gif.AnimatedGifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GifDecoderTest {
    /**
     * These are ARGB values, and only the low three bytes of each reach the colour table, so the
     * tests expect decoded pixels to come back with full alpha.
     */
    private static final int[] PALETTE = {0xFF000000, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF,
            0xFFFFFF00, 0xFF00FFFF, 0xFFFF00FF, 0xFFFFFFFF};

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A GIF of the 8-colour palette whose frames hold the given colour indexes, row by row, each
     * with a delay in hundredths of a second and a transparent index (-1 for none). The image data
     * is LZW with a clear code before every second index, so the code width stays at 4 bits.
     */
    private static byte[] gif(int width, int height, boolean interlaced, int[] delays, int[] transparent, int[]... frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("GIF89a".getBytes());
        // Width and height are written as a low byte with a zero high byte, so only sizes up to
        // 255 are correct. 0xF2 sets the global colour table flag and a size field of 2, which
        // means 2^(2+1) = 8 entries; the background index and aspect ratio are 0.
        out.writeBytes(new byte[] {(byte) width, 0, (byte) height, 0, (byte) 0xF2, 0, 0});
        for (int colour : PALETTE) out.writeBytes(new byte[] {(byte) (colour >> 16), (byte) (colour >> 8), (byte) colour});
        for (int f = 0; f < frames.length; f++) {
            // Bit 0 of the graphic control flags marks the transparent index as valid; with -1 the
            // flag is 0 and the index byte written below is an unused 0.
            int flags = transparent[f] >= 0 ? 1 : 0;
            // Block size 4, the flags, the delay in hundredths as a single low byte (at most 255),
            // the transparent index, then the block terminator.
            out.writeBytes(new byte[] {0x21, (byte) 0xF9, 4, (byte) flags, (byte) delays[f], 0, (byte) Math.max(transparent[f], 0), 0});
            // The image sits at 0,0 and covers the whole screen, and 0x40 is the interlace bit.
            // The final 3 is the LZW minimum code size, which gives clear code 8, end code 9 and
            // 4-bit codes at the start.
            out.writeBytes(new byte[] {0x2C, 0, 0, 0, 0, (byte) width, 0, (byte) height, 0, (byte) (interlaced ? 0x40 : 0), 3});
            // bits holds pending code bits, least significant first, and count says how many of
            // them are valid; bytes are taken from the low end.
            long bits = 0;
            int count = 0;
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (int i = 0; i <= frames[f].length; i++) {
                // After a clear, the first index adds no table entry and the second adds entry 10,
                // so the table never reaches the 16 entries that would widen codes to 5 bits. One
                // step past the end emits the end code. For {1, 2} the codes are 8, 1, 2, 9.
                int[] codes = i == frames[f].length ? new int[] {9} : i % 2 == 0 ? new int[] {8, frames[f][i]} : new int[] {frames[f][i]};
                for (int code : codes) {
                    bits |= (long) code << count;
                    count += 4;
                }
                // After codes 8 and 1, count reaches 8 and 0x18 is written. Code 2 alone leaves 4
                // bits pending, and the end code completes them as 0x92.
                for (; count >= 8; count -= 8, bits >>>= 8) data.write((int) bits);
            }
            // A trailing half byte is padded with zero bits.
            if (count > 0) data.write((int) bits);
            // All of the data goes into one sub-block whose size must fit in a byte, which holds
            // for these small frames; the 0 after it ends the image data.
            out.write(data.size());
            out.writeBytes(data.toByteArray());
            out.write(0);
        }
        out.write(0x3B);
        return out.toByteArray();
    }

    private AnimatedGifDrawable decode(byte[] gif) throws IOException {
        return new AnimatedGifDrawable(context, new ByteArrayInputStream(gif));
    }

    private static Bitmap frame(AnimatedGifDrawable drawable, int index) {
        return ((BitmapDrawable) drawable.getFrame(index)).getBitmap();
    }

    @Test
    public void framesKeepTheirSizeDelaysAndColours() throws IOException {
        // Rows are stored left to right and top to bottom, so index 1 lands at (0,0) and index 6
        // at (2,1). Delays of 3 and 50 hundredths become 30 and 500 ms.
        AnimatedGifDrawable drawable = decode(gif(3, 2, false, new int[] {3, 50}, new int[] {-1, -1},
                new int[] {1, 2, 3, 4, 5, 6}, new int[] {7, 0, 1, 2, 3, 4}));
        assertEquals(2, drawable.getNumberOfFrames());
        assertEquals(30, drawable.getDuration(0));
        assertEquals(500, drawable.getDuration(1));
        assertEquals(3, frame(drawable, 0).getWidth());
        assertEquals(2, frame(drawable, 0).getHeight());
        assertEquals(PALETTE[1], frame(drawable, 0).getPixel(0, 0));
        assertEquals(PALETTE[6], frame(drawable, 0).getPixel(2, 1));
        assertEquals(PALETTE[7], frame(drawable, 1).getPixel(0, 0));
        assertEquals(PALETTE[4], frame(drawable, 1).getPixel(2, 1));
    }

    @Test
    public void transparentPixelsKeepThePreviousFrameAndNoDelayGetsTheDefault() throws IOException {
        // Frame 1 marks index 5 as transparent and has a zero delay. Its first pixel is index 5,
        // so it keeps frame 0's PALETTE[1]; its second takes PALETTE[3], and the zero delay is
        // read as 100 ms.
        AnimatedGifDrawable drawable = decode(gif(2, 1, false, new int[] {10, 0}, new int[] {-1, 5},
                new int[] {1, 2}, new int[] {5, 3}));
        assertEquals(PALETTE[1], frame(drawable, 1).getPixel(0, 0));
        assertEquals(PALETTE[3], frame(drawable, 1).getPixel(1, 0));
        assertEquals(100, drawable.getDuration(1));
    }

    @Test
    public void interlacedRowsGoToTheirLines() throws IOException {
        // Stored in pass order: lines 0, 4, 2, then 1 and 3.
        AnimatedGifDrawable drawable = decode(gif(1, 5, true, new int[] {10}, new int[] {-1},
                new int[] {0, 4, 2, 1, 3}));
        // Each stored value equals its destination line, so after the interlaced rows are put
        // back, line n must hold PALETTE[n].
        for (int line = 0; line < 5; line++) {
            assertEquals(PALETTE[line], frame(drawable, 0).getPixel(0, line));
        }
    }

    @Test
    public void aStreamThatIsNotAGifIsRefused() {
        assertThrows(IOException.class, () -> decode("PNG, not a GIF".getBytes()));
        byte[] cut = gif(2, 1, false, new int[] {10}, new int[] {-1}, new int[] {1, 2});
        // The first 20 bytes are the 6-byte signature, the 7-byte screen descriptor and only 7 of
        // the 24 colour table bytes, so the stream ends inside the colour table.
        assertThrows(IOException.class, () -> decode(java.util.Arrays.copyOf(cut, 20)));
    }
}
