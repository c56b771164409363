/*
 * Timed tutorial step that moves on without waiting for taps. On view creation a silent tooltip
 * points at the level card. At 2200 ms the level card is hidden, the lesson card is shown, a
 * spoken prompt plays and the tooltip moves to the lesson card. At 4800 ms the tooltip is cleared,
 * the mainframe container is replaced with LessonFragment for the same parent activity, and speech
 * is shut down. Speech is also shut down when the fragment pauses or stops.
 */
package com.renvenia.edunguru.fragment.Tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.Gravity;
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

public class LevelFragment extends Fragment {

    public String parentActivity;
    public FragmentManager fragmentManager;
    public TourGuide tourGuide;

    /**
     * studyButton is the level_layout card and lessonLay is the lesson_layout card; the first
     * timer swaps which of the two is visible.
     */
    public CardView studyButton, lessonLay;

    public TextToSpeechInterface toSpeechInterface;
    public String selectedVoice;

    public static LevelFragment newInstance(String activity) {
        Bundle args = new Bundle();
        args.putString("activity", activity);
        LevelFragment fragment = new LevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstatnceState) {
        View v = inflater.inflate(R.layout.fragment_level, container, false);
        parentActivity = getArguments().getString("activity");
        // Voice read from SharedPreference, used for the spoken prompt at the first timer.
        selectedVoice = new SharedPreference(getActivity()).getSelectedVoice();

        studyButton = v.findViewById(R.id.level_layout);
        lessonLay = v.findViewById(R.id.lesson_layout);

        fragmentManager = getFragmentManager();

        try {
            if (getActivity() != null) {
                // The speech object is created here but first used by the 2200 ms timer, so no
                // prompt is spoken for this first tooltip.
                toSpeechInterface = TextToSpeechImpl.getInstance(getActivity().getApplicationContext(), "tutorial");
                tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                        .setPointer(new Pointer())
                        .setToolTip(
                                new ToolTip()
                                        .setTitle("Course\n" + "अध्ययन")
                                        .setDescription("Click here to start session..\n" + "अध्ययन सत्र शुरू करने के लिए यहां क्लिक करें"))
                        .setOverlay(new Overlay())
                        .playOn(studyButton);
            }
        } catch (NullPointerException n){

        }

        // Both timers are posted here on the main thread, so their delays count from view
        // creation. The lesson card tooltip therefore shows from 2200 ms to 4800 ms, 2600 ms in
        // all.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tourGuide != null) {
                    tourGuide.cleanUp();
                }
                // The cards are swapped even if the fragment is detached, since only the speech
                // and tooltip are inside the getActivity check.
                studyButton.setVisibility(View.GONE);
                lessonLay.setVisibility(View.VISIBLE);
                try {
                    if (getActivity() != null) {
                        toSpeechInterface.speak(getActivity().getApplicationContext(), "Lessons " +
                                "for practice", selectedVoice);
                        tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                                .setPointer(new Pointer())
                                .setToolTip(
                                        new ToolTip()
                                                .setTitle("Lesson 1\n" + "अभ्यास")
                                                .setDescription("Lessons for practice\n" + "अभ्यास के लिए सबक")
                                                .setGravity(Gravity.CENTER))
                                .setOverlay(new Overlay())
                                .playOn(lessonLay);
                    }
                } catch (NullPointerException ne) {

                }
            }
        }, 2200);


        try {
            // Second step of the sequence: moves on to LessonFragment without any tap, 4800 ms
            // after view creation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tourGuide.cleanUp();
                    // The transaction is skipped if the fragment is no longer attached when the
                    // timer fires. It may fire after the app went to the background and its state
                    // was saved, so the commit allows state loss.
                    if (getActivity() != null) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.mainframe, LessonFragment.newInstance(parentActivity)).commitAllowingStateLoss();
                        if (toSpeechInterface != null) {
                            toSpeechInterface.shutdown();
                        }
                    }
                }
            }, 4800);
        } catch (NullPointerException n) {

        }
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both shut speech down. toSpeechInterface is null if no speech object
        // was created in onCreateView.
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
