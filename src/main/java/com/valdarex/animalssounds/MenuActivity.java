package com.valdarex.animalssounds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main menu and the app's start: opens the sound screen or the paint screen.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // allow fullscreen, as on the other screens
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.activity_menu);

        // Initialize the behavior to hide the navigation bar at the bottom
        hideNavigationBar();

        TextView btn_sounds = findViewById(R.id.btn_sounds);
        TextView btn_paint = findViewById(R.id.btn_paint);

        btn_sounds.setOnClickListener(view -> openActivity(AnimalSoundActivity.class));

        btn_paint.setOnClickListener(view -> openActivity(AnimalPaintActivity.class));
    }

    // Opens a screen the way its back button comes back: with a fade, closing the menu
    private void openActivity(Class<?> activity) {
        Intent intent = new Intent(MenuActivity.this, activity);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        MenuActivity.this.finish();
    }

    // Is used to hide the Navigation bar at the bottom of the screen
    private void hideNavigationBar() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ex) {
        }
    }
}
