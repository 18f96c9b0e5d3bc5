package com.zalsaro.abc.berhitung;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Short property animations shared by the screens. Each one makes its view visible first.
 */
public class ViewAnimator {
	private static void play(View v, int duration, Animator... animators){
		v.setVisibility(View.VISIBLE);
		AnimatorSet s = new AnimatorSet();
		s.playTogether(animators);
		s.setDuration(duration);
		s.start();
	}

	public static void fadeIn(View v, int duration){
		play(v, duration, ObjectAnimator.ofFloat(v, "alpha", 0, 1));
	}

	/**
	 * Moves the view's x from one position to another.
	 */
	public static void slideIn(View v, int fromX, int toX, int duration){
		play(v, duration, ObjectAnimator.ofFloat(v, "x", fromX, toX));
	}

	/**
	 * Moves the view's y from one position to another.
	 */
	public static void slideY(View v, int fromY, int toY, int duration){
		play(v, duration, ObjectAnimator.ofFloat(v, "y", fromY, toY));
	}

	/**
	 * A short pop of a view just shown: it grows from nothing to its full size.
	 */
	public static void animate(View v, int duration){
		play(v, duration, ObjectAnimator.ofFloat(v, "scaleX", 0, 1), ObjectAnimator.ofFloat(v, "scaleY", 0, 1));
	}
}
