/*
 * Drives the paint screen in Robolectric with native graphics, so strokes really render and pixels
 * can be read back. Clicks, touches and drags go in through the views, and results are read from
 * DrawView's paint, the buttons' layout params, view visibilities and the "Ads" log. Each test
 * gets its own activity from the field initialisers. click and tap idle the main looper
 * afterwards, so work posted there, such as the ad load callbacks, has run before any assertion.
 * The ad counts come from AnimalSoundActivityTest.adsLogged.
 */
package com.valdarex.animalssounds;

import static com.valdarex.animalssounds.AnimalSoundActivityTest.adsLogged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimalPaintActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so every test starts from a freshly
     * created and resumed activity with an untouched DrawView.
     */
    private final AnimalPaintActivity activity = Robolectric.buildActivity(AnimalPaintActivity.class).setup().get();
    private final DrawView drawView = activity.findViewById(R.id.drawView);
    private final View pictures = activity.findViewById(R.id.LL_Pictures);

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A finger's press and release, as the RL_btn_ buttons act on it
    private void tap(int id) {
        // Both events land at (5,5) in the view's own coordinates, so the target must be larger
        // than that for the touch to fall inside it.
        touch(activity.findViewById(id), MotionEvent.ACTION_DOWN, 5, 5);
        touch(activity.findViewById(id), MotionEvent.ACTION_UP, 5, 5);
        // Idling runs what the touches posted, such as InterstitialAd.load's onAdLoaded callback,
        // before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and there is no meta state; x and y are relative to
        // the view the event is dispatched to.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * The stroke runs from (20,20) to (60,60) to (100,100); ACTION_UP makes DrawView draw it onto
     * its bitmap and reset the path, so drawn() reads the kept stroke rather than one in progress.
     */
    private void drag() {
        touch(drawView, MotionEvent.ACTION_DOWN, 20, 20);
        touch(drawView, MotionEvent.ACTION_MOVE, 60, 60);
        touch(drawView, MotionEvent.ACTION_UP, 100, 100);
    }

    // The drawing's colour at a point on the stroke of drag()
    private int drawn() {
        Bitmap bitmap = Bitmap.createBitmap(drawView.getWidth(), drawView.getHeight(), Bitmap.Config.ARGB_8888);
        drawView.draw(new Canvas(bitmap));
        // (80,80) lies on the centre line of the last segment, from (60,60) to (100,100), so a
        // stroke kept there covers it fully; with no stroke, the view's ARGB_8888 bitmap reads as
        // Color.TRANSPARENT.
        return bitmap.getPixel(80, 80);
    }

    private int dp(int dp) {
        // Converts to pixels the way layout params hold them, truncating: at density 1.5, 55 dp
        // gives 82.
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }

    private int height(int id) {
        return activity.findViewById(id).getLayoutParams().height;
    }

    private int width(int id) {
        return activity.findViewById(id).getLayoutParams().width;
    }

    @Test
    public void aDragLeavesTheStrokeInTheChosenColour() {
        click(R.id.tv_btn_blue);
        drag();
        assertEquals(Color.parseColor("#2196F3"), drawn());
    }

    @Test
    public void eachColourButtonSetsItsColourAndIsShownAsChosen() {
        int[][] buttonsAndColours = {{R.id.tv_btn_black, Color.BLACK}, {R.id.tv_btn_red, Color.RED},
                {R.id.tv_btn_orange, 0xFFFF9800}, {R.id.tv_btn_yellow, Color.YELLOW}, {R.id.tv_btn_green, 0xFF8BC34A},
                {R.id.tv_btn_green_dark, 0xFF3E8E42}, {R.id.tv_btn_blue, 0xFF2196F3}, {R.id.tv_btn_dark_blue, 0xFF00008B},
                {R.id.tv_btn_purple, 0xFF9C27B0}, {R.id.tv_btn_brown, 0xFF964B00}, {R.id.tv_btn_pink, 0xFFFFC0CB},
                {R.id.tv_btn_grey, 0xFF808080}};
        // Grey, the last entry, starts as previous because nothing is chosen yet, so on the first
        // pass it must still be at the unchosen 65 dp; after that, each pass checks the button
        // chosen just before.
        int previous = R.id.tv_btn_grey;
        for (int[] buttonAndColour : buttonsAndColours) {
            click(buttonAndColour[0]);
            assertEquals(buttonAndColour[1], drawView.getPaint().getColor());
            assertEquals(dp(55), height(buttonAndColour[0]));
            assertEquals(dp(65), height(previous));
            previous = buttonAndColour[0];
        }
    }

    @Test
    public void theSizesSetTheStrokeWidthAndAreShownAsChosen() {
        // Each row pairs a button id with its expected stroke width in pixels; the chosen size
        // button is 45 dp wide and the others 35 dp.
        int[][] buttonsAndWidths = {{R.id.btn_pencil, 12}, {R.id.btn_paintbrush, 32}, {R.id.btn_big_paintbrush, 62}};
        for (int[] buttonAndWidth : buttonsAndWidths) {
            click(buttonAndWidth[0]);
            assertEquals(buttonAndWidth[1], drawView.getPaint().getStrokeWidth(), 0);
            for (int[] other : buttonsAndWidths) {
                // other == buttonAndWidth compares array references, so it is true only for the
                // row just clicked.
                assertEquals(other == buttonAndWidth ? dp(45) : dp(35), width(other[0]));
            }
            // Choosing a size leaves the eraser button at the unchosen width.
            assertEquals(dp(35), width(R.id.tv_btn_erase));
        }
    }

    @Test
    public void theEraserPaintsWhiteWithTheSameWidth() {
        click(R.id.btn_paintbrush);
        click(R.id.tv_btn_erase);
        // The eraser paints opaque white, not transparent, and keeps the 32 px width of the
        // paintbrush chosen before it.
        assertEquals(Color.WHITE, drawView.getPaint().getColor());
        assertEquals(32, drawView.getPaint().getStrokeWidth(), 0);
        assertEquals(dp(45), width(R.id.tv_btn_erase));
        assertEquals(dp(35), width(R.id.btn_paintbrush));
    }

    @Test
    public void addImageOpensThePicturesAndOnlyItsFirstOpeningShowsAnInterstitial() {
        tap(R.id.RL_btn_add);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.RL_faint).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.RL_faint2).getVisibility());
        // By the second opening the count must still be 1.
        assertEquals(1, adsLogged("interstitial shown"));
        tap(R.id.RL_btn_close);
        tap(R.id.RL_btn_add);
        assertEquals(1, adsLogged("interstitial shown"));
    }

    @Test
    public void pickingAPictureClearsTheDrawingAndMakesItTheBackground() {
        drag();
        tap(R.id.RL_btn_add);
        click(R.id.img_new3);
        Drawable background = activity.findViewById(R.id.img_main).getBackground();
        // sameAs compares size, config and pixels, so the background must hold the decoded new3
        // picture, not just some bitmap.
        assertTrue(((BitmapDrawable) background).getBitmap()
                .sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.new3)));
        // The stroke from drag has been wiped as the picture was picked.
        assertEquals(Color.TRANSPARENT, drawn());
        // The picture list is expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, pictures.getVisibility());
    }

    @Test
    public void closeShutsThePicturesAndKeepsTheBackground() {
        tap(R.id.RL_btn_add);
        click(R.id.img_new2);
        Drawable background = activity.findViewById(R.id.img_main).getBackground();
        tap(R.id.RL_btn_add);
        tap(R.id.RL_btn_close);
        assertEquals(View.INVISIBLE, pictures.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.RL_faint).getVisibility());
        // assertSame requires the very Drawable that was picked, so closing must not set a new
        // background.
        assertSame(background, activity.findViewById(R.id.img_main).getBackground());
    }

    @Test
    public void clearWipesTheDrawing() {
        drag();
        tap(R.id.RL_btn_clear);
        assertEquals(Color.TRANSPARENT, drawn());
    }

    @Test
    public void backReturnsToTheMenu() {
        tap(R.id.RL_btn_back);
        MenuActivityTest.assertOpenedWithAFade(activity, MenuActivity.class);
    }

    @Test
    public void the17thMovePreloadsAnInterstitialAndThe18thShowsIt() {
        // Each colour click counts as one move, and click idles the looper so that every posted
        // load callback has run.
        for (int move = 1; move <= 36; move++) {
            click(R.id.tv_btn_red);
            // one load at the start, then one on moves 17 and 35
            assertEquals(1 + (move + 1) / 18, adsLogged("interstitial requested"));
            assertEquals(move / 18, adsLogged("interstitial shown"));
        }
    }

    @Test
    public void theBannerIsRequested() {
        // This is counted right after setup, so the screen asks for its banner exactly once as it
        // opens.
        assertEquals(1, adsLogged("banner requested"));
    }
}
