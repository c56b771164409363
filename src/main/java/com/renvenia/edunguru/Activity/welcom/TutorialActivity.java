/*
 * Shows a tutorial whose first fragment is picked from the "from_activity" intent extra and placed
 * in the mainframe container. "Login" and "Main" open StartFragment, "Test" opens TestFragment,
 * "Practice" opens LessonFragment in practice mode, and any other value opens LessonFragment in
 * lesson mode.
 */
package com.renvenia.edunguru.Activity.welcom;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.fragment.Tutorial.LessonFragment;
import com.renvenia.edunguru.fragment.Tutorial.StartFragment;
import com.renvenia.edunguru.fragment.Tutorial.TestFragment;

public class TutorialActivity extends AppCompatActivity {
    public FragmentManager fragmentManager;
    /**
     * finish() runs after whatever super does, so one back press closes the tutorial even though
     * the opening fragment sits on the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Every branch below calls equalsIgnoreCase on this value, so callers must put this extra;
        // its case does not matter.
        String from_activity=getIntent().getStringExtra("from_activity");
        fragmentManager=getFragmentManager();

        FragmentTransaction fragmentTransaction;

        if(from_activity.equalsIgnoreCase("Login")){
            // Only this branch forwards the extra as received, so its original case reaches
            // StartFragment; the other branches pass fixed strings.
            fragmentTransaction=fragmentManager.beginTransaction().replace(R.id.mainframe, StartFragment.newInstance(from_activity));
        }else if(from_activity.equalsIgnoreCase("Main")){
            fragmentTransaction=fragmentManager.beginTransaction().replace(R.id.mainframe, StartFragment.newInstance("Main"));
        }else if(from_activity.equalsIgnoreCase("Test")){
            fragmentTransaction=fragmentManager.beginTransaction().replace(R.id.mainframe, TestFragment.newInstance("Test"));
        }else{
            if(from_activity.equalsIgnoreCase("Practice")){
                fragmentTransaction=fragmentManager.beginTransaction().replace(R.id.mainframe, LessonFragment.newInstance("Practice"));
            }else {
                fragmentTransaction=fragmentManager.beginTransaction().replace(R.id.mainframe, LessonFragment.newInstance("Lesson"));
            }
        }

        fragmentTransaction.addToBackStack(null).commit();
    }
}
