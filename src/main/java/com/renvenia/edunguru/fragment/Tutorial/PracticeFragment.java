/*
 * Runs the practice step of a timed tutorial: it speaks a prompt and highlights one view at a time
 * with a TourGuide overlay, then moves on after about six seconds with no user input. onCreateView
 * does all the work. It shows the start button at once and posts three delayed runnables on a
 * Handler, which step to the recording layout at 2200 ms, the result layout at 4200 ms and the
 * exit at 6200 ms. Each step cleans up the tourGuide field before it reassigns it, so only one
 * overlay is shown at a time. The "activity" argument decides the exit: Login or Main leads on to
 * TestFragment, and any other value closes the host activity.
 */
package com.renvenia.edunguru.fragment.Tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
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

public class PracticeFragment extends Fragment {

    /**
     * Holds the overlay that is on screen now. Each delayed step cleans it up and then reassigns
     * it, so it has to be a field that the runnables share.
     */
    public TourGuide tourGuide;
    /**
     * Found in onCreateView and read later by the 2200 ms and 4200 ms steps through the static
     * getters.
     */
    public LinearLayout SpeechLay, ResultLay;
    public TextToSpeechInterface toSpeechInterface;
    /**
     * selectedVoice comes from SharedPreference and parentActivity from the "activity" argument;
     * the delayed steps read both again.
     */
    public String selectedVoice, parentActivity;
    /**
     * Kept from onCreateView so the 6200 ms step can begin its replace transaction.
     */
    public FragmentManager fragmentManager;

    /**
     * Stores the caller's name under the "activity" key. onCreateView reads it back, and the final
     * step compares it, ignoring case, with Login and Main.
     */
    public static PracticeFragment newInstance(String activity) {
        Bundle args = new Bundle();
        args.putString("activity", activity);
        PracticeFragment fragment = new PracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_practice_speech_text,container,false);
        // Read before the runnables are posted, because the final step both branches on this value
        // and passes it on to TestFragment.
        parentActivity = getArguments().getString("activity");
        selectedVoice=new SharedPreference(getActivity()).getSelectedVoice();
        LinearLayout startBt = view.findViewById(R.id.start_button);
        SpeechLay=view.findViewById(R.id.recod_layout);
        ResultLay=view.findViewById(R.id.result_layout);

        fragmentManager = getFragmentManager();
        try {
            if (getActivity() != null) {
                // The speech interface comes from getInstance with the "tutorial" tag. It is kept
                // in a field so the later steps and the pause and stop callbacks can reach it.
                toSpeechInterface = TextToSpeechImpl.getInstance(getActivity().getApplicationContext(),"tutorial");
                toSpeechInterface.speak(getActivity().getApplicationContext(),"Play audio and listen it carefully",selectedVoice);


                // A click-style highlight with a pointer, tooltip and overlay on the start button.
                // It stays until the 2200 ms step cleans it up.
                tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                        .setPointer(new Pointer())
                        .setToolTip(new ToolTip()
                                .setTitle("Practice\nअभ्यास")
                                .setDescription("Play audio and listen it carefully\n"+"पहले ऑडियो चलाएं और इसे ध्यानपूर्वक सुनें")
                               )
                        .setOverlay(new Overlay())
                        .playOn(startBt);

            }

            // A Handler built with no Looper binds to the current thread's looper, and
            // onCreateView runs on the main thread, so every step runs there and can touch views.
            // All three delays count from nearly the same moment, so the steps fire about 2000 ms
            // apart.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removes the start-button overlay before the recording layout is highlighted.
                    if (tourGuide!=null){
                        tourGuide.cleanUp();
                    }
                    // Skips the step once the fragment has no activity, since getActivity then
                    // returns null.
                    if (getActivity() != null) {
                        getToSpeechInterface(PracticeFragment.this).speak(getActivity().getApplicationContext(),"Record your words",getSelectedVoice(PracticeFragment.this));

                        tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                                .setPointer(new Pointer())
                                .setToolTip(new ToolTip()
                                        .setTitle("Practice\nअभ्यास")
                                        .setDescription("Record your words\n"+"अपने शब्दों को रिकॉर्ड करें")
                                        )
                                .setOverlay(new Overlay())
                                .playOn(getSpeechLay(PracticeFragment.this));

                    }
                }
            },2200);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tourGuide!=null){
                        tourGuide.cleanUp();
                    }
                    if (getActivity() != null) {
                        getToSpeechInterface(PracticeFragment.this).speak(getActivity().getApplicationContext(),"See your result.",getSelectedVoice(PracticeFragment.this));

                        // setGravity(Gravity.TOP) places this tooltip above the result layout.
                        tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                                .setPointer(new Pointer())
                                .setToolTip(new ToolTip()
                                        .setTitle("Practice\nअभ्यास")
                                        .setDescription("See your result\n"+"अभ्यास के लिए सबक")
                                        .setGravity(Gravity.TOP)
                                        )
                                .setOverlay(new Overlay())
                                .playOn(getResultLay(PracticeFragment.this));

                    }
                }
            },4200);

            // Last step at 6200 ms. It clears the overlay and leaves the tour, based on the
            // "activity" argument. It may run after the app went to the background and its state
            // was saved, so the replace allows state loss.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tourGuide!=null){
                        tourGuide.cleanUp();
                    }
                    if (getActivity() != null) {
                        // equalsIgnoreCase also matches "login" or "MAIN". The Login and Main
                        // branches are identical: each hands the same value to TestFragment and
                        // then shuts down speech.
                        if (getParentActivity(PracticeFragment.this).equalsIgnoreCase("Login")) {
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.mainframe, TestFragment.newInstance(getParentActivity(PracticeFragment.this))).commitAllowingStateLoss();
                            // A null speech interface only skips the shutdown; the replace above
                            // has already been committed.
                            if (getToSpeechInterface(PracticeFragment.this) == null) {
                                return;
                            }
                            getToSpeechInterface(PracticeFragment.this).shutdown();
                        } else if (getParentActivity(PracticeFragment.this).equalsIgnoreCase("Main")) {
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.mainframe, TestFragment.newInstance(getParentActivity(PracticeFragment.this))).commitAllowingStateLoss();
                            if (getToSpeechInterface(PracticeFragment.this) == null) {
                                return;
                            }
                            getToSpeechInterface(PracticeFragment.this).shutdown();
                        } else {
                            // Any value other than Login or Main ends the tutorial here. Speech is
                            // shut down if present, and then the host activity finishes.
                            if (getActivity() != null) {
                                if (getToSpeechInterface(PracticeFragment.this)!=null) {
                                    getToSpeechInterface(PracticeFragment.this).shutdown();
                                }
                                getActivity().finish();
                            }

                        }
                    }
                }
            },6200);

        } catch (NullPointerException ex) {
        }
        return view;
    }

    /**
     * Static getters that read a field of the given fragment; the anonymous runnables call them
     * with PracticeFragment.this.
     */
    public static TextToSpeechInterface getToSpeechInterface(PracticeFragment practiceFragment) {
        return practiceFragment.toSpeechInterface;
    }

    public static LinearLayout getSpeechLay(PracticeFragment practiceFragment) {
        return practiceFragment.SpeechLay;
    }

    public static LinearLayout getResultLay(PracticeFragment practiceFragment) {
        return practiceFragment.ResultLay;
    }

    public static String getParentActivity(PracticeFragment practiceFragment) {
        return practiceFragment.parentActivity;
    }

    public static String getSelectedVoice(PracticeFragment practiceFragment) {
        return practiceFragment.selectedVoice;
    }

    /**
     * Shuts down the speech service when the fragment pauses, and onStop repeats this with the
     * same null check.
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
