/*
 * Runs a counting screen for the numbers 1 to 30: each of 30 image views can be tapped to show its
 * numeral and hear it, and the Play button steps through them one by one on a timer. The play
 * toggle, the chain of timers started by startSequence and the tap handlers share isPlaying and
 * currentIndex, so taps are ignored while a sequence runs. After the window first gains focus, the
 * board slides in and a second repeating timer moves the bird across the screen and blinks the
 * Play icon while a sequence plays. Sounds use the single mediaPlayer field, which is released
 * before the next sound and on destroy.
 */
package com.zalsaro.abc.berhitung;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.text.DecimalFormat;

public class Number1Activity extends Activity {
	
	/**
	 * Number of tappable views; the image and sound tables hold one more entry, at index 0, which
	 * the views never use, because view i maps to entry i+1.
	 */
	public final int numberCount=30;
	public final int[] playIcons={R.drawable.btn_play,R.drawable.btn_playing};
	public MediaPlayer mediaPlayer = null;
	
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
	 * Must stay numberCount+1 long, because showNumbers loops to length-1 and showNumber reads
	 * index+1; view 0 shows entry 1.
	 */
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
			R.drawable.nm30};
	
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
			R.raw.i30};
	private ImageView[] numberViews;
	private boolean started = false;
	/**
	 * Index of the next view the sequence reveals; -1 until the first Play press, set to 0 by each
	 * press and advanced after each reveal.
	 */
	private int currentIndex = -1;
	private boolean isPlaying = false;
	private CountDownTimer sequenceTimer = null;
	
	private void showNumbers(boolean show){
		// Pairs views 0..29 with entries 1..30; hiding clears each drawable but leaves the view
		// itself in place.
		for(int i=0;i<numberImages.length-1;i++){
			if(show)numberViews[i].setImageResource(numberImages[i+1]);
			else numberViews[i].setImageDrawable(null);
		}
	}
	
	private void showNumber( int index){
		numberViews[index].setImageResource(numberImages[index+1]);
		playSound(numberSounds[index+1]);
	}
	
	private void resetSequence(){
		showNumbers( false);
		startSequence();
	}
	
	private void startSequence(){
		// Later numbers get more time: indexes 0 to 9 wait 2000 ms, 10 to 20 wait 2500 ms and 21
		// and up wait 3000 ms, e.g. currentIndex 15 gives 2000+500+0.
		int delay= 2000 + (currentIndex>9?500:0)+(currentIndex>20?500:0);
		// Only onFinish acts; each finish schedules the next step by calling startSequence again,
		// so a run is a chain of one-shot timers held in sequenceTimer.
		sequenceTimer = new CountDownTimer(delay,500){
			@Override
			public void onFinish() {
				if(isPlaying){
					// When currentIndex reaches 30 the run ends here: isPlaying turns false,
					// stopSequence resets the button, and the timer started just after fires once
					// more and does nothing.
					isPlaying=currentIndex>=0 && currentIndex<numberCount;
					if(isPlaying){
						showNumber( currentIndex);
						// Fades the number in over 500 ms, since resetSequence cleared every view
						// before the run began.
						fadeIn(numberViews[currentIndex], 500);
						currentIndex++;
					}else stopSequence();
					startSequence();	 
				}
			}
			@Override
			public void onTick(long millisUntilFinished) {}};
			sequenceTimer.start();
	}
	
	private void stopSequence(){
		// Cancels the pending step, so a quick Play again does not run two sequences at once.
		if(sequenceTimer!=null)sequenceTimer.cancel();
		stopSound();
		((ImageView)findViewById(R.id.btnPlay)).setImageResource(R.drawable.btn_play);
	}
	
	private int playIconIndex=0;
	private CountDownTimer blinkTimer = null;
	
	/**
	 * Each 250 ms tick flips the Play icon between its two images while a sequence runs, and each
	 * 500 ms finish moves the bird one step and restarts the same timer, so the loop runs until
	 * blinkTimer is cancelled.
	 */
	private void startAnimations(){
		frameCount=0;
		blinkTimer = new CountDownTimer(500,250){
			@Override
			public void onFinish() {
				flyBird();
				blinkTimer.start();
			}
			@Override
			public void onTick(long millisUntilFinished) {
				if(isPlaying){
					playIconIndex=playIconIndex==0? 1:0;
					((ImageView) findViewById(R.id.btnPlay)).setImageResource(playIcons[playIconIndex]);
				}
			}};
			flyBird();
			blinkTimer.start();
	}
	
	private int frameCount=0;
	private void flyBird(){
		frameCount++;
		ImageView bird=(ImageView) findViewById(R.id.imageAnimation);
		int x=(int) bird.getX();
		int fx=findViewById(R.id.form).getWidth();
		// Cycles through the 15 bird frames, one per call; frameCount 16 shows frame index 1
		// again.
		int idx=Math.abs(frameCount) % birdImages.length;
		bird.setImageResource(birdImages[idx]);
		AnimatorSet s=new AnimatorSet();
		// A bird past the form's right edge wraps to minus the form width, e.g. width 1000 and x
		// 1020 restart at -1000; each step then slides it 50 px right over 40 ms.
		if(x>fx)x=-fx;
		s.play(ObjectAnimator.ofFloat(bird,"x",x,x+50));
		s.setDuration(40);
		s.start();
	}
	
	public void initViews(){
		ImageView view;
		
		started=false;
		numberViews=new ImageView[numberCount];
		DecimalFormat f=new DecimalFormat("00");
		for(int i=0;i<numberViews.length;i++){
			// Each listener captures its own copy of the loop index, so every view plays its own
			// number.
			final int index=i;
			// number views have the ids a01 .. a30
			Resources resources=getResources();
			// The two-digit format pads single digits with a zero, so i=0 gives the id name a01.
			numberViews[i]=(ImageView) findViewById(resources.getIdentifier("a" + f.format(i+1),"id",getPackageName()));
			numberViews[i].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					// Taps are ignored while the sequence runs, so they cannot change its sound or
					// its index.
					if(!isPlaying){
						showNumber( index);
						playAnimation(Number1Activity.this,numberViews[index], R.anim.anim_scale);
					}
				}});
		}

		view= (ImageView) findViewById(R.id.btnPlay);
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// One button both starts and stops; each press restarts from view 0, and stopping
				// shows all 30 numbers again at once.
				isPlaying=!isPlaying;
				currentIndex=0;
				if(isPlaying){
					resetSequence();
				}else{
					stopSequence();
					showNumbers( true);
				}
			}});

		view= (ImageView) findViewById(R.id.btnClose);
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}});
	
	}
	
	/**
	 * Releases any player still held before creating the next, so mediaPlayer holds at most the
	 * latest one; an exception from creating or starting it is printed and the screen carries on
	 * without sound.
	 */
	public void playSound(int id){
		try{
			stopSound();
			mediaPlayer = MediaPlayer.create(this, id);
			mediaPlayer.start();
		}catch(Exception er){
			er.printStackTrace();
		}
	}
	
	public void playAnimation(Context ctx,View view, int resId){
		view.startAnimation(AnimationUtils.loadAnimation(ctx, resId));
	}

	public void fadeIn(View v, int duration){
		AnimatorSet s = new AnimatorSet();
		s.play(ObjectAnimator.ofFloat(v, "alpha", 0,1));
		s.setDuration(duration);
		s.start();
	}
	
	public void stopSound(){
		// Returns at once when nothing is held, so it can be called again after a release; null
		// marks the player as released.
		if(mediaPlayer==null)return;
		if(mediaPlayer.isPlaying())mediaPlayer.stop(); 
		mediaPlayer.release();
		mediaPlayer=null;
	}
	
    @Override
    public void onBackPressed() {
    	finish();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_number_level1); 
    	initViews();
    	((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("34CC264F8D83CB82").tagForChildDirectedTreatment(true).build());
    }
	
	@Override
	public void onDestroy() {
		// Cleared before stopping the sound so a pending sequence timer does nothing when it
		// fires. The bird's timer, or the one still waiting to start it, is called off.
		isPlaying=false;
		if(blinkTimer!=null)blinkTimer.cancel();
		stopSound();
		super.onDestroy();
	}
	
	@Override  
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
        LinearLayout v;
        v=(LinearLayout)findViewById(R.id.viewBoard);      
        // Runs only on the first focus change, when the board has its measured height, so
        // -v.getHeight() is its real height; later focus changes are ignored.
        if(!started){
        	started = true;
			showNumbers( true);

            ViewAnimator.slideY(v, -v.getHeight(), 0, 1000);
            // Starts the bird and icon loop 1000 ms after the slide begins.
            blinkTimer = new CountDownTimer(1000,250){
				@Override
				public void onFinish() {
					startAnimations();
				}
				@Override
				public void onTick(long millisUntilFinished) {}}.start();
            
        }
	}
}
