/*
 * Shows loyalty history entries as rows with a 1-based serial number, the entry's details and its
 * points. For "Spending" entries the points column shows the spent amount, and for every other
 * type it shows the earned amount.
 */
package com.renvenia.edunguru.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.LoyaltyModel;

import java.util.List;

public class LoyaltyHistoryAdapter extends RecyclerView.Adapter<LoyaltyHistoryAdapter.HistoryHolder> {

    private Context context;
    private List<LoyaltyModel> historyList;

    public LoyaltyHistoryAdapter(Context context, List<LoyaltyModel> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LoyaltyHistoryAdapter.HistoryHolder holder, final int position) {

        // The position is shifted to a 1-based number and turned into a String, so row 0 shows
        // "1".
        holder.srText.setText(position + 1 + "");

        holder.titleText.setText(historyList.get(position).getDetails());

        // The comparison ignores case and is called on the literal, so a null earning type gives
        // false and the earned value is shown.
        boolean isSpending = "Spending".equalsIgnoreCase(historyList.get(position).getEarningType());
        holder.pointsText.setText(isSpending ? historyList.get(position).getSpends() : historyList.get(position).getEarned());

    }

    @NonNull
    @Override
    public LoyaltyHistoryAdapter.HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.loyalty_history_item, parent, false);
        return new HistoryHolder(view);
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {

        TextView srText, titleText, pointsText;

        public HistoryHolder(View itemView) {
            super(itemView);
            srText = itemView.findViewById(R.id.sr_no_text);
            titleText = itemView.findViewById(R.id.title_text);
            pointsText = itemView.findViewById(R.id.point_text);
        }
    }
}
