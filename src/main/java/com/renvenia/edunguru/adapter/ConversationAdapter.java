/*
 * Lists LessonTagModel rows, each with the question text, a round image loaded by Picasso from
 * getText1 and an info icon. Tapping the card or header opens HelpActivity with getText2 as the
 * "query" extra, and tapping the info icon opens DocumentViewerActivity with getText3 as
 * "doc_url". The holder routes clicks to a listener that each bind replaces.
 */
package com.renvenia.edunguru.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.conversation.DocumentViewerActivity;
import com.renvenia.edunguru.Activity.welcom.HelpActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.LessonTagModel;
import com.renvenia.edunguru.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.Holder> {
    public Context mContext;
    public List<LessonTagModel> headerList;

    public ConversationAdapter(Context context, List<LessonTagModel> headerList) {
        mContext = context;
        this.headerList = headerList;
    }

    @Override
    public int getItemCount() {
        return headerList.size();
    }

    /**
     * The click handlers read the item at the position passed to this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        holder.headerTxt.setText(headerList.get(position).getQuestion());
        // Picasso loads the location from getText1 asynchronously and applies CircleTransform
        // before setting iconImg.
        Picasso.with(mContext).load(headerList.get(position).getText1())
                .transform(new CircleTransform())
                .into(holder.iconImg);
        holder.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HelpActivity.class);
                intent.putExtra("query",headerList.get(position).getText2());
                mContext.startActivity(intent);
            }
        });

     // This replaces the holder that the constructor set as the icon's listener, so after binding
     // the icon opens the document viewer instead of HelpActivity.
     holder.infoIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             Intent intent = new Intent(mContext, DocumentViewerActivity.class);
             intent.putExtra("doc_url", headerList.get(position).getText3());
             mContext.startActivity(intent);
         }
     });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.conversation_chat_item, viewGroup, false);
        return new Holder(itemView);

    }




    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView card;
        public TextView headerTxt;
        public ImageView iconImg,infoIcon;
        public View.OnClickListener listener;

        public Holder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.conversation_card);
            headerTxt = itemView.findViewById(R.id.chat_header_txt);
            iconImg = itemView.findViewById(R.id.chat_icon_img);
            infoIcon = itemView.findViewById(R.id.info_icon);
            // All three views start routed to this holder; binding later takes over the info icon.
            card.setOnClickListener(this);
            headerTxt.setOnClickListener(this);
            infoIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards to the listener from the latest bind, so the card and header act on the row
            // now shown.
            listener.onClick(v);
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }
    }


}
