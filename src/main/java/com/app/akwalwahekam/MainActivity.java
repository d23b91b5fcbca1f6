/*
 * Runs the launcher screen and holds the static per-philosopher data that other screens share.
 * Every array here is indexed by the same list position, so index 1 means the same philosopher in
 * each one. On every resume the list gets a new MainAdapter built from the names and from one
 * favourites count per preferences file. The options menu's all-favourites item starts AllFave.
 */
package com.app.akwalwahekam;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The launcher: lists the philosophers with their sayings and favourites counts.
 */
public class MainActivity extends AppCompatActivity {
    // One SharedPreferences file of favourites per philosopher.
    static String[] prefsNames = {"socrates_favorites", "plato_favorites", "aristotle_favorites"};
    /**
     * Static, so it outlives any one activity instance; HekamTextTest reads it as the SAYINGS row
     * of the philosopher on screen.
     */
    static int selectedPosition;
    /**
     * This array and the ones below line up with prefsNames by position, so adding a philosopher
     * means adding an entry to each of them.
     */
    static int[] backgroundIds = {R.drawable.background1, R.drawable.background2, R.drawable.background3};
    static String[] philosopherNames = {"سقراط", "أفلاطون", "أرسطو"};
    static String[] philosopherDescriptions = {
            "فيلسوف يوناني، من مؤسسي الفلسفة الغربية",
            "فيلسوف يوناني، تلميذ سقراط ومؤسس الأكاديمية",
            "فيلسوف يوناني، تلميذ أفلاطون ومعلم الإسكندر"
    };
    static String[] philosopherLifeSpans = {"470 - 399 ق.م", "427 - 347 ق.م", "384 - 322 ق.م"};
    static String[] biographies = {
            "عاش في أثينا وعلّم بالحوار والسؤال، ولم يترك كتاباً، وإنما نقل تلاميذه أفكاره.",
            "كتب محاورات بطلها سقراط، وأسس في أثينا الأكاديمية التي بقيت قروناً.",
            "درس في أكاديمية أفلاطون، ثم أسس اللوقيون، وكتب في المنطق والأخلاق والسياسة والطبيعة."
    };

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Safe to keep for onResume, which always runs after onCreate.
        list = findViewById(R.id.main_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every return, so the favourites counts follow changes made on other screens.
        ArrayList<String> counts = new ArrayList<>();
        for (String name : prefsNames) {
            // Counts every key in the file, so each stored favourite adds one; a file that was
            // never written gives 0.
            counts.add(String.valueOf(getSharedPreferences(name, MODE_PRIVATE).getAll().size()));
        }
        list.setAdapter(new MainAdapter(this, philosopherNames, counts));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.all_favorites) {
            startActivity(new Intent(this, AllFave.class));
        }
        // Returning the superclass result lets every other item, and this one, fall through to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }
}
