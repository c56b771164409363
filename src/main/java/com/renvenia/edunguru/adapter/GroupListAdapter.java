/*
 * Shows a list of names whose click behavior depends on the mode string given to the constructor.
 * In "group" mode a tap opens ChallengeActivity with a bundle marking the source as groupList. In
 * any other mode a tap adds the name to the static UserListActivity.users selection, at most
 * three, and highlights its row; binding restores that highlight from the same list.
 */
package com.renvenia.edunguru.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.LearnNwin.ChallengeActivity;
import com.renvenia.edunguru.Activity.LearnNwin.UserListActivity;
import com.renvenia.edunguru.R;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.Holder> {
    public Context context;
    public List<String> list;
    /**
     * Compared case-insensitively against "group" on each click.
     */
    public String activity;

    public GroupListAdapter(Context context, List<String> list, String from) {
        this.context = context;
        this.list = list;
        this.activity = from;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.groupName.setText(list.get(position));
        // A reused holder shows the selection of the name it now holds.
        holder.nameCard.setBackground(UserListActivity.users.contains(list.get(position))
                ? context.getResources().getDrawable(R.drawable.border_button_holo, null) : null);

        // The handler reads the name from the row's text at click time rather than from position.
        holder.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle goes inside the "data" extra, so ChallengeActivity must read it from
                // there.
                if (activity.equalsIgnoreCase("group")) {
                    Intent intent = new Intent(context, ChallengeActivity.class);
                    Bundle data = new Bundle();
                    data.putString("from", "groupList");
                    intent.putExtra("data", data);
                    context.startActivity(intent);
                } else if (!UserListActivity.users.contains(holder.groupName.getText().toString())) {
                    // Adding is allowed while the list holds 0 to 2 names, so at most three. With
                    // three already, the toast shows. A name already added is not added again.
                    if (UserListActivity.users.size() <= 2) {
                        UserListActivity.users.add(holder.groupName.getText().toString());
                        // Nothing in this adapter removes a name, so the highlight stays for as
                        // long as the name is in users.
                        holder.nameCard.setBackground(context.getResources().getDrawable(R.drawable.border_button_holo, null));
                    } else {
                        Toast.makeText(context, "You can add only three players", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.content_help_activity_chat_other, parent, false);
        return new Holder(itemView);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView groupName;
        public View.OnClickListener listener;
        public RelativeLayout nameCard;

        public Holder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.message);
            nameCard = itemView.findViewById(R.id.name_card);
            // Clicks on the card go to the listener from the latest bind.
            nameCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }
    }
}
