/*
 * Runs a ten-question number quiz on a 5×5 grid showing the numbers 0–24. onCreate picks ten
 * distinct target numbers, and nextQuestion drives each round: a 5-second timer reshuffles the
 * grid on every tick while clicks are ignored, then enables answers and plays a spoken hint. A
 * click scores +10 or −5, plays a feedback sound and moves on whether it was right or wrong. After
 * the tenth answer the best score is stored under "score", MenuQuizActivity is notified and a
 * result dialog closes the activity.
 */
package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class QuizActivity extends Activity {
	/**
	 * Indexed by number value, so numberImages[n] shows n; the grid only reaches indices 0–24
	 * because cellOrder and answers hold values in that range.
	 */
	public static final int[] numberImages = {
			R.drawable.nm00,
			R.drawable.nm01,
			R.drawable.nm02,
			R.drawable.nm03,
			R.drawable.nm04,
			R.drawable.nm05,
			R.drawable.nm06,
			R.drawable.nm07,
			R.drawable.nm08,
			R.drawable.nm09,
			R.drawable.nm10,
			R.drawable.nm11,
			R.drawable.nm12,
			R.drawable.nm13,
			R.drawable.nm14,
			R.drawable.nm15,
			R.drawable.nm16,
			R.drawable.nm17,
			R.drawable.nm18,
			R.drawable.nm19,
			R.drawable.nm20,
			R.drawable.nm21,
			R.drawable.nm22,
			R.drawable.nm23,
			R.drawable.nm24,
			R.drawable.nm25,
			R.drawable.nm26,
			R.drawable.nm27,
			R.drawable.nm28,
			R.drawable.nm29,
			R.drawable.nm30,
    };

	public static final int[] numberSounds = {
			R.raw.i00,
			R.raw.i01,
			R.raw.i02,
			R.raw.i03,
			R.raw.i04,
			R.raw.i05,
			R.raw.i06,
			R.raw.i07,
			R.raw.i08,
			R.raw.i09,
			R.raw.i10,
			R.raw.i11,
			R.raw.i12,
			R.raw.i13,
			R.raw.i14,
			R.raw.i15,
			R.raw.i16,
			R.raw.i17,
			R.raw.i18,
			R.raw.i19,
			R.raw.i20,
			R.raw.i21,
			R.raw.i22,
			R.raw.i23,
			R.raw.i24,
			R.raw.i25,
			R.raw.i26,
			R.raw.i27,
			R.raw.i28,
			R.raw.i29,
			R.raw.i30,
	};

	private ImageView[] itemViews; // ImageView Array for 5x5 items.
    private int[] cellOrder; // Ascending list, will be shuffled. This is item ui index.
    /**
     * Zero-based current question; it starts at -1 so the first nextQuestion call moves it to 0,
     * and reaching 10 ends the quiz.
     */
    private int questionIndex;
    private int[] answers; // Value (0-24) is the number asked in each question.
	/**
	 * Ten questions at +10 or −5 each keep it between −50 and 100.
	 */
	private int score;

	private TextView titleText;
	private CountDownTimer shuffleTimer = null;
	private CountDownTimer hintTimer = null;
	/**
	 * False during each shuffle, so grid clicks do nothing until the shuffle timer finishes.
	 */
	private boolean canAnswer = false;

    private void initViews() {
		titleText = (TextView) findViewById(R.id.titleCaption);

		ImageView imageHelp = (ImageView) findViewById(R.id.imageHelp);
		imageHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playHintSound();
			}
		});

		itemViews = new ImageView[ 25 ];
		cellOrder = new int[ 25 ];

		questionIndex = -1;
		score = 0;

        // Row-major order: view item<r><c> goes to index (r−1)·5 + (c−1), e.g. item23 is 7.
        itemViews[0] = (ImageView) findViewById(R.id.item11);
        itemViews[1] = (ImageView) findViewById(R.id.item12);
        itemViews[2] = (ImageView) findViewById(R.id.item13);
        itemViews[3] = (ImageView) findViewById(R.id.item14);
        itemViews[4] = (ImageView) findViewById(R.id.item15);
        itemViews[5] = (ImageView) findViewById(R.id.item21);
        itemViews[6] = (ImageView) findViewById(R.id.item22);
        itemViews[7] = (ImageView) findViewById(R.id.item23);
        itemViews[8] = (ImageView) findViewById(R.id.item24);
        itemViews[9] = (ImageView) findViewById(R.id.item25);
        itemViews[10] = (ImageView) findViewById(R.id.item31);
        itemViews[11] = (ImageView) findViewById(R.id.item32);
        itemViews[12] = (ImageView) findViewById(R.id.item33);
        itemViews[13] = (ImageView) findViewById(R.id.item34);
        itemViews[14] = (ImageView) findViewById(R.id.item35);
        itemViews[15] = (ImageView) findViewById(R.id.item41);
        itemViews[16] = (ImageView) findViewById(R.id.item42);
        itemViews[17] = (ImageView) findViewById(R.id.item43);
        itemViews[18] = (ImageView) findViewById(R.id.item44);
        itemViews[19] = (ImageView) findViewById(R.id.item45);
        itemViews[20] = (ImageView) findViewById(R.id.item51);
        itemViews[21] = (ImageView) findViewById(R.id.item52);
        itemViews[22] = (ImageView) findViewById(R.id.item53);
        itemViews[23] = (ImageView) findViewById(R.id.item54);
        itemViews[24] = (ImageView) findViewById(R.id.item55);

		for( int k = 0; k < 25; k++ ) {
			// Identity order at start, so before the first shuffle cell k shows number k.
			cellOrder[k] = k;

			final int cellIndex = k;
			itemViews[k].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (canAnswer) {
						int audioFile;

						// cellOrder[cellIndex] is the number drawn in the clicked cell, as set by
						// showItems.
						if (cellOrder[cellIndex] == answers[questionIndex]) {
							score += 10;
							audioFile = R.raw.betul;
						} else {
							score -= 5;
							audioFile = R.raw.salah;
						}
						MainActivity.playSound(audioFile);

						TextView textScore = (TextView) findViewById(R.id.textScore);
						textScore.setText(String.valueOf(score));

						// Next question.
						nextQuestion();
					}
				}
			});
		}
    }

	/**
	 * Linear search over all ten slots; unfilled slots hold -1, which never equals a drawn value
	 * 0–24, so it works on a partly filled array.
	 */
	private boolean isAnswer(int k) {
		for( int i = 0; i < 10; i++ ) {
			if( k == answers[ i ] ) {
				return true;
			}
		}
		return false;
	}

    private void showItems() {
        for( int k = 0; k < 25; k++ ) {
            // Each view gets the image of the number now assigned to its position, and its
            // background is reset each time.
            itemViews[ k ].setImageResource(numberImages[ cellOrder[k] ]);
			itemViews[k].setBackgroundResource(R.drawable.graycircle);
        }
    }

	/**
	 * Plays the prompt, then 5 s later the number of the question that was current when the hint
	 * started, even if an answer has moved on to the next question since.
	 */
	private void playHintSound() {
		MainActivity.playSound(R.raw.s_find);
		final int answer = answers[questionIndex];

		// play answer sound
		hintTimer = new CountDownTimer(5000, 500) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				MainActivity.playSound(numberSounds[answer]);
			}
		}.start();
	}

	private void nextQuestion() {
		questionIndex++;
		if( questionIndex < 10 ) {
			TextView textSoal = (TextView) findViewById(R.id.textSoal);
			textSoal.setText(String.valueOf(questionIndex + 1));
			startShuffle();
		} else {
			// Best score is stored and the menu notified before the dialog appears.
			saveScore();
			MenuQuizActivity.onQuizFinished();
			showResultDialog();
		}
	}

	private void startShuffle() {
		canAnswer = false;
		// 5000 ms with 500 ms ticks: on each tick, about ten in all, the grid is reshuffled and
		// redrawn and the countdown is shown in the title.
		shuffleTimer = new CountDownTimer(5000, 500) {
			public void onTick(long millisUntilFinished) {
				// Rounds the remaining time to whole seconds, e.g. 4500 ms gives 5 and 1400 ms
				// gives 1.
				int sisa = Math.round( millisUntilFinished / 1000f);
				titleText.setText("Mengacak... " + String.valueOf(sisa));
				shuffleCells();
				showItems();
			}

			public void onFinish() {
				// Answers open only after the final redraw, and the hint for the new question
				// plays right away.
				canAnswer = true;
				titleText.setText(getString(R.string.title_activity_questioner));
				showItems();

				playHintSound();
			}
		};
		shuffleTimer.start();
	}

	private void shuffleCells() {
		// Visits each position once and swaps it with a random other one. Because cellOrder always
		// holds 25 distinct values, unequal entries mean val differs from i, so the loop retries
		// only when it draws i itself, and the array stays a permutation of 0–24.
		for( int i = 0; i < 25; i++ ) {
			Random x = new Random();

			boolean swapped = false;
			do{
				int val = x.nextInt(25);
				if( val >= 0 && val < 25 ) {
					if( cellOrder[i] != cellOrder[val] ) {
						int tmp = cellOrder[ i ];
						cellOrder[ i ] = cellOrder[ val ];
						cellOrder[ val ] = tmp;
						swapped = true;
					}
				}
			}while( !swapped );
		}
	}

    private void pickAnswers() {
		// -1 marks slots not yet filled so isAnswer can scan the whole array; each slot keeps
		// drawing until it gets a number no earlier slot holds, giving ten distinct targets.
		answers = new int[ 10 ];
		for( int i = 0; i < 10; i++ ) {
			answers[i] = -1;
		}

		for( int i = 0; i < 10; i++ ) {
			Random x = new Random();

			boolean picked = false;
			do{
				int val = x.nextInt(25);
				if( val >= 0 && val < 25 ) { // Random range
					if( !isAnswer( val ) ) { // Not an answer
						answers[ i ] = val;
						picked = true;
					}
				}
			}while( !picked );
		}
    }

	private void showResultDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// Not cancelable, so only the OK button dismisses it and finishes the quiz.
		alert.setCancelable(false);
		alert.setTitle("Latihan Selesai");
		alert.setMessage("Anda telah menyelesaikan Latihan dengan score " + String.valueOf(score));
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				finish(); // Close quiz activity
			}
		});

		alert.create().show();
	}

	private void saveScore() {
		// Keeps the higher of the stored and the current score, with 0 when nothing is stored,
		// e.g. stored 60 and now 40 keeps 60, and a negative score leaves 0.
		int lastScore = PreferenceUtil.readInt("score", 0);
		lastScore = Math.max( score, lastScore );
		PreferenceUtil.writeInt( "score", lastScore );
	}
    
	@Override
	public void onBackPressed() {
		// Cancels the running shuffle so its ticks stop redrawing before the activity finishes.
		if( shuffleTimer != null ) {
			shuffleTimer.cancel();
		}
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

        initViews();

        // Answers must exist before nextQuestion, whose shuffle ends with a hint that reads
        // answers[questionIndex].
        pickAnswers();
        showItems();

		nextQuestion(); // Start quiz from first question.

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("TEST_DEVICE_ID")
				.tagForChildDirectedTreatment(true)
				.build();
		mAdView.loadAd(adRequest);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Neither the shuffle nor the last hint goes on after the quiz is closed.
		if( shuffleTimer != null ) {
			shuffleTimer.cancel();
		}
		if( hintTimer != null ) {
			hintTimer.cancel();
		}
		MainActivity.stopSound();
	}
}
