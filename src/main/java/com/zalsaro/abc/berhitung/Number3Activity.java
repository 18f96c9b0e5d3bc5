/*
 * Counting screen for 0 to 25: the current count is shown as a numeral, spoken, and drawn as that
 * many fish in a grid of 25 icon views. Next and Prev move currentIndex with wrapping and call
 * updateDisplay, which picks a new random fish species whenever the count is 0. One repeating
 * timer started in onCreate drives both the water background, advanced on each 250 ms tick, and
 * the fish animation, redrawn through showFish at each 500 ms finish. Sound goes through
 * MainActivity's static playSound and stopSound.
 */
package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.Random;

public class Number3Activity extends Activity {
	
	/**
	 * Four species, each a row of frames of its own length (8, 5, 8 and 2); fishType picks the row
	 * and fishFrame the frame within it.
	 */
	public final static int[][] fishImages={
		{
			R.drawable.fish01,			
			R.drawable.fish02,			
			R.drawable.fish03,
			R.drawable.fish04,
			R.drawable.fish05,
			R.drawable.fish06,
			R.drawable.fish07,
			R.drawable.fish08},
		{
			R.drawable.fish11,
			R.drawable.fish12,			
			R.drawable.fish13,			
			R.drawable.fish14,			
			R.drawable.fish15			
			},
		{
			R.drawable.fish21,
			R.drawable.fish22,
			R.drawable.fish23,
			R.drawable.fish24,
			R.drawable.fish25,
			R.drawable.fish26,
			R.drawable.fish27,
			R.drawable.fish28},
		{
			R.drawable.fish31,
			R.drawable.fish32
			}};
	
	public final static int[] waterImages={
			R.drawable.wp241,
			R.drawable.wp242,
			R.drawable.wp243,
			R.drawable.wp244,
			R.drawable.wp245,
			R.drawable.wp246
	};
	
	/**
	 * Indexed by count, 0 to 25, so it is one entry longer than iconViews; numberSounds must have
	 * the same length because both are read with currentIndex.
	 */
	public final static int[] numberImages={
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
		R.drawable.nm25
	};
	public final static int[] numberSounds={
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
			R.raw.i25
	};
	
	private int waterFrame=0;
	private CountDownTimer waterTimer=null;
	
	private void animateWater(){
		waterFrame++;
		ImageView water=(ImageView) findViewById(R.id.wp_water);
		water.setVisibility(View.VISIBLE);
		// Steps through the six water frames; waterFrame 7 shows index 1.
		water.setBackgroundResource(waterImages [Math.abs(waterFrame) % waterImages.length]);
	}

	private void startWaterAnimation() {
		waterFrame=0;
		// Each tick advances the water and each finish redraws the fish and restarts the timer, so
		// the water changes about twice per fish frame.
		waterTimer = new CountDownTimer(500,250){
			@Override
			public void onFinish() {
				showFish();
				waterTimer.start();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				animateWater();
			}};
			// Draws a water frame at once instead of waiting for the first tick.
			animateWater();
			waterTimer.start();        
	} 
	
	/**
	 * One view per fish; 25 matches the highest count, so at count 25 every view shows a fish.
	 */
	private ImageView[] iconViews=new ImageView[25];

	public void initViews(){
		currentIndex=0;
		iconViews[0] = (ImageView) findViewById(R.id.icon01);
		iconViews[1] = (ImageView) findViewById(R.id.icon02);
		iconViews[2] = (ImageView) findViewById(R.id.icon03);
		iconViews[3] = (ImageView) findViewById(R.id.icon04);
		iconViews[4] = (ImageView) findViewById(R.id.icon05);
		iconViews[5] = (ImageView) findViewById(R.id.icon06);
		iconViews[6] = (ImageView) findViewById(R.id.icon07);
		iconViews[7] = (ImageView) findViewById(R.id.icon08);
		iconViews[8] = (ImageView) findViewById(R.id.icon09);
		iconViews[9] = (ImageView) findViewById(R.id.icon10);
		iconViews[10] = (ImageView) findViewById(R.id.icon11);
		iconViews[11] = (ImageView) findViewById(R.id.icon12);
		iconViews[12] = (ImageView) findViewById(R.id.icon13);
		iconViews[13] = (ImageView) findViewById(R.id.icon14);
		iconViews[14] = (ImageView) findViewById(R.id.icon15);
		iconViews[15] = (ImageView) findViewById(R.id.icon16);
		iconViews[16] = (ImageView) findViewById(R.id.icon17);
		iconViews[17] = (ImageView) findViewById(R.id.icon18);
		iconViews[18] = (ImageView) findViewById(R.id.icon19);
		iconViews[19] = (ImageView) findViewById(R.id.icon20);
		iconViews[20] = (ImageView) findViewById(R.id.icon21);
		iconViews[21] = (ImageView) findViewById(R.id.icon22);
		iconViews[22] = (ImageView) findViewById(R.id.icon23);
		iconViews[23] = (ImageView) findViewById(R.id.icon24);
		iconViews[24] = (ImageView) findViewById(R.id.icon25);
		
		ImageView view;

		view = (ImageView) findViewById(R.id.imageObject);		
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				playSound();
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
				if(currentIndex>=numberImages.length)currentIndex=0;
				updateDisplay();
				// Animates only the icon just filled: moving from 4 to 5 animates iconViews[4],
				// the fifth fish. Wrapping to 0 skips this, and Prev has no such effect.
				if(currentIndex>0) 	ViewAnimator.animate(iconViews[currentIndex-1], 500);
			}});		

		view = (ImageView) findViewById(R.id.btnPrev);
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				currentIndex--;
				if(currentIndex<0)currentIndex=numberImages.length-1;
				updateDisplay();
			}});
		
		// Draws count 0, picks the first species and speaks the first sound as soon as the views
		// are wired.
		updateDisplay();
	}
	
	private int fishFrame=0;
	
	private int fishType=0;
	
	public void showFish(){
		fishFrame++;
		// Resets the counter if the increment overflows, so the modulo below never gets a negative
		// value.
		if(fishFrame<0)fishFrame=0;
		for(int i=0;i<iconViews.length;i++){
			// The first currentIndex views show a fish and the rest are cleared, e.g. count 3
			// fills views 0 to 2 and blanks 3 to 24; all fish share one frame, so they move in
			// step.
			if(i<currentIndex){ 
				int idx=fishFrame % fishImages[fishType].length;
				iconViews[i].setImageResource(fishImages[fishType][idx]);
			}else{
				iconViews[i].setImageDrawable(null);
			}
		}

		ImageView view = (ImageView) findViewById(R.id.imageObject);
		view.setVisibility(View.VISIBLE);
		view.setImageResource(numberImages[currentIndex]);
	}
	
	private int currentIndex=0;
	
	public void updateDisplay(){
		// A new species is chosen only at count 0, whether reached at start, by Next wrapping from
		// 25 or by Prev from 1, so one pass through the counts keeps the same fish.
		if(currentIndex==0)pickRandomFishType();
		showFish();
		playSound();
	}
	
	public void playSound(){
		MainActivity.playSound(numberSounds[currentIndex]);
	}
	
	public void pickRandomFishType(){
		Random r = new Random();
		// The remainder by 4 maps any of 0..9999 to a row 0..3; 10000 divides evenly by 4, so each
		// species is equally likely.
		fishType=r.nextInt(10000) % fishImages.length;
	}
	
    @Override
    public void onBackPressed() {
    	finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_level3); 
        initViews();
        // Starts after initViews, so iconViews is filled before onFinish first calls showFish.
        startWaterAnimation();
    	((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("34CC264F8D83CB82").tagForChildDirectedTreatment(true).build());
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		MainActivity.stopSound();
		// Cancels the repeating water timer, which startWaterAnimation assigned in onCreate.
		waterTimer.cancel();
	}
}
