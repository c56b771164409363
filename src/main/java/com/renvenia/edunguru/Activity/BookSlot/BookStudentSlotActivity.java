/*
 * Lets a student request a tutoring slot by choosing a lesson, a request mode, a date, a time slot
 * and a comment, then sending them to the server. On creation it shows a blocking progress dialog,
 * fetches a booking token with the stored mail and password, saves it in preferences, and uses it
 * to load every time slot. Picking a date rebuilds the time spinner from the loaded slots, and for
 * today it keeps only slots that end at least an hour from now. Saving checks each field in turn,
 * then posts the booking with the saved token and shows a dialog whose OK closes the screen.
 */
package com.renvenia.edunguru.Activity.BookSlot;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.BookSlotHelper;
import com.renvenia.edunguru.helpclasses.NetworkInfoCheck;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.interfaces.listeners.DialogClickListener;
import com.renvenia.edunguru.models.TimeSlotModel;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.ToastUtils;
import com.renvenia.edunguru.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BookStudentSlotActivity extends BaseActivity {

    /**
     * Holds the date the user picked; it starts at the current moment, and pickDate opens on
     * whatever it holds.
     */
    Calendar myCalendar = Calendar.getInstance();
    private ImageButton datePicker;
    private Context mContext;
    private Spinner reqModeSelector, reqTimeSelector, lessonSelector;
    private TextView requestedSlot;
    private EditText commentEdt;
    /**
     * Each spinner list starts with a placeholder at index 0, so a selected position of 0 means
     * nothing is chosen. After a date is picked, timeSlotidList also gets an empty id at index 0,
     * so spinner position i maps to the id at index i.
     */
    private List<String> timeSlotList = new ArrayList<>(), timeSlotidList = new ArrayList<>(), lessonList = new ArrayList<>();
    private ArrayAdapter<String> slotAdapter;
    /**
     * Index 0 is a hint; saveSlot sends the selected index as the mode code, so "Telephone" is
     * sent as "2" and the order here must match what the server expects.
     */
    private final String requestModes[] = {
            "Select Request Mode", "Chat", "Telephone", "Video Conference"
    };
    private ProgressDialog pd;
    private Button saveBtn;
    private SharedPreference preference;
    private String token;
    /**
     * Stays null until slots load with at least one entry; the date listener checks it before
     * rebuilding the time spinner.
     */
    private List<TimeSlotModel> fullTimeSlotList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_student_slot);
        setToolbar("Book a slot");
        ScrollView lytMain = findViewById(R.id.lytMain);
        mContext = this;
        preference = new SharedPreference(mContext);
        NetworkInfoCheck networkInfoCheck = new NetworkInfoCheck(mContext);
        pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.please_wait));
        pd.setCancelable(false);
        // The dialog cannot be cancelled, so every branch below (no network, empty token, failure,
        // slot load) must dismiss it or the screen stays blocked.
        pd.show();
        // The placeholder is added before loading so the loaded slots follow it at positions 1 and
        // up.
        timeSlotList.add("Select Slot Time");
        Utils.setupOutSideTouchHideKeyboard(lytMain, BookStudentSlotActivity.this);
        initViews();
        // Both the request-mode and lesson spinners are filled here, before the network check, so
        // they work even offline.
        setRequestModeAdapter();
        if (!networkInfoCheck.isNetworkAvailable()) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
            pd.dismiss();
            networkInfoCheck.showInternetDialog();
        } else {
            BookSlotHelper.getSlotToken(preference.getUserMail(), preference.getPassword(), new VolleyCallback.VolleyTokenCallback() {
                @Override
                public void onGetToken(String token) {
                    // The token is stored even when empty, because saveSlot reads it back from
                    // preferences rather than from this callback.
                    preference.putBookSlotToken(token);
                    if (!TextUtils.isEmpty(token)) {
                        getSlotTime(token);
                    } else {
                        pd.dismiss();
                    }
                }

                @Override
                public void fail(final String failureCause) {
                    // The toast is posted to the UI thread because this callback may run on
                    // another thread.
                    BookStudentSlotActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(BookStudentSlotActivity.this, failureCause);
                        }
                    });
                    pd.dismiss();
                }
            });
        }

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSlot();
            }
        });
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        // Tapping the date text also opens the picker, so the user does not need to find the small
        // button.
        requestedSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate();
            }
        });

        // Registered last, after the views exist, so the layout listener can toggle the overlay as
        // soon as the keyboard first appears.
        initKeyBoardListener();
    }

    private void getSlotTime(String token) {
        BookSlotHelper.getSlotTime(mContext, token, new VolleyCallback() {
            @Override
            public void onSuccess(List<TimeSlotModel> lstModels) {
                // With an empty result, slotAdapter and fullTimeSlotList stay null, and the date
                // listener skips rebuilding the time spinner, so no null adapter is touched.
                if (!lstModels.isEmpty()) {
                    fullTimeSlotList = lstModels;
                    for (TimeSlotModel m : lstModels) {
                        timeSlotList.add(m.getTimeslot());
                        timeSlotidList.add(m.getId());
                    }
                    pd.dismiss();
                    // The adapter wraps timeSlotList itself, so checkTimeSlot can clear and refill
                    // that list and call notifyDataSetChanged to refresh the spinner.
                    slotAdapter = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_item, timeSlotList) {
                        @NonNull
                        @Override
                        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);

                            TextView tv = (TextView) view;
                            // COMPLEX_UNIT_PX matches getDimension returning pixels.
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
                            // Position 0 is the placeholder, drawn grey so it reads as a hint
                            // instead of a real choice.
                            if (position == 0) {
                                // Set the hint text color gray
                                tv.setTextColor(ContextCompat.getColor(BookStudentSlotActivity.this, R.color.grey_700));
                            } else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }

                        @NonNull
                        @Override
                        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                            View view = super.getView(position, convertView, parent);

                            TextView tv = (TextView) view;
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
                            if (position == 0) {
                                // Set the hint text color gray
                                tv.setTextColor(ContextCompat.getColor(BookStudentSlotActivity.this, R.color.grey_700));
                            } else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }
                    };
                    slotAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reqTimeSelector.setAdapter(slotAdapter);
                } else {
                    pd.dismiss();
                }
            }
        });
    }

    private void initKeyBoardListener() {
        // hide the overlay and chat head while the keyboard is shown
        final View activityRootView = getWindow().getDecorView();
        // The listener runs on every layout pass of the decor view and compares the visible window
        // height with the last one it saw.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect windowVisibleDisplayFrame = new Rect();
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {
                // Retrieve visible rectangle inside window.
                activityRootView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // On the first pass the stored height is still 0, so it only records the height
                // without changing any view.
                if (lastVisibleDecorViewHeight != 0) {
                    // The 150 pixel margin ignores small height changes; for example, a drop from
                    // 1800 to 1000 counts as the keyboard appearing, while 1800 to 1700 changes
                    // nothing.
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight + 150) {
                        // Keyboard shown.
                        overLayout.setVisibility(View.GONE);
                        chatHead.setVisibility(View.GONE);

                    } else if (lastVisibleDecorViewHeight + 150 < visibleDecorViewHeight) {
                        // Keyboard hidden.
                        overLayout.setVisibility(View.VISIBLE);
                        chatHead.setVisibility(View.VISIBLE);
                    }
                }
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });


    }

    @Override
    public void onPermissionDenied() {

    }

    /**
     * Must run before setRequestModeAdapter and before the click listeners in onCreate, because
     * they use these view fields.
     */
    private void initViews() {
        reqModeSelector = findViewById(R.id.requested_mode);
        reqTimeSelector = findViewById(R.id.requested_time);
        lessonSelector = findViewById(R.id.topic_id);
        datePicker = findViewById(R.id.date_picker);
        commentEdt = findViewById(R.id.comment_edt);
        requestedSlot = findViewById(R.id.requested_slot);
        saveBtn = findViewById(R.id.submit_btn);
    }

    /**
     * monthOfYear is zero based like Calendar.MONTH, so it is stored as given.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            try {
                // If slots have not loaded, the date label is not set, so the requested date stays
                // empty and saveSlot refuses to submit.
                if (fullTimeSlotList != null)
                    updateLabel();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    };

    private void pickDate() {
        DatePickerDialog d = new DatePickerDialog(mContext, dateSetListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();
        // Setting the minimum date to now disables past days in the picker, so no booking can be
        // made for a date that has passed.
        d.getDatePicker().setMinDate(calendar.getTimeInMillis());
        d.show();
    }

    private void saveSlot() {
        int selectedModePos = reqModeSelector.getSelectedItemPosition();
        int selectedTimePos = reqTimeSelector.getSelectedItemPosition();
        int selectedLessonPos = lessonSelector.getSelectedItemPosition();
        String comments = commentEdt.getText().toString();

        // Fields are checked in screen order (lesson, mode, date, time, comment), and the first
        // missing one shows its toast and stops the save.
        if (selectedLessonPos == 0) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.slot_book_toast_select_lesson));
            return;
        }
        if (selectedModePos == 0) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.slot_book_toast_select_request_mode));
            return;
        }
        if (TextUtils.isEmpty(requestedSlot.getText().toString())) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.slot_book_toast_select_request_slot_date));
            return;
        }
        if (selectedTimePos == 0) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.slot_book_toast_select_request_slot_time));
            return;
        }

        if (TextUtils.isEmpty(comments) || comments.length() == 0) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.slot_book_toast_enter_comments));
            return;
        }
        token = preference.getBookSlotToken();
        // The lesson is sent as its spinner text, which for positions 1 to 191 is the lesson
        // number itself, for example "17".
        BookSlotHelper.saveBookedSlot(mContext, token, lessonSelector.getSelectedItem().toString(),
                comments,
                requestedSlot.getText().toString(), "" + selectedModePos, timeSlotidList.get(selectedTimePos), new VolleyCallback.VolleySaveSlot() {
                    @Override
                    public void success(String message) {
                        // Both the success and failure dialogs close the screen when OK is
                        // pressed, so the user goes back either way.
                        DialogUtils.showDialog(mContext,
                                BookStudentSlotActivity.this.getResources().getString(R.string.slot_book_success_toast), new DialogClickListener() {
                                    @Override
                                    public void onOkClicked() {
                                        finishActivity();
                                    }

                                    @Override
                                    public void onCanceledClicked() {
                                    }
                                });
                    }

                    @Override
                    public void failure() {
                        DialogUtils.showDialog(mContext,
                                "we can not book your slot try after some time", new DialogClickListener() {
                                    @Override
                                    public void onOkClicked() {
                                        finishActivity();
                                    }

                                    @Override
                                    public void onCanceledClicked() {
                                    }
                                });
                    }
                });
    }

    /**
     * isDestroyed exists only from API 17, so older versions fall back to isFinishing; either way
     * finish runs only while the activity is still live.
     */
    private void finishActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
            finish();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && !isFinishing()) {
            finish();
        }
    }

    /**
     * Called once from onCreate; calling it again would append another placeholder and another 191
     * numbers to lessonList.
     */
    private void setRequestModeAdapter() {
        ArrayAdapter<String> adptr = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, requestModes) {
            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(ContextCompat.getColor(BookStudentSlotActivity.this, R.color.grey_700));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(ContextCompat.getColor(BookStudentSlotActivity.this, R.color.grey_700));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reqModeSelector.setAdapter(adptr);
        lessonList.add("Select Lesson");
        // Position equals lesson number: the placeholder sits at 0 and lessons 1 to 191 follow,
        // making 192 entries.
        for (int i = 1; i <= 191; i++) {
            lessonList.add("" + i);
        }
        ArrayAdapter<String> adptrLesson = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, lessonList) {
            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));

                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(ContextCompat.getColor(BookStudentSlotActivity.this, R.color.grey_700));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(ContextCompat.getColor(BookStudentSlotActivity.this, R.color.grey_700));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adptrLesson.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lessonSelector.setAdapter(adptrLesson);
    }

    /**
     * The yyyy-MM-dd text is both shown to the user and sent to the server, and checkTimeSlot
     * compares it with today's date in the same format.
     */
    private void updateLabel() throws ParseException {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps digits and the AM/PM markers in ASCII whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        requestedSlot.setText(sdf.format(myCalendar.getTime()));
        checkTimeSlot(sdf.format(myCalendar.getTime()));
    }

    /**
     * Rebuilds both slot lists from fullTimeSlotList for the chosen date, keeping index 0 as a
     * placeholder in both so spinner positions and ids stay aligned.
     */
    private void checkTimeSlot(String date) throws ParseException {

        timeSlotList.clear();
        timeSlotidList.clear();
        timeSlotList.add("Select Slot Time");
        timeSlotidList.add("");

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(new Date());
        // currentTime becomes one hour from now, the earliest end a slot offered today may have.
        // Today's date is taken from the clock, so at 23:30 today's slots are all filtered out.
        currentTime.add(Calendar.HOUR, 1);

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Only the chosen date equal to today is filtered; any later date offers every loaded
        // slot.
        if (today.equalsIgnoreCase(date)) {
            // Today: only slots ending at least an hour from now
            for (TimeSlotModel m : fullTimeSlotList) {
                if (checkTimeSlot(m, currentTime.getTime())) {
                    timeSlotList.add(m.getTimeslot());
                    timeSlotidList.add(m.getId());
                }
            }
        } else {
            for (TimeSlotModel m : fullTimeSlotList) {
                timeSlotList.add(m.getTimeslot());
                timeSlotidList.add(m.getId());
            }
        }
        slotAdapter.notifyDataSetChanged();

        // Resets the selection to the placeholder, so a time chosen for a previous date cannot be
        // submitted for the new one.
        reqTimeSelector.setSelection(0);

    }

    /**
     * True only if the slot's end time, placed on today's date, is still after currentTime. Any
     * text that does not parse as "h:mm a" returns false, which hides the slot.
     */
    private boolean checkTimeSlot(TimeSlotModel slotModel, Date currentTime) {
        // A slot text such as "10:00 AM-11:00 AM" keeps "11:00 AM" after the dash, which becomes
        // today's yyyyMMdd followed by " 11:00 AM" and is parsed as today at 11:00. With no dash,
        // indexOf returns -1, so the whole text is used.
        try {
            final SimpleDateFormat dateF = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String currentDate = dateF.format(new Date());
            final SimpleDateFormat dateTimeF = new SimpleDateFormat("yyyyMMdd h:mm a", Locale.US);
            // Compare against the slot's end time (text after "-")
            currentDate = currentDate + " " + slotModel.getTimeslot().substring(slotModel.getTimeslot().indexOf("-") + 1);
            // Example: at 9:30 currentTime is 10:30, so a slot ending 11:00 AM is kept and one
            // ending 10:00 AM is dropped.
            return currentTime.before(dateTimeF.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
