/*
 * Builds a Learn n win challenge in three on-screen steps, hiding each card and showing the next
 * only when its inputs pass checks: date and earning points (SetGame), then categories and
 * question count (setCategory), then players found by email and confirmed by tapping the shown
 * name. Every step writes into the static createModel, which onCreate replaces with a fresh
 * instance so values from an earlier visit do not carry over. Tapping create sends the model to
 * CreateChallengeService with this activity as the callback, and onSuccess or onFail reports the
 * outcome in a toast. The player search matches only against the fixed userList filled in
 * onCreate.
 */
package com.renvenia.edunguru.Activity.LearnNwin;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.CategorySelectAdaper;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.ChallengeCreateModel;
import com.renvenia.edunguru.models.SpinnerState;
import com.renvenia.edunguru.service.CreateChallengeService;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.StringUtils;
import com.renvenia.edunguru.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CreateChallengeActivity extends BaseActivity implements View.OnClickListener, VolleyCallback.CreateChallengeCallback {

    public TextInputLayout gameDateLayout;
    public RelativeLayout categoryLayout;
    public EditText gameDateEdt, earningPtEdt, noOfQueEdt, searchUserEdt;
    public TextView userName, selcectedCategory;
    public Button setUpButton, categoryButton, createButton, searchButton;
    public CardView selectQueCard, searchUserCard, setUpCard;

    /**
     * Holds the picked game date: pickGameDate opens the dialog on it, updateLabel formats it, and
     * SetGame builds the group id from its milliseconds. The picker changes only year, month and
     * day, so the time of day stays the one captured when the activity was constructed.
     */
    public Calendar calendar = Calendar.getInstance();
    public Context mContext;
    public SharedPreference sharedPreference;
    /**
     * setAdapterToSpinner turns every entry, including the first, into an unselected dialog row.
     */
    public final String[] categories = {"Select Category", "Story", "Poem", "Literature"};
    /**
     * Emails the search accepts; List.contains compares with equals, so a typed address must match
     * an entry exactly, letter case included.
     */
    public List<String> userList = new ArrayList<>();
    /**
     * Players confirmed by tapping userName; the same list object is handed to createModel on each
     * tap, so later additions are visible through the model too.
     */
    public List<String> playerList = new ArrayList<>();
    /**
     * Being static, the model is shared by every instance of this activity and stays reachable
     * after it closes.
     */
    public static ChallengeCreateModel createModel = new ChallengeCreateModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_challenge);
        setToolbar("Create Challenge");
        mContext = this;
        createModel = new ChallengeCreateModel();
        userList.add("user2@gmail.com");
        userList.add("user3@gmail.com");
        userList.add("user4@gmail.com");
        userList.add("user1@gmail.com");
        sharedPreference = new SharedPreference(mContext);
        // initViews must run before initListener, because the listeners are attached to the views
        // it looks up; in the other order each setOnClickListener call would hit a null field.
        initViews();
        initListener();
    }


    private void initListener() {
        setUpButton.setOnClickListener(this);
        categoryButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        gameDateLayout.setOnClickListener(this);
        userName.setOnClickListener(this);
        gameDateEdt.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        gameDateLayout = findViewById(R.id.input_layout_gamedate);
        categoryLayout = findViewById(R.id.select_category_layout);
        gameDateEdt = findViewById(R.id.input_gamedate);
        earningPtEdt = findViewById(R.id.input_earningpt);
        noOfQueEdt = findViewById(R.id.input_que);
        searchUserEdt = findViewById(R.id.input_search);
        userName = findViewById(R.id.user_name);
        selcectedCategory = findViewById(R.id.input_category);
        setUpButton = findViewById(R.id.set_up);
        categoryButton = findViewById(R.id.category_btn);
        createButton = findViewById(R.id.create_btn);
        searchButton = findViewById(R.id.search_btn);
        selectQueCard = findViewById(R.id.select_que_card);
        searchUserCard = findViewById(R.id.select_user_card);
        setUpCard = findViewById(R.id.set_up_card);
        // Placeholder text, the same as categories[0], shown until the category dialog's OK sets
        // the chosen list.
        selcectedCategory.setText("Select Category");
    }

    /**
     * Opens a date dialog preset to calendar; on confirm it stores the year, month (zero-based, as
     * DatePicker reports it) and day in calendar, and updateLabel then writes them into
     * gameDateEdt.
     */
    private void pickGameDate() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        new DatePickerDialog(mContext, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * An empty or badly formed address gets a field error and no lookup. A match is shown in
     * userName for the user to tap; with no match only a toast appears, and userName keeps
     * whatever it showed before.
     */
    private void searchUser() {
        String mailId = searchUserEdt.getText().toString();
        if (TextUtils.isEmpty(mailId) || !StringUtils.isValidEmail(mailId)) {
            searchUserEdt.setError("Enter valid mail id");
            return;
        }
        if (userList.contains(mailId)) {
            userName.setText(mailId);
        } else {
            Toast.makeText(mContext, "No such a player", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the category rows in a dialog. OK always dismisses it; when the model's category list
     * has entries, the label shows that list's string form, otherwise a toast asks for one and the
     * label is left as it was.
     */
    private void selecteCategories() {
        final Dialog dialog = new Dialog(mContext);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_category_popup);
        // Back presses and outside touches do not close the dialog, so the OK handler's dismiss is
        // the way out.
        dialog.setCancelable(false);
        RecyclerView categoryList = dialog.findViewById(R.id.category_list);
        Button okbtn = dialog.findViewById(R.id.ok_btn);

        setAdapterToSpinner(categoryList);

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createModel.getCategoryList().size() > 0) {
                    selcectedCategory.setText(createModel.getCategoryList().toString());
                } else {
                    ToastUtils.showToast(mContext, "Select atleast one category");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A new SpinnerState is built for every category on each call, so rows reopen unselected even
     * though this method leaves the model's category list untouched.
     */
    private void setAdapterToSpinner(RecyclerView categoryList) {
        ArrayList<SpinnerState> stateList = new ArrayList<>();
        for (String cat : categories) {
            SpinnerState spinnerState = new SpinnerState();
            spinnerState.setTitle(cat);
            spinnerState.setSelected(false);
            stateList.add(spinnerState);
        }
        CategorySelectAdaper customSpinnerAdapter = new CategorySelectAdaper(mContext, stateList);
        categoryList.setLayoutManager(new LinearLayoutManager(mContext));
        categoryList.setAdapter(customSpinnerAdapter);
    }


    /**
     * Categories are checked before the question count, so with both missing only the category
     * toast appears. The count is stored as the typed text without parsing; on success the
     * question card gives way to the player-search card.
     */
    private void setCategory() {
        String que = noOfQueEdt.getText().toString();
        if (createModel.getCategoryList().isEmpty()) {
            Toast.makeText(mContext, "Select atleast one category", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(que)) {
            noOfQueEdt.setError("Enter no of que");
            return;
        }
        createModel.setNoOfQue(que);
        selectQueCard.setVisibility(View.GONE);
        searchUserCard.setVisibility(View.VISIBLE);
    }

    /**
     * Date is checked before points, so only the first missing field gets an error. Level "1",
     * type and active "1" are fixed values for every challenge created here.
     */
    private void SetGame() {
        String date = gameDateEdt.getText().toString();
        String points = earningPtEdt.getText().toString();
        if (TextUtils.isEmpty(date)) {
            gameDateEdt.setError("Select date");
            return;
        }
        if (TextUtils.isEmpty(points)) {
            earningPtEdt.setError("Enter earning points");
            return;
        }
        createModel.setDate(date);
        createModel.setEarningPt(points);
        createModel.setLevel("1");
        createModel.setType("Learn n win");
        createModel.setActive("1");
        // The id is "user_" followed by calendar's epoch milliseconds; for example 1000 ms gives
        // "user_1000".
        createModel.setGroupId("user_" + calendar.getTimeInMillis());
        setUpCard.setVisibility(View.GONE);
        selectQueCard.setVisibility(View.VISIBLE);
    }

    private void updateLabel() {
        // Two-digit day, two-digit month and four-digit year separated by hyphens; Locale.US keeps
        // the digits ASCII whatever the device locale.
        String pattern = "dd-MM-yyyy";
        SimpleDateFormat sdformat = new SimpleDateFormat(pattern, Locale.US);
        gameDateEdt.setText(sdformat.format(calendar.getTime()));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; a registered view with no matching case, such as gameDateLayout,
        // falls through and nothing happens.
        switch (v.getId()) {
            case R.id.select_category_layout:
                selecteCategories();
                break;
            case R.id.category_btn:
                setCategory();
                break;
            case R.id.input_gamedate:
                pickGameDate();
                break;
            case R.id.set_up:
                SetGame();
                break;
            case R.id.user_name:
                // Only a found player, and each player once.
                if (!TextUtils.isEmpty(userName.getText()) && !playerList.contains(userName.getText().toString()))
                    playerList.add(userName.getText().toString());
                // Runs even when nothing was added, re-handing the same list to the model.
                createModel.setUserList(playerList);
                // Clearing the name means a second tap adds nothing until another search finds a
                // match.
                userName.setText("");
                searchUserEdt.setText("");
                break;
            case R.id.create_btn:
                createChallenge();
                break;
            case R.id.search_btn:
                searchUser();
                break;
        }
    }

    /**
     * Records the signed-in user as creator, then refuses to send while no player has been
     * confirmed; the earlier steps' fields are checked only by their own buttons.
     */
    private void createChallenge() {
        String userId = sharedPreference.getInternalUserInfo().get(SharedPreference.INTERNAL_USER_ID);
        createModel.setCreatedById(userId);

        if (createModel.getUserList().isEmpty()) {
            Toast.makeText(mContext, "Select atleast one player", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("CreateModel", " date : " + createModel.getDate());
        Log.d("CreateModel", " Earning pt : " + createModel.getEarningPt());
        Log.d("CreateModel", " group Id : " + createModel.getGroupId());
        Log.d("CreateModel", " Level : " + createModel.getLevel());
        Log.d("CreateModel", " Type : " + createModel.getType());
        Log.d("CreateModel", " Category : " + createModel.getCategoryList());
        Log.d("CreateModel", " No of Que : " + createModel.getNoOfQue());
        Log.d("CreateModel", " Player : " + createModel.getUserList());

        // The result arrives later through onSuccess or onFail on this activity.
        CreateChallengeService.createChallenge(createModel, this);
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onSuccess(String data) {
        ToastUtils.showToast(mContext, "Challenge created successfully");
    }

    @Override
    public void onFail(String message) {
        // The failure message from the service is not shown; the toast text is fixed.
        ToastUtils.showToast(mContext, "Challenge not created");
    }
}
