/*
 * Builds a screen that gathers the saved favourite sayings from every preference file named in
 * MainActivity.prefsNames and shows them in one grid through FavoriteAdapter, with an adaptive
 * banner ad in its own container. onCreate forces right-to-left layout, attaches and loads the
 * banner, then fills the static favorites list before the adapter is built on that same list, so
 * that order matters. The list, adapter and grid are static, so other classes in the package can
 * reach them.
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

import java.util.ArrayList;

public class AllFave extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    static FavoriteAdapter favoritesAdapter;
    @SuppressLint("StaticFieldLeak")
    static GridView gridView;
    static ArrayList<String> favorites = new ArrayList<>();

    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Converts the display width from pixels to density-independent units, which the anchored
     * adaptive banner size expects; for example a 1080-pixel-wide screen at density 2.75 gives
     * 392.7, truncated to 392.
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

    /**
     * The size is set on the view before loadAd starts the request; this relies on adView having
     * been created in onCreate.
     */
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
     * Rebuilds the shared list by reading each preference file in turn under keys "0", "1" and so
     * on, up to that file's entry count; a key missing in that range yields the string "0".
     * Entries from all files end up in one list, in file order.
     */
    public void loadFavorites(){
        if(!favorites.isEmpty()){
            favorites.clear();
        }

        for (int x = 0; x < MainActivity.prefsNames.length; x++) {
            SharedPreferences prefs = getSharedPreferences(MainActivity.prefsNames[x], MODE_PRIVATE);
            for (int y = 0; y < prefs.getAll().size(); y++) {
                favorites.add(prefs.getString(String.valueOf(y), String.valueOf(0)));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_fave);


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

        // Must run before the adapter is created, since the adapter keeps this same list and reads
        // its size and rows from it.
        loadFavorites();

        favoritesAdapter = new FavoriteAdapter(this, favorites);

        gridView = findViewById(R.id.all_fav_grid);
        gridView.setAdapter(favoritesAdapter);
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity goes away.
        adView.destroy();
        super.onDestroy();
    }
}
