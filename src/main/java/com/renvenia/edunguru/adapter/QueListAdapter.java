/*
 * Shows a searchable list of question strings in a ListView. The constructor keeps the caller's
 * list as the shown data and copies every item into filterList as the full set. filter rebuilds
 * the shown list from that copy and tells the view to refresh; getView reuses rows through a
 * ViewHolder.
 */
package com.renvenia.edunguru.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenia.edunguru.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QueListAdapter extends BaseAdapter {

  public Context context;
  /**
   * This is the caller's own list object, so filter clears and refills the list the caller passed
   * in.
   */
  public List<String> list;
  /**
   * Snapshot of all items taken at construction; filtering always starts from it, so items removed
   * by one search come back in the next.
   */
  public List<String> filterList;

  public QueListAdapter(Context context, List<String> list){
    this.context = context;
    this.list = list;
    filterList = new ArrayList<>();
    filterList.addAll(list);
  }

  /**
   * Matching is a case-insensitive substring test using the default locale; for example "ALG"
   * becomes "alg" and keeps "Algebra basics". An empty query restores every item, and a null query
   * throws.
   */
  public void filter(String charText) {
    charText = charText.toLowerCase(Locale.getDefault());
    list.clear();
    if (charText.length() == 0) {
      list.addAll(filterList);
    }
    else {
      for (String wp : filterList) {
        if (wp.toLowerCase(Locale.getDefault()).contains(charText)) {
          list.add(wp);
        }
      }
    }
    // The ListView calls getCount and getView again only after this notification.
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A row is inflated only when no recycled view is given; its holder is stored as the tag so
    // later binds skip findViewById.
    if(convertView == null){
      holder = new ViewHolder();
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(R.layout.help_que_list_item, null );
      holder.questionText = convertView.findViewById(R.id.que_txt);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder) convertView.getTag();
    }
    holder.questionText.setText(list.get(position));

    return convertView;
  }

  /**
   * Caches the row's TextView between binds.
   */
  public class ViewHolder{
    public TextView questionText;
  }
}
