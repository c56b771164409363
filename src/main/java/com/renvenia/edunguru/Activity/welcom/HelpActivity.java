package com.renvenia.edunguru.Activity.welcom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvenia.edunguru.R;

/**
 * The assistant chat screen; it answers the text of the extra "query".
 */
public class HelpActivity extends AppCompatActivity {

    public static boolean isSpeak;
    public static String selectedVoice;

    public String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_help_activity);
        query = getIntent().getStringExtra("query");
    }
}
