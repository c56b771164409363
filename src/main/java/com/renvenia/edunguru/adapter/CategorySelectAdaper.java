/*
 * RecyclerView adapter for a checklist of SpinnerState titles. A checkbox change updates that
 * item's selected flag and adds or removes its title in the category list, which each bind passes
 * to CreateChallengeActivity.createModel. The holder registers itself once as the checkbox
 * listener and forwards to a listener that onBindViewHolder can detach while restoring a row's
 * checked state.
 */
package com.renvenia.edunguru.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.LearnNwin.CreateChallengeActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.SpinnerState;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectAdaper extends RecyclerView.Adapter<CategorySelectAdaper.CategoryHolder> {

    public List<SpinnerState> categoryList;
    public Context mContext;
    /**
     * Titles checked through this adapter. Items already selected before binding are not added,
     * because their boxes are restored while no listener is attached.
     */
    public List<String> category=new ArrayList<>();

    public CategorySelectAdaper(Context context, List<SpinnerState> categoryList) {
        mContext = context;
        this.categoryList = categoryList;
    }


    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, final int position) {

        holder.categoryName.setText(categoryList.get(position).getTitle());
        // No listener while the box takes this row's state, so a reused holder changes no row.
        holder.setListener(null);
        holder.checkBox.setChecked(categoryList.get(position).isSelected());
        // Row 0 keeps its state but hides its box; an invisible box takes no taps, so the user
        // cannot toggle that row.
        if (position == 0) {
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // The listener reads the row from this tag rather than capturing position.
        holder.checkBox.setTag(position);

        holder.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int index = (Integer) compoundButton.getTag();
                categoryList.get(index).setSelected(isChecked);
                if (isChecked) {
                    // Each real change adds the title once; unchecking removes one matching entry.
                    category.add(categoryList.get(index).getTitle());
                } else {
                    category.remove(categoryList.get(index).getTitle());
                }
            }
        });
        // Runs on every bind and passes the same list instance to the static model.
        CreateChallengeActivity.createModel.setCategoryList(category);
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@Nullable ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.quetion_spinner_item, parent, false);
        return new CategoryHolder(itemView);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        public TextView categoryName;
        public CheckBox checkBox;
        public CompoundButton.OnCheckedChangeListener listener;

        public CategoryHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.que_select_txt);
            checkBox = itemView.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Events arriving while no listener is set, as during setChecked in bind, are dropped.
            if (listener != null)
                listener.onCheckedChanged(buttonView, isChecked);
        }

        public void setListener(CompoundButton.OnCheckedChangeListener listener) {
            this.listener = listener;
        }
    }
}
