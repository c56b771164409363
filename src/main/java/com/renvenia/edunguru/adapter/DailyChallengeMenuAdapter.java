/*
 * BaseAdapter for daily-challenge menu items: each row gets an image loaded by Picasso, the item's
 * name and a background color chosen by position. The menuTxt field points to the row being built,
 * so setColor must run in getView after menuTxt is assigned.
 */
package com.renvenia.edunguru.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.MenuModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DailyChallengeMenuAdapter extends BaseAdapter {

    public Context context;
    public List<MenuModel> lessonList;
    /**
     * Overwritten by every getView call, so it holds the last row built.
     */
    public TextView menuTxt;

    public DailyChallengeMenuAdapter(Context context, List<MenuModel> lessonList) {
        this.context = context;
        this.lessonList = lessonList;
    }

    @Override
    public int getCount() {
        return lessonList.size();
    }

    @Override
    public Object getItem(int position) {
        return lessonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view is ignored; each call inflates a new row.
        View menuView = LayoutInflater.from(context).inflate(R.layout.content_daily_challenge, parent, false);
        ImageView menuImg = menuView.findViewById(R.id.menu_img);
        menuTxt = menuView.findViewById(R.id.menu_txt);
        MenuModel menuModel = lessonList.get(position);

        Picasso.with(context).load(menuModel.getMenuImg()).fit().into(menuImg);
        menuTxt.setText(menuModel.getMenuName());

        // Position 1 is purple, 2 red and 3 green; position 0 and positions 4 and up fall to blue.
        if (position == 1) {
            setColor(R.color.purple_40);
        } else if (position == 2) {
            setColor(R.color.red_20);
        } else if (position == 3) {
            setColor(R.color.green_40);
        } else {
            setColor(R.color.blue_40);
        }
        return menuView;
    }
    public void setColor(int color) {
        // Context.getColor exists from API 23; older versions use the Resources lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            menuTxt.setBackgroundColor(context.getColor(color));
        } else {
            menuTxt.setBackgroundColor(context.getResources().getColor(color));
        }
    }
}
