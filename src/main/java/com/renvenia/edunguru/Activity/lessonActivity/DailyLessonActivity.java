/*
 * Menu for one day's challenge. The date extra selects entries from
 * LearnNwinActivity.allChallengeList, and setChallenge sorts them by type into the story, poem and
 * literature models. initView fills menuList from the two parallel arrays and starts the frame
 * animation. The grid adapter is built from that list, so setMenuAdater must run after initView.
 * The first three tiles open ChallengeActivity for the matching model, and the fourth opens
 * ScoreActivity with the three static results and the summed earning points.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.renvenia.edunguru.Activity.LearnNwin.ChallengeActivity;
import com.renvenia.edunguru.Activity.LearnNwin.LearnNwinActivity;
import com.renvenia.edunguru.Activity.LearnNwin.ScoreActivity;
import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.DailyChallengeMenuAdapter;
import com.renvenia.edunguru.models.LearnNwinModel;
import com.renvenia.edunguru.models.MenuModel;
import com.renvenia.edunguru.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyLessonActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public GridView menuGrid;
    public Context mContext;
    public String date;
    /**
     * Each stays null when no entry of that type has the chosen date, and onItemClick checks for
     * that.
     */
    public LearnNwinModel poemModel, storyModel, literatureModel;

    /**
     * Parallel to menuNames by index. Grid positions 0 to 3 are matched to these tiles in
     * onItemClick, so the order must stay the same.
     */
    public int[] menuImages = {R.drawable.daily_story,
            R.drawable.daily_poem,
            R.drawable.daily_lit,
            R.drawable.daily_result};

    /**
     * Each name holds an English line and a Hindi line, split by a newline.
     */
    public String[] menuNames = {"Today's Story \n" + "आज की कहानी",
            "Poem \n" + "परिणाम",
            "Today's Literature \n" + "आज का साहित्य",
            "Result \n" + "परिणाम"};
    public List<MenuModel> menuList = new ArrayList<>();


    private void addMenus() {
        // The loop is bounded by menuNames.length, so menuImages needs at least as many entries or
        // the index lookup throws.
        for (int i = 0; i < menuNames.length; i++) {
            MenuModel model = new MenuModel();
            model.setMenuName(menuNames[i]);
            model.setMenuImg(menuImages[i]);
            menuList.add(model);
        }
    }

    private void initView() {
        menuGrid = findViewById(R.id.menu_grid);
        ImageView ivAnimation = findViewById(R.id.main_image);
        ivAnimation.setBackgroundResource(R.drawable.image_animation);
        addMenus();
        // The cast holds only if image_animation is an animation-list drawable. Start is called
        // after it is set as the background.
        AnimationDrawable frameAnimation = (AnimationDrawable) ivAnimation.getBackground();
        frameAnimation.start();
    }

    private void setMenuAdater() {
        DailyChallengeMenuAdapter adapter = new DailyChallengeMenuAdapter(mContext, menuList);
        menuGrid.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_lesson);
        setToolbar("Daily Challenge");
        // Compared with the part of each created_at before its first whitespace, so it must use
        // the same format.
        date = getIntent().getStringExtra("date");
        mContext = DailyLessonActivity.this;
        // These are static, so values from an earlier visit would carry into the result tile. They
        // are zeroed before the menu is shown.
        storyResult = 0;
        poemResult = 0;
        litResult = 0;
        // Runs after mContext is set, because its toast uses it.
        setChallenge();
        initView();
        setMenuAdater();
        menuGrid.setOnItemClickListener(this);
    }

    @Override
    public void onPermissionDenied() {
    }

    private void setChallenge() {
        // An empty list or a missing date leaves all three models null, so every tile except the
        // result shows a not-available toast.
        if (LearnNwinActivity.allChallengeList.isEmpty() || TextUtils.isEmpty(date)) {
            ToastUtils.showToast(mContext, "Todays lesson is not available");
        } else {
            for (LearnNwinModel model : LearnNwinActivity.allChallengeList) {

                // Splits on single whitespace characters: for "D T", dateArray[0] is "D". A
                // created_at without whitespace is compared whole.
                String dateArray[] = model.getCreated_at().split("\\s");
                if (date.equalsIgnoreCase(dateArray[0])) {
                    // Type 4 goes to story and type 2 to poem. Every other type, not only 3, goes
                    // to literature. When several entries share a type and the date, the last one
                    // in the list wins.
                    if ("4".equalsIgnoreCase(model.getTypeId())) {
                        setStoryModel(model);
                    } else if ("2".equalsIgnoreCase(model.getTypeId())) {
                        setPoemModel(model);
                    } else {
                        setLiterature(model);
                    }
                }

            }
        }
    }

    /**
     * Builds a fresh model from the listed fields. Questions are passed on exactly as getQuestions
     * returns them, and any fields not listed keep the new model's defaults.
     */
    private void setLiterature(LearnNwinModel model) {
        literatureModel = new LearnNwinModel();
        literatureModel.setCreated_at(model.getCreated_at());
        literatureModel.setUpdated_at(model.getUpdated_at());
        literatureModel.setEarning_points(model.getEarning_points());
        literatureModel.setId(model.getId());
        literatureModel.setPublished(model.getPublished());
        literatureModel.setQuestions(model.getQuestions());
        literatureModel.setLevel(model.getLevel());
        literatureModel.setTypeId(model.getTypeId());
    }

    /**
     * Same field-by-field copy as setLiterature, kept in poemModel.
     */
    private void setPoemModel(LearnNwinModel model) {
        poemModel = new LearnNwinModel();
        poemModel.setCreated_at(model.getCreated_at());
        poemModel.setUpdated_at(model.getUpdated_at());
        poemModel.setEarning_points(model.getEarning_points());
        poemModel.setId(model.getId());
        poemModel.setPublished(model.getPublished());
        poemModel.setQuestions(model.getQuestions());
        poemModel.setLevel(model.getLevel());
        poemModel.setTypeId(model.getTypeId());
    }


    /**
     * Same field-by-field copy as setLiterature, kept in storyModel.
     */
    private void setStoryModel(LearnNwinModel model) {
        storyModel = new LearnNwinModel();
        storyModel.setCreated_at(model.getCreated_at());
        storyModel.setUpdated_at(model.getUpdated_at());
        storyModel.setEarning_points(model.getEarning_points());
        storyModel.setId(model.getId());
        storyModel.setPublished(model.getPublished());
        storyModel.setQuestions(model.getQuestions());
        storyModel.setLevel(model.getLevel());
        storyModel.setTypeId(model.getTypeId());
    }

    /**
     * Static, so shared by all instances and reachable from other classes. They are sent to
     * ScoreActivity under the keys Story, Poem and Lit.
     */
    public static int storyResult;
    public static int poemResult;
    public static int litResult;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long l) {
        switch (position) {
            case 0:

                // Requires a non-empty created_at, which is passed on in full, time part included,
                // as the date.
                if (storyModel != null && !TextUtils.isEmpty(storyModel.getCreated_at())) {
                    Intent intent = new Intent(mContext, ChallengeActivity.class);
                    Bundle b = new Bundle();
                    b.putString("from", "dailystory");
                    b.putString("type", "4");
                    b.putString("date", storyModel.getCreated_at());
                    intent.putExtra("data", b);
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(mContext, "Story not available");
                }
                break;
            case 1:
                if (poemModel != null && !TextUtils.isEmpty(poemModel.getCreated_at())) {
                    Intent intent = new Intent(mContext, ChallengeActivity.class);
                    Bundle b = new Bundle();
                    b.putString("from", "dailypoem");
                    b.putString("type", "2");
                    b.putString("date", poemModel.getCreated_at());
                    intent.putExtra("data", b);
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(mContext, "Poem not available");
                }
                break;
            case 2:
                if (literatureModel != null && !TextUtils.isEmpty(literatureModel.getCreated_at())) {
                    Intent intent = new Intent(mContext, ChallengeActivity.class);
                    Bundle b = new Bundle();
                    b.putString("from", "dailylit");
                    // Literature is always sent as type 3, even when the stored model's own type
                    // id was some other value besides 2 or 4.
                    b.putString("type", "3");
                    b.putString("date", literatureModel.getCreated_at());
                    intent.putExtra("data", b);
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(mContext, "Literature not available");
                }
                break;
            case 3:
                Intent scIntent = new Intent(mContext, ScoreActivity.class);
                // Sum of the earning points of whichever models are set, sent to ScoreActivity as
                // a string.
                int totalMarks = 0;
                Bundle bundle = new Bundle();
                bundle.putInt("Story", storyResult);
                bundle.putInt("Poem", poemResult);
                bundle.putInt("Lit", litResult);

                // When several models are set, the date key is overwritten in the order poem,
                // story, literature, so the last one wins. For example, with poem and story set,
                // story's created_at is sent.
                if (poemModel != null || storyModel != null || literatureModel != null) {
                    if (poemModel != null && !TextUtils.isEmpty(poemModel.getEarning_points())) {
                        // Earning points must be integer text, because parseInt throws otherwise.
                        // For example, poem "10" and story "5" give points "15".
                        totalMarks+=Integer.parseInt(poemModel.getEarning_points());
                        bundle.putString("date", poemModel.getCreated_at());
                    }
                    if (storyModel != null && !TextUtils.isEmpty(storyModel.getEarning_points())) {
                        totalMarks+=Integer.parseInt(storyModel.getEarning_points());
                        bundle.putString("date", storyModel.getCreated_at());
                    }
                    if (literatureModel != null && !TextUtils.isEmpty(literatureModel.getEarning_points())) {
                        totalMarks+=Integer.parseInt(literatureModel.getEarning_points());
                        bundle.putString("date", literatureModel.getCreated_at());
                    }
                    if (poemModel == null && storyModel == null && literatureModel == null) {
                        bundle.putString("date", date);
                    }
                }else {
                    // No model exists for the day, so the requested date is sent and points stay
                    // "0".
                    bundle.putString("date", date);
                }
                bundle.putString("points", totalMarks+"");
                scIntent.putExtras(bundle);
                startActivity(scIntent);

                break;
        }
    }

}
