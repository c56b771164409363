/*
 * Shows the test step of the tutorial: it speaks a prompt, highlights the test card with a
 * click-style TourGuide overlay and waits. Clicking the card clears the overlay and replaces the
 * main frame with TestSessionFragment, passing on the "activity" argument from newInstance. The
 * speech interface is used inline and not kept, so this fragment has no pause or stop handling for
 * it.
 */
package com.renvenia.edunguru.fragment.Tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.utils.SharedPreference;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class TestFragment extends Fragment {

    /**
     * Assigned only when getActivity is non-null; the card's click listener cleans it up.
     */
    public TourGuide tourGuide;
    public FragmentManager fragmentManager;
    public String parentActivity;

    public static TestFragment newInstance(String activity) {
        Bundle args = new Bundle();
        args.putString("activity", activity);
        TestFragment fragment = new TestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_tutorial_lesson_fragment,container,false);
        parentActivity = getArguments().getString("activity");
        CardView testCard = view.findViewById(R.id.testcard);
        String selectedVoice=new SharedPreference(getActivity()).getSelectedVoice();

        fragmentManager = getFragmentManager();
        try {
            if (getActivity() != null) {
                // The interface from getInstance, fetched with the "tutorial" tag, is used for
                // this one prompt and is not stored.
                TextToSpeechImpl.getInstance(getActivity().getApplicationContext(),"tutorial").speak(getActivity().getApplicationContext(),"Test Click here to start Test",selectedVoice);


                tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                        .setPointer(new Pointer())
                        .setToolTip(new ToolTip()
                                .setTitle("Test\nपरीक्षण")
                                .setDescription("Click here to start Course..\n"+"टेस्ट शुरू करने के लिए यहां क्लिक करें ..")
                                )
                        .setOverlay(new Overlay())
                        .playOn(testCard);

            }

            // The listener is set inside the try block, so a NullPointerException thrown earlier
            // in it leaves the card with no click handler.
            testCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tourGuide.cleanUp();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Passes the same caller name on; TestSessionFragment checks it for Login when
                    // its button is clicked.
                    fragmentTransaction.replace(R.id.mainframe, TestSessionFragment.newInstance(getParentActivity(TestFragment.this))).commit();
                }
            });
        } catch (NullPointerException ex) {

        }
        return view;
    }

    /**
     * Static read of parentActivity, called from the anonymous listener.
     */
    public static String getParentActivity(TestFragment testFragment) {
        return testFragment.parentActivity;
    }
}
