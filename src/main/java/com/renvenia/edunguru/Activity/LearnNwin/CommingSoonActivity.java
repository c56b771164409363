/*
 * Shows a static placeholder screen from the content_coming_soon layout; this activity has no
 * toolbar setup or behaviour of its own.
 */
package com.renvenia.edunguru.Activity.LearnNwin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvenia.edunguru.R;

public class CommingSoonActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_coming_soon);
    }
}
