/*
 * Adapts a list of saying strings to grid rows, each showing the text with buttons to share or
 * copy it. It keeps the list it is given rather than a copy, so changes the owner makes to that
 * list appear on the next redraw. getView reuses a recycled row when one is passed, looks up the
 * row's child views on every call, and binds click handlers that read the item at the row's
 * position when they are clicked.
 */
package com.app.akwalwahekam;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class FavoriteAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;
    /**
     * Static, so each new adapter replaces the inflater for every instance; it always comes from
     * the context passed to the latest constructor.
     */
    private static LayoutInflater inflater;

    FavoriteAdapter(AllFave activity, ArrayList<String> items) {
        this.items = items;
        this.context = activity;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the string, so callers wanting the text must
        // read the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder per call only groups the looked-up views; it is not stored on the row, so
        // the lookups repeat for recycled rows too.
        ViewHolder vh = new ViewHolder();

        if (convertView == null) {
            // Inflated only when no recycled row is offered; attachToRoot is false because the
            // grid adds the row itself.
            convertView = inflater.inflate(R.layout.programlistall, parent, false);
        }

        vh.textView = convertView.findViewById(R.id.textView1);
        vh.copyButton = convertView.findViewById(R.id.liked_copy);
        vh.shareButton = convertView.findViewById(R.id.liked_share);
        vh.gotoButton = convertView.findViewById(R.id.liked_goto);
        vh.removeLikeButton = convertView.findViewById(R.id.liked_removelike);

        vh.textView.setText(items.get(position));

        // position is final so the listener can capture it; the item text is read from the shared
        // list at click time, not at bind time.
        vh.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, items.get(position));
                share.putExtra(Intent.EXTRA_SUBJECT, "جرب برنامج اقوال وحكم");
                context.startActivity(Intent.createChooser(share, "مشاركة بواسطة..."));
            }
        });
        // The confirmation toast appears only when the clipboard service was found.
        vh.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", items.get(position));
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "تم نسخ الاقتباس",Toast.LENGTH_SHORT).show();
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                }});

        return convertView;
    }

    public static class ViewHolder {
        TextView textView;
        ImageView removeLikeButton;
        ImageView copyButton;
        ImageView shareButton;
        ImageView gotoButton;
    }
}
