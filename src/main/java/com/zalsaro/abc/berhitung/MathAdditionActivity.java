/*
 * Runs an animated addition lesson: each problem from problemTable shows two groups of fish, and
 * pressing play counts the first group fish by fish, pauses with a plus sound, counts the second
 * group, pauses with an equals sound, then moves every fish into the result row and speaks the
 * sum. Each step is a CountDownTimer whose onFinish starts the next, with the single animTimer
 * field holding the current one and the running flag ending the chain. The steps only write the
 * per-slot type and shown arrays; updateFrame turns them into images. A separate water timer loops
 * forever, animating the background and, while idle, the fish.
 */
package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MathAdditionActivity extends Activity {

	/**
	 * Checked at the start of each timer callback, so clearing it through stop or at the end of
	 * animateResults ends the chain at the next finish; back and next only work while it is false.
	 */
	private boolean running = false;
	private CountDownTimer waterTimer = null;
	/**
	 * Reused by every animation step, so stop cancels whichever step is current; the restart calls
	 * inside onFinish rely on the field still holding that same timer.
	 */
	private CountDownTimer animTimer = null;

	private ImageView imageOperand1;
	private ImageView imageOperand2;
	private ImageView imageResult;
	private int operand1Done = 0;
	private int operand2Done = 0;

	/**
	 * Nine slots per operand and eighteen for the result cover the largest operand in problemTable
	 * (9) and the largest sum (8 + 9 = 17).
	 */
	private ImageView[] operand1Views = new ImageView[9];
	private ImageView[] operand2Views = new ImageView[9];
	private ImageView[] resultViews = new ImageView[18];

	/**
	 * True makes updateFrame cycle the fish's frames; false keeps it on its first frame from
	 * fishFirstFrames.
	 */
	private boolean[] operand1Shown = new boolean[9];
	private boolean[] operand2Shown = new boolean[9];
	/**
	 * Each entry is -1 for an empty slot, otherwise a row index into fishImages and
	 * fishFirstFrames.
	 */
	private int[] operand1Types = new int[9];
	private int[] operand2Types = new int[9];
	private int[] resultTypes = new int[18];

	private int operand1Type;
	private int operand2Type;

	private int waterFrame = 0;
	/**
	 * Shared by every fish, so all fish of one type move in step.
	 */
	private int frameCounter = 0;
	/**
	 * Column index into problemTable, kept within 0 to 27 by the back and next handlers.
	 */
	private int levelIndex;

	public static final int[] waterFrames = {
		R.drawable.wp241, R.drawable.wp242, R.drawable.wp243,
		R.drawable.wp244, R.drawable.wp245, R.drawable.wp246,
	};
	
	/**
	 * Indexed by a count; callers skip index 0 and clear the view instead.
	 */
	public static final int[] numberImages = {
		R.drawable.nm00, R.drawable.nm01, R.drawable.nm02, R.drawable.nm03, R.drawable.nm04,
		R.drawable.nm05, R.drawable.nm06, R.drawable.nm07, R.drawable.nm08, R.drawable.nm09,
		R.drawable.nm10, R.drawable.nm11, R.drawable.nm12, R.drawable.nm13, R.drawable.nm14,
		R.drawable.nm15, R.drawable.nm16, R.drawable.nm17, R.drawable.nm18, R.drawable.nm19,
		R.drawable.nm20, R.drawable.nm21, R.drawable.nm22, R.drawable.nm23, R.drawable.nm24,
		R.drawable.nm25, R.drawable.nm26, R.drawable.nm27, R.drawable.nm28, R.drawable.nm29,
		R.drawable.nm30,
	};
	
	/**
	 * The rows have different frame counts (8, 5, 8, 2), so updateFrame takes the counter modulo
	 * each row's own length.
	 */
	public static final int[][] fishImages = {
		{R.drawable.fish01, R.drawable.fish02, R.drawable.fish03, R.drawable.fish04, R.drawable.fish05, R.drawable.fish06, R.drawable.fish07, R.drawable.fish08},
		{R.drawable.fish11, R.drawable.fish12, R.drawable.fish13, R.drawable.fish14, R.drawable.fish15},
		{R.drawable.fish21, R.drawable.fish22, R.drawable.fish23, R.drawable.fish24, R.drawable.fish25, R.drawable.fish26, R.drawable.fish27, R.drawable.fish28},
		{R.drawable.fish31, R.drawable.fish32}
	};
	
	public static final int[] fishFirstFrames = {
		R.drawable.fish00, R.drawable.fish10, R.drawable.fish20, R.drawable.fish30,
	};
	
	/**
	 * Row 0 holds the first operand and row 1 the second, one column per problem: the 28 pairs a <
	 * b from 2 to 9, so sums run from 5 to 17.
	 */
	public static final int[][] problemTable = {
		{
			// Operand 1
			2, 2, 2, 2, 2, 2, 2, 3, 3, 3,
			3, 3, 3, 4, 4, 4, 4, 4, 5, 5,
			5, 5, 6, 6, 6, 7, 7, 8
		}, {
			// Operand 2
			3, 4, 5, 6, 7, 8, 9, 4, 5, 6,
			7, 8, 9, 5, 6, 7, 8, 9, 6, 7,
			8, 9, 7, 8, 9, 8, 9, 9
		}
	};
	
	/**
	 * Indexed by the count just reached, or by the sum at the end of animateResults.
	 */
	public static final int[] voiceClips = {
		R.raw.i00, R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04, R.raw.i05, R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09,
		R.raw.i10, R.raw.i11, R.raw.i12, R.raw.i13, R.raw.i14, R.raw.i15, R.raw.i16, R.raw.i17, R.raw.i18, R.raw.i19,
		R.raw.i20, R.raw.i21, R.raw.i22, R.raw.i23, R.raw.i24, R.raw.i25, R.raw.i26, R.raw.i27, R.raw.i28, R.raw.i29,
		R.raw.i30,
	};
	
	/**
	 * Flags the first numViews slots as animated; zero or a negative count flags none.
	 */
	private void setOperand1Shown(int numViews) {
		for(int i = 0; i < operand1Views.length; ++i) {
			operand1Shown[i] = (numViews > 0 && i < numViews);
		}
	}

	/**
	 * Fills the first numViews slots with fishType and empties the rest; numImages picks the
	 * number image, and -1 clears it.
	 */
	private void setOperand1Images(int fishType, int numViews, int numImages) {
		for(int i = 0; i < operand1Views.length; ++i) {
			operand1Types[i] = (fishType != -1 && numViews > 0 && i < numViews) ? fishType : -1;
		}
		if (numImages > 0 && numImages < numberImages.length) {
			imageOperand1.setImageResource(numberImages[numImages]);
		} else {
			imageOperand1.setImageDrawable(null);
		}
	}

	/**
	 * Slots below numViews1 get fishType1, the following numViews2 slots get fishType2, and the
	 * rest are emptied. For example (2, 2, 3, 1) gives types 2, 2, 3 and shows the number 3; all
	 * -1 empties every slot and clears the number.
	 */
	private void setResultImages(int fishType1, int numViews1, int fishType2, int numViews2) {
		int numImages = numViews1 + numViews2;
		for(int i = 0; i < resultViews.length; ++i) {
			resultTypes[i] = (fishType1 != -1 && numViews1 > 0 && i < numViews1) ? fishType1 :
				(fishType2 != -1 && numViews2 > 0 && i < numImages) ? fishType2 : -1;
		}
		if (numImages > 0 && numImages < numberImages.length) {
			imageResult.setImageResource(numberImages[numImages]);
		} else {
			imageResult.setImageDrawable(null);
		}
	}

	/**
	 * Adds one fish about every second by restarting the same one-second timer; only onFinish does
	 * work. For a first operand of 3, fish 1 to 3 appear at about 1, 2 and 3 seconds, then clip 3
	 * plays and finishOperand1Step begins.
	 */
	private void animateOperand1(final boolean allowAutoPlay) {
		if (running) {
			operand1Done = 0;
			animTimer = new CountDownTimer(1000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {}
	
				@Override
				public void onFinish() {
					if (running) {
						++operand1Done;
						setOperand1Images(operand1Type, problemTable[0][levelIndex], operand1Done);
						setOperand1Shown(operand1Done);
						updateFrame();
						// operand1Done was just incremented, so the index of the fish revealed on
						// this step is one less.
						ViewAnimator.animate(operand1Views[operand1Done - 1], 500);
					
						if (operand1Done < problemTable[0][levelIndex]) {
							animTimer.start();
						} else {
							MainActivity.playSound(voiceClips[operand1Done]);
							if (allowAutoPlay) {
								finishOperand1Step(allowAutoPlay, true);
							}
						}
					}
				}
			};
			animTimer.start();
		}
	}

	/**
	 * Runs as two chained two-second waits: the first plays the plus sound and calls itself with
	 * showPlus false, and the second starts counting the second operand.
	 */
	private void finishOperand1Step(final boolean allowAutoPlay, final boolean showPlus) {
		if (running) {
			animTimer = new CountDownTimer(2000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {}
	
				@Override
				public void onFinish() {
					if (running) {
						if (showPlus) {
							MainActivity.playSound(R.raw.s_add);
							finishOperand1Step(allowAutoPlay, false);
						} else {
							if (allowAutoPlay) {
								animateOperand2(allowAutoPlay);
							}
						}
					}
				}
			};
			animTimer.start();
		}
	}

	private void setOperand2Shown(int numViews) {
		for(int i = 0; i < operand2Views.length; ++i) {
			operand2Shown[i] = (numViews > 0 && i < numViews);
		}
	}

	private void setOperand2Images(int fishType, int numViews, int numImages) {
		for(int i = 0; i < operand2Views.length; ++i) {
			operand2Types[i] = (fishType != -1 && numViews > 0 && i < numViews) ? fishType : -1;
		}
		if (numImages > 0 && numImages < numberImages.length) {
			imageOperand2.setImageResource(numberImages[numImages]);
		} else {
			imageOperand2.setImageDrawable(null);
		}
	}

	/**
	 * Same one-fish-per-second counting as animateOperand1, applied to the second operand's slots
	 * and row 1 of problemTable.
	 */
	private void animateOperand2(final boolean allowAutoPlay) {
		if (running) {
			operand2Done = 0;
			animTimer = new CountDownTimer(1000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {}
	
				@Override
				public void onFinish() {
					if (running) {
						++operand2Done;
						setOperand2Images(operand2Type, problemTable[1][levelIndex], operand2Done);
						setOperand2Shown(operand2Done);
						updateFrame();
						ViewAnimator.animate(operand2Views[operand2Done - 1], 500);
					
						if (operand2Done < problemTable[1][levelIndex]) {
							animTimer.start();
						} else {
							MainActivity.playSound(voiceClips[operand2Done]);
							if (allowAutoPlay) {
								finishOperand2Step(allowAutoPlay, true);
							}
						}
					}
				}
			};
			animTimer.start();
		}
	}

	/**
	 * Two chained two-second waits as in finishOperand1Step, with the equals sound and then
	 * animateResults.
	 */
	private void finishOperand2Step(final boolean allowAutoPlay, final boolean showAssign) {
		if (running) {
			animTimer = new CountDownTimer(2000, 500) {
				@Override
				public void onTick(long millisUntilFinished) {}
	
				@Override
				public void onFinish() {
					if (running) {
						if (showAssign) {
							MainActivity.playSound(R.raw.s_ass);
							finishOperand2Step(allowAutoPlay, false);
						} else {
							if (allowAutoPlay) {
								animateResults();
							}
						}
					}
				}
			};
			animTimer.start();
		}
	}

	/**
	 * resetProblem sets drawables on the number views, so it must run after they are looked up.
	 */
	private void bindViews() {
		levelIndex = 0;

		operand1Views[0] = (ImageView) findViewById(R.id.operand101);
		operand1Views[1] = (ImageView) findViewById(R.id.operand102);
		operand1Views[2] = (ImageView) findViewById(R.id.operand103);
		operand1Views[3] = (ImageView) findViewById(R.id.operand104);
		operand1Views[4] = (ImageView) findViewById(R.id.operand105);
		operand1Views[5] = (ImageView) findViewById(R.id.operand106);
		operand1Views[6] = (ImageView) findViewById(R.id.operand107);
		operand1Views[7] = (ImageView) findViewById(R.id.operand108);
		operand1Views[8] = (ImageView) findViewById(R.id.operand109);

		operand2Views[0] = (ImageView) findViewById(R.id.operand201);
		operand2Views[1] = (ImageView) findViewById(R.id.operand202);
		operand2Views[2] = (ImageView) findViewById(R.id.operand203);
		operand2Views[3] = (ImageView) findViewById(R.id.operand204);
		operand2Views[4] = (ImageView) findViewById(R.id.operand205);
		operand2Views[5] = (ImageView) findViewById(R.id.operand206);
		operand2Views[6] = (ImageView) findViewById(R.id.operand207);
		operand2Views[7] = (ImageView) findViewById(R.id.operand208);
		operand2Views[8] = (ImageView) findViewById(R.id.operand209);
		
		resultViews[0] = (ImageView) findViewById(R.id.result01);
		resultViews[1] = (ImageView) findViewById(R.id.result02);
		resultViews[2] = (ImageView) findViewById(R.id.result03);
		resultViews[3] = (ImageView) findViewById(R.id.result04);
		resultViews[4] = (ImageView) findViewById(R.id.result05);
		resultViews[5] = (ImageView) findViewById(R.id.result06);
		resultViews[6] = (ImageView) findViewById(R.id.result07);
		resultViews[7] = (ImageView) findViewById(R.id.result08);
		resultViews[8] = (ImageView) findViewById(R.id.result09);
		resultViews[9] = (ImageView) findViewById(R.id.result10);
		resultViews[10] = (ImageView) findViewById(R.id.result11);
		resultViews[11] = (ImageView) findViewById(R.id.result12);
		resultViews[12] = (ImageView) findViewById(R.id.result13);
		resultViews[13] = (ImageView) findViewById(R.id.result14);
		resultViews[14] = (ImageView) findViewById(R.id.result15);
		resultViews[15] = (ImageView) findViewById(R.id.result16);
		resultViews[16] = (ImageView) findViewById(R.id.result17);
		resultViews[17] = (ImageView) findViewById(R.id.result18);
		
		imageOperand1 = (ImageView) findViewById(R.id.imageOperand1);
		imageOperand2 = (ImageView) findViewById(R.id.imageOperand2);
		imageResult = (ImageView) findViewById(R.id.imageResult);

		resetProblem();
	}
	
	/**
	 * Play toggles a run; back and next are ignored during a run and wrap around, so back from
	 * problem 0 goes to problem 27.
	 */
	private void setButtonListeners() {
		ImageView btnPlay = (ImageView) findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (running) {
					stop();
				} else {
					start();
				}
			}
		});

		ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!running) {
					--levelIndex;
					if (levelIndex < 0) levelIndex = problemTable[0].length - 1;
					resetProblem();
				}
			}
		});

		ImageView btnNext = (ImageView) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new View.OnClickListener() {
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
	 * A 500 ms timer ticking every 250 ms moves the water on each tick. On finish it redraws the
	 * fish only while idle, because during a run the animation steps call updateFrame. It restarts
	 * itself, so only the cancel in onDestroy ends it.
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
				advanceWater();					
			}
		};
		waterTimer.start();
	}

	/**
	 * Math.abs keeps the index non-negative once the incremented counter overflows into negative
	 * values.
	 */
	private void advanceWater() {
		++waterFrame;
		ImageView backgroundView = (ImageView) findViewById(R.id.wp_water);
		backgroundView.setBackgroundResource(waterFrames[Math.abs(waterFrame) % waterFrames.length]);
		backgroundView.setVisibility(View.VISIBLE);
	}
	
	private void updateFrame() {
		++frameCounter;
		// Resets the counter after an integer overflow so the modulo below never gets a negative
		// index.
		if (frameCounter < 0) frameCounter = 0;

		for(int i = 0; i < operand1Views.length; ++i) {
			if (operand1Types[i] != -1) {
				int frameResource;
				if (operand1Shown[i]) {
					// For example, a counter of 10 on type 1 (five frames) picks frame 0.
					int frameIndex = frameCounter % fishImages[operand1Types[i]].length;
					frameResource = fishImages[operand1Types[i]][frameIndex];
				} else {
					frameResource = fishFirstFrames[operand1Types[i]];
				}
				operand1Views[i].setImageResource(frameResource);
			} else {
				operand1Views[i].setImageDrawable(null);
			}
		}
		
		for(int i = 0; i < operand2Views.length; ++i) {
			if (operand2Types[i] != -1) {
				int frameResource;
				if (operand2Shown[i]) {
					int frameIndex = frameCounter % fishImages[operand2Types[i]].length;
					frameResource = fishImages[operand2Types[i]][frameIndex];
				} else {
					frameResource = fishFirstFrames[operand2Types[i]];
				}
				operand2Views[i].setImageResource(frameResource);
			} else {
				operand2Views[i].setImageDrawable(null);
			}
		}
		
		// Result fish have no shown flag and always animate.
		for(int i = 0; i < resultViews.length; ++i) {
			if (resultTypes[i] != -1) {
				int frameIndex = frameCounter % fishImages[resultTypes[i]].length;
				resultViews[i].setImageResource(fishImages[resultTypes[i]][frameIndex]);
			} else {
				resultViews[i].setImageDrawable(null);
			}
		}
	}

	/**
	 * The fish type is the operand modulo the four types, so 5 + 7 uses types 1 and 3. Passing -1
	 * as the count clears the numbers, and showing every slot makes the idle fish swim.
	 */
	private void resetProblem() {
		operand1Type = problemTable[0][levelIndex] % fishImages.length;
		operand2Type = problemTable[1][levelIndex] % fishImages.length;
		setOperand1Images(operand1Type, problemTable[0][levelIndex], -1);
		setOperand2Images(operand2Type, problemTable[1][levelIndex], -1);
		setResultImages(-1, -1, -1, -1);
		setOperand1Shown(operand1Views.length);
		setOperand2Shown(operand2Views.length);
	}

	/**
	 * Each second moves one fish: while operand1Done is below the first operand, one fish leaves
	 * operand 1 for the result; after that, one leaves operand 2. The operand number images stay
	 * at their full values during the moves. For 2 + 3 this takes five steps, and the last one
	 * speaks clip 5.
	 */
	private void animateResults() {
		if (running) {
			operand1Done = 0;
			operand2Done = 0;
			animTimer = new CountDownTimer(1000, 500) {
	
				@Override
				public void onTick(long millisUntilFinished) {}
	
				@Override
				public void onFinish() {
					if (running) {
						if (operand1Done < problemTable[0][levelIndex]) {
							++operand1Done;
							setOperand1Images(operand1Type, problemTable[0][levelIndex] - operand1Done, problemTable[0][levelIndex]);
							setResultImages(operand1Type, operand1Done, operand2Type, operand2Done);
							updateFrame();
						} else {
							++operand2Done;
							setOperand2Images(operand2Type, problemTable[1][levelIndex] - operand2Done, problemTable[1][levelIndex]);
							setResultImages(operand1Type, problemTable[0][levelIndex], operand2Type, operand2Done);
							updateFrame();
							// Ending the chain here clears running, so back, next and play work
							// again; the finished result stays on screen.
							running = operand2Done < problemTable[1][levelIndex];
							if (!running) {
								MainActivity.playSound(voiceClips[problemTable[0][levelIndex] + operand2Done]);
								return;
							}
						}
						animTimer.start();
					}
				}
			};
			animTimer.start();
		}
	}

	/**
	 * Leaves the views as they are; start redraws them from scratch.
	 */
	public void stop() {
		running = false;
		if (animTimer != null)	animTimer.cancel();
	}
	
	/**
	 * Puts every fish of the problem in place but frozen on its first frame (shown count 0) and
	 * clears all numbers, so counting can bring each fish to life in turn.
	 */
	public void start() {
		running = true;
		
		setOperand1Images(operand1Type, problemTable[0][levelIndex], -1);
		setOperand2Images(operand2Type, problemTable[1][levelIndex], -1);
		setOperand1Shown(0);
		setOperand2Shown(0);
		setResultImages(-1, -1, -1, -1);
		updateFrame();
		
		animateOperand1(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math_addition);
		bindViews();
		setButtonListeners();
		startWaterAnimation();
		// Draws the fish at once instead of waiting about 500 ms for the first water cycle to
		// finish.
		updateFrame();
		
		// Look up the AdView as a resource and load a request.
	    AdView adView = (AdView)this.findViewById(R.id.adView);
	    // The request is marked for child-directed treatment.
	    adView.loadAd(
	    		new AdRequest.Builder()
	    		.addTestDevice("YOUR_TEST_DEVICE_ID_1")
	    		.addTestDevice("YOUR_TEST_DEVICE_ID_2")
	    		.tagForChildDirectedTreatment(true).build()
	    ); 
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
