/*
 * Shows the selected philosopher's favourite sayings in a grid through LikedAdapter, with an
 * adaptive banner ad in its own container. loadLikedJokes refills Hekam_Text's static favourites
 * list from the preference file for MainActivity.selectedPosition and builds the adapter on that
 * same list, so it must run before the grid gets its adapter. Because the list is shared with
 * Hekam_Text, refilling it here replaces what that screen holds in memory.
 */
package com.app.akwalwahekam;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Liked extends AppCompatActivity {
    static int sortIndex;
    @SuppressLint("StaticFieldLeak")
    static LikedAdapter likedAdapter;
    static int listMode;
    @SuppressLint("StaticFieldLeak")
    static GridView gridView;

    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Banner width in dp is the pixel width divided by density; for example 720 pixels at density
     * 2 gives 360.
     */
    private AdSize adaptiveAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = adaptiveAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    /**
     * Clears and refills Hekam_Text.favorites from keys "0" up to the entry count of the selected
     * philosopher's file, using "0" for a key missing in that range, then wraps that list in a new
     * adapter.
     */
    public void loadLikedJokes() {
        if (!Hekam_Text.favorites.isEmpty()) {
            Hekam_Text.favorites.clear();
        }

        SharedPreferences prefs = getSharedPreferences(MainActivity.prefsNames[MainActivity.selectedPosition], MODE_PRIVATE);
        for (int x = 0; x < prefs.getAll().size(); x++) {
            Hekam_Text.favorites.add(prefs.getString(String.valueOf(x), String.valueOf(0)));
        }
        likedAdapter = new LikedAdapter(Liked.this, Hekam_Text.favorites);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_liked);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        if (getSupportActionBar() != null) {
            // Show the back arrow
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainer.addView(adView);
        loadBanner();


        // Assigns likedAdapter, which the next lines hand to the grid, so it must come first.
        loadLikedJokes();
        gridView = findViewById(R.id.gridView1);
        gridView.setAdapter(likedAdapter);
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity goes away.
        adView.destroy();
        super.onDestroy();
    }
}
