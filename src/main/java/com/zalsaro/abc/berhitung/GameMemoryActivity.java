package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class GameMemoryActivity extends Activity
{
	/**
	 * A card value is an index into this array, so values must stay within 0 to 7.
	 */
	public static int[] cardImages={R.drawable.nm01, R.drawable.nm02
        , R.drawable.nm03, R.drawable.nm04, R.drawable.nm05, R.drawable.nm06
        , R.drawable.nm07, R.drawable.nm08};

	private TextView titleText;
	private ImageView[][] cells;

	/**
	 * The value -1 marks an empty cell that is drawn blank and cannot be clicked.
	 */
	private int[][] cardValues;
	private boolean[][] matched;

	private boolean inputEnabled;
	/**
	 * Index 0 holds the first selected card and index 1 the second; -1 means that slot is empty.
	 */
	private int[] selectedCols;
	private int[] selectedRows;
	private CountDownTimer timer;

	// load card values and prepare board
	public void setupBoard()
	{
		titleText = (TextView) findViewById(R.id.titleCaption);
		selectedCols = new int[2];
		selectedCols[0] = -1;
		selectedCols[1] = -1;
		selectedRows = new int[2];
		selectedRows[0] = -1;
		selectedRows[1] = -1;

		cells = new ImageView[5][5];
		cells[0][0] = (ImageView) findViewById(R.id.item11);
		cells[0][1] = (ImageView) findViewById(R.id.item12);
		cells[0][2] = (ImageView) findViewById(R.id.item13);
		cells[0][3] = (ImageView) findViewById(R.id.item14);
		cells[0][4] = (ImageView) findViewById(R.id.item15);

		cells[1][0] = (ImageView) findViewById(R.id.item21);
		cells[1][1] = (ImageView) findViewById(R.id.item22);
		cells[1][2] = (ImageView) findViewById(R.id.item23);
		cells[1][3] = (ImageView) findViewById(R.id.item24);
		cells[1][4] = (ImageView) findViewById(R.id.item25);

		cells[2][0] = (ImageView) findViewById(R.id.item31);
		cells[2][1] = (ImageView) findViewById(R.id.item32);
		cells[2][2] = (ImageView) findViewById(R.id.item33);
		cells[2][3] = (ImageView) findViewById(R.id.item34);
		cells[2][4] = (ImageView) findViewById(R.id.item35);

		cells[3][0] = (ImageView) findViewById(R.id.item41);
		cells[3][1] = (ImageView) findViewById(R.id.item42);
		cells[3][2] = (ImageView) findViewById(R.id.item43);
		cells[3][3] = (ImageView) findViewById(R.id.item44);
		cells[3][4] = (ImageView) findViewById(R.id.item45);

		cells[4][0] = (ImageView) findViewById(R.id.item51);
		cells[4][1] = (ImageView) findViewById(R.id.item52);
		cells[4][2] = (ImageView) findViewById(R.id.item53);
		cells[4][3] = (ImageView) findViewById(R.id.item54);
		cells[4][4] = (ImageView) findViewById(R.id.item55);

		// each index in array is assigned to card image id
		cardValues = new int[5][5];
		// initialize card values
		// Eight pairs fill 16 cells and the other 9 are empty; the layout is shuffled before play
		// starts.
		cardValues[0][0]=0;
		cardValues[0][1]=0;
		cardValues[0][2]=1;
		cardValues[0][3]=1;
		cardValues[0][4]=2;

		cardValues[1][0]=2;
		cardValues[1][1]=3;
		cardValues[1][2]=3;
		cardValues[1][3]=4;
		cardValues[1][4]=4;

		cardValues[2][0]=5;
		cardValues[2][1]=5;
		cardValues[2][2]=6;
		cardValues[2][3]=6;
		cardValues[2][4]=7;

		cardValues[3][0]=7;
		cardValues[3][1]=-1;
		cardValues[3][2]=-1;
		cardValues[3][3]=-1;
		cardValues[3][4]=-1;

		cardValues[4][0]=-1;
		cardValues[4][1]=-1;
		cardValues[4][2]=-1;
		cardValues[4][3]=-1;
		cardValues[4][4]=-1;

		// to check cards whether it has been removed
		matched = new boolean[5][5];
		for (int r=0; r < 5; r++)
		{
			for (int c=0; c < 5; c++)
			{
				matched[r][c]=false;
			}
		}

		for (int r=0; r < 5; r++)
		{
			for (int c=0; c < 5; c++)
			{
				// identify row
				final int row = r;
				// identify column
				final int col = c;

				// row and col are final copies so each listener keeps its own cell position.
				cells[r][c].setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						// check if input should be ignored: an empty cell or a pair already open
						if (inputEnabled && cardValues[row][col] != -1 && !matched[row][col]) {
							// check if this is the first card being selected
							if (selectedCols[0] == -1 && selectedRows[0] == -1) {
								selectedRows[0] = row;
								selectedCols[0] = col;
							} else {
								// check if this card is the same as card already selected
								if (selectedCols[0] != col ||
										selectedRows[0] != row) {
									// if not, then this is the second card being selected
									selectedRows[1] = row;
									selectedCols[1] = col;
								}
							}
							// this could be the second card selected; either way, call compare function
							checkPair();
						}
					}
				});
			}
		}
		ImageView buttonExit = (ImageView) findViewById(R.id.imageClose);
		buttonExit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// if the user clicks the button, directly finish this activity
				GameMemoryActivity.this.finish();
			}
		});
	}

	// Set whether thumbnails should be flipped so that players can see
	public void showCards(boolean isForStart)
	{
		// Cards are face up at the start, once matched, or while selected; the rest show the
		// closed image.
		boolean showCard=false;
		for (int col=0; col<5; col++)
		{
			for (int row=0; row<5; row++)
			{
				// set graphic based on selection and matches
				showCard = isForStart || matched[row][col]				// view card because the pair has been removed
						|| (row == selectedRows[0] && col == selectedCols[0])	// view first selected card
						|| (row == selectedRows[1] && col == selectedCols[1]);	// view second selected card
				if (cardValues[row][col] >= 0)
				{
					// if card is not to be shown, use the closed card image
					int image = (showCard) ? cardImages[cardValues[row][col]] : R.drawable.item_close;
					cells[row][col].setImageResource(image);
					cells[row][col].setBackgroundResource(R.drawable.graycircle);
				}
				else
				{
					// card value is less than zero, just use blank button
					cells[row][col].setImageResource(R.drawable.item_blank);
					// Empty cells get a fully transparent background so no circle shows behind
					// them.
					cells[row][col].setBackgroundColor(0x00000000);
				}
			}
		}
	}

	// start timer for shuffle
	protected void startShuffle()
	{
		// Input stays off for the whole shuffle, so no card can be picked while values move.
		inputEnabled = false;

		// compose shuffle timer - run for 5 seconds with callback every 500 ms
		timer = new CountDownTimer(5000, 500)
		{
			// method called when timer has finished
			public void onFinish()
			{
				// allow input again and turn tiles back over
				inputEnabled = true;
				titleText.setText(getString(R.string.title_activity_game_memory));
				// update display to show original layout
				showCards(false);
			}
			// this method is called with each tick
			public void onTick(long millisUntilFinished)
			{
				// reorder tiles in the background
				int tmp = Math.round(millisUntilFinished/1000.0f);
				titleText.setText("Mengacak... " + String.valueOf(tmp));
				shuffleCards();
				// update display to show new random layout while it shuffles
				showCards(true);
			}
		};
		// start the shuffle timer
		timer.start();
	}

	protected void shuffleCards()
	{
		// loop through each card in the board and swap with another random card
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				// pick a random cell holding a different value
				boolean swapSuccess = false;
				// Each cell is swapped with a random cell holding a different value; the loop ends
				// because the board always holds more than one value.
				Random r = new Random();
				do
				{
					int i2 = r.nextInt(25);		// 25 is the number of items in the grid
					if (i2 >= 0 && i2 < 25)
					{
						// Turns a flat index into a position: 13 gives row 2, column 3.
						int i1 = (i2) / 5;
						int j1 = (i2) % 5;
						// matched marks positions, not values, so swapping after a match would
						// move cards away from their flags; here shuffling only runs in the
						// opening timer.
						if (cardValues[i][j] != cardValues[i1][j1])
						{
							int tmp=cardValues[i][j];
							cardValues[i][j]=cardValues[i1][j1];
							cardValues[i1][j1]=tmp;
							swapSuccess = true;
						}
					}
				} while (! swapSuccess);
			}
		}
	}

	/*
	* Compare two pairs if they are the same and remove both of them if they are.
	* Called to compare the two currently selected cards
	*/
	protected void checkPair()
	{
		// Redraws first so the card just clicked is shown face up even before a second one is
		// picked.
		showCards(false);

		// runs whenever the player has selected two cards
		if (selectedCols[0] != -1 && selectedRows[0] != -1 &&
				selectedCols[1] != -1 && selectedRows[1] != -1)
		{
			// Input is off during the delay, so the selection cannot change before the comparison.
			inputEnabled = false;

			// wait before comparing the selected cards; kept in timer, so leaving calls it off
			timer = new CountDownTimer(2000, 100)
			{
				public void onFinish()
				{
					// check whether pairs matched
					if (cardValues[selectedRows[0]][selectedCols[0]]
							== cardValues[selectedRows[1]][selectedCols[1]])
					{
						// match - play sound
						MainActivity.playSound(R.raw.betul);
						// set cards as matched
						matched[selectedRows[0]][selectedCols[0]] = true;
						matched[selectedRows[1]][selectedCols[1]] = true;
					} else
					{
						// didn't match
						MainActivity.playSound(R.raw.salah);
					}
					// clear the selection and update displayed board
					selectedCols[0] = -1;
					selectedCols[1] = -1;
					selectedRows[0] = -1;
					selectedRows[1] = -1;
					checkWin();
				}

				public void onTick(long millisUntilFinished)
				{
				}
			}.start();
		}
	}

	protected void checkWin()
	{
		showCards(false);
		// the game continues while any card is not matched yet
		for (int i=0; i < 5; i++)
		{
			for (int j=0; j < 5; j++)
			{
				// Input is turned back on only while unmatched cards remain; after a win it stays
				// off and the title shows the win message.
				if (cardValues[i][j] != -1 && !matched[i][j])
				{
					inputEnabled = true;
					return;
				}
			}
		}
		titleText.setText("Selamat anda berhasil menyusun puzzle...");

	}

	@Override
	public void onBackPressed()
	{
		// Cancelling the shuffle timer stops its ticks from redrawing the board after the activity
		// finishes.
		if (timer != null) timer.cancel();
		this.finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// inflate matching game view
		setContentView(R.layout.activity_game_memory);

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("34CC264F8D83CB82")
				.tagForChildDirectedTreatment(true)
				.build();
		adView.loadAd(adRequest);

		// call method to set up memory game
		setupBoard();
		// show cards and animate for a few seconds
        showCards(true);
		// Cards are already drawn face up so the board is visible before the first shuffle tick.
		startShuffle();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The shuffle or a pending comparison would go on drawing and playing after the screen.
		if (timer != null) timer.cancel();
		MainActivity.stopSound();
	}
}
