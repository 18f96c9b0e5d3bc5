/*
 * Teaches multiplication by drawing a × b as rows of fish, driven by chained CountDownTimers. Back
 * and next pick a problem from a fixed table. Play then runs five steps: count the first operand's
 * fish one per second; pause and play the multiply sound; reveal b rows of still fish; pause and
 * play the equals sound; animate each product cell while counting up to the spoken total. The
 * steps share the `running` flag and the single `revealTimer` field, so clearing one and
 * cancelling the other halts the chain at any point. A separate endless water timer cycles the
 * background and animates the fish while no run is active, rendering per-slot fish-type and
 * animation-flag arrays.
 */
package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MathMultipleActivity extends Activity {
    /**
     * Background water frames, six in all, cycled by animateWater.
     */
    public static final int[] waterFrames = new int[] { R.drawable.wp241, R.drawable.wp242, R.drawable.wp243,
            R.drawable.wp244, R.drawable.wp245, R.drawable.wp246 };
    /**
     * Number images indexed by the value shown, 0 through 30; callers treat 0 and anything at or
     * past the length as no number and clear the view instead.
     */
    public static final int[] numberImages = new int[] { R.drawable.nm00, R.drawable.nm01, R.drawable.nm02,
            R.drawable.nm03, R.drawable.nm04, R.drawable.nm05, R.drawable.nm06, R.drawable.nm07, R.drawable.nm08,
            R.drawable.nm09, R.drawable.nm10, R.drawable.nm11, R.drawable.nm12, R.drawable.nm13, R.drawable.nm14,
            R.drawable.nm15, R.drawable.nm16, R.drawable.nm17, R.drawable.nm18, R.drawable.nm19, R.drawable.nm20,
            R.drawable.nm21, R.drawable.nm22, R.drawable.nm23, R.drawable.nm24, R.drawable.nm25, R.drawable.nm26,
            R.drawable.nm27, R.drawable.nm28, R.drawable.nm29, R.drawable.nm30 };
    /**
     * Animation frames per fish type, one row per type with 8, 5, 8 and 2 frames. animateFish
     * takes fishFrame modulo each row's own length, so the rows may differ in length.
     */
    public static final int[][] fishFrames = new int[][] {
            { R.drawable.fish01, R.drawable.fish02, R.drawable.fish03, R.drawable.fish04, R.drawable.fish05,
                    R.drawable.fish06, R.drawable.fish07, R.drawable.fish08 },
            { R.drawable.fish11, R.drawable.fish12, R.drawable.fish13, R.drawable.fish14, R.drawable.fish15 },
            { R.drawable.fish21, R.drawable.fish22, R.drawable.fish23, R.drawable.fish24, R.drawable.fish25,
                    R.drawable.fish26, R.drawable.fish27, R.drawable.fish28 },
            { R.drawable.fish31, R.drawable.fish32 } };
    /**
     * Still image per fish type, indexed like fishFrames, for fish that are placed but not
     * animated.
     */
    public static final int[] fishStills = new int[] { R.drawable.fish00, R.drawable.fish10, R.drawable.fish20,
            R.drawable.fish30 };
    /**
     * Two parallel rows: row 0 is the fish per row (the first operand, at most 9 to fit
     * operandViews) and row 1 is the number of rows (at most 4 to fit resultLayouts). Column
     * problemIndex is the current problem, e.g. column 3 is 3 × 2.
     */
    public static final int[][] problemTable = new int[][] {
            { 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 9, 9 },
            { 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 2, 3 } };
    /**
     * Spoken number clips indexed by value; a run plays the operand count, the row count and the
     * product, and for this table the product stays within 0..30.
     */
    public static final int[] voiceClips = new int[] { R.raw.i00, R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04,
            R.raw.i05, R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09, R.raw.i10, R.raw.i11, R.raw.i12, R.raw.i13,
            R.raw.i14, R.raw.i15, R.raw.i16, R.raw.i17, R.raw.i18, R.raw.i19, R.raw.i20, R.raw.i21,
            R.raw.i22, R.raw.i23, R.raw.i24, R.raw.i25, R.raw.i26, R.raw.i27,
            R.raw.i28, R.raw.i29, R.raw.i30 };

    /**
     * Endless timer for water and idle fish, created in onCreate and cancelled only in onDestroy.
     */
    private CountDownTimer waterTimer = null;
    private int waterFrame = 0;

    /**
     * Timer of whichever reveal step is active; each step replaces it, so cancelling this field
     * stops the whole chain.
     */
    private CountDownTimer revealTimer = null;
    /**
     * True only during a play run; it gates every step's callbacks, the back and next buttons, and
     * idle fish animation in the water timer.
     */
    private boolean running = false;

    private ImageView operandImage1;
    private ImageView operandImage2;
    private ImageView resultImage;

    /**
     * In the operand reveal, the fish counted so far; in the cell reveal, reused as the index of
     * the result row being filled.
     */
    private int operandShown = 0;
    /**
     * In the row reveal, the rows shown so far; in the cell reveal, reused as the column within
     * the current row.
     */
    private int rowShown = 0;
    /**
     * Running total of product cells revealed, shown as the result number and finally spoken.
     */
    private int cellShown = 0;
    /**
     * Nine operand fish slots, filled by initViews from the layout.
     */
    private ImageView[] operandViews = new ImageView[9];
    /**
     * Four result rows of nine slots each; row r holds one copy of the first operand.
     */
    private ImageView[][] resultViews = new ImageView[4][9];
    private RelativeLayout[] resultLayouts = new RelativeLayout[4];

    /**
     * Animated slots cycle through fishFrames, others show their still.
     */
    private boolean[] operandAnimated = new boolean[9];
    private boolean[][] resultAnimated = new boolean[4][9];
    /**
     * Fish type per slot, an index into fishFrames and fishStills, or -1 for an empty slot that
     * animateFish clears.
     */
    private int[] operandFishType = new int[9];
    private int[][] resultFishType = new int[4][9];

    private int fishType;
    private int problemIndex;
    /**
     * Frame counter shared by all slots, advanced by each animateFish call.
     */
    private int fishFrame = 0;

    /**
     * Marks the first `shown` operand slots as animated and the rest as still; zero or a negative
     * value makes all still. E.g. shown 3 gives slots 0..2 true and 3..8 false.
     */
    private void setOperandFlags(int shown) {
        for(int i = 0; i < operandViews.length; i++)
            if(shown > 0 && i < shown)
                operandAnimated[i] = true;
            else
                operandAnimated[i] = false;
    }

    /**
     * Same as setOperandFlags for one result row, index 0..3.
     */
    private void setResultFlags(int result, int shown) {
        for(int i = 0; i < resultAnimated[result].length; i++)
            if(shown > 0 && i < shown)
                resultAnimated[result][i] = true;
            else
                resultAnimated[result][i] = false;
    }

    /**
     * Fills the first `total` slots with fish type `type` and empties the rest; type -1 or total ≤
     * 0 empties all. It then shows `shown` as the first operand number, cleared outside 1..30.
     * Only state changes here; the fish appear on the next animateFish.
     */
    private void showOperand(int type, int total, int shown) {
        for(int i = 0; i < operandViews.length; i++)
            if(type != -1 && total > 0 && i < total)
                operandFishType[i] = type;
            else
                operandFishType[i] = -1;

        if(shown <= 0 || shown >= numberImages.length)
            operandImage1.setImageDrawable(null);
        else
            operandImage1.setImageResource(numberImages[shown]);
    }

    /**
     * Same as showOperand, for one result row. visibility is a View visibility constant for the
     * row's layout. One number image is shared by all rows, so each call overwrites it.
     */
    private void showResult(int result, int visibility, int type, int total, int shown) {
        for(int i = 0; i < resultViews[result].length; i++)
            if(type != -1 && total > 0 && i < total)
                resultFishType[result][i] = type;
            else
                resultFishType[result][i] = -1;
        // The row's layout shows or hides at once, but its fish images change only when
        // animateFish runs.
        resultLayouts[result].setVisibility(visibility);

        if(shown <= 0 || shown >= numberImages.length)
            resultImage.setImageDrawable(null);
        else
            resultImage.setImageResource(numberImages[shown]);
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the layout keeps the image's space.
     */
    private void setProcessVisible(boolean visible) {
        ImageView img = (ImageView)findViewById(R.id.imageProcess);
        img.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Two-step pause after the operand count. With firstTime true it waits 2 s, shows the process
     * image and plays R.raw.s_mul. It then calls itself with false, waiting another 2 s before the
     * row reveal starts.
     */
    private void playTimesStep(final boolean playNext, final boolean firstTime) {
        // A stop that comes before this step is scheduled ends the chain here.
        if(!running)
            return;

        revealTimer = new CountDownTimer(2000, 500) {
            @Override
            public void onTick(long msUntilFinish) {}

            @Override
            public void onFinish() {
                // Checked again at finish, so a stop during the 2 s wait also ends the chain.
                if(running) {
                    if(firstTime) {
                        setProcessVisible(true);
                        MainActivity.playSound(R.raw.s_mul);
                        // The second call replaces revealTimer, so a later cancel reaches the live
                        // timer.
                        playTimesStep(playNext, false);
                    } else if(playNext) {
                        startRowReveal(playNext);
                    }
                }
            }
        };
        revealTimer.start();
    }

    /**
     * Binds the views in layout order: operandViews[i] is operand10(i+1) and resultViews[r][j] has
     * r+1 as its hundreds digit and j+1 as the rest. It must run after setContentView and before
     * any animateFish, which touches every slot view.
     */
    private void initViews() {
        problemIndex = 0;
        operandViews[0] = (ImageView)findViewById(R.id.operand101);
        operandViews[1] = (ImageView)findViewById(R.id.operand102);
        operandViews[2] = (ImageView)findViewById(R.id.operand103);
        operandViews[3] = (ImageView)findViewById(R.id.operand104);
        operandViews[4] = (ImageView)findViewById(R.id.operand105);
        operandViews[5] = (ImageView)findViewById(R.id.operand106);
        operandViews[6] = (ImageView)findViewById(R.id.operand107);
        operandViews[7] = (ImageView)findViewById(R.id.operand108);
        operandViews[8] = (ImageView)findViewById(R.id.operand109);
        resultViews[0][0] = (ImageView)findViewById(R.id.result101);
        resultViews[0][1] = (ImageView)findViewById(R.id.result102);
        resultViews[0][2] = (ImageView)findViewById(R.id.result103);
        resultViews[0][3] = (ImageView)findViewById(R.id.result104);
        resultViews[0][4] = (ImageView)findViewById(R.id.result105);
        resultViews[0][5] = (ImageView)findViewById(R.id.result106);
        resultViews[0][6] = (ImageView)findViewById(R.id.result107);
        resultViews[0][7] = (ImageView)findViewById(R.id.result108);
        resultViews[0][8] = (ImageView)findViewById(R.id.result109);
        resultViews[1][0] = (ImageView)findViewById(R.id.result201);
        resultViews[1][1] = (ImageView)findViewById(R.id.result202);
        resultViews[1][2] = (ImageView)findViewById(R.id.result203);
        resultViews[1][3] = (ImageView)findViewById(R.id.result204);
        resultViews[1][4] = (ImageView)findViewById(R.id.result205);
        resultViews[1][5] = (ImageView)findViewById(R.id.result206);
        resultViews[1][6] = (ImageView)findViewById(R.id.result207);
        resultViews[1][7] = (ImageView)findViewById(R.id.result208);
        resultViews[1][8] = (ImageView)findViewById(R.id.result209);
        resultViews[2][0] = (ImageView)findViewById(R.id.result301);
        resultViews[2][1] = (ImageView)findViewById(R.id.result302);
        resultViews[2][2] = (ImageView)findViewById(R.id.result303);
        resultViews[2][3] = (ImageView)findViewById(R.id.result304);
        resultViews[2][4] = (ImageView)findViewById(R.id.result305);
        resultViews[2][5] = (ImageView)findViewById(R.id.result306);
        resultViews[2][6] = (ImageView)findViewById(R.id.result307);
        resultViews[2][7] = (ImageView)findViewById(R.id.result308);
        resultViews[2][8] = (ImageView)findViewById(R.id.result309);
        resultViews[3][0] = (ImageView)findViewById(R.id.result401);
        resultViews[3][1] = (ImageView)findViewById(R.id.result402);
        resultViews[3][2] = (ImageView)findViewById(R.id.result403);
        resultViews[3][3] = (ImageView)findViewById(R.id.result404);
        resultViews[3][4] = (ImageView)findViewById(R.id.result405);
        resultViews[3][5] = (ImageView)findViewById(R.id.result406);
        resultViews[3][6] = (ImageView)findViewById(R.id.result407);
        resultViews[3][7] = (ImageView)findViewById(R.id.result408);
        resultViews[3][8] = (ImageView)findViewById(R.id.result409);

        resultLayouts[0] = (RelativeLayout)findViewById(R.id.layoutResult1);
        resultLayouts[1] = (RelativeLayout)findViewById(R.id.layoutResult2);
        resultLayouts[2] = (RelativeLayout)findViewById(R.id.layoutResult3);
        resultLayouts[3] = (RelativeLayout)findViewById(R.id.layoutResult4);

        operandImage1 = (ImageView)findViewById(R.id.imageOperand1);
        operandImage2 = (ImageView)findViewById(R.id.imageOperand2);
        resultImage = (ImageView)findViewById(R.id.imageResult);

        // Must follow the lookups above, since updateProblem writes to operandImage1 and
        // resultImage.
        updateProblem();
    }

    /**
     * Shows the second operand number, cleared outside 1..30.
     */
    private void showSecondOperand(int number) {
        if(number <= 0 || number >= numberImages.length)
            operandImage2.setImageDrawable(null);
        else
            operandImage2.setImageResource(numberImages[number]);
    }

    /**
     * Counts the first operand: every 1 s it animates one more fish and raises the number. For 3 ×
     * 2 the count reaches 1, 2 and 3 at 1 s, 2 s and 3 s, then voiceClips[3] plays and, with
     * playNext, playTimesStep begins.
     */
    private void startOperandReveal(final boolean playNext) {
        if(!running)
            return;

        operandShown = 0;
        revealTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long msUntilFinish) {}

            @Override
            public void onFinish() {
                if(running) {
                    operandShown++;
                    showOperand(fishType, problemTable[0][problemIndex], operandShown);
                    setOperandFlags(operandShown);
                    animateFish();
                    // operandShown is at least 1 here, so index operandShown - 1 is the fish just
                    // added.
                    ViewAnimator.animate(operandViews[operandShown - 1], 500);

                    // Restarting the same timer from onFinish schedules the next fish 1 s later.
                    if(operandShown < problemTable[0][problemIndex]) {
                        revealTimer.start();
                    } else if(operandShown == problemTable[0][problemIndex]) {
                        MainActivity.playSound(voiceClips[operandShown]);
                        if(playNext) {
                            playTimesStep(playNext, true);
                        }
                    }
                }
            }
        };
        revealTimer.start();
    }

    /**
     * Same two-step pause as playTimesStep, but it plays R.raw.s_ass and leaves the process image
     * alone; after the second 2 s it starts the cell reveal.
     */
    private void playEqualsStep(final boolean playNext, final boolean firstTime) {
        if(!running)
            return;

        revealTimer = new CountDownTimer(2000, 500) {
            @Override
            public void onTick(long msUntilFinish) {}

            @Override
            public void onFinish() {
                if(running) {
                    if(firstTime) {
                        MainActivity.playSound(R.raw.s_ass);
                        playEqualsStep(playNext, false);
                    } else if(playNext) {
                        startCellReveal();
                    }
                }
            }
        };
        revealTimer.start();
    }

    /**
     * Play toggles a run; back and next step through problemTable with wrap-around and are ignored
     * while running.
     */
    private void setupButtons() {
        ImageView controlPlay = (ImageView)findViewById(R.id.btnPlay);
        controlPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(running) {
                    // Clearing running first makes any queued callback return. The display stays
                    // where the run stopped until start or back/next redraws it.
                    running = false;
                    if(revealTimer != null)
                        revealTimer.cancel();
                } else {
                    start();
                }
            }
        });

        ImageView controlBack = (ImageView)findViewById(R.id.btnBack);
        controlBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!running) {
                    problemIndex--;
                    // Wraps from the first problem to the last, index 21.
                    if(problemIndex < 0)
                        problemIndex = problemTable[0].length - 1;
                    updateProblem();
                }
            }
        });

        ImageView controlNext = (ImageView)findViewById(R.id.btnNext);
        controlNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!running) {
                    problemIndex++;
                    // Wraps from the last problem back to the first.
                    if(problemIndex >= problemTable[0].length)
                        problemIndex = 0;
                    updateProblem();
                }
            }
        });
    }

    /**
     * Shows one result row per second, filled with still fish (start cleared the result flags) and
     * with the result number cleared. After problemTable[1] rows it speaks the row count and moves
     * to the equals step. For 3 × 2: row 0 at 1 s, row 1 at 2 s, then voiceClips[2].
     */
    private void startRowReveal(final boolean playNext) {
        if(!running)
            return;

        rowShown = 0;
        revealTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long msUntilFinish) {}

            @Override
            public void onFinish() {
                if(running) {
                    rowShown++;
                    // rowShown was just incremented, so row rowShown - 1 is the new one; shown -1
                    // clears resultImage.
                    showResult(rowShown - 1, ImageView.VISIBLE, fishType, problemTable[0][problemIndex], -1);
                    animateFish();

                    if(rowShown < problemTable[1][problemIndex]) {
                        revealTimer.start();
                    } else {
                        MainActivity.playSound(voiceClips[rowShown]);
                        if(playNext) {
                            playEqualsStep(playNext, true);
                        }
                    }
                }
            }
        };
        revealTimer.start();
    }

    /**
     * Runs forever: 500 ms with 250 ms ticks. Each tick advances the water; each finish also
     * advances the fish unless a run is active, since a run animates fish from its own steps. The
     * timer then restarts itself.
     */
    private void startWaterTimer() {
        waterTimer = new CountDownTimer(500, 250) {
            @Override
            public void onTick(long msUntilFinish) {
                animateWater();
            }

            @Override
            public void onFinish() {
                if(!running)
                    animateFish();
                waterTimer.start();
            }
        };
        waterTimer.start();
    }

    private void animateWater() {
        waterFrame++;
        ImageView water = (ImageView)findViewById(R.id.wp_water);
        // The modulo cycles the six frames; the view is looked up on each call.
        water.setBackgroundResource(waterFrames[Math.abs(waterFrame) % waterFrames.length]);
        water.setVisibility(ImageView.VISIBLE);
    }

    /**
     * Renders every slot from state: -1 clears it, an animated slot uses frame fishFrame modulo
     * its type's frame count, otherwise the still. E.g. fishFrame 10 gives frame 2 for type 0 (8
     * frames), 0 for type 1 (5 frames) and 0 for type 3 (2 frames).
     */
    private void animateFish() {
        fishFrame++;
        // Resets to zero if the increment wraps past Integer.MAX_VALUE, keeping the modulo index
        // non-negative.
        if(fishFrame < 0)
            fishFrame = 0;

        for(int i = 0; i < operandViews.length; i++)
            if(operandFishType[i] != -1) {
                int imageResource;
                if(operandAnimated[i]) {
                    int frame = fishFrame % fishFrames[operandFishType[i]].length;
                    imageResource = fishFrames[operandFishType[i]][frame];
                } else {
                    imageResource = fishStills[operandFishType[i]];
                }
                operandViews[i].setImageResource(imageResource);
            } else {
                operandViews[i].setImageDrawable(null);
            }

        for(int i = 0; i < resultViews.length; i++)
            for(int j = 0; j < resultViews[i].length; j++)
                if(resultFishType[i][j] != -1) {
                    int imageResource;
                    if(resultAnimated[i][j]) {
                        int frame = fishFrame % fishFrames[resultFishType[i][j]].length;
                        imageResource = fishFrames[resultFishType[i][j]][frame];
                    } else {
                        imageResource = fishStills[resultFishType[i][j]];
                    }
                    resultViews[i][j].setImageResource(imageResource);
                } else {
                    resultViews[i][j].setImageDrawable(null);
            }
    }

    /**
     * Puts problemIndex in its idle state: all a operand fish animated with both numbers shown,
     * result rows hidden and empty, process image hidden. Called from initViews and from back and
     * next.
     */
    private void updateProblem() {
        // The fish type cycles with a + b: 2 × 2 gives 4 % 4 = 0 and 3 × 2 gives 5 % 4 = 1.
        fishType = (problemTable[0][problemIndex] + problemTable[1][problemIndex]) % fishFrames.length;
        showOperand(fishType, problemTable[0][problemIndex], problemTable[0][problemIndex]);
        showSecondOperand(problemTable[1][problemIndex]);

        showResult(0, ImageView.INVISIBLE, -1, -1, -1);
        showResult(1, ImageView.INVISIBLE, -1, -1, -1);
        showResult(2, ImageView.INVISIBLE, -1, -1, -1);
        showResult(3, ImageView.INVISIBLE, -1, -1, -1);

        // Passing the slot count animates every filled operand slot.
        setOperandFlags(operandViews.length);
        setResultFlags(0, 0);
        setResultFlags(1, 0);
        setResultFlags(2, 0);
        setResultFlags(3, 0);

        setProcessVisible(false);
    }

    /**
     * Fills the product one cell per second: operandShown indexes the row, rowShown the column and
     * cellShown the total shown in the result number. After a row's a cells it moves to the next
     * row; after b rows it clears running and speaks the product. For 3 × 2: cells 1..3 fill row
     * 0, cells 4..6 fill row 1, then voiceClips[6].
     */
    private void startCellReveal() {
        if(!running)
            return;

        operandShown = 0;
        rowShown = 0;
        cellShown = 0;
        revealTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long msUntilFinish) {}

            @Override
            public void onFinish() {
                if(running) {
                    cellShown++;
                    rowShown++;
                    showResult(operandShown, ImageView.VISIBLE, fishType, problemTable[0][problemIndex], cellShown);
                    // Only the current row's flags are rewritten, so earlier rows stay animated.
                    setResultFlags(operandShown, rowShown);
                    animateFish();
                    // rowShown is at least 1 here, so column rowShown - 1 is the cell just
                    // animated.
                    ViewAnimator.animate(resultViews[operandShown][rowShown - 1], 500);

                    if(rowShown >= problemTable[0][problemIndex]) {
                        operandShown++;
                        rowShown = 0;

                        // Ending the run here re-enables back and next and lets the water timer
                        // resume idle fish animation.
                        if (operandShown >= problemTable[1][problemIndex])
                            running = false;
                    }

                    // Only a finished run reaches the else, since running was true on entry.
                    if(running)
                        revealTimer.start();
                    else
                        MainActivity.playSound(voiceClips[cellShown]);
                }
            }
        };
        revealTimer.start();
    }

    /**
     * Begins a run on the current problem: operand fish placed as stills with no first number,
     * results hidden, then the operand reveal. Each later step is started by the one before:
     * operand, times, rows, equals, cells.
     */
    public void start() {
        running = true;

        showOperand(fishType, problemTable[0][problemIndex], -1);
        showSecondOperand(problemTable[1][problemIndex]);
        showResult(0, ImageView.INVISIBLE, -1, -1, -1);
        showResult(1, ImageView.INVISIBLE, -1, -1, -1);
        showResult(2, ImageView.INVISIBLE, -1, -1, -1);
        showResult(3, ImageView.INVISIBLE, -1, -1, -1);

        setOperandFlags(0);
        setResultFlags(0, 0);
        setResultFlags(1, 0);
        setResultFlags(2, 0);
        setResultFlags(3, 0);

        setProcessVisible(false);
        // Draws the stills at once rather than waiting for the first reveal tick.
        animateFish();

        startOperandReveal(true);
    }

    /**
     * Sets up the layout, views, buttons and water timer, draws the first problem and loads a
     * banner ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_multiple);

        // initViews needs the content view; startWaterTimer must run before onDestroy can cancel
        // waterTimer.
        initViews();
        setupButtons();
        startWaterTimer();

        animateFish();

        AdView adView = (AdView)findViewById(R.id.adView);
        // Ad request with two test-device IDs and child-directed tagging.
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
    public void onDestroy() {
        super.onDestroy();
        // Cleared before cancelling, so a callback already queued sees the run as over.
        running = false;
        if(revealTimer != null)
            revealTimer.cancel();
        waterTimer.cancel();
    }
}
