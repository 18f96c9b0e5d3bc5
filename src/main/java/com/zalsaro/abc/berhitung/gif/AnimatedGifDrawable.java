package com.zalsaro.abc.berhitung.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * An AnimationDrawable whose frames are the images of a GIF, each shown for its own delay. The
 * stream is read whole and closed; one that is not a GIF throws an IOException.
 */
public class AnimatedGifDrawable extends AnimationDrawable {
	public AnimatedGifDrawable(Context context, InputStream stream) throws IOException {
		GifDecoder gif;
		try {
			gif = new GifDecoder(stream);
		} finally {
			stream.close();
		}
		for (int i = 0; i < gif.frames.size(); i++) {
			Bitmap bitmap = Bitmap.createBitmap(gif.frames.get(i), gif.width, gif.height, Bitmap.Config.ARGB_8888);
			addFrame(new BitmapDrawable(context.getResources(), bitmap), gif.delays.get(i));
		}
	}
}
