/*
 * Runs the app's main menu screen, switching between a main panel and three submenus inside one
 * layout and opening each learning or game screen through an interstitial ad when one is ready.
 * Menu clicks lead either to the show*Menu methods, which hide every panel and then reveal one
 * with an animation, or to the open* methods, which pass an intent to startWithAd. Ad requests are
 * spaced out by countdown timers, and the intent waiting behind a shown ad is kept in a field
 * until the ad closes. Sound is held in static MediaPlayer fields and a static context, so other
 * code can play effects, and onCreate must run before any of it.
 */
package com.zalsaro.abc.berhitung;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
    /**
     * Holds at most one sound effect; playSound releases the previous player before creating the
     * next, so effects cut each other off rather than overlap.
     */
    public static MediaPlayer effectPlayer;
    /**
     * The looping background track, or null whenever music is off or has been released;
     * resumeBackgroundMusic and onDestroy rely on that null.
     */
    public static MediaPlayer backgroundPlayer;
    /**
     * Set in onCreate and used by the static sound methods to create players, so calling them
     * before onCreate has run has no context to use.
     */
    public static Context activityContext;
    public static Context appContext;

    /**
     * Starts true but is replaced by the stored preference in loadSoundSettings, and the settings
     * dialog changes it.
     */
    public static boolean backgroundSoundOn = true;

    private InterstitialAd interstitialAd;
    private Intent pendingIntent;
    /**
     * Only the most recently started countdown is kept, and that is the one onDestroy cancels.
     */
    private CountDownTimer adTimer;

    /**
     * Fifteen drawable ids in order, so a valid index runs from 0 to 14.
     */
    public final static int[] birdImages = {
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

    // Maps a 0..49 level onto a logarithmic volume scale
    public static float toVolume(int val){
        // Worked values: val 0 gives 1 - log(50)/log(50) = 0, val 49 gives 1 - log(1)/log(50) =
        // 1.0 (full volume), and val 24 gives 1 - log(26)/log(50), about 0.17, which is the
        // background music level.
        return 1.0F - (float)(Math.log(50-val)/Math.log(50));
    }

    /**
     * Opens the given screen, going through the interstitial first when one is loaded. A null
     * intent is ignored.
     */
    private void startWithAd(Intent intent){
        if (intent==null) return;
        // Stored in a field, not passed along, because the listener's onAdClosed callback starts
        // this intent later. A newer call replaces any intent still waiting.
        pendingIntent = intent;
        // When an ad is loaded, it is shown and the listener's onAdClosed callback starts
        // pendingIntent later. Otherwise the screen opens at once. interstitialAd is null until
        // loadAd runs in onCreate.
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }else{
            startActivity(pendingIntent);
        }
    }

    private void loadAd(String adId){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed request is retried by starting another 30 s countdown, so loading keeps
                // being attempted in the background.
                startAdCountdown(30);
            }

            @Override
            public void onAdClosed() {
                // The screen chosen before the ad opens only now, after the user closes the ad,
                // and the next ad is requested 60 s later.
                startActivity(pendingIntent);
                startAdCountdown(60);
            }
        });
        // The first request goes out only after 30 s. Until then startWithAd opens screens
        // directly, as no ad is loaded.
        startAdCountdown(30);
    }

    public static void playSound(int sound){
        // -1 means "no sound" and leaves any effect already playing untouched.
        if (sound!=-1){
            try {
                // Releasing the old player first keeps a single effect alive; MediaPlayer.create
                // returns null when it cannot build a player, and the catch then absorbs the
                // resulting exception.
                stopSound();
                effectPlayer = MediaPlayer.create(activityContext, sound);
                // toVolume(49) is 1.0, so effects play at full volume on both channels.
                effectPlayer.setVolume(toVolume(49), toVolume(49));
                effectPlayer.start();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void startAdCountdown(int seconds){
        // The ticks are ignored; the timer only serves as a delay of seconds*1000 ms before
        // onFinish sends a new ad request.
        adTimer = new CountDownTimer(seconds*1000, 1000) {
            @Override
            public void onTick(long l) {}
            @Override
            public void onFinish() {
                // The request is marked for child-directed treatment, so each ad this screen loads
                // is asked for under those rules.
                interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
            }
        };
        adTimer.start();
    }

    public static void stopSound(){
        if (effectPlayer==null) return;
        // stop is only called on a playing player; release then frees it in any state, and setting
        // the field to null lets the next call return early.
        if (effectPlayer.isPlaying()){
            effectPlayer.stop();
        }
        effectPlayer.release();
        effectPlayer=null;
    }

    public static void resumeBackgroundMusic(){
        // Only restarts a player that already exists; when music is off the field is null and
        // nothing happens.
        if (backgroundPlayer!=null && !backgroundPlayer.isPlaying()){
            backgroundPlayer.start();
        }
    }

    public static void loadSoundSettings(){
        // The default true means music plays on a first run before any setting has been saved.
        backgroundSoundOn = PreferenceUtil.readBoolean("BackgroundSound", true);
        // Applies the loaded flag at once, starting the music when it is true or leaving no player
        // when it is false.
        playBackgroundMusic();
    }

    public static void saveSoundSettings(){
        PreferenceUtil.writeBoolean("BackgroundSound", backgroundSoundOn);
    }

    private void shareApp() {
        // An ACTION_SEND with text/plain, offered through a chooser so the user picks the app that
        // receives the subject and text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String subject = "Paket Belajar Berhitung";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String body = "Aplikasi Belajar Berhitung dengan materi yang lengkap, disertai dengan proses perhitungan yang sederhana agar lebih mudah untuk dipahami anak-anak\n\n" +
                "- Modul Pengenalan Angka 0 sampai 30\n" +
                "- Modul Pengenalan cara Menulis Angka\n" +
                "- Modul Pengenalan cara Penjumlahan\n" +
                "- Modul Pengenalan cara Pengurangan\n" +
                "- Modul Pengenalan cara Pembagian\n" +
                "- Modul Pengenalan cara Perkalian\n" +
                "- Modul Game Edukasi\n" +
                "- Modul Latihan\n\n" +
                "Download Gratis:\n" +
                "https://play.google.com/store/apps/details?id=com.example.berhitung\n\n" +
                "#KidsLearnLab";
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(shareIntent, "Bagikan Informasi Dengan Menggunakan"));
    }

    private static void playBackgroundMusic(){
        try {
            // Stopping first means repeated calls never stack two looping players, and when the
            // flag is false this leaves no player at all.
            stopBackgroundMusic();
            if (backgroundSoundOn) {
                backgroundPlayer = MediaPlayer.create(activityContext, R.raw.s_back);
                // toVolume(24) is about 0.17, so the music sits well below the full-volume
                // effects.
                backgroundPlayer.setVolume(toVolume(24), toVolume(24));
                backgroundPlayer.setLooping(true);
                backgroundPlayer.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void stopBackgroundMusic(){
        if (backgroundPlayer==null) return;
        if (backgroundPlayer.isPlaying()) {
            backgroundPlayer.stop();
        }
        backgroundPlayer.release();
        backgroundPlayer =null;
    }

    private void showSettingsDialog(){
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_setting);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final ToggleButton toggleBackground = (ToggleButton) dialog.findViewById(R.id.toggleBackground);
        Button buttonOK = (Button) dialog.findViewById(R.id.btnOK);
        Button buttonCancel = (Button) dialog.findViewById(R.id.btnCancel);
        // The toggle starts from the current flag, so opening and confirming without touching it
        // changes nothing.
        toggleBackground.setChecked(backgroundSoundOn);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only OK commits: the flag is updated, saved, and the music restarted or stopped
                // to match, while Cancel, back or an outside touch dismiss without changing the
                // flag.
                backgroundSoundOn = toggleBackground.isChecked();
                saveSoundSettings();
                playBackgroundMusic();
                dialog.dismiss();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Must run after setContentView, because each findViewById here looks up a view in the
     * inflated activity_main layout.
     */
    public void setupMenuListeners(){
        // #### SHARE
        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        // #### MENU UTAMA
        findViewById(R.id.menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // menu1, menu3 and menu6 open submenus within this screen, while the remaining
                // menu ids start other screens through startWithAd.
                showLetterMenu();
            }
        });
        findViewById(R.id.menu3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountingMenu();
            }
        });
        findViewById(R.id.menu6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayMenu();
            }
        });
        findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // menu_back is only visible while a submenu is shown, and it returns to the main
                // panel with the slide rather than the staggered reveal.
                showMainMenu(false);
            }
        });
        findViewById(R.id.menu_kuis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openQuiz();
            }
        });
        // #### MENU PENGENALAN
        findViewById(R.id.menu131).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNumber1();
            }
        });
        findViewById(R.id.menu132).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNumber2();
            }
        });
        findViewById(R.id.menu133).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNumber3();
            }
        });
        findViewById(R.id.menu134).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWrite();
            }
        });
        // #### MENU BERHITUNG
        findViewById(R.id.menu31).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddition();
            }
        });
        findViewById(R.id.menu32).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSubtraction();
            }
        });
        findViewById(R.id.menu33).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDivision();
            }
        });
        findViewById(R.id.menu34).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMultiplication();
            }
        });
        // #### MENU BERMAIN
        findViewById(R.id.menu62).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMemoryGame();
            }
        });
        findViewById(R.id.menu63).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPuzzle();
            }
        });
        findViewById(R.id.menu_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSettingsDialog();
            }
        });
    }

    public void animateChildren(RelativeLayout layout) {
        // Expects the layout's first child to be a LinearLayout holding the items; an empty layout
        // returns without hiding or animating anything.
        if (layout.getChildCount()<=0) return;

        final LinearLayout container = (LinearLayout)layout.getChildAt(0);
        for (int i=0; i<container.getChildCount(); i++) {
            // All items are hidden first so the timer below can reveal them one by one from an
            // invisible state.
            container.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        // The same timer restarts itself from onFinish, revealing one child every 500 ms with a
        // 250 ms fade. With 4 children the last one appears after 2 s. Each sequence keeps its own
        // index, so one started while another runs skips none of either's children.
        CountDownTimer countDownTimer = new CountDownTimer(500, 500) {
            private int animationIndex = 0;
            @Override
            public void onTick(long l) {}
            @Override
            public void onFinish() {
                ViewAnimator.fadeIn(container.getChildAt(animationIndex), 250);
                animationIndex++;
                if (animationIndex<container.getChildCount()) {
                    this.start();
                }
            }
        };
        countDownTimer.start();
    }

    public void showMainMenu(boolean animate){
        // Hides every panel and the back button first, then re-shows only the main panel and
        // new_module_layout.
        hideAllMenus();
        ((TextView)findViewById(R.id.menu_title)).setText("MENU UTAMA");
        findViewById(R.id.menu_utama).setVisibility(View.VISIBLE);
        findViewById(R.id.new_module_layout).setVisibility(View.VISIBLE);
        RelativeLayout parentLayout = (RelativeLayout)findViewById(R.id.menu_layout);
        RelativeLayout childLayout = (RelativeLayout)findViewById(R.id.menu_utama);
        // onCreate passes true, and there the views have not been laid out yet, so getWidth would
        // return 0; the staggered reveal needs no widths, whereas the slide is given the parent's
        // width and the panel's current x.
        if (animate) {
            animateChildren(childLayout);
        }else {
            ViewAnimator.slideIn(childLayout, parentLayout.getWidth(), (int) childLayout.getX(), 500);
        }
    }

    public void hideAllMenus(){
        // menu_back is hidden here too, and onBackPressed treats its visibility as the sign that a
        // submenu is open.
        findViewById(R.id.menu_utama).setVisibility(View.INVISIBLE);
        findViewById(R.id.menu_pengenalan).setVisibility(View.INVISIBLE);
        findViewById(R.id.menu_berhitung).setVisibility(View.INVISIBLE);
        findViewById(R.id.menu_bermain).setVisibility(View.INVISIBLE);
        findViewById(R.id.new_module_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.menu_back).setVisibility(View.INVISIBLE);
    }

    public void showLetterMenu(){
        hideAllMenus();
        ((TextView)findViewById(R.id.menu_title)).setText("BELAJAR MENGENAL HURUF & ANGKA");
        findViewById(R.id.menu_pengenalan).setVisibility(View.VISIBLE);
        RelativeLayout parentLayout = (RelativeLayout)findViewById(R.id.layoutBottom);
        ImageView backButton = (ImageView)findViewById(R.id.menu_back);
        // The back button is handed to slideIn with the width of layoutBottom, its current x and
        // 500, while the submenu's items fade in one at a time.
        ViewAnimator.slideIn(backButton, parentLayout.getWidth(), (int) backButton.getX(), 500);
        animateChildren((RelativeLayout)findViewById(R.id.menu_pengenalan));
    }

    public void showCountingMenu(){
        hideAllMenus();
        ((TextView)findViewById(R.id.menu_title)).setText("BELAJAR BERHITUNG");
        findViewById(R.id.menu_berhitung).setVisibility(View.VISIBLE);
        RelativeLayout parentLayout = (RelativeLayout)findViewById(R.id.layoutBottom);
        ImageView backButton = (ImageView)findViewById(R.id.menu_back);
        // Same steps as showLetterMenu, for the counting panel.
        ViewAnimator.slideIn(backButton, parentLayout.getWidth(), (int) backButton.getX(), 500);
        animateChildren((RelativeLayout)findViewById(R.id.menu_berhitung));
    }

    public void showPlayMenu(){
        hideAllMenus();
        ((TextView)findViewById(R.id.menu_title)).setText("BERMAIN GAME EDUKASI");
        findViewById(R.id.menu_bermain).setVisibility(View.VISIBLE);
        RelativeLayout parentLayout = (RelativeLayout)findViewById(R.id.layoutBottom);
        ImageView backButton = (ImageView)findViewById(R.id.menu_back);
        // Same steps as showLetterMenu, for the game panel.
        ViewAnimator.slideIn(backButton, parentLayout.getWidth(), (int) backButton.getX(), 500);
        animateChildren((RelativeLayout)findViewById(R.id.menu_bermain));
    }

    public void openQuiz(){
        // Each open* method builds an explicit intent for one screen and hands it to startWithAd,
        // so any of them may be delayed behind an ad.
        startWithAd(new Intent(MainActivity.this, MenuQuizActivity.class));
    }

    public void openNumber1(){
        startWithAd(new Intent(MainActivity.this, Number1Activity.class));
    }

    public void openNumber2(){
        startWithAd(new Intent(MainActivity.this, Number2Activity.class));
    }

    public void openNumber3(){
        startWithAd(new Intent(MainActivity.this, Number3Activity.class));
    }

    public void openWrite(){
        startWithAd(new Intent(MainActivity.this, WriteActivity.class));
    }

    public void openAddition(){
        startWithAd(new Intent(MainActivity.this, MathAdditionActivity.class));
    }

    public void openSubtraction(){
        startWithAd(new Intent(MainActivity.this, MathSubstractActivity.class));
    }

    public void openDivision(){
        startWithAd(new Intent(MainActivity.this, MathDivideActivity.class));
    }

    public void openMultiplication(){
        startWithAd(new Intent(MainActivity.this, MathMultipleActivity.class));
    }

    public void openMemoryGame(){
        startWithAd(new Intent(MainActivity.this, GameMemoryActivity.class));
    }

    @Override
    public void onBackPressed() {
        // In a submenu, back returns to the main panel; on the main panel it closes the activity.
        if (findViewById(R.id.menu_back).getVisibility()==View.VISIBLE){
            showMainMenu(false);
        }else{
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The static contexts are set before loadSoundSettings, because playBackgroundMusic
        // creates its player from activityContext.
        activityContext = this;
        appContext =  getApplicationContext();
        setupMenuListeners();
        showMainMenu(true);
        // Sound settings are read here, on every creation of this activity, so the stored flag is
        // applied before the user can open the settings dialog.
        loadSoundSettings();
        // Load Ad
        loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The players are static and would outlive this activity, so they are released here,
        // and the next ad request is called off.
        stopBackgroundMusic();
        stopSound();
        adTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts background music that exists but is not playing; no player is created here.
        resumeBackgroundMusic();
    }

    public void openPuzzle(){
        // Opens the puzzle screen through the same ad path as the other menu items.
        startWithAd(new Intent(MainActivity.this, PuzzleActivity.class));
    }
}
