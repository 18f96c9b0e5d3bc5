package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The quiz's start screen: shows the best score kept under "score" and starts QuizActivity.
 */
public class MenuQuizActivity extends Activity {
	/**
	 * Set by QuizActivity when a quiz ends, so the best score is read again on the way back here.
	 */
	private static boolean quizFinished = false;

	public static void onQuizFinished(){
		quizFinished = true;
	}

	private void showBestScore(){
		TextView textScore = (TextView) findViewById(R.id.textScore);
		textScore.setText(getString(R.string.best_score, PreferenceUtil.readInt("score", 0)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_quiz);
		quizFinished = false;
		showBestScore();

		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuQuizActivity.this, QuizActivity.class));
			}
		});
		findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (quizFinished) {
			quizFinished = false;
			showBestScore();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
