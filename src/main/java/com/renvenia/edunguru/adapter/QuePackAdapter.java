/*
 * Backs a two-level expandable list of help questions. Group titles come from list, and each
 * group's children are found in childDataList using the group title as the key, so every title
 * must have a map entry. Group and child rows use different layouts, and both reuse convertView
 * when one is given. IDs are plain positions, which is why hasStableIds reports false.
 */
package com.renvenia.edunguru.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renvenia.edunguru.R;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class QuePackAdapter extends BaseExpandableListAdapter {

  public Context mContext;
  public List<String> list;
  /**
   * Maps a group title to that group's child strings; a title missing from the map makes child
   * lookups throw.
   */
  public HashMap<String, List<String>> childDataList;
  public QuePackAdapter(Context mContext,
      List<String> list, HashMap<String, List<String>> childDataList) {
    this.mContext = mContext;
    this.list = list;
    this.childDataList = childDataList;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // Resolves position to title, title to child list, then picks the child; requireNonNull throws
    // a NullPointerException when the title has no entry.
    return Objects.requireNonNull(childDataList.get(list.get(groupPosition))).get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Child IDs repeat across groups because they are only positions within the group.
    return childPosition;
  }
  @SuppressLint("InflateParams")
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

    String name = (String) getChild(groupPosition, childPosition);

    // A new child row is inflated only when no recycled view is given; the text is set on every
    // call so reused rows never show stale names.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) this.mContext
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.help_que_list_item, null);
    }

    TextView item = convertView.findViewById(R.id.que_txt);
    item.setText(name);
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Uses the same title lookup as getChild, so a missing map entry fails here first, when the
    // list asks for the count.
    return Objects.requireNonNull(childDataList.get(list.get(groupPosition))).size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return list.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return list.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @SuppressLint("InflateParams")
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    String topicName = (String) getGroup(groupPosition);
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Group headers use their own layout, whose text view is topic_name rather than que_txt.
      convertView = inflater.inflate(R.layout.content_help_que_list, null);
    }
    TextView item = convertView.findViewById(R.id.topic_name);
    item.setText(topicName);
    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Returning true lets child clicks reach the list's child click listener.
    return true;
  }

}
