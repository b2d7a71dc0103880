package com.valdarex.animalssounds;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Paint screen: the user draws on a DrawView over a chosen background image and picks colours and
 * stroke sizes. Interstitial ads are shown after a number of counted actions.
 */
public class AnimalPaintActivity extends AppCompatActivity {

    // Global Variables
    private int movesCounter = 0;
    /**
     * Stays true until the image pop-up is first opened. That first opening shows an interstitial
     * directly instead of adding to movesCounter.
     */
    private boolean justOpened = true;
    /**
     * Each entry must be a view id in activity_animal_paint, and the text after its first
     * underscore must name a drawable. For example, "img_new3" uses view img_new3 and drawable
     * new3.
     */
    private final String[] imgIds = {"img_new1", "img_new2", "img_new3", "img_new4", "img_new5", "img_new6", "img_new7", "img_new8"};

    private DrawView drawView;
    private LinearLayout LL_Pictures;
    private RelativeLayout RL_faint;
    private RelativeLayout RL_faint2;
    private TextView img_main;
    private TextView btn_pencil;
    private TextView btn_paintbrush;
    private TextView btn_big_paintbrush;
    private TextView tv_btn_erase;
    private TextView tv_btn_black;
    private TextView tv_btn_red;
    private TextView tv_btn_orange;
    private TextView tv_btn_yellow;
    private TextView tv_btn_green;
    private TextView tv_btn_green_dark;
    private TextView tv_btn_blue;
    private TextView tv_btn_dark_blue;
    private TextView tv_btn_purple;
    private TextView tv_btn_brown;
    private TextView tv_btn_pink;
    private TextView tv_btn_grey;

    // Ads Related Global Variables
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title and makes the window fullscreen
        try {
            // requestWindowFeature must run before setContentView, because the platform throws
            // once content is set. The catch only prints the stack trace.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Defines the XML file for the screen
        setContentView(R.layout.activity_animal_paint);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Hides the navigation bar at the bottom
        hideNavigationBar();
        // Initialize AdMob
        MobileAds.initialize(this, initializationStatus -> {
            // Inflate Ads Banner
            AdView adView = findViewById(R.id.adView);
            // Defining a request for Ad
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load the banner Ad
            adView.loadAd(adRequest);
            // Load Interstitial Ad
            loadInterstitial(new AdRequest.Builder().build());
        });
        // Assign global variables for paint
        drawView = findViewById(R.id.drawView);
        drawView.setDrawingCacheEnabled(true);
        LL_Pictures = findViewById(R.id.LL_Pictures);
        RL_faint = findViewById(R.id.RL_faint);
        RL_faint2 = findViewById(R.id.RL_faint2);
        img_main = findViewById(R.id.img_main);
        btn_pencil = findViewById(R.id.btn_pencil);
        btn_paintbrush = findViewById(R.id.btn_paintbrush);
        btn_big_paintbrush = findViewById(R.id.btn_big_paintbrush);
        tv_btn_erase = findViewById(R.id.tv_btn_erase);
        tv_btn_black = findViewById(R.id.tv_btn_black);
        tv_btn_red = findViewById(R.id.tv_btn_red);
        tv_btn_orange = findViewById(R.id.tv_btn_orange);
        tv_btn_yellow = findViewById(R.id.tv_btn_yellow);
        tv_btn_green = findViewById(R.id.tv_btn_green);
        tv_btn_green_dark = findViewById(R.id.tv_btn_green_dark);
        tv_btn_blue = findViewById(R.id.tv_btn_blue);
        tv_btn_dark_blue = findViewById(R.id.tv_btn_dark_blue);
        tv_btn_purple = findViewById(R.id.tv_btn_purple);
        tv_btn_brown = findViewById(R.id.tv_btn_brown);
        tv_btn_pink = findViewById(R.id.tv_btn_pink);
        tv_btn_grey = findViewById(R.id.tv_btn_grey);

        // Reference the buttons on the Layout
        final RelativeLayout RL_btn_close = findViewById(R.id.RL_btn_close);
        final RelativeLayout RL_btn_add = findViewById(R.id.RL_btn_add);
        final RelativeLayout RL_btn_clear = findViewById(R.id.RL_btn_clear);
        final RelativeLayout RL_btn_back = findViewById(R.id.RL_btn_back);

        // Set action for the button
        tv_btn_erase.setOnClickListener(view -> {
            // Erasing paints white. setPencil(4) and setColor both call counterForaAds, so one tap
            // on the eraser counts as two moves. The value 4 has no stroke-width branch, so the
            // eraser keeps the current width.
            setPencil(4);
            setColor(Color.WHITE);
        });

        tv_btn_black.setOnClickListener(view -> setColor(Color.BLACK));

        tv_btn_red.setOnClickListener(view -> setColor(Color.RED));

        tv_btn_yellow.setOnClickListener(view -> setColor(Color.YELLOW));

        // These hex strings must equal the ones in setColor. Otherwise the colour is still
        // applied, but no colour button is shown as selected.
        tv_btn_green.setOnClickListener(view -> setColor(Color.parseColor("#8BC34A")));

        tv_btn_green_dark.setOnClickListener(view -> setColor(Color.parseColor("#3E8E42")));

        tv_btn_orange.setOnClickListener(view -> setColor(Color.parseColor("#FF9800")));

        tv_btn_blue.setOnClickListener(view -> setColor(Color.parseColor("#2196F3")));

        tv_btn_dark_blue.setOnClickListener(view -> setColor(Color.parseColor("#00008b")));

        tv_btn_purple.setOnClickListener(view -> setColor(Color.parseColor("#9C27B0")));

        tv_btn_brown.setOnClickListener(view -> setColor(Color.parseColor("#964B00")));

        tv_btn_pink.setOnClickListener(view -> setColor(Color.parseColor("#FFC0CB")));

        tv_btn_grey.setOnClickListener(view -> setColor(Color.parseColor("#808080")));


        btn_pencil.setOnClickListener(view -> setPencil(1));

        btn_paintbrush.setOnClickListener(view -> setPencil(2));

        btn_big_paintbrush.setOnClickListener(view -> setPencil(3));

        // Sets the action for the button when adding a new image for the background
        touch(RL_btn_add, () -> addImage());

        // Sets the action for the button when clears the paint
        touch(RL_btn_clear, () -> clear());

        // Sets the action for the button when it tries to go back to the Main Menu
        touch(RL_btn_back, () -> back());

        // Sets the action for the button when it tried to close the pop-up with all the images to be
        // applied to the background
        touch(RL_btn_close, () -> close());

        // Adds the onClickListener to each image that they are at the pop-up menu
        findView();

    }

    // Closes the pop-up menu without changing the background
    private void close() {
        showPopUp(false);
    }

    // Shows or hides the pop-up menu with all the images
    private void showPopUp(boolean show) {
        // Positive elevation lifts the pop-up and its dim layers above the DrawView, and negative
        // elevation puts them beneath it. INVISIBLE keeps their layout space.
        LL_Pictures.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // LL_Pictures (10) sits above RL_faint (5), so the picture list stays on top of the dim
        // layer.
        LL_Pictures.setElevation(show ? 10 : -10);
        RL_faint.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        RL_faint.setElevation(show ? 5 : -5);
        // The negated conditions give the same result as for RL_faint, so both dim layers always
        // share one state.
        RL_faint2.setVisibility(!show ? View.INVISIBLE : View.VISIBLE);
        RL_faint2.setElevation(!show ? -5 : 5);
    }

    // This will Trigger the pop-up menu to be shown
    private void addImage() {
        showPopUp(true);
        // The first opening shows an interstitial, or starts loading one if none is ready, and is
        // not counted. Later openings count as a move.
        if (justOpened) {
            showInterstitial();
            justOpened = false;
        } else {
            counterForaAds();
        }
    }

    // Adds the onClickListener to each image that they are at the pop-up menu
    private void findView() {
        for (String imagesId : imgIds) {
            // For a name that is not a view id, getIdentifier returns 0 and findViewById returns
            // null, so setOnClickListener would throw. Every imgIds entry must exist in the
            // layout.
            ImageView imageView = findViewById(getId(imagesId));
            Log.e("", "" + getId(imagesId));
            imageView.setOnClickListener(view -> {
                // Picking an image wipes the drawing before swapping the background. clear() and
                // counterForaAds below each count, so one pick adds two moves.
                clear();
                // split("_")[1] takes the text after the first underscore, e.g. "img_new5" gives
                // drawable "new5".
                img_main.setBackground(ResourcesCompat.getDrawable(getResources(), getDrawableResId(imagesId.split("_")[1]), null));
                showPopUp(false);
                counterForaAds();
            });
        }
    }

    // Returns the drawable resource id for a background image
    private int getDrawableResId(String img_id) {
        // Resolved by name at run time. An unknown name returns 0.
        return getResources().getIdentifier(img_id, "drawable", getPackageName());
    }

    // Returns the view id for an image in the pop-up menu
    private int getId(String img_id) {
        return getResources().getIdentifier(img_id, "id", getPackageName());
    }

    // This will redirect the user back to the main menu
    private void back() {
        // finish() removes this screen after the menu starts, and the fade replaces the default
        // transition.
        Intent intent = new Intent(AnimalPaintActivity.this, MenuActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        AnimalPaintActivity.this.finish();
    }

    // Counts the user's actions on the painting activity
    // if the number of actions arrives to divide by 18 will show an interstitial AD
    //
    // If the number of actions arrives to divide by 17 will load an interstitial AD to be ready
    // for the next time the code requires them
    private void counterForaAds() {
        // Worked example: moves 1 to 16 only count, move 17 preloads an interstitial, and move 18
        // shows it and resets to 0. Because of the reset the counter never passes 18, so both
        // modulo checks act as equality tests.
        movesCounter++;
        if (movesCounter % 18 == 0) {
            showInterstitial();
            movesCounter = 0;
        } else if (movesCounter % 17 == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            loadInterstitial(adRequest);
        }
    }

    // Animates and performs an action for each touched button
    private void touch(final RelativeLayout relativeLayout, onTouchActionListener onTouchActionListener) {
        // This listener returns true, which consumes the touch, so the action runs from ACTION_UP
        // here.
        relativeLayout.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true on ACTION_DOWN is needed to receive the later ACTION_UP.
                    // scaleXBy adds 0.06 to the current scale, e.g. 1.0 becomes 1.06.
                    view.animate().scaleXBy(0.06f).setDuration(25).start();
                    view.animate().scaleYBy(0.06f).setDuration(25).start();
                    return true;

                case MotionEvent.ACTION_UP:
                    // Cancelling the press animation first means the view returns to exactly 1.0
                    // even on a quick release.
                    view.animate().cancel();
                    view.animate().scaleX(1f).setDuration(30).start();
                    view.animate().scaleY(1f).setDuration(30).start();
                    onTouchActionListener.onTouchAction();
                    return true;
            }
            // Other actions are not consumed.
            return false;
        });
    }

    // Loads an AD interstitial
    private void loadInterstitial(AdRequest adRequest) {
        // Loads the interstitial
        InterstitialAd.load(this, getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            // A loaded ad is kept for showInterstitial. On failure the field is nulled, so the
            // next showInterstitial requests a new ad instead of showing one.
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

    // If the AD interstitial is loaded it will be shown into the current activity
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.
        if (mInterstitialAd != null) {
            // Only an already loaded ad is shown. With none loaded, this call just starts a load
            // and nothing appears now. An ad shows once, so it is dropped after showing.
            mInterstitialAd.show(AnimalPaintActivity.this);
            mInterstitialAd = null;
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            loadInterstitial(adRequest);
        }
    }

    // Callback run when a touched button is released
    interface onTouchActionListener {
        void onTouchAction();
    }

    //Controls the size of the stroke for the paint
    private void setPencil(int i) {
        // Run counter for AD
        counterForaAds();
        // Change the size of the stroke
        if (i == 1) {
            // Widths are in pixels: 12 for pencil, 32 for brush, 62 for big brush. Any other value
            // leaves the width unchanged.
            drawView.getPaint().setStrokeWidth(12);
        } else if (i == 2) {
            drawView.getPaint().setStrokeWidth(32);
        } else if (i == 3) {
            drawView.getPaint().setStrokeWidth(62);
        }

        // Reset the buttons to there standard size
        changeImageViewSize(btn_pencil, 35);
        changeImageViewSize(btn_paintbrush, 35);
        changeImageViewSize(btn_big_paintbrush, 35);
        changeImageViewSize(tv_btn_erase, 35);

        // Increase the size of the button that was pressed
        if (i == 1) {
            changeImageViewSize(btn_pencil, 45);
        } else if (i == 2) {
            changeImageViewSize(btn_paintbrush, 45);
        } else if (i == 3) {
            changeImageViewSize(btn_big_paintbrush, 45);
        } else {
            // Any value other than 1, 2 or 3 highlights the eraser.
            changeImageViewSize(tv_btn_erase, 45);
        }
    }

    private void changeImageViewSize(TextView imageView, int size) {
        float sizeDP;
        // Converts dp to pixels for this screen, e.g. 35 dp at density 2.0 gives 70 px, and the
        // cast drops any fraction. Width is set equal to height, so the button stays square.
        sizeDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
        imageView.getLayoutParams().height = (int) sizeDP;
        imageView.getLayoutParams().width = (int) sizeDP;
        imageView.requestLayout();
    }

    /**
     * Height is set in dp, and width becomes 25 dp only when full is true. Every call here passes
     * false, so only the height changes.
     */
    private void changeImageViewSize(TextView imageView, int size, boolean full) {
        float sizeDP;
        float widthDP;
        sizeDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
        widthDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        imageView.getLayoutParams().height = (int) sizeDP;
        if (full) {
            imageView.getLayoutParams().width = (int) widthDP;
        }
        imageView.requestLayout();
    }

    // Change the current color for the brush in the paint activity
    private void currentColor(int color) {
        drawView.setCurrentBrush(color);
    }

    // Controls the behavior for each of the colors available for the paint
    private void setColor(int color) {
        // Every colour pick counts as a move toward the next interstitial.
        counterForaAds();
        // All colour buttons reset to 65 dp high and the chosen one drops to 55 dp, so the
        // selected colour is the shorter one.
        resetBackgrounds();
        // Colours are matched by exact ARGB int. parseColor on a six-digit string gives an opaque
        // colour, so these equal the values the listeners pass. White maps to the eraser button.
        // An unlisted colour leaves every button at 65 dp but is still applied.
        if (color == Color.BLACK) {
            changeImageViewSize(tv_btn_black, 55, false);
        } else if (color == Color.RED) {
            changeImageViewSize(tv_btn_red, 55, false);
        } else if (color == Color.WHITE) {
            changeImageViewSize(tv_btn_erase, 55, false);
        } else if (color == Color.YELLOW) {
            changeImageViewSize(tv_btn_yellow, 55, false);
        } else if (color == Color.parseColor("#8BC34A")) {
            changeImageViewSize(tv_btn_green, 55, false);
        } else if (color == Color.parseColor("#3E8E42")) {
            changeImageViewSize(tv_btn_green_dark, 55, false);
        } else if (color == Color.parseColor("#FF9800")) {
            changeImageViewSize(tv_btn_orange, 55, false);
        } else if (color == Color.parseColor("#2196F3")) {
            changeImageViewSize(tv_btn_blue, 55, false);
        } else if (color == Color.parseColor("#00008b")) {
            changeImageViewSize(tv_btn_dark_blue, 55, false);
        } else if (color == Color.parseColor("#9C27B0")) {
            changeImageViewSize(tv_btn_purple, 55, false);
        } else if (color == Color.parseColor("#964B00")) {
            changeImageViewSize(tv_btn_brown, 55, false);
        } else if (color == Color.parseColor("#FFC0CB")) {
            changeImageViewSize(tv_btn_pink, 55, false);
        } else if (color == Color.parseColor("#808080")) {
            changeImageViewSize(tv_btn_grey, 55, false);
        }
        drawView.getPaint().setColor(color); // Assigns the color to the paint stroke
        currentColor(color);
    }

    // Reset the standard size of the colors pencils in the paint activity
    private void resetBackgrounds() {
        changeImageViewSize(tv_btn_black, 65, false);
        changeImageViewSize(tv_btn_red, 65, false);
        changeImageViewSize(tv_btn_orange, 65, false);
        changeImageViewSize(tv_btn_yellow, 65, false);
        changeImageViewSize(tv_btn_green, 65, false);
        changeImageViewSize(tv_btn_green_dark, 65, false);
        changeImageViewSize(tv_btn_blue, 65, false);
        changeImageViewSize(tv_btn_dark_blue, 65, false);
        changeImageViewSize(tv_btn_purple, 65, false);
        changeImageViewSize(tv_btn_brown, 65, false);
        changeImageViewSize(tv_btn_pink, 65, false);
        changeImageViewSize(tv_btn_grey, 65, false);
    }

    // Clears all the paintings that are in the paint activity
    private void clear() {
        counterForaAds();
        // Resetting the path drops the current stroke. CLEAR mode sets every pixel of the draw
        // canvas to transparent whatever colour is passed. invalidate makes the view redraw.
        drawView.getPath().reset();
        //Get Drawing Canvas of drawview and erase it;
        drawView.getDrawCanvas().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawView.invalidate();
    }

    // Removes the navigation bar at the bottom of the screen
    private void hideNavigationBar() {
        try {
            // With IMMERSIVE_STICKY, a swipe shows the bars briefly and they hide again by
            // themselves. Any exception is ignored.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system can bring the navigation bar back while the screen is away, so the flags are
        // reapplied on every resume.
        hideNavigationBar();
    }

}
