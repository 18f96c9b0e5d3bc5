package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Picture puzzle on a SquareView: the 6 x 6 tiles start shuffled, the child taps one tile and then
 * another to swap them, and the puzzle is solved when every tile is back in its place.
 */
public class PuzzleActivity extends Activity {
	private static final int SIZE = 6;

	private TextView titleText;
	private SquareView board;
	private ImageView[] cells = new ImageView[SIZE * SIZE];
	/**
	 * Copies of the board's tiles: SquareView cuts its tiles again, and frees the old ones, each
	 * time it is measured.
	 */
	private Bitmap[] tileImages = new Bitmap[SIZE * SIZE];
	/**
	 * Cell k shows tile tileAt[k]; the puzzle is solved when tileAt[k] == k everywhere.
	 */
	private int[] tileAt = new int[SIZE * SIZE];
	private int selected = -1;
	private boolean started = false;

	private void setupBoard() {
		titleText = (TextView) findViewById(R.id.titleCaption);
		board = (SquareView) findViewById(R.id.puzzleBoard);
		for (int row = 0; row < SIZE; row++) {
			LinearLayout line = new LinearLayout(this);
			board.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			for (int col = 0; col < SIZE; col++) {
				final int cell = row * SIZE + col;
				cells[cell] = new ImageView(this);
				cells[cell].setScaleType(ImageView.ScaleType.FIT_XY);
				cells[cell].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectCell(cell);
					}
				});
				line.addView(cells[cell], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
		}
		ImageView buttonExit = (ImageView) findViewById(R.id.imageClose);
		buttonExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Shuffles the tiles until at least one is out of its place.
	 */
	private void shuffleTiles() {
		Random r = new Random();
		for (int k = 0; k < tileAt.length; k++) tileAt[k] = k;
		while (isSolved()) {
			for (int k = tileAt.length - 1; k > 0; k--) {
				int j = r.nextInt(k + 1);
				int tmp = tileAt[k];
				tileAt[k] = tileAt[j];
				tileAt[j] = tmp;
			}
		}
	}

	private boolean isSolved() {
		for (int k = 0; k < tileAt.length; k++) {
			if (tileAt[k] != k) return false;
		}
		return true;
	}

	private void showTiles() {
		for (int k = 0; k < cells.length; k++) {
			cells[k].setImageBitmap(tileImages[tileAt[k]]);
			cells[k].setAlpha(k == selected ? 0.5f : 1f);
		}
	}

	private void selectCell(int cell) {
		// Taps count once the tiles show, until the puzzle is solved.
		if (!started || isSolved()) return;
		if (selected == -1) {
			selected = cell;
		} else {
			int tmp = tileAt[selected];
			tileAt[selected] = tileAt[cell];
			tileAt[cell] = tmp;
			selected = -1;
			if (isSolved()) {
				titleText.setText("Selamat anda berhasil menyusun puzzle...");
				MainActivity.playSound(R.raw.betul);
			}
		}
		showTiles();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_puzzle);
		setupBoard();
		shuffleTiles();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The board has been measured by the first focus change, so the picture can be cut to
		// its size.
		if (!started) {
			started = true;
			board.setImage(R.drawable.puzzle_picture);
			for (int k = 0; k < tileImages.length; k++) {
				Bitmap tile = board.tiles[k % SIZE][k / SIZE];
				tileImages[k] = tile.copy(tile.getConfig(), false);
			}
			showTiles();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MainActivity.stopSound();
	}
}
