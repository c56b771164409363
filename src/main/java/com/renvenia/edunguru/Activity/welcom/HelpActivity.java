/*
 * Runs an assistant chat. loadQuestions fills, from the local database, an answers map keyed by
 * lower-cased question text, plus the suggestion list and the per-lesson list. A typed, suggested
 * or picked question then goes through ask, which appends either the stored answer or a search
 * card to messageList. Each row is a MessageModel whose number picks its kind: 2 is used for
 * answers, including the opening text, and 3 for questions with no stored answer. loadQuestions
 * must run before initListener, because the text watcher filters queListAdapter.
 */
package com.renvenia.edunguru.Activity.welcom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.HelpChatAdapter;
import com.renvenia.edunguru.adapter.QueListAdapter;
import com.renvenia.edunguru.adapter.QuePackAdapter;
import com.renvenia.edunguru.models.LessonModel;
import com.renvenia.edunguru.models.MessageModel;
import com.renvenia.edunguru.models.QuestionModel;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.SharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The assistant chat screen. The text of the extra "query" comes first as an answer, spoken in the stored voice;
 * then each typed question gets its answer from the course's questions table, or a web search card when the course
 * does not hold it. The course's questions are suggested while typing and listed by lesson.
 */
public class HelpActivity extends AppCompatActivity {

    /**
     * Static state, set to true on every onCreate and kept after this activity ends.
     */
    public static boolean isSpeak;
    /**
     * Re-read from SharedPreference on each onCreate.
     */
    public static String selectedVoice;

    public String query;
    public ListView chatList, suggestList;
    public ExpandableListView packList;
    public EditText helpEditText;
    /**
     * Backs chatAdapter; rows are only appended here, never removed.
     */
    public ArrayList<MessageModel> messageList = new ArrayList<>();
    public HelpChatAdapter chatAdapter;
    public QueListAdapter queListAdapter;
    public List<String> lessonList = new ArrayList<>();
    /**
     * Keyed by the same lesson text that is added to lessonList, so a group position reaches its
     * questions through both.
     */
    public HashMap<String, List<String>> lessonQuestions = new HashMap<>();
    /** The course's answers, by the lower-case question text. */
    public HashMap<String, String> answers = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_help_activity);
        query = getIntent().getStringExtra("query");
        selectedVoice = new SharedPreference(this).getSelectedVoice();
        isSpeak = true;

        chatList = findViewById(R.id.help_chat_list);
        suggestList = findViewById(R.id.que_suggest_list);
        packList = findViewById(R.id.que_pack_list);
        helpEditText = findViewById(R.id.help_edit_txt);

        chatAdapter = new HelpChatAdapter(this, messageList, TextToSpeechImpl.getInstance(this, "help"));
        chatList.setAdapter(chatAdapter);
        // The questions and adapters must exist before initListener attaches the watcher and click
        // handlers that use them.
        loadQuestions();
        initListener();
        // Added last, after the adapter is attached, so the opening text is the first answer row.
        addMessage(query, 2);
    }

    /**
     * Reads the questions of the regular level ("AB") lesson by lesson, with their answers.
     */
    private void loadQuestions() {
        DatabaseHelper db = DatabaseHelper.getInstance(this);
        List<String> allQuestions = new ArrayList<>();
        // The same level code "AB" is used for the lessons and for their questions.
        for (LessonModel lesson : db.getAllLessons("AB")) {
            List<String> questions = new ArrayList<>();
            for (QuestionModel question : db.getAllQuestions(lesson.getLessonNoText(), "AB")) {
                questions.add(question.getQtnEnglishText());
                // Lower-casing with the same default locale as ask makes lookups case-insensitive,
                // e.g. "Hello" and "hello" hit one entry; a repeated question keeps the answer
                // read last.
                answers.put(question.getQtnEnglishText().toLowerCase(Locale.getDefault()), question.getQtnAnswer());
            }
            lessonList.add(lesson.getEnglishText());
            lessonQuestions.put(lesson.getEnglishText(), questions);
            // allQuestions keeps the original case for display and filtering.
            allQuestions.addAll(questions);
        }
        queListAdapter = new QueListAdapter(this, allQuestions);
        suggestList.setAdapter(queListAdapter);
        packList.setAdapter(new QuePackAdapter(this, lessonList, lessonQuestions));
    }

    private void initListener() {
        helpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed so a field of only spaces hides the list instead of filtering on blanks.
                String text = s.toString().trim();
                queListAdapter.filter(text);
                // getCount is read after filter, so an input that matches nothing hides the list
                // just as an empty field does.
                suggestList.setVisibility(text.isEmpty() || queListAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ask((String) queListAdapter.getItem(position));
            }
        });
        packList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group and child positions index lessonList and the matching list in
                // lessonQuestions, in the order the adapter was built from; returning true marks
                // the click as handled.
                ask(lessonQuestions.get(lessonList.get(groupPosition)).get(childPosition));
                return true;
            }
        });
        findViewById(R.id.help_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String question = helpEditText.getText().toString().trim();
                // An empty or blank input sends nothing and leaves the field as it is.
                if (!question.isEmpty()) {
                    ask(question);
                }
            }
        });
    }

    /**
     * A course question gets its answer as an answer row; anything else a web search card for the question.
     */
    public void ask(String question) {
        // Clearing the field first also fires the watcher with empty text, which hides the
        // suggestions.
        helpEditText.setText("");
        // Only an exact match after lower-casing finds an answer, so a question with extra
        // punctuation or inner spacing gets the search card.
        String answer = answers.get(question.toLowerCase(Locale.getDefault()));
        if (answer != null) {
            addMessage(answer, 2);
        } else {
            addMessage(question, 3);
        }
    }

    /**
     * number selects the row kind in HelpChatAdapter; notifyDataSetChanged redraws the whole list
     * after each append.
     */
    private void addMessage(String text, int number) {
        MessageModel model = new MessageModel();
        model.setText(text);
        model.setNumber(number);
        messageList.add(model);
        chatAdapter.notifyDataSetChanged();
    }
}
