/*
 * Opens the tutorial: it speaks a prompt, highlights the course button with a click-style
 * TourGuide overlay and then waits for the user. A click on that button removes the overlay,
 * replaces the main frame with LessonFragment carrying the same "activity" argument, and shuts
 * down the speech service. Unlike PracticeFragment, TestFragment and TestSessionFragment, it
 * passes that argument, not the fixed "tutorial" tag, to TextToSpeechImpl.getInstance.
 */
package com.renvenia.edunguru.fragment.Tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.interfaces.TextToSpeechInterface;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.utils.SharedPreference;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class StartFragment extends Fragment {

    /**
     * Assigned only when getActivity is non-null, and cleaned up by the click listener.
     */
    public TourGuide tourGuide;
    public TextToSpeechInterface toSpeechInterface;
    public String parentActivity;
    /**
     * Saved in onCreateView for the click listener's transaction.
     */
    public FragmentManager fragmentManager;

    public static StartFragment newInstance(String activity) {
        Bundle args = new Bundle();
        args.putString("activity", activity);
        StartFragment fragment = new StartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_home_page,container,false);
        parentActivity = getArguments().getString("activity");
        String selectedVoice=new SharedPreference(getActivity()).getSelectedVoice();
        // The view with id result serves as the start button; it carries both the highlight and
        // the click listener.
        LinearLayout learnBt = view.findViewById(R.id.result);

        fragmentManager = getFragmentManager();
        if (getActivity() != null) {
            // The caller's activity name is the tag passed to getInstance here.
            toSpeechInterface = TextToSpeechImpl.getInstance(getActivity().getApplicationContext(),parentActivity);
            toSpeechInterface.speak(getActivity().getApplicationContext(),"My Course Click here to start session..",selectedVoice);


            tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                    .setPointer(new Pointer())
                    .setToolTip(new ToolTip()
                            .setTitle("My Course\nअध्ययन")
                            .setDescription("Click here to start session..\n"+"अध्ययन सत्र शुरू करने के लिए यहां क्लिक करें")
                           )
                    .setOverlay(new Overlay())
                    .playOn(learnBt);
        }

        // Clears the overlay first and then swaps the screen. This plain commit runs from a user
        // click while the fragment is on screen.
        learnBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tourGuide.cleanUp();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.mainframe, LessonFragment.newInstance(getParentActivity(StartFragment.this))).commit();
                if (toSpeechInterface == null) {
                    return;
                }
                // Stops the prompt once the replace has been committed; a null interface only
                // skips this call.
                toSpeechInterface.shutdown();
            }
        });
        return view;
    }

    public static String getParentActivity(StartFragment startFragment) {
        return startFragment.parentActivity;
    }

    /**
     * Speech is shut down on pause and again on stop. Both calls check for null because the field
     * is set only when an activity was present.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (toSpeechInterface!=null) {
            toSpeechInterface.shutdown();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (toSpeechInterface!=null) {
            toSpeechInterface.shutdown();
        }
    }
}
