package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Subtraction lesson on the addition lesson's layout, with its water, fish and number tables. Play
 * counts out the first number's fish, plays the minus sound, counts out the fish to take away,
 * plays the equals sound, then takes those fish away from the result one per second and says the
 * difference.
 */
public class MathSubstractActivity extends Activity {

	/**
	 * Row 0 holds the first numbers and row 1 what is taken away, paired by levelIndex. Each first
	 * number fits a fish row (at most 9) and each second one is smaller than the first.
	 */
	public static final int[][] problemTable = {
		{
			3, 4, 4, 5, 5, 5, 6, 6, 6, 6,
			7, 7, 7, 7, 7, 8, 8, 8, 8, 8,
			8, 9, 9, 9, 9, 9, 9, 9
		}, {
			1, 1, 3, 2, 3, 4, 1, 2, 4, 5,
			2, 3, 4, 5, 6, 1, 3, 4, 5, 6,
			7, 2, 3, 4, 5, 6, 7, 8
		}
	};

	private boolean running = false;
	private CountDownTimer waterTimer = null;
	private CountDownTimer animTimer = null;
	private int waterFrame = 0;
	private int frameCounter = 0;
	private int levelIndex = 0;
	private int stepDone = 0;

	private ImageView imageOperand1;
	private ImageView imageOperand2;
	private ImageView imageResult;
	private ImageView[] operand1Views = new ImageView[9];
	private ImageView[] operand2Views = new ImageView[9];
	private ImageView[] resultViews = new ImageView[9];
	private int[] operand1Types = new int[9];
	private int[] operand2Types = new int[9];
	private int[] resultTypes = new int[9];
	private boolean[] operand1Shown = new boolean[9];
	private boolean[] operand2Shown = new boolean[9];
	private boolean[] resultShown = new boolean[9];

	private int operand1Type;
	private int operand2Type;

	private int first() {
		return problemTable[0][levelIndex];
	}

	private int second() {
		return problemTable[1][levelIndex];
	}

	/**
	 * The first count slots take fishType, the rest are empty; the first shownCount of them move.
	 */
	private void setRow(int[] types, boolean[] shown, int fishType, int count, int shownCount) {
		for (int i = 0; i < types.length; ++i) {
			types[i] = (fishType != -1 && i < count) ? fishType : -1;
			shown[i] = i < shownCount;
		}
	}

	/**
	 * Numbers outside 1..30 clear the image.
	 */
	private void setNumber(ImageView view, int number) {
		if (number > 0 && number < MathAdditionActivity.numberImages.length) {
			view.setImageResource(MathAdditionActivity.numberImages[number]);
		} else {
			view.setImageDrawable(null);
		}
	}

	/**
	 * Moving fish cycle through their frames, the others show their first frame.
	 */
	private void drawRow(ImageView[] views, int[] types, boolean[] shown) {
		for (int i = 0; i < views.length; ++i) {
			if (types[i] == -1) {
				views[i].setImageDrawable(null);
			} else if (shown[i]) {
				int[] frames = MathAdditionActivity.fishImages[types[i]];
				views[i].setImageResource(frames[frameCounter % frames.length]);
			} else {
				views[i].setImageResource(MathAdditionActivity.fishFirstFrames[types[i]]);
			}
		}
	}

	private void updateFrame() {
		++frameCounter;
		if (frameCounter < 0) frameCounter = 0;
		drawRow(operand1Views, operand1Types, operand1Shown);
		drawRow(operand2Views, operand2Types, operand2Shown);
		drawRow(resultViews, resultTypes, resultShown);
	}

	/**
	 * Sets one more fish of a row moving each second until count, then says count and goes on to
	 * the pause that plays the next sign.
	 */
	private void countRow(final ImageView[] views, final boolean[] shown, final ImageView numberView,
			final int count, final boolean secondRow) {
		if (running) {
			stepDone = 0;
			animTimer = new CountDownTimer(1000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {}

				@Override
				public void onFinish() {
					if (running) {
						shown[stepDone++] = true;
						setNumber(numberView, stepDone);
						updateFrame();
						ViewAnimator.animate(views[stepDone - 1], 500);
						if (stepDone < count) {
							animTimer.start();
						} else {
							MainActivity.playSound(MathAdditionActivity.voiceClips[count]);
							pause(secondRow, true);
						}
					}
				}
			};
			animTimer.start();
		}
	}

	/**
	 * Two 2-second waits. After the first row the first wait ends with the minus sound and the
	 * second counts the fish to take away. After the second row the first wait plays the equals
	 * sound and puts the first number's fish in the result row, and the second starts taking away.
	 */
	private void pause(final boolean secondRow, final boolean playSign) {
		if (running) {
			animTimer = new CountDownTimer(2000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {}

				@Override
				public void onFinish() {
					if (running) {
						if (playSign && !secondRow) {
							MainActivity.playSound(R.raw.s_sub);
							pause(false, false);
						} else if (playSign) {
							MainActivity.playSound(R.raw.s_ass);
							setRow(resultTypes, resultShown, operand1Type, first(), first());
							setNumber(imageResult, first());
							updateFrame();
							pause(true, false);
						} else if (!secondRow) {
							countRow(operand2Views, operand2Shown, imageOperand2, second(), true);
						} else {
							takeAway();
						}
					}
				}
			};
			animTimer.start();
		}
	}

	/**
	 * Each second one fish leaves the second row and one the result, whose number shows what is
	 * left. The run ends when all the fish to take away are gone, saying the difference.
	 */
	private void takeAway() {
		if (running) {
			stepDone = 0;
			animTimer = new CountDownTimer(1000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {}

				@Override
				public void onFinish() {
					if (running) {
						++stepDone;
						setRow(operand2Types, operand2Shown, operand2Type, second() - stepDone, second());
						setRow(resultTypes, resultShown, operand1Type, first() - stepDone, first());
						setNumber(imageResult, first() - stepDone);
						updateFrame();
						running = stepDone < second();
						if (running) {
							animTimer.start();
						} else {
							MainActivity.playSound(MathAdditionActivity.voiceClips[first() - second()]);
						}
					}
				}
			};
			animTimer.start();
		}
	}

	private ImageView findImage(String name) {
		return (ImageView) findViewById(getResources().getIdentifier(name, "id", getPackageName()));
	}

	private void bindViews() {
		for (int i = 0; i < 9; ++i) {
			operand1Views[i] = findImage("operand1" + String.format("%02d", i + 1));
			operand2Views[i] = findImage("operand2" + String.format("%02d", i + 1));
			resultViews[i] = findImage("result" + String.format("%02d", i + 1));
		}
		imageOperand1 = (ImageView) findViewById(R.id.imageOperand1);
		imageOperand2 = (ImageView) findViewById(R.id.imageOperand2);
		imageResult = (ImageView) findViewById(R.id.imageResult);
		resetProblem();
	}

	/**
	 * Idle state: both rows of fish move, the numbers and the result are hidden. The fish kind
	 * comes from each number, as in the addition lesson.
	 */
	private void resetProblem() {
		operand1Type = first() % MathAdditionActivity.fishImages.length;
		operand2Type = second() % MathAdditionActivity.fishImages.length;
		setRow(operand1Types, operand1Shown, operand1Type, first(), 9);
		setRow(operand2Types, operand2Shown, operand2Type, second(), 9);
		setRow(resultTypes, resultShown, -1, 0, 0);
		setNumber(imageOperand1, -1);
		setNumber(imageOperand2, -1);
		setNumber(imageResult, -1);
	}

	private void setButtonListeners() {
		findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (running) {
					stop();
				} else {
					start();
				}
			}
		});
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!running) {
					--levelIndex;
					if (levelIndex < 0) levelIndex = problemTable[0].length - 1;
					resetProblem();
				}
			}
		});
		findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!running) {
					++levelIndex;
					if (levelIndex >= problemTable[0].length) levelIndex = 0;
					resetProblem();
				}
			}
		});
	}

	/**
	 * The water moves every 250 ms; while idle the fish move too.
	 */
	private void startWaterAnimation() {
		waterTimer = new CountDownTimer(500, 250) {
			@Override
			public void onFinish() {
				if (!running) updateFrame();
				waterTimer.start();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				++waterFrame;
				ImageView water = (ImageView) findViewById(R.id.wp_water);
				water.setBackgroundResource(MathAdditionActivity.waterFrames[Math.abs(waterFrame) % MathAdditionActivity.waterFrames.length]);
				water.setVisibility(View.VISIBLE);
			}
		};
		waterTimer.start();
	}

	public void stop() {
		running = false;
		if (animTimer != null) animTimer.cancel();
	}

	/**
	 * Restarts the current problem: all fish still, numbers and result hidden.
	 */
	public void start() {
		running = true;
		setRow(operand1Types, operand1Shown, operand1Type, first(), 0);
		setRow(operand2Types, operand2Shown, operand2Type, second(), 0);
		setRow(resultTypes, resultShown, -1, 0, 0);
		setNumber(imageOperand1, -1);
		setNumber(imageOperand2, -1);
		setNumber(imageResult, -1);
		updateFrame();
		countRow(operand1Views, operand1Shown, imageOperand1, first(), false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math_addition);
		bindViews();
		setButtonListeners();
		startWaterAnimation();
		updateFrame();

		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("34CC264F8D83CB82").tagForChildDirectedTreatment(true).build());
	}

	/**
	 * Ends a run and the water: their timers restart themselves and would outlive the screen.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		stop();
		waterTimer.cancel();
	}
}
