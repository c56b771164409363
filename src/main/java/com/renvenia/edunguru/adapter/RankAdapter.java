/*
 * Shows a ranking list in a RecyclerView. onCreateViewHolder inflates a row and RankHolder looks
 * up its views once. onBindViewHolder fills the row from the RankModel at that position and picks
 * a medal image from the position alone. Because medals follow list order, rankModelList must
 * already be in ranking order for the first three entries to get the top medals.
 */
package com.renvenia.edunguru.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.RankModel;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankHolder> {

  /**
   * Read on each bind and never copied, so changes to this list need an adapter notification
   * before they show.
   */
  public List<RankModel> rankModelList;
  public Context context;

  public RankAdapter(Context context, List<RankModel> rankModelList) {
    this.rankModelList = rankModelList;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return rankModelList.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RankHolder holder, int position) {

    // Positions 0, 1 and 2 get gold, silver and bronze, and every later position gets the plain
    // medal. The image is set on every bind, so a recycled holder never keeps an earlier row's
    // medal.
    if (position == 0)
      RankHolder.getRewardImage(holder).setImageResource(R.drawable.gold_medal);
    else if (position == 1)
      RankHolder.getRewardImage(holder).setImageResource(R.drawable.silver_medal);
    else if (position == 2)
      RankHolder.getRewardImage(holder).setImageResource(R.drawable.bronze_medal);
    else
      RankHolder.getRewardImage(holder).setImageResource(R.drawable.medal);

    // The three text fields are taken straight from the model at the same position as the medal.
    RankHolder.getUserName(holder).setText(rankModelList.get(position).getName());
    RankHolder.getUserRank(holder).setText(rankModelList.get(position).getRank());
    RankHolder.getUserPoints(holder).setText(rankModelList.get(position).getPoints());
  }

  @NonNull
  @Override
  public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Attach is false because the RecyclerView adds the row itself.
    View view = LayoutInflater.from(context).inflate(R.layout.rank_item_recycler, parent, false);
    return new RankHolder(view);
  }

  /**
   * Static, so a holder keeps no reference to the adapter; it finds all four views once, when it
   * is created.
   */
  public static class RankHolder extends RecyclerView.ViewHolder {
    public TextView userNameText, userRankText, userPointsText;
    public ImageView userRewardImage;

    public RankHolder(View itemView) {
      super(itemView);
      userNameText = itemView.findViewById(R.id.username_text);
      userRankText = itemView.findViewById(R.id.userrank_text);
      userPointsText = itemView.findViewById(R.id.userpoint_text);
      userRewardImage = itemView.findViewById(R.id.user_reward);
    }

    /**
     * The static getters return the public fields as they are, so callers can use either form.
     */
    public static TextView getUserName(RankHolder rankHolder) {
      return rankHolder.userNameText;
    }

    public static TextView getUserRank(RankHolder rankHolder) {
      return rankHolder.userRankText;
    }

    public static TextView getUserPoints(RankHolder rankHolder) {
      return rankHolder.userPointsText;
    }

    public static ImageView getRewardImage(RankHolder rankHolder) {
      return rankHolder.userRewardImage;
    }
  }
}
