/*
 * Runs a division lesson with fish. A dividend of fish is counted, one row per divisor unit
 * appears, and the fish are then shared out one per row each second until the quotient shows. Each
 * step runs on a one-shot timer held in stepTimer and starts the next step from its finish. Every
 * step checks running first, so clearing running and cancelling the timer stops the whole chain.
 * The set*Row methods only fill operandFish, resultFish and the number images; refreshImages turns
 * that state into pictures, called by each step and, when idle, by a looping water timer.
 */
package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class MathDivideActivity extends Activity {
	/**
	 * Six water background frames, cycled by nextWaterFrame.
	 */
	public static final int[] WATER_FRAMES = { R.drawable.wp241,
			R.drawable.wp242, R.drawable.wp243, R.drawable.wp244,
			R.drawable.wp245, R.drawable.wp246 };

	/**
	 * Number pictures indexed by the value they show, 0 to 30; the setters below show only indexes
	 * 1 to 30 and clear the image for anything else.
	 */
	public static final int[] NUMBER_IMAGES = { R.drawable.nm00, R.drawable.nm01,
			R.drawable.nm02, R.drawable.nm03, R.drawable.nm04, R.drawable.nm05,
			R.drawable.nm06, R.drawable.nm07, R.drawable.nm08, R.drawable.nm09,
			R.drawable.nm10, R.drawable.nm11, R.drawable.nm12, R.drawable.nm13,
			R.drawable.nm14, R.drawable.nm15, R.drawable.nm16, R.drawable.nm17,
			R.drawable.nm18, R.drawable.nm19, R.drawable.nm20, R.drawable.nm21,
			R.drawable.nm22, R.drawable.nm23, R.drawable.nm24, R.drawable.nm25,
			R.drawable.nm26, R.drawable.nm27, R.drawable.nm28, R.drawable.nm29,
			R.drawable.nm30 };

	/**
	 * One row of animation frames per fish kind, with 8, 5, 8 and 2 frames; refreshImages picks a
	 * frame by animationTick modulo the row length, so each kind cycles at its own pace.
	 */
	public static final int[][] FISH_FRAMES = {
			{ R.drawable.fish01, R.drawable.fish02, R.drawable.fish03,
					R.drawable.fish04, R.drawable.fish05, R.drawable.fish06,
					R.drawable.fish07, R.drawable.fish08 },
			{ R.drawable.fish11, R.drawable.fish12, R.drawable.fish13,
					R.drawable.fish14, R.drawable.fish15 },
			{ R.drawable.fish21,R.drawable.fish22, R.drawable.fish23,
					R.drawable.fish24, R.drawable.fish25, R.drawable.fish26,
					R.drawable.fish27, R.drawable.fish28 },
			{ R.drawable.fish31, R.drawable.fish32 }, };
	/**
	 * Still picture of each fish kind, at the same index as its FISH_FRAMES row, used for operand
	 * fish whose animated flag is off.
	 */
	public static final int [] FISH_ICONS = { R.drawable.fish00, R.drawable.fish10, R.drawable.fish20, 
		R.drawable.fish30 };
	/**
	 * Row 0 holds each dividend and row 1 the divisor at the same index, so 6 and 3 make 6 ÷ 3 =
	 * 2. Every dividend is an exact multiple of its divisor. Dividends stay at most 18, divisors
	 * at most 4 and quotients at most 9, matching operandViews, resultLayouts and each row of
	 * resultViews. Sharing out stops only when its moved-fish count reaches the dividend
	 * exactly.
	 */
	public static final int [][] PROBLEM_COUNTS = {{2,3,4,4,6,6,8,8,9,10,12,12,12,14,15,16,16,18,18},{2,3,2,4,2,3,2,4,3,2,2,3,4,2,3,2,4,2,3}};

	/**
	 * Sounds indexed by the number they go with, so SOUND_IDS[6] plays when a count reaches 6.
	 */
	public static final int [] SOUND_IDS = { R.raw.i00,R.raw.i01,R.raw.i02,R.raw.i03,R.raw.i04,R.raw.i05,R.raw.i06,
		R.raw.i07,R.raw.i08,R.raw.i09,R.raw.i10,R.raw.i11,R.raw.i12,R.raw.i13,R.raw.i14,R.raw.i15,R.raw.i16,R.raw.i17,
		R.raw.i18,R.raw.i19,R.raw.i20,R.raw.i21,R.raw.i22,R.raw.i23,R.raw.i24,R.raw.i25,R.raw.i26,R.raw.i27,R.raw.i28,
		R.raw.i29,R.raw.i30
	}; 
	/**
	 * Loops for the life of the activity; cancelled in onDestroy.
	 */
	private CountDownTimer waterTimer = null;
	/**
	 * Grows by one per water tick; only its remainder by six matters.
	 */
	private int waterFrame = 0;
	/**
	 * The one timer of the current lesson step; each step replaces it, so cancelling it stops
	 * whichever step is waiting.
	 */
	private CountDownTimer stepTimer = null;
	/**
	 * True while a lesson plays; every step timer checks it at its finish, and back and next are
	 * ignored while it is set. shareOutFish clears it when the last fish moves.
	 */
	private boolean running = false;
	private ImageView operand1Image;
	private ImageView operand2Image;
	private ImageView resultImage;
	private int problemIndex ;
	/**
	 * Fish counted so far in countDividend, then fish moved out in shareOutFish.
	 */
	private int operandStep = 0;
	/**
	 * Rows shown so far in showDivisorRows, then fish in each row in shareOutFish.
	 */
	private int resultStep = 0;
	/**
	 * Eighteen slots, enough for the largest dividend.
	 */
	private ImageView [] operandViews = new ImageView[18];
	/**
	 * Four rows, one per divisor unit, of up to nine fish each, enough for the largest quotient.
	 */
	private ImageView [] [] resultViews = new ImageView[4][9];
	private RelativeLayout [] resultLayouts = new RelativeLayout[4];
	/**
	 * Per operand slot: true shows an animated frame, false the still icon.
	 */
	private boolean [] operandAnimated = new boolean[18];
	/**
	 * Fish kind per operand slot, or -1 for an empty slot.
	 */
	private int [] operandFish = new int[18];
	private int [] [] resultFish = new int[4][9];
	/**
	 * Row of FISH_FRAMES and FISH_ICONS used by the current problem.
	 */
	private int fishSet;
	/**
	 * Drives the frame choice; bumped once per refreshImages call.
	 */
	private int animationTick = 0;
	/**
	 * Sets the first count flags and clears the rest; a count of 0 or less clears all of them, and
	 * 18 or more sets all of them.
	 */
	private void setAnimatedOperands(int count)
	{
		for (int i=0;i < operandViews.length ; i++)
		{
			if (count > 0 && i < count){
				operandAnimated[i] = true;
			}else{
				operandAnimated[i] = false;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math_divide);
		// bindViews must run first: it fills the view arrays and loads problem 0, so the refresh
		// below has state to draw.
		bindViews();
		bindButtons();
		// Keeps the fish animating while no lesson runs.
		startWaterAnimation();
		refreshImages();
		AdView adView = (AdView) findViewById(R.id.adView);
		// Banner ad request, marked for child-directed treatment, with two devices registered as
		// test devices.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		.addTestDevice("34CC264F8D83CB82")
		.tagForChildDirectedTreatment(true)
		.build();
		adView.loadAd(adRequest);

	}

	/**
	 * Ends a run and the water: their timers restart themselves and would outlive the screen.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		running = false;
		if (stepTimer != null)
		{
			stepTimer.cancel();
		}
		waterTimer.cancel();
	}

	/**
	 * Puts the fish kind in the first count slots and -1 in the rest, then shows number on the
	 * first number image. A fish of -1 or a count of 0 or less empties every slot; a number of 0
	 * or less, or above 30, clears the image. The fish views change only at the next
	 * refreshImages.
	 */
	private void setOperandRow(int fish, int count,int number)
	{
		for (int i=0;i < operandViews.length ; i++)
		{
			if (fish != -1 && count > 0  && i< count)
			{	
				operandFish[i] = fish;
			}else{
				operandFish[i] = -1;
			}
		}
		if (number > 0 && number < NUMBER_IMAGES.length)
		{
			operand1Image.setImageResource(NUMBER_IMAGES[number]);
		}
		else{
			operand1Image.setImageDrawable(null);
		}
	}
	/**
	 * Works like setOperandRow for result row index and also sets that row's layout visibility.
	 * The single resultImage is shared by all rows, so the last call decides the quotient shown,
	 * and -1 clears it.
	 */
	private void setResultRow(int index,int visibility,int fish,int count,int number){
		for (int i=0;i < resultViews[index].length ; i++)
		{
			if (fish != -1 && count > 0  && i< count)
			{	
				resultFish[index][i] = fish;
			}else{
				resultFish[index][i] = -1;
			}
		}
		resultLayouts[index].setVisibility(visibility);
		if (number > 0 && number < NUMBER_IMAGES.length)
		{
			resultImage.setImageResource(NUMBER_IMAGES[number]);
		}
		else{
			resultImage.setImageDrawable(null);
		}
	}
	/**
	 * Shows or hides the process image, looked up by id on each call.
	 */
	private void setProcessVisible(boolean visible)
	{
		ImageView process = (ImageView) findViewById(R.id.imageProcess);
		process.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
	/**
	 * Binds 18 operand views, 4 by 9 result views and 4 row layouts in index order, so array index
	 * matches on-screen position.
	 */
	private void bindViews()
	{
		problemIndex = 0;
		operandViews[0] = (ImageView) findViewById(R.id.operand101);
		operandViews[1] = (ImageView) findViewById(R.id.operand102);
		operandViews[2] = (ImageView) findViewById(R.id.operand103);
		operandViews[3] = (ImageView) findViewById(R.id.operand104);
		operandViews[4] = (ImageView) findViewById(R.id.operand105);
		operandViews[5] = (ImageView) findViewById(R.id.operand106);
		operandViews[6] = (ImageView) findViewById(R.id.operand107);
		operandViews[7] = (ImageView) findViewById(R.id.operand108);
		operandViews[8] = (ImageView) findViewById(R.id.operand109);
		
		operandViews[9] = (ImageView) findViewById(R.id.operand110);
		operandViews[10] = (ImageView) findViewById(R.id.operand111);
		operandViews[11] = (ImageView) findViewById(R.id.operand112);
		operandViews[12] = (ImageView) findViewById(R.id.operand113);
		operandViews[13] = (ImageView) findViewById(R.id.operand114);
		operandViews[14] = (ImageView) findViewById(R.id.operand115);
		operandViews[15] = (ImageView) findViewById(R.id.operand116);
		operandViews[16] = (ImageView) findViewById(R.id.operand117);
		operandViews[17] = (ImageView) findViewById(R.id.operand118);
		
		resultViews[0][0] = (ImageView) findViewById(R.id.result101);
		resultViews[0][1] = (ImageView) findViewById(R.id.result102);
		resultViews[0][2] = (ImageView) findViewById(R.id.result103);
		resultViews[0][3] = (ImageView) findViewById(R.id.result104);
		resultViews[0][4] = (ImageView) findViewById(R.id.result105);
		resultViews[0][5] = (ImageView) findViewById(R.id.result106);
		resultViews[0][6] = (ImageView) findViewById(R.id.result107);
		resultViews[0][7] = (ImageView) findViewById(R.id.result108);
		resultViews[0][8] = (ImageView) findViewById(R.id.result109);

		resultViews[1][0] = (ImageView) findViewById(R.id.result201);
		resultViews[1][1] = (ImageView) findViewById(R.id.result202);
		resultViews[1][2] = (ImageView) findViewById(R.id.result203);
		resultViews[1][3] = (ImageView) findViewById(R.id.result204);
		resultViews[1][4] = (ImageView) findViewById(R.id.result205);
		resultViews[1][5] = (ImageView) findViewById(R.id.result206);
		resultViews[1][6] = (ImageView) findViewById(R.id.result207);
		resultViews[1][7] = (ImageView) findViewById(R.id.result208);
		resultViews[1][8] = (ImageView) findViewById(R.id.result209);
		
		resultViews[2][0] = (ImageView) findViewById(R.id.result301);
		resultViews[2][1] = (ImageView) findViewById(R.id.result302);
		resultViews[2][2] = (ImageView) findViewById(R.id.result303);
		resultViews[2][3] = (ImageView) findViewById(R.id.result304);
		resultViews[2][4] = (ImageView) findViewById(R.id.result305);
		resultViews[2][5] = (ImageView) findViewById(R.id.result306);
		resultViews[2][6] = (ImageView) findViewById(R.id.result307);
		resultViews[2][7] = (ImageView) findViewById(R.id.result308);
		resultViews[2][8] = (ImageView) findViewById(R.id.result309);
		
		resultViews[3][0] = (ImageView) findViewById(R.id.result401);
		resultViews[3][1] = (ImageView) findViewById(R.id.result402);
		resultViews[3][2] = (ImageView) findViewById(R.id.result403);
		resultViews[3][3] = (ImageView) findViewById(R.id.result404);
		resultViews[3][4] = (ImageView) findViewById(R.id.result405);
		resultViews[3][5] = (ImageView) findViewById(R.id.result406);
		resultViews[3][6] = (ImageView) findViewById(R.id.result407);
		resultViews[3][7] = (ImageView) findViewById(R.id.result408);
		resultViews[3][8] = (ImageView) findViewById(R.id.result409);

		resultLayouts[0] = (RelativeLayout) findViewById(R.id.layoutResult1);
		resultLayouts[1] = (RelativeLayout) findViewById(R.id.layoutResult2);
		resultLayouts[2] = (RelativeLayout) findViewById(R.id.layoutResult3);
		resultLayouts[3] = (RelativeLayout) findViewById(R.id.layoutResult4);

		
		operand1Image = (ImageView) findViewById(R.id.imageOperand1);
		operand2Image = (ImageView) findViewById(R.id.imageOperand2);
		resultImage = (ImageView) findViewById(R.id.imageResult); 
		// loadProblem writes to the number images, so it runs only after they are bound.
		loadProblem();
		
	}
	/**
	 * Same range rule as the other number images: 1 to 30 shows, anything else clears.
	 */
	private void setOperand2Image(int number){
		if (number > 0 && number < NUMBER_IMAGES.length)
		{
			operand2Image.setImageResource(NUMBER_IMAGES[number]);
		}
		else{
			operand2Image.setImageDrawable(null);
		}
	}
	/**
	 * Counts the dividend one fish per second. The first operandStep fish animate, the rest keep
	 * their still icon, and the first number follows the count. With the flag set, the divide
	 * step and the rest of the play follow.
	 */
	private void countDividend(final boolean playNext)
	{
		// When not running it does nothing, so a stopped lesson starts no timer.
		if (running)
		{
			operandStep = 0 ;
			// One-shot timer of about a second; onFinish restarts this same timer for the next
			// fish, and ticks do nothing.
			stepTimer = new CountDownTimer(1000,500){

				@Override
				public void onFinish() {
					if (running)
					{	
						operandStep ++ ;
						// Every dividend fish stays placed; only the number shown follows the
						// count, e.g. 3 while counting 6.
						setOperandRow(fishSet,PROBLEM_COUNTS[0][problemIndex], operandStep);
						// The counted fish switch to animated frames, the rest keep still icons.
						setAnimatedOperands(operandStep);
						refreshImages();
                     
						// Index operandStep-1 is the fish just counted.
						ViewAnimator.animate(operandViews[operandStep-1],500);
						if (operandStep < PROBLEM_COUNTS[0][problemIndex])
						{
							stepTimer.start();
						}
						else
						{
						
							if (operandStep == PROBLEM_COUNTS[0][problemIndex])
				            {	
						    	// Plays the full dividend's sound, e.g. SOUND_IDS[6] for 6, before
						    	// the divide step.
						    	MainActivity.playSound(SOUND_IDS[operandStep]);
								if (playNext)
								{	
					    			playDivideStep(playNext, true);
								}
								

							}
							
						}
					}
				}
				@Override
				public void onTick(long millisUntilFinished) {
				}
				
			};
			stepTimer.start();
		}
	}
	/**
	 * Makes one empty result row visible per second until there are as many rows as the divisor.
	 * It then says the divisor and, with the flag set, runs the equals step that leads to
	 * sharing the fish out.
	 */
	private void showDivisorRows(final boolean playNext){
		if (running)
		{
			// Rows are shown one per tick, starting at row 0.
			resultStep = 0; 
			stepTimer = new CountDownTimer(1000,500){

				@Override
				public void onFinish() {
					if (running)
					{	
						resultStep ++ ;
				
						
						// A count of -1 leaves the row empty, and a number of -1 clears the result
						// number.
						setResultRow(resultStep-1, View.VISIBLE, fishSet, -1, -1);
						refreshImages();
                     
						// For 12 ÷ 3, three ticks show rows 0 to 2, then SOUND_IDS[3] plays.
						if (resultStep < PROBLEM_COUNTS[1][problemIndex])
						{
							stepTimer.start();
					
						}
						else
						{	
							MainActivity.playSound(SOUND_IDS[resultStep]);
							if (playNext)
							{
								playEqualsStep(playNext, true);
							}							
						}
					}
				}
				@Override
				public void onTick(long millisUntilFinished) {
				
				}
				
			};
			stepTimer.start();
		}
	}
	
	/**
	 * Two 2-second waits. After the first it shows the process image, plays the divide sound and
	 * calls itself with firstTime false, which builds a new stepTimer. After the second it shows
	 * the divisor rows; with playNext false the chain ends there.
	 */
	private void playDivideStep(final boolean playNext,final boolean firstTime)
	{
		if (running)
		{
			stepTimer = new CountDownTimer(2000,500){

				@Override
				public void onFinish() {
					if (running)
					{	
						if (firstTime)
						{
							setProcessVisible(true);
				
							MainActivity.playSound(R.raw.s_div);
							playDivideStep(playNext, false);
						}
						else
						{
							if ( playNext)
							{
								showDivisorRows(playNext);
							}
						}
					}
				}
				@Override
				public void onTick(long millisUntilFinished) {
				
				}
				
			};
			stepTimer.start();
		}
	}
	/**
	 * Two 2-second waits: after the first it plays the equals sound, after the second it starts
	 * sharing the fish out.
	 */
	private void playEqualsStep(final boolean playNext,final boolean firstTime)
	{
		if (running)
		{
			stepTimer = new CountDownTimer(2000,500){

				@Override
				public void onFinish() {
					if (running)
					{	

						if (firstTime)
						{
				
							MainActivity.playSound(R.raw.s_ass);
							// The recursive call replaces stepTimer, so a stop during the second
							// wait cancels the new timer.
							playEqualsStep(playNext, false);
						}
						else
						{
							if ( playNext)
							{
								shareOutFish();
							}
						}						          			   
					}
				}
				@Override
				public void onTick(long millisUntilFinished) {
				
				}
				
			};
			stepTimer.start();
		}
	}
	private void bindButtons()
	{
		// Play toggles: while running it stops the chain, otherwise it starts a lesson from the
		// beginning of the current problem.
		ImageView btnPlay = (ImageView)findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (running)
				{
					// Clearing running makes any later finish do nothing; cancel drops the pending
					// timer.
					running = false;
					if (stepTimer != null)
					{
						stepTimer.cancel();
					}
				}
				else
				{
					startPlaying();
				}
			}
		});

		ImageView btnBack = (ImageView)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
				public void onClick(View v) {
					if (!running)
					{   
						// Wraps from the first problem to the last, index 18.
						problemIndex-- ;
						if (problemIndex < 0)
						{
							problemIndex = PROBLEM_COUNTS[0].length -1;
						}
						loadProblem();
					}
				}
			});
		ImageView btnNext = (ImageView)findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
				public void onClick(View v) {
					if (!running)
					{
						// Wraps past the last problem back to 0.
						problemIndex++ ;
						if (problemIndex >= PROBLEM_COUNTS[0].length)
						{
							problemIndex = 0;
						}
						loadProblem();
					}
				}
			});

}
	private void loadProblem()
	{  
		// Fish kind is dividend plus divisor modulo 4: 6 ÷ 3 gives 9 % 4 = 1, the five-frame fish,
		// and 2 ÷ 2 gives 0.
		fishSet = (PROBLEM_COUNTS[0][problemIndex] + PROBLEM_COUNTS[1][problemIndex]) % FISH_FRAMES.length;
		// Shows every dividend fish and the dividend number.
		setOperandRow(fishSet, PROBLEM_COUNTS[0][problemIndex],PROBLEM_COUNTS[0][problemIndex]);
		setOperand2Image(PROBLEM_COUNTS[1][problemIndex]);
		// Hides and empties all four rows, which also clears the result number.
		setResultRow(0, View.INVISIBLE,-1,-1,  - 1);
		setResultRow(1, View.INVISIBLE, -1, -1, -1);
		setResultRow(2, View.INVISIBLE, -1, -1, -1);
		setResultRow(3, View.INVISIBLE, -1, -1, -1);
		// Passing 18 animates every slot; empty slots stay blank anyway.
		setAnimatedOperands(operandViews.length);
		setProcessVisible(false);
	}
	// Moves one fish per divisor row from the operand into the result rows each tick
	private void shareOutFish()
	{
		if (running)
		{
			operandStep = 0 ;
			resultStep = 0 ;
			stepTimer = new CountDownTimer(1000,500){

				@Override
				public void onFinish() {
					if (running)
					{	
						// resultStep is the fish count in each row after this tick, which is also
						// the quotient so far.
						resultStep ++;
							for (int i=0;i < PROBLEM_COUNTS[1][problemIndex];i ++)
							{
								// Each moved fish leaves the operand row from its end, since only
								// the first dividend-minus-moved slots stay filled.
								operandStep++ ;
								setOperandRow(fishSet, PROBLEM_COUNTS[0][problemIndex] - operandStep ,PROBLEM_COUNTS[0][problemIndex]);
								setResultRow(i,View.VISIBLE,fishSet,resultStep,resultStep);
								
							}
							refreshImages();  
							// Trace 6 ÷ 3: tick 1 moves 3 fish (3 left, rows of 1); tick 2 moves 3
							// more, so operandStep is 6, running turns false and SOUND_IDS[2]
							// plays.
							running = operandStep < PROBLEM_COUNTS[0][problemIndex] ; 
						 if (running)
						 {
							 stepTimer.start();
						 }
						 else{
							 // With running false the water timer resumes animating the fish, and
							 // play starts a new lesson.
							 MainActivity.playSound(SOUND_IDS[resultStep]);
						 }
					}
				}
				@Override
				public void onTick(long millisUntilFinished) {
				
					}
				
			};
			stepTimer.start();
		}
	}
	/**
	 * Resets to the state before counting: dividend fish placed but still, first number cleared,
	 * divisor shown, rows and process image hidden. The chain then begins with
	 * countDividend(true).
	 */
	public void startPlaying() 
	{
		running = true;
		setOperandRow(fishSet, PROBLEM_COUNTS[0][problemIndex],-1);
		setOperand2Image(PROBLEM_COUNTS[1][problemIndex]);
		setResultRow(0, View.INVISIBLE,-1,-1, -1);
		setResultRow(1, View.INVISIBLE, -1, -1, -1);
		setResultRow(2, View.INVISIBLE, -1, -1, -1);
		setResultRow(3, View.INVISIBLE, -1, -1, -1);
		setProcessVisible(false);
		setAnimatedOperands(0);
		refreshImages();
		countDividend(true);
	}

	private void startWaterAnimation()
	{
		// A 500 ms timer that restarts from its own finish, so it loops until onDestroy cancels
		// it.
		waterTimer = new CountDownTimer(500,250){

			@Override
			public void onFinish() {
			
				// While a lesson runs, the step timers refresh the fish themselves, so this loop
				// animates them only when idle.
				if (!running){
				refreshImages();
				}
				waterTimer.start();
			}

			@Override
			public void onTick(long millisUntilFinished) {
			
				// Advances the water on each tick.
				nextWaterFrame();
				
			}
			
		};
		waterTimer.start();
	}
	/**
	 * Draws operandFish and resultFish: -1 clears a view, result fish always animate, and operand
	 * fish animate only when flagged. Each call moves every animation on by one frame.
	 */
	private void refreshImages()
	{
		animationTick++ ;
		// Resets after int overflow so the modulo below never yields a negative index.
		if (animationTick < 0 )
		{
			animationTick = 0;
		}
		for (int i=0;i < operandViews.length;i ++){
			if (operandFish[i] != -1)
			{
				int id;
				if (operandAnimated[i]){
				// E.g. tick 11 on an eight-frame fish gives frame 3.
				int page = animationTick % FISH_FRAMES[operandFish[i]].length;
				id = FISH_FRAMES[operandFish[i]][page];
				}
				else
				{
					id = FISH_ICONS[operandFish[i]];
				}
				operandViews[i].setImageResource(id);
			}else{
				operandViews[i].setImageDrawable(null);
			}
		}
		for (int i=0;i < resultViews.length;i ++)
		{
			for (int j=0;j < resultViews[i].length;j ++)
			{
				if (resultFish[i][j]!=-1)
				{
					int page = animationTick % FISH_FRAMES[resultFish[i][j]].length;
					resultViews[i][j].setImageResource(FISH_FRAMES[resultFish[i][j]][page]);
				}else{
					resultViews[i][j].setImageDrawable(null);
				}
			}
		}
		
	}
	/**
	 * Shows the next of the six water frames as the view background, e.g. frame 7 gives 7 % 6 = 1.
	 */
	private void nextWaterFrame()
	{
		waterFrame ++ ;
		ImageView water = (ImageView) findViewById(R.id.wp_water);
	    water.setBackgroundResource(WATER_FRAMES[Math.abs(waterFrame)%WATER_FRAMES.length]);
		water.setVisibility(View.VISIBLE);
	}
}
