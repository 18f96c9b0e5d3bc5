/*
 * Shows one number from 0 to 10 at a time with a matching finger picture, stepping forward or back
 * with wrapping buttons and speaking the number through MainActivity's static sound methods.
 * currentIndex is the single piece of state that picks the entry from the finger, number and sound
 * tables. On the first window focus the board slides in and the current entry is drawn, and a
 * second later a 500 ms repeating timer starts moving the bird across the screen.
 */
package com.zalsaro.abc.berhitung;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class Number2Activity extends Activity {
	
	public final int[] birdImages={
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
			R.drawable.abc_bird_15
	};
	
	/**
	 * fingerImages, numberImages and numberSounds are read with the same currentIndex, which Next
	 * and Prev bound by numberImages.length, so the three tables must stay the same length, 11
	 * here.
	 */
	public final int[] fingerImages={
		R.drawable.jari0,
		R.drawable.jari1,
		R.drawable.jari2,
		R.drawable.jari3,
		R.drawable.jari4,
		R.drawable.jari5,
		R.drawable.jari6,	
		R.drawable.jari7,
		R.drawable.jari8,
		R.drawable.jari9,
		R.drawable.jari10
		};
	
	public final int[] numberImages={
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
			R.drawable.nm10
	};
	public final int[] numberSounds={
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
			R.raw.i10
	};
	
	private int currentIndex = 0;
	private boolean started = false;
	public MediaPlayer mediaPlayer = null;
	
	public void initViews(){
		ImageView view;
		RelativeLayout layout;
		
		// Resets the position to entry 0 without drawing it; the first drawing happens in
		// onWindowFocusChanged.
		currentIndex=0;
		started=false;

		layout = (RelativeLayout) findViewById(R.id.objectLayout);

		view = (ImageView) findViewById(R.id.imageObject);		
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Tapping the number replays its sound without changing the position.
				playCurrentSound();
			}});
	
		view = (ImageView) findViewById(R.id.btnClose);
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}});

		view = (ImageView) findViewById(R.id.btnNext);
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				currentIndex++;
				// Wraps past the last entry: from 10, Next goes to 0.
				if(currentIndex>=numberImages.length)currentIndex=0;
				showCurrentItem();
				playCurrentSound();
				// Scales the whole object layout after drawing and speaking, not only the number
				// image.
				playAnimation(Number2Activity.this,layout, R.anim.anim_scale);
			}});		

		view = (ImageView) findViewById(R.id.btnPrev);
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				currentIndex--;
				// From 0, Prev wraps to 10, the last entry.
				if(currentIndex<0)currentIndex=numberImages.length-1;
				showCurrentItem();
				playCurrentSound();
				playAnimation(Number2Activity.this,layout, R.anim.anim_scale);
			}});
	}
	
	public void playAnimation(Context ctx,View view, int resId){
		view.startAnimation(AnimationUtils.loadAnimation(ctx, resId));
	}

	public void showCurrentItem(){
		ImageView view = (ImageView) findViewById(R.id.imageFinger);
		// Sets visibility on every call as well as the image, so both show even if the layout
		// starts them hidden.
		view.setVisibility(View.VISIBLE);
		view.setImageResource(fingerImages[currentIndex]);

		view = (ImageView) findViewById(R.id.imageObject);
		view.setVisibility(View.VISIBLE);
		view.setImageResource(numberImages[currentIndex]);
	}

	/**
	 * Playback goes through MainActivity's static methods instead of a player of this class;
	 * onDestroy calls MainActivity.stopSound to end it.
	 */
	public void playCurrentSound(){MainActivity.playSound(numberSounds[currentIndex]);}
	
    @Override
    public void onBackPressed() {
    	finish();
    }

    private int frameCount=0;
	private CountDownTimer blinkTimer = null;

	private void startFlying(){
		frameCount=0;
		// Repeats every 500 ms by restarting itself in onFinish, moving the bird one step per
		// cycle; the ticks do nothing here.
		blinkTimer = new CountDownTimer(500,250){
			@Override
			public void onFinish() {
				flyBird();
				blinkTimer.start();
			}
			@Override
			public void onTick(long millisUntilFinished) {
			}};
			flyBird();
			blinkTimer.start();
	}

	private void flyBird(){
		frameCount++;
		ImageView bird=(ImageView) findViewById(R.id.imageAnimation);
		int x=(int) bird.getX();
		int fx=findViewById(R.id.form).getWidth();
		// Cycles through the 15 frames, one per step; the bird wraps to minus the form width once
		// past the right edge, then advances 50 px over 40 ms.
		int idx=Math.abs(frameCount) % birdImages.length;
		bird.setImageResource(birdImages[idx]);
		AnimatorSet s=new AnimatorSet();
		if(x>fx)x=-fx;
		s.play(ObjectAnimator.ofFloat(bird,"x",x,x+50));
		s.setDuration(40);
		s.start();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_level2); 
    	((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("34CC264F8D83CB82").tagForChildDirectedTreatment(true).build());
        // Runs after setContentView because it finds every view by id in this layout.
        initViews();
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Asks MainActivity to stop its sound as the screen closes.
		MainActivity.stopSound();
		// Calls off the bird's timer, or the one still waiting to start it.
		if(blinkTimer!=null)blinkTimer.cancel();
	}
    
	@Override  
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
        LinearLayout v;
        v=(LinearLayout)findViewById(R.id.viewBoard);      
        // Runs only on the first focus change, when the board has its measured height: draws the
        // opening entry, slides the board in from one board height above and starts the bird after
        // 1000 ms.
        if(!started){
        	started = true;
			showCurrentItem();

            ViewAnimator.slideY(v, -v.getHeight(), 0, 1000);
            blinkTimer = new CountDownTimer(1000,250){
				@Override
				public void onFinish() {
					startFlying();
				}
				@Override
				public void onTick(long millisUntilFinished) {}}.start();
        }
	}
}
