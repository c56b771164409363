/*
 * Lists previous challenges, one row per date string in lessonList, as a ListView adapter. Each
 * getView call builds a new row, loads a fixed icon and turns the stored date into a readable
 * label under the word "Challenge". The row background is set to one color, using the color lookup
 * that suits the running API level.
 */
package com.renvenia.edunguru.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.edunguru.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PreviousChallengeAdapter extends BaseAdapter {


  public Context context;
  public List<String> lessonList;

  public PreviousChallengeAdapter(Context context, List<String> lessonList){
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

  @SuppressLint("SetTextI18n")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    LayoutInflater mInflater = LayoutInflater.from(context);
    // A new row is inflated on every call and convertView is not reused; passing parent with
    // attach false gives the row parent-sized layout params without adding it to the parent.
    convertView = mInflater.inflate(R.layout.story_item, parent, false);
    ImageView imageView = convertView.findViewById(R.id.challenge_image);
    TextView textView = convertView.findViewById(R.id.challenge_name);
    RelativeLayout relativeLayout = convertView.findViewById(R.id.relative_lay);
    // Every row shows the same drawable, so only the date text differs between rows.
    Picasso.with(context).load(R.drawable.study_ic).fit().into(imageView);
    // Each entry must be in yyyy-MM-dd form; for example "2020-03-05" is parsed and then formatted
    // as "Mar 05,2020", with the month name taken from the default locale.
    String date =  lessonList.get(position) ;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    try {
      String reformattedStr = new SimpleDateFormat("MMM dd,yyyy").format(simpleDateFormat.parse(date));
      textView.setText("Challenge \n"+reformattedStr);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // The getColor overload that takes a Theme exists only from API 23, so older devices fall back
    // to the single-argument form.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.purple_40, null));
    } else {
      relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.purple_40));
    }
    return convertView;
  }
}
