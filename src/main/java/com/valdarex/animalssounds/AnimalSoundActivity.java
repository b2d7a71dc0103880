package com.valdarex.animalssounds;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

import render.animations.Attention;
import render.animations.Render;

/**
 * Landscape screen of animal buttons. Each tap plays that animal's sound, runs a random animation
 * and counts toward an interstitial.
 */
public class AnimalSoundActivity extends AppCompatActivity {

    // Global Variables **********************************************************
    private SoundPool soundPool;
    /**
     * These hold SoundPool sample ids returned by load, not resource ids.
     */
    private int dog;
    private int bird;
    private int cat;
    private int cow;
    private int donkey;
    private int duck;
    private int elephant;
    private int horse;
    private int lion;
    private int pig;
    private int rooster;
    private int sheep;
    private int tiger;
    private int adCounter;
    // **********************************************************

    // AD Global Variables **********************************************************
    private InterstitialAd mInterstitialAd;
    // **********************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // allow fullscreen, we won't need the status bar in the app
        try {
            // This must run before setContentView, because the platform throws afterwards. The
            // catch only prints the stack trace.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.activity_main);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Initialize the behavior to hide the navigation bar at the bottom
        hideNavigationBar();

        // Sets the properties for the SoundPool
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // At most 4 sounds play at once. A further tap stops one running stream to make room for
        // the new sound.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(audioAttributes)
                .build();

        // Initialize AdMob
        MobileAds.initialize(this, initializationStatus -> {
            // Inflate Ads Banner
            AdView adView = findViewById(R.id.adView);
            // Defining a request for Ad
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load the banner Ad
            adView.loadAd(adRequest);
            // Load Interstitial Ad
            loadInterstitial(adRequest);
        });

        // Load each sound to SoundPool
        dog = soundPool.load(this, R.raw.dog, 1);
        bird = soundPool.load(this, R.raw.bird, 1);
        cat = soundPool.load(this, R.raw.cat, 1);
        cow = soundPool.load(this, R.raw.cow, 1);
        donkey = soundPool.load(this, R.raw.donkey, 1);
        duck = soundPool.load(this, R.raw.duck, 1);
        elephant = soundPool.load(this, R.raw.elephant, 1);
        horse = soundPool.load(this, R.raw.horse, 1);
        lion = soundPool.load(this, R.raw.lion, 1);
        pig = soundPool.load(this, R.raw.pig, 1);
        rooster = soundPool.load(this, R.raw.rooster, 1);
        sheep = soundPool.load(this, R.raw.sheep, 1);
        tiger = soundPool.load(this, R.raw.tiger, 1);

        // Recover the reference for each linear layout
        LinearLayout LL_dog = findViewById(R.id.LL_dog);
        LinearLayout LL_cat = findViewById(R.id.LL_cat);
        LinearLayout LL_lion = findViewById(R.id.LL_lion);
        LinearLayout LL_bird = findViewById(R.id.LL_bird);
        LinearLayout LL_horse = findViewById(R.id.LL_horse);
        LinearLayout LL_cow = findViewById(R.id.LL_cow);
        LinearLayout LL_pig = findViewById(R.id.LL_pig);
        LinearLayout LL_tiger = findViewById(R.id.LL_tiger);
        LinearLayout LL_elephant = findViewById(R.id.LL_elephant);
        LinearLayout LL_sheep = findViewById(R.id.LL_sheep);
        LinearLayout LL_rooster = findViewById(R.id.LL_rooster);
        LinearLayout LL_donkey = findViewById(R.id.LL_donkey);

        // Assign the action for each button
        LL_dog.setOnClickListener(view -> playSound(dog, LL_dog));

        LL_cat.setOnClickListener(view -> playSound(cat, LL_cat));

        LL_lion.setOnClickListener(view -> playSound(lion, LL_lion));

        LL_bird.setOnClickListener(view -> playSound(bird, LL_bird));

        LL_horse.setOnClickListener(view -> playSound(horse, LL_horse));

        LL_cow.setOnClickListener(view -> playSound(cow, LL_cow));

        LL_pig.setOnClickListener(view -> playSound(pig, LL_pig));

        LL_tiger.setOnClickListener(view -> playSound(tiger, LL_tiger));

        LL_elephant.setOnClickListener(view -> playSound(elephant, LL_elephant));

        LL_sheep.setOnClickListener(view -> playSound(sheep, LL_sheep));

        LL_rooster.setOnClickListener(view -> playSound(rooster, LL_rooster));

        LL_donkey.setOnClickListener(view -> playSound(donkey, LL_donkey));

        // Initialize the back button
        RelativeLayout btn_back = findViewById(R.id.RL_btn_back);

        // Define the action for the back button
        btn_back.setOnClickListener(view -> openActivity());

        // Initialize the adCounter to zero
        adCounter = 0;


    }   // END onCreate

    // Frees the SoundPool and its loaded samples when the screen goes away
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    // An intent to go back to the Menu Activity
    private void openActivity() {
        // finish() removes this screen after the menu starts, and the fade replaces the default
        // transition.
        Intent intent = new Intent(AnimalSoundActivity.this, MenuActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        AnimalSoundActivity.this.finish();
    }

    // Is used to hide the Navigation bar at the bottom of the screen
    private void hideNavigationBar() {
        try {
            // With IMMERSIVE_STICKY, a swipe shows the bars briefly and they hide again by
            // themselves. Any exception is ignored.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ex) {
        }
    }

    // Loads an interstitial AD
    private void loadInterstitial(AdRequest adRequest) {
        // Loads the ad
        InterstitialAd.load(this, getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            // A loaded ad is kept for showInterstitial. On failure the field is nulled, so the
            // next showInterstitial requests a new ad.
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });
    }

    // If an interstitial Ad is ready will be shown on the screen
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.
        if (mInterstitialAd != null) {
            // Only an already loaded ad is shown. With none loaded, this call just starts a load
            // and nothing appears now. An ad shows once, so it is dropped after showing.
            mInterstitialAd.show(AnimalSoundActivity.this);
            mInterstitialAd = null;
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            loadInterstitial(adRequest);
        }
    }

    // It will play the sound associated to a soundID
    public void playSound(int soundID, LinearLayout LL) {
        // Plays at full volume on both channels, priority 0, no loop and normal speed (rate 1).
        soundPool.play(soundID, 1, 1, 0, 0, 1);
        startAnimation(LL);
        // Worked example: taps 1 to 23 only count, tap 24 preloads an interstitial, and tap 25
        // shows it and resets to 0. Because of the reset, both modulo checks act as equality
        // tests.
        adCounter++;
        if (adCounter % 25 == 0) {
            showInterstitial();
            adCounter = 0;
        } else if (adCounter % 24 == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            loadInterstitial(adRequest);
        }
    }

    // Start an animation for the LinearLayout received
    private void startAnimation(LinearLayout LL) {
        // Define the object
        Render render = new Render(this);
        // Picks one of the animations at random
        AnimatorSet[] animators = new AnimatorSet[]{
                Attention.Bounce(LL),
                Attention.Shake(LL),
                Attention.Pulse(LL)};

        // All three animator sets are built on every tap, and one is chosen uniformly at random.
        Random rand = new Random();

        // nextInt(3) returns 0, 1 or 2, so the index always fits the array.
        int indexAnimator = rand.nextInt(animators.length);

        render.setAnimation(animators[indexAnimator]);
        // Starts the animation
        render.start();
    }
}
