/*
 * Shows level menu entries as cards, each with a name, a Picasso-loaded image and a background
 * tint chosen by position. A tap opens LessonActivity at lesson 1 with the level code "AB" or
 * "BG". When the list holds one entry, the code is chosen by the menu name; with several entries
 * it is chosen by position, where 0 gives "AB" and any other position gives "BG". The bind step
 * stores the chosen listener on the holder, and the card's click is forwarded to it.
 */
package com.renvenia.edunguru.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.lessonActivity.LessonActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.MenuModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    private Context mContext;
    private List<MenuModel> list;

    public LevelAdapter(Context mContext, List<MenuModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Requires API 23 because of the getColor overload that takes a Theme.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // If a called method is missing at runtime, a NoSuchMethodError ends the bind early and
        // the row keeps whatever it showed before.
        try {
            MenuModel model = list.get(position);
            holder.levelTxt.setText(model.getMenuName());
            Picasso.with(mContext).load(model.getMenuImg()).fit().into(holder.levelImg);
            // Example: a single entry named "absolute beginner" opens "AB" because the name match
            // ignores case, while a single entry with any other name opens "BG".
            holder.setListener(list.size() == 1 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).getMenuName().equalsIgnoreCase("Absolute Beginner")) {
                        Intent intent = new Intent(mContext, LessonActivity.class);
                        intent.putExtra("Lesson_No", 1);
                        intent.putExtra("level", "AB");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, LessonActivity.class);
                        intent.putExtra("Lesson_No", 1);
                        intent.putExtra("level", "BG");
                        mContext.startActivity(intent);
                    }
                }
            } : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        Intent intent = new Intent(mContext, LessonActivity.class);
                        intent.putExtra("Lesson_No", 1);
                        intent.putExtra("level", "AB");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, LessonActivity.class);
                        intent.putExtra("Lesson_No", 1);
                        intent.putExtra("level", "BG");
                        mContext.startActivity(intent);
                    }
                }
            });

            // Position 0 is tinted red_20 and position 1 green_40; positions from 2 on set no
            // colour here.
            switch (position) {
                case 0:
                    holder.levelCard.setCardBackgroundColor(mContext.getResources().getColor(R.color.red_20, null));
                    break;
                case 1:
                    holder.levelCard.setCardBackgroundColor(mContext.getResources().getColor(R.color.green_40, null));
                default:
                    break;
            }
        } catch (NoSuchMethodError e) {

        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_selector_item, parent, false);
            return new ViewHolder(view);
        } catch (NoSuchMethodError e) {
            return null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView levelImg;
        private TextView levelTxt;
        private CardView levelCard;
        private View.OnClickListener listener;

        public ViewHolder(View itemView) {

            super(itemView);
            levelImg = itemView.findViewById(R.id.level_img);
            levelTxt = itemView.findViewById(R.id.level_txt);
            levelCard = itemView.findViewById(R.id.levelcard);
            // The card's click goes to this holder's onClick, which calls the listener that
            // onBindViewHolder stored with setListener.
            this.levelCard.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }
    }
}
