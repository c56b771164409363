/*
 * Tutorial screen that points the user first at the study card and then at the practice card. When
 * the view is created it speaks a prompt in the voice stored in SharedPreference and shows a tour
 * tooltip over the study card. 2200 ms later a handler clears that tooltip, speaks a second prompt
 * and points at the practice card. Tapping the practice card clears the current tooltip, replaces
 * the mainframe container with PracticeFragment for the same parent activity and shuts speech
 * down. Speech is also shut down whenever the fragment pauses or stops.
 */
package com.renvenia.edunguru.fragment.Tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.interfaces.TextToSpeechInterface;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.utils.SharedPreference;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class LessonFragment extends Fragment {

    public String parentActivity;
    public FragmentManager fragmentManager;
    /**
     * Holds whichever tooltip is showing. The timer replaces it, so the click handler cleans up
     * the tooltip that is current at tap time.
     */
    public TourGuide tourGuide;

    public CardView practiceButton, resultButton, testButton;
    public TextToSpeechInterface toSpeechInterface;
    public String selectedVoice;

    /**
     * Factory that stores the parent activity name under "activity"; onCreateView reads it back
     * and hands it to the next fragment.
     */
    public static LessonFragment newInstance(String activity) {
        Bundle args = new Bundle();
        args.putString("activity", activity);
        LessonFragment fragment = new LessonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstatnceState) {
        View v = inflater.inflate(R.layout.content_tutorial_lesson_fragment, container, false);
        // Relies on the fragment having been built through newInstance, which sets the arguments.
        parentActivity = getArguments().getString("activity");
        selectedVoice = new SharedPreference(getActivity()).getSelectedVoice();

        CardView studyButton = v.findViewById(R.id.studycard);
        practiceButton = v.findViewById(R.id.practicecard);

        fragmentManager = getFragmentManager();
        try {
            if (getActivity() != null) {
                // Speech and the first tooltip are set up only while the fragment is attached.
                // Otherwise both stay null, and the timer's null check covers the tooltip.
                toSpeechInterface = TextToSpeechImpl.getInstance(getActivity().getApplicationContext(), "tutorial");
                toSpeechInterface.speak(getActivity().getApplicationContext(), "Click here to start video..", selectedVoice);
                tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                        .setPointer(new Pointer())
                        .setToolTip(
                                new ToolTip()
                                        .setTitle("Study\n" + "अध्ययन")
                                        .setDescription("Click here to start video..\n" + "अध्ययन सत्र शुरू करने के लिए यहां क्लिक करें"))
                        .setOverlay(new Overlay())
                        .playOn(studyButton);
            }

            // The Handler is created on the main thread, so the runnable runs there 2200 ms after
            // the view is made, even if the fragment has been detached by then; that is why
            // getActivity is checked.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The first tooltip is cleared before the second is shown, so only one overlay
                    // is on screen.
                    if (tourGuide != null) {
                        tourGuide.cleanUp();
                    }
                    if (getActivity() != null) {
                        toSpeechInterface.speak(getActivity().getApplicationContext(), "Click here for Practice session", selectedVoice);
                        tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                                .setPointer(new Pointer())
                                .setToolTip(
                                        new ToolTip()
                                                .setTitle("Practice\n" + "अभ्यास")
                                                .setDescription("Click here for Practice session\n" + "अभ्यास सत्र के लिए यहां क्लिक करें"))
                                .setOverlay(new Overlay())
                                .playOn(practiceButton);
                    }
                }
            }, 2200);
        } catch (NullPointerException n) {

        }
        practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tourGuide.cleanUp();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.mainframe, PracticeFragment.newInstance(parentActivity)).commit();
                // Speech is shut down as this fragment is replaced; onPause and onStop do the same
                // when the screen is left another way.
                if (toSpeechInterface != null) {
                    toSpeechInterface.shutdown();
                }

            }
        });
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the case where no speech object was created because the fragment
        // had no activity in onCreateView.
        if (toSpeechInterface != null) {
            toSpeechInterface.shutdown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (toSpeechInterface != null) {
            toSpeechInterface.shutdown();
        }
    }
}
