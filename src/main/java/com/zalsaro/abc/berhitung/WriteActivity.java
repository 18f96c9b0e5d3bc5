/*
 * Shows a writing page: an animated GIF for one of twenty numbers with its spoken sound, a
 * free-draw area the user can clear, and a bird that walks across the screen. The first
 * onWindowFocusChanged slides the header and board in and, one second later, shows the first page
 * and starts the bird. animTimer first holds that one-shot start timer and is then replaced by the
 * bird's self-restarting timer, and stopAnimation cancels whichever is current. One MediaPlayer
 * plays the page sounds and is released before each new sound.
 */
package com.zalsaro.abc.berhitung;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalsaro.abc.berhitung.gif.AnimatedGifDrawable;
import com.zalsaro.abc.berhitung.freedrawview.FreeDrawView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WriteActivity extends Activity {
	public static final int[] imageIds = {
        R.drawable.a1,
        R.drawable.a2,
        R.drawable.a3,
        R.drawable.a4,
        R.drawable.a5,
        R.drawable.a6,
        R.drawable.a7,
        R.drawable.a8,
        R.drawable.a9,
        R.drawable.a10,
        R.drawable.a11,
        R.drawable.a12,
        R.drawable.a13,
        R.drawable.a14,
        R.drawable.a15,
        R.drawable.a16,
        R.drawable.a17,
        R.drawable.a18,
        R.drawable.a19,
        R.drawable.a20			
	};

	/**
	 * Parallel to imageIds, starting at i01, so page 0 pairs a1 with i01.
	 */
	public static final int[] soundIds = {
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
			R.raw.i20
	};

	public final int[] birdFrames = {
			R.drawable.abc_bird_01,
			R.drawable.abc_bird_02,
			R.drawable.abc_bird_03,
			R.drawable.abc_bird_04,
			R.drawable.abc_bird_05,
			R.drawable.abc_bird_06,
			R.drawable.abc_bird_07,
			R.drawable.abc_bird_08,
			R.drawable.abc_bird_09,
			R.drawable.abc_bird_10,
			R.drawable.abc_bird_11,
			R.drawable.abc_bird_12,
			R.drawable.abc_bird_13,
			R.drawable.abc_bird_14,
			R.drawable.abc_bird_15,
	};

	private ImageView gifView;

	private int pageIndex = 0;

	private boolean animStarted = false;
	private int animStep = 0;
	private CountDownTimer animTimer = null;

	public MediaPlayer player=null;

	private void initButtons() {
	    gifView=(ImageView)this.findViewById(R.id.gifImage);
		pageIndex = 0;
		animStarted = false;

	    ImageView btnPrev = (ImageView) findViewById(R.id.btnBack);
	    btnPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				previousPage();
			}
		});
	    
	    ImageView btnNext = (ImageView) findViewById(R.id.btnNext);
	    btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextPage();
			}
		});

		ImageView btnClear = (ImageView) findViewById(R.id.btnClear);
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FreeDrawView drawView = (FreeDrawView) findViewById(R.id.viewDraw);
				drawView.clearDrawing();
			}
		});

		ImageView btnClose = (ImageView) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
    
	private void nextPage() {
		pageIndex++;
		// Pages wrap both ways: next from 19 goes to 0, and previous from 0 goes to 19.
		if( pageIndex >= imageIds.length ) {
			pageIndex = 0;
		}
		showPage();
	}
    
	private void previousPage() {
		pageIndex--;
		if( pageIndex < 0 ) {
			pageIndex = imageIds.length - 1;
		}
		showPage();
	}
	private void showPage() {
		// If decoding throws, the exception is dropped and the view keeps its previous image.
		try {
			AnimatedGifDrawable gifFromResource = new AnimatedGifDrawable(this, getResources().openRawResource(imageIds[pageIndex]));
			gifFromResource.setOneShot(false);
			gifFromResource.run();
			gifView.setImageDrawable(gifFromResource);

			playSound(soundIds[pageIndex]);
		} catch(Exception e){}
	}

	private void startAnimation() {
		animStep = 0;
		// A 500 ms timer whose onFinish moves the bird and starts itself again, so the bird steps
		// about twice a second until cancelled; the first step is taken at once.
		animTimer = new CountDownTimer( 500, 250 ) {
			@Override
			public void onTick(long millisUntilFinished) {}
			@Override
			public void onFinish() {
				moveBird();
				animTimer.start();
			}
		};

		moveBird();
		animTimer.start();
	}
	private void moveBird() {
		animStep++;

		ImageView birdView = (ImageView) findViewById(R.id.imageAnimation);
		// Each step starts from the bird's current x; once past the form's right edge it jumps to
		// minus the form width, e.g. width 1000 and x 1010 restart at −1000, and then slides 50 px
		// right in 40 ms.
		int toPosition = (int)birdView.getX();

		View parentForm = findViewById( R.id.form );
		final int maxPos = parentForm.getWidth();

		// Cycles the fifteen frames: step 16 shows frame index 1.
		int indexAnimation = Math.abs( animStep ) % birdFrames.length;
		birdView.setImageResource( birdFrames[indexAnimation] );

		if( toPosition > maxPos ) {
			toPosition = - maxPos ;
		}
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(ObjectAnimator.ofFloat(birdView, "x", toPosition, toPosition + 50));
		animatorSet.setDuration(40);
		animatorSet.start();
	}
	private void stopAnimation() {
		if(animTimer!=null){
			animTimer.cancel();
		}
	}

	public void releasePlayer()
	{
		// Stops the player if it is playing, releases it and clears the field, so a later call
		// does nothing.
		if (player==null)
			return;
		else
		{
			if (player.isPlaying())
				player.stop();
			player.release();
			player=null;
		}
	}

	public void playSound(int soundId){
		try{
			// Releasing first keeps at most one page player alive; a failure to create or start it
			// is caught and printed.
			releasePlayer();
			player=MediaPlayer.create(this, soundId);
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write);

        initButtons();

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
		// Stops the sound played through MainActivity as well as this activity's own player.
		MainActivity.stopSound();
		releasePlayer();

		// Stops the self-restarting bird timer, or the one still waiting to start it, so it does
		// not keep running after the activity is gone.
		stopAnimation();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Runs once, on the first focus change, when the layouts have been laid out and their Y
		// and height are known.
		if( !animStarted ) {
			animStarted = true;

			RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
			RelativeLayout boardLayout = (RelativeLayout) findViewById(R.id.boardLayout);

			int toY = (int) headerLayout.getY();
			ViewAnimator.slideY(headerLayout, -headerLayout.getHeight(), toY, 1000);

			toY = (int) boardLayout.getY();
			ViewAnimator.slideY(boardLayout, -boardLayout.getHeight(), toY, 1000);

			// Waits the same 1000 ms as the slides before showing the first page and starting the
			// bird; it is held in animTimer so onDestroy can cancel it if the activity closes
			// first.
			animTimer = new CountDownTimer(1000, 250) {
				public void onTick(long millisUntilFinished) {}
				public void onFinish() {
					showPage();
					startAnimation();
				} // Set timer on finished animation.
			}.start();
		}
	}
}
