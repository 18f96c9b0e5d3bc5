package com.zalsaro.abc.berhitung.gif;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a GIF (87a or 89a) into whole frames of ARGB pixels, each with its delay in ms. Each frame
 * is drawn over the previous one as the graphic control block says: transparent pixels keep what
 * was there, and the disposal method clears or restores the area before the next frame.
 */
public class GifDecoder {
	/**
	 * Used where a frame gives no delay.
	 */
	public static final int DEFAULT_DELAY = 100;

	public final int width;
	public final int height;
	public final List<int[]> frames = new ArrayList<>();
	public final List<Integer> delays = new ArrayList<>();

	private final InputStream in;

	public GifDecoder(InputStream stream) throws IOException {
		in = new BufferedInputStream(stream);
		String signature = new String(readBytes(6), "US-ASCII");
		if (!signature.equals("GIF87a") && !signature.equals("GIF89a")) {
			throw new IOException("not a GIF");
		}
		width = readShort();
		height = readShort();
		int flags = read();
		read(); // background colour index
		read(); // pixel aspect ratio
		int[] globalTable = (flags & 0x80) != 0 ? readColorTable(2 << (flags & 7)) : null;

		int[] canvas = new int[width * height];
		int delay = 0;
		int transparent = -1;
		int disposal = 0;
		while (true) {
			int block = read();
			if (block == 0x3B) break;
			if (block == 0x21) {
				if (read() == 0xF9) {
					read(); // block size, always 4
					int control = read();
					delay = readShort() * 10;
					int index = read();
					disposal = (control >> 2) & 7;
					transparent = (control & 1) != 0 ? index : -1;
				}
				readSubBlocks();
			} else if (block == 0x2C) {
				int left = readShort();
				int top = readShort();
				int w = readShort();
				int h = readShort();
				int imageFlags = read();
				int[] table = (imageFlags & 0x80) != 0 ? readColorTable(2 << (imageFlags & 7)) : globalTable;
				if (table == null) throw new IOException("no colour table");
				byte[] indexes = decodeImage(w * h);
				int[] lines = lineOrder(h, (imageFlags & 0x40) != 0);

				int[] previous = disposal == 3 ? canvas.clone() : null;
				for (int row = 0; row < h; row++) {
					int y = top + lines[row];
					for (int col = 0; col < w && y < height; col++) {
						int x = left + col;
						int index = indexes[row * w + col] & 0xFF;
						if (x < width && index != transparent && index < table.length) {
							canvas[y * width + x] = table[index];
						}
					}
				}
				frames.add(canvas.clone());
				delays.add(delay > 0 ? delay : DEFAULT_DELAY);

				if (disposal == 2) {
					for (int y = top; y < Math.min(top + h, height); y++) {
						for (int x = left; x < Math.min(left + w, width); x++) canvas[y * width + x] = 0;
					}
				} else if (disposal == 3) {
					canvas = previous;
				}
				delay = 0;
				transparent = -1;
				disposal = 0;
			} else {
				throw new IOException("unknown block " + block);
			}
		}
		if (frames.isEmpty()) throw new IOException("no image in the GIF");
	}

	/**
	 * The line each stored row goes to: in order, or in the four passes of an interlaced image
	 * (every 8th line from 0, every 8th from 4, every 4th from 2, every 2nd from 1).
	 */
	private static int[] lineOrder(int h, boolean interlaced) {
		int[] lines = new int[h];
		int row = 0;
		int[][] passes = interlaced ? new int[][] {{0, 8}, {4, 8}, {2, 4}, {1, 2}} : new int[][] {{0, 1}};
		for (int[] pass : passes) {
			for (int line = pass[0]; line < h; line += pass[1]) lines[row++] = line;
		}
		return lines;
	}

	/**
	 * LZW-decodes one image's colour indexes. Missing data leaves the rest at index 0.
	 */
	private byte[] decodeImage(int pixelCount) throws IOException {
		int minCodeSize = read();
		if (minCodeSize < 1 || minCodeSize > 11) throw new IOException("bad LZW code size");
		byte[] data = readSubBlocks();
		int clear = 1 << minCodeSize;
		int codeSize = minCodeSize + 1;
		int next = clear + 2;
		int[] prefix = new int[4096];
		byte[] suffix = new byte[4096];
		byte[] stack = new byte[4097];
		for (int i = 0; i < clear; i++) suffix[i] = (byte) i;

		byte[] out = new byte[pixelCount];
		int count = 0;
		int old = -1;
		byte first = 0;
		int bits = 0;
		int bitCount = 0;
		int pos = 0;
		while (count < pixelCount) {
			while (bitCount < codeSize) {
				if (pos >= data.length) return out;
				bits |= (data[pos++] & 0xFF) << bitCount;
				bitCount += 8;
			}
			int code = bits & ((1 << codeSize) - 1);
			bits >>>= codeSize;
			bitCount -= codeSize;

			if (code == clear) {
				codeSize = minCodeSize + 1;
				next = clear + 2;
				old = -1;
				continue;
			}
			if (code == clear + 1) break;
			if (old == -1) {
				if (code > clear) throw new IOException("bad LZW data");
				first = suffix[code];
				out[count++] = first;
				old = code;
				continue;
			}
			if (code > next) throw new IOException("bad LZW data");
			int current = code;
			int top = 0;
			if (code == next) {
				// the code being defined: the previous string and its own first index
				stack[top++] = first;
				code = old;
			}
			while (code > clear) {
				stack[top++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code];
			stack[top++] = first;
			while (top > 0 && count < pixelCount) out[count++] = stack[--top];

			if (next < 4096) {
				prefix[next] = old;
				suffix[next] = first;
				next++;
				if (next == (1 << codeSize) && codeSize < 12) codeSize++;
			}
			old = current;
		}
		return out;
	}

	private int[] readColorTable(int size) throws IOException {
		byte[] rgb = readBytes(size * 3);
		int[] table = new int[size];
		for (int i = 0; i < size; i++) {
			table[i] = 0xFF000000 | (rgb[i * 3] & 0xFF) << 16 | (rgb[i * 3 + 1] & 0xFF) << 8 | (rgb[i * 3 + 2] & 0xFF);
		}
		return table;
	}

	private byte[] readSubBlocks() throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (int size = read(); size > 0; size = read()) {
			data.write(readBytes(size));
		}
		return data.toByteArray();
	}

	private int read() throws IOException {
		int b = in.read();
		if (b < 0) throw new EOFException("GIF ends early");
		return b;
	}

	private int readShort() throws IOException {
		return read() | read() << 8;
	}

	private byte[] readBytes(int n) throws IOException {
		byte[] bytes = new byte[n];
		for (int done = 0; done < n; ) {
			int got = in.read(bytes, done, n - done);
			if (got < 0) throw new EOFException("GIF ends early");
			done += got;
		}
		return bytes;
	}
}
