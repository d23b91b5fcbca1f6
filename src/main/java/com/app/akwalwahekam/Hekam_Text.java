/*
 * Shows the sayings of the philosopher chosen in MainActivity one at a time, with next and
 * previous buttons that wrap around, a number button that opens a picker to jump to any saying,
 * and a like button that adds or removes the current saying from that philosopher's favourites.
 * The sayings array, the current index, the favourites list and the preferences editor are static,
 * so they are shared with other activities such as Liked. Favourites are stored in the preference
 * file for MainActivity.selectedPosition under keys "0", "1" and so on, in list order. When an
 * interstitial ad is loaded, the next or previous button shows it instead of moving, and the ad's
 * dismissal callback performs the move recorded in navDirection.
 */
package com.app.akwalwahekam;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Random;

public class Hekam_Text extends AppCompatActivity {

    TextView jokeText;
   /**
    * Zero-based position of the saying on screen; it is static, so it keeps its value between
    * instances of this screen.
    */
   static int index = 0;
    /**
     * Replaced in onCreate by a clone of the selected philosopher's array, so writes to this array
     * do not reach the array in JokeLists.
     */
    static String[] jokes = {
            "yggg ",
            "yguygyugyu",
            "dededwdwedwedw"
    };
    /**
     * Set to 1 by the next button and 0 by the previous button just before an ad may show, then
     * read when the ad closes to choose the move.
     */
    int navDirection;
    Button numberButton;
    NumberPicker numberPicker;
    /**
     * Editor for the selected philosopher's preference file, created in onCreate; saveFavorites
     * rewrites the whole file through it.
     */
    static SharedPreferences.Editor favoritesEditor;
    /**
     * In-memory favourites, read by updateLikeButton and the like button; Liked also refills and
     * displays this same list.
     */
    static ArrayList<String> favorites = new ArrayList<>();
    ImageButton likeButton;
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Banner width in dp is the pixel width divided by density, truncated to an int.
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

    /**
     * Shares the saying at the current index as plain text through the system chooser.
     */
    private void shareText(){
        String shareBody = jokes[index];
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"اقتباس من تطبيق حالات (اقوال وحكم)");
        startActivity(Intent.createChooser(sharingIntent,"مشاركة بواسطة..."));
    }
    Animation animation;
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    RelativeLayout backgroundLayout;

    /**
     * Picks a uniformly random index into MainActivity.backgroundIds, so the same background can
     * come up twice in a row. The change is posted to the layout's message queue, so it runs on
     * the UI thread.
     */
    public void setRandomBackground() {
        final Random random = new Random();

        final int backgroundIndex = random.nextInt(MainActivity.backgroundIds.length);

        backgroundLayout.post(new Runnable() {
            @Override
            public void run() {
                backgroundLayout.setBackgroundResource(MainActivity.backgroundIds[backgroundIndex]);
            }
        });
    }

    /**
     * The load is asynchronous; until it finishes, interstitialAd keeps its current value, and on
     * failure it becomes null so the buttons move directly.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The callback is attached at load time, so whichever button later shows this ad
                // has its move performed when the ad closes.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // This runs after the interstitial is dismissed (or fails to show). It performs
                    // the navigation the button click deferred, using navDirection: 1 means next,
                    // any other value means previous.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (navDirection == 1) {
                            showNext();
                        } else {
                            showPrevious();
                        }
                        updateLikeButton();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Cleared first so the next click does not try to show the same ad again;
                        // the deferred move then runs as if the ad had closed.
                        interstitialAd = null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The reference is dropped as soon as the ad appears, so later clicks move
                        // directly until showNext or showPrevious lands on a multiple of 25 and
                        // starts a new load.
                        interstitialAd = null;
                    }
                });
            }
        });
    }

    /**
     * Steps back one saying and wraps from the first to the last: with 3 sayings and index 0,
     * index becomes -1, fails the check and is set to 2. The number button always shows the
     * one-based position.
     */
    public void showPrevious() {
        // Starts at 0
        index --;
        if (index >= 0) {
            jokeText.setText(jokes[index]);
        } else {
            index = jokes.length - 1;
            jokeText.setText(jokes[index]);
        }

        numberButton.setText(String.valueOf(index + 1));

        // Index 0, 25, 50 and so on starts a new interstitial load so an ad can be ready for a
        // later click; with 3 sayings only index 0 qualifies.
        if (index % 25 == 0) {
            loadInterstitial();
        }

    }

    // Update the favorite button for the current saying
    public void updateLikeButton(){
        // The plain icon is set first, so it stays when no favourite matches (or the list is
        // empty); the first match sets the liked icon and returns.
        likeButton.setBackgroundResource(R.drawable.ic_action_like);
        // Matching is by string equality, so two sayings with the same text share one like state.
        for (int x = 0; x < favorites.size(); x++) {
            // If is favorite
            if (favorites.get(x).equals(jokes[index])) {
                likeButton.setBackgroundResource(R.drawable.ic_action_heart_liked);
                return ;
            }else{
                likeButton.setBackgroundResource(R.drawable.ic_action_like);
                continue;
            }
        }
    }

    /**
     * Copies the current saying; the centred confirmation toast shows only when the clipboard
     * service was found.
     */
    public void copyText(){
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", jokes[index]);

            // Set the clip data to the clipboard
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast toast = Toast.makeText(Hekam_Text.this, "تم نسخ المقولة", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
    }

    /**
     * Advances one saying and wraps from the last back to the first: with 3 sayings and index 2,
     * index becomes 3, which is past length - 1, so it resets to 0, and because 0 is a multiple of
     * 25 a new interstitial load starts.
     */
    public void showNext() {
        // Starts at 0
        index ++;
        if (index <= jokes.length - 1) {
            jokeText.setText(jokes[index]);
        } else {
            // Back to start
            index = 0;
            jokeText.setText(jokes[index]);
        }

            numberButton.setText(String.valueOf(index + 1));

        if (index % 25 == 0) {
            loadInterstitial();
        }

    }

    /**
     * Rebuilds the list from the selected philosopher's file only, reading keys "0" up to the
     * entry count; a key missing in that range yields "0".
     */
    public void loadFavorites(){
        if(!favorites.isEmpty()){
            favorites.clear();
        }

        SharedPreferences prefs = getSharedPreferences(MainActivity.prefsNames[MainActivity.selectedPosition], MODE_PRIVATE);
        for(int x = 0; x < prefs.getAll().size(); x++){
            favorites.add(prefs.getString(String.valueOf(x), String.valueOf(0)));
        }
    }

    /**
     * Clears the file, then writes each favourite under its list index, so the keys run from 0 to
     * size - 1 in list order and a removed item leaves no gap. Each apply queues the write
     * asynchronously.
     */
    public void saveFavorites(){
        favoritesEditor.clear().apply();
        for(int x = 0; x < favorites.size(); x++){
            favoritesEditor.putString(String.valueOf(x), favorites.get(x));
            favoritesEditor.apply();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly; onSupportNavigateUp calls this, so the up arrow also just closes the
        // screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hekam__text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.setTitle("مقولات " + MainActivity.philosopherNames[MainActivity.selectedPosition]);
        }

        backgroundLayout = findViewById(R.id.realtive_layout);
        setRandomBackground();

        JokeLists lists = new JokeLists();
        // Must come before anything reads jokes, including the first setText and the picker's
        // maximum.
        jokes = lists.jokes[MainActivity.selectedPosition].clone();
        SharedPreferences prefs = this.getSharedPreferences(MainActivity.prefsNames[MainActivity.selectedPosition], MODE_PRIVATE);
        // Created here, before the like button can be clicked, because saveFavorites depends on
        // it.
        favoritesEditor = prefs.edit();

        jokeText = findViewById(R.id.textView2j);
        numberButton = findViewById(R.id.jokenumbj);
        numberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(Hekam_Text.this);
                View numberPickerDialog = View.inflate(Hekam_Text.this, R.layout.number_picker_dialog, null);
                dialog.setTitle("اختر رقم المقولة");
                dialog.setView(numberPickerDialog);
                numberPicker = numberPickerDialog.findViewById(R.id.dialog_number_picker);
                // The picker is one-based, from 1 to the number of sayings, and opens on the
                // current saying.
                numberPicker.setMaxValue(jokes.length);
                numberPicker.setMinValue(1);
                numberPicker.setValue(index + 1);
                numberPicker.setWrapSelectorWheel(true);
                numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

                    }
                });

                dialog.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (!String.valueOf(numberPicker.getValue()).isEmpty()) {
                            // Picker value 3 shows jokes[2] and sets index to 2, so the text, the
                            // number and the like icon stay in step.
                            jokeText.setText(jokes[numberPicker.getValue() - 1]);
                            numberButton.setText(String.valueOf(numberPicker.getValue()));
                            index = numberPicker.getValue() - 1;
                            updateLikeButton();
                        }
                    }
                });
                dialog.setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                dialog.create().show();


            }
        });

        numberButton.setText(String.valueOf(index + 1));

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainer.addView(adView);
        loadBanner();
        // Requests the first interstitial at start, so the first click may already show it.
        loadInterstitial();
        jokeText.setText(jokes[index]);
        Button right_next = findViewById(R.id.right_nextj);
        right_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRandomBackground();
                navDirection = 1;
                // With an ad loaded, the move waits for the ad's dismissal callback; otherwise it
                // happens at once.
                if (interstitialAd != null) {
                    interstitialAd.show(Hekam_Text.this);
                } else {
                    showNext();
                }
                // Refreshes the icon at once; when an ad was shown, the dismissal callback
                // refreshes it again after the move.
                updateLikeButton();
            }
        });
        Button left_previous = findViewById(R.id.left_prviosj);
        left_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRandomBackground();
                navDirection = 0;
                if (interstitialAd != null) {
                    interstitialAd.show(Hekam_Text.this);
                } else {
                    showPrevious();
                }
                updateLikeButton();
            }
        });
        likeButton = findViewById(R.id.share2j);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: if the saying's text is already a favourite it is removed, otherwise it
                // is added and the heart bounces.
                if (favorites.contains(Hekam_Text.jokes[Hekam_Text.index])) {
                    favorites.remove(Hekam_Text.jokes[Hekam_Text.index]);
                    Hekam_Text.favoritesEditor.remove(Hekam_Text.jokes[Hekam_Text.index]).apply();
                    likeButton.setBackgroundResource(R.drawable.ic_action_like);
                    Toast toast = Toast.makeText(Hekam_Text.this, "تم ازالة المقولة من المفضلة", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else {
                    animation = AnimationUtils.loadAnimation(Hekam_Text.this, R.anim.bounce);
                    animation.setInterpolator(new DecayingCosineInterpolator(0.2, 20.0));
                    likeButton.startAnimation(animation);
                    likeButton.setBackgroundResource(R.drawable.ic_action_heart_liked);
                    // The saying is not a favorite yet
                    favorites.add(Hekam_Text.jokes[Hekam_Text.index]);
                    Toast toast = Toast.makeText(Hekam_Text.this, "تم اضافة المقولة للمفضلة", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                // Writing and then re-reading keeps the list and the file in the same order, with
                // keys 0 to n - 1.
                saveFavorites();
                loadFavorites();
            }});
        // Loaded before updateLikeButton, so the icon reflects the stored state when the screen
        // opens.
        loadFavorites();
        updateLikeButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share_icon) {
            shareText();
        }else if (id == R.id.favorate_jokes){
            Liked.listMode = 0;
            startActivity(new Intent(Hekam_Text.this, Liked.class));
        } else if (id == R.id.copt_text){
            copyText();
        }
        // Items not matched above are still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The banner is paused with the screen and resumed in onResume.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        // Refreshes the icon on return, since Liked may have refilled the shared favourites list
        // meanwhile.
        updateLikeButton();
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity goes away.
        adView.destroy();
        super.onDestroy();
    }

}
