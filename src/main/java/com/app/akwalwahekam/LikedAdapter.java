/*
 * Backs the favorites grid, where each row shows one saved quote with buttons to copy, share, open
 * or remove it. Favorites live in the static list Hekam_Text.favorites and are stored in a
 * SharedPreferences file picked by MainActivity.selectedPosition, one string per key "0", "1" and
 * so on. Removal reloads and rewrites that file, then rebinds Liked.gridView at its old scroll
 * spot.
 */
package com.app.akwalwahekam;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

public class LikedAdapter extends BaseAdapter {

    private List<String> items;
    /**
     * Static and reassigned by every constructor call, so all instances use the inflater from the
     * latest context.
     */
    private static LayoutInflater inflater = null;
    private Context context;
    private SharedPreferences.Editor editor;

    LikedAdapter(Liked activity, List<String> list) {
        items = list;
        context = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the boxed position, not the quote text.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given, but still looks up every child view and rebinds all four
     * listeners on each call so they capture the current position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        LikedViewHolder holder = new LikedViewHolder();
        View rowView = convertView;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.programlist, parent, false);
        }

        holder.title = rowView.findViewById(R.id.textView1);
        holder.copyButton = rowView.findViewById(R.id.liked_copy);
        holder.shareButton = rowView.findViewById(R.id.liked_share);
        holder.gotoButton = rowView.findViewById(R.id.liked_goto);
        holder.removeButton = rowView.findViewById(R.id.liked_removelike);

        holder.title.setText(items.get(position));

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Reloading first replaces favorites with the stored entries, so the removal below
                // acts on what is saved.
                loadLikedList();
                saveLikedList();

                // Captured before the list changes so setSelection can scroll back once setAdapter
                // resets the grid to the top.
                final int firstVisiblePosition = Liked.gridView.getFirstVisiblePosition();
                // Removes by index, so the row's position must match the quote's place in
                // favorites; row 2 removes favorites.get(2).
                Hekam_Text.favorites.remove(position);
                // saveLikedList must run first: it is the only place that assigns
                // editor, which would otherwise be null here.
                editor.clear().apply();
                // Rewrites the keys contiguously: removing index 1 from [a, b, c] stores "0"=a and
                // "1"=c, the layout loadLikedList reads back.
                saveLikedList();
                loadLikedList();
                Liked.likedAdapter.notifyDataSetChanged();
                Liked.gridView.invalidateViews();
                Liked.gridView.setAdapter(Liked.likedAdapter);
                Liked.gridView.setSelection(firstVisiblePosition);

                Toast.makeText(context, "تم ازالة الاقتباس من المفضلة", Toast.LENGTH_SHORT).show();
            }
        });

        holder.gotoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Looks the quote up in Hekam_Text.favorites, not items, by this row's position.
                String item = Hekam_Text.favorites.get(position);

                // indexOf yields -1 when the quote is not found in Hekam_Text.jokes, and that
                // value is stored in both fields.
                Hekam_Text.index = Liked.sortIndex = Arrays.asList(Hekam_Text.jokes).indexOf(item);
                Intent intent = new Intent(context, Hekam_Text.class);
                context.startActivity(intent);

            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, items.get(position));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "جرب برنامج اقوال وحكم");
                context.startActivity(Intent.createChooser(shareIntent, "مشاركة بواسطة..."));

            }
        });

        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", items.get(position));
                // getSystemService may return null; then nothing is copied and no toast appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "تم نسخ الاقتباس", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The empty listener makes the row clickable while doing nothing on tap.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return rowView;
    }

    /**
     * Rebuilds favorites by reading keys "0" up to the entry count minus one; a missing key reads
     * as "0", so keys must be contiguous indices.
     */
    private void loadLikedList() {
        Hekam_Text.favorites.clear();
        // Each position in MainActivity's list has its own preferences file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(MainActivity.prefsNames[MainActivity.selectedPosition], Context.MODE_PRIVATE);
        for (int i = 0; i < sharedPreferences.getAll().size(); i++)
            Hekam_Text.favorites.add(sharedPreferences.getString(String.valueOf(i), String.valueOf(0)));
    }

    /**
     * Clears the file, then writes each favorite under its index; apply after every put queues the
     * change without blocking.
     */
    private void saveLikedList() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MainActivity.prefsNames[MainActivity.selectedPosition], Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.clear().apply();
        for (int i = 0; i < Hekam_Text.favorites.size(); i++) {
            editor.putString(String.valueOf(i), Hekam_Text.favorites.get(i));
            editor.apply();
        }
    }

    /**
     * A fresh holder is built on every getView call and is never stored on the row view.
     */
    public static class LikedViewHolder {

        TextView title;
        ImageView shareButton, copyButton, gotoButton, removeButton;

    }

}
