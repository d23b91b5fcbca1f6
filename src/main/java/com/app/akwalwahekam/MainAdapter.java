/*
 * Fills the start screen list with one row per entry of names, showing its description, life span,
 * number of quotes and favorites count. Tapping a row stores the position in
 * MainActivity.selectedPosition, which also picks the preferences file LikedAdapter uses, resets
 * Hekam_Text.index to 0 and opens Hekam_Text. The info button shows a dialog with the name and
 * biography.
 */
package com.app.akwalwahekam;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class MainAdapter extends BaseAdapter {

    /**
     * names sets the row count; counts, the parallel MainActivity arrays and JokeLists.jokes are
     * indexed by the same position, so each needs at least names.length entries.
     */
    String[] names;
    /**
     * Static, so the latest constructor call's inflater is shared by all instances.
     */
    private static LayoutInflater inflater = null;
    Context context;
    ArrayList<String> counts;

    public MainAdapter(MainActivity mainActivity, String[] names, ArrayList<String> count) {
        this.names = names;
        context = mainActivity;
        counts = count;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return names.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        MainViewHolder holder = new MainViewHolder();
        View rowView = convertView;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.single_adapter_start, parent, false);
        }

        holder.title = rowView.findViewById(R.id.single_adapter_textview);
        holder.description = rowView.findViewById(R.id.single_adapter_textview1);
        holder.lifeSpan = rowView.findViewById(R.id.single_adapter_textview2);
        holder.itemCount = rowView.findViewById(R.id.single_adapter_textview3);
        holder.favoritesCount = rowView.findViewById(R.id.single_adapter_textview4);
        holder.infoButton = rowView.findViewById(R.id.imageButton_info);

        holder.title.setText(names[position]);
        holder.description.setText(MainActivity.philosopherDescriptions[position]);
        holder.lifeSpan.setText(MainActivity.philosopherLifeSpans[position]);
        // Builds a new JokeLists on each bind just to read the length of the quote list at this
        // position.
        holder.itemCount.setText(String.valueOf(new JokeLists().jokes[position].length));
        holder.favoritesCount.setText(String.valueOf(counts.get(position)));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.selectedPosition = position;
                Intent intent = new Intent(context, Hekam_Text.class);
                // Clears any index left by LikedAdapter's go-to button, which sets the same static
                // field.
                Hekam_Text.index = 0;
                context.startActivity(intent);
            }
        });

        holder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Uses MainActivity.philosopherNames for the heading, not the names array the row
                // title shows; a blank line separates it from the biography.
                builder.setMessage(MainActivity.philosopherNames[position] + "\n\n" + MainActivity.biographies[position])
                       .setCancelable(true)
                       .setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               // Cancelling closes the dialog; setCancelable(true) also lets the
                               // back key close it.
                               dialog.cancel();
                           }
                       });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        return rowView;
    }

    public static class MainViewHolder {

        TextView title, description, lifeSpan, itemCount, favoritesCount;
        ImageButton infoButton;

    }

}
