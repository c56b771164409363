/*
 * Feeds a ListView with chat messages and picks one of two row layouts per message by comparing
 * its sender id with the id stored in SharedPreference when the adapter was built. The list is
 * held by reference, so the owner can add to it and then notify the adapter.
 */
package com.renvenia.edunguru.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.ChatMessageModel;
import com.renvenia.edunguru.utils.SharedPreference;

import java.util.List;

/**
 * Chat bubbles: the user's own messages (fromID equal to the stored object id) in chat_item_mine, the partner's in
 * chat_item_other.
 */
public class ChatAdapter extends BaseAdapter {

    public Context context;
    public List<ChatMessageModel> messageList;
    /**
     * Read once in the constructor; a later change to the stored id is not seen by this adapter.
     */
    public String objectId;

    public ChatAdapter(Context context, List<ChatMessageModel> messageList) {
        this.context = context;
        this.messageList = messageList;
        this.objectId = new SharedPreference(context).getObjectId();
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when messages are inserted before others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessageModel message = messageList.get(position);
        // getFromID is called on each message, so a null sender throws here; equals with a null
        // objectId is false, which puts every message on the other side.
        int layout = message.getFromID().equals(objectId)
                ? R.layout.chat_item_mine : R.layout.chat_item_other;
        // convertView is not reused, so each call inflates a fresh row of the chosen layout and a
        // recycled row of the other layout is never shown.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        TextView messageTxt = view.findViewById(R.id.message);
        messageTxt.setText(message.getTextMessage());
        return view;
    }
}
