/*
 * Ends the tutorial on the test-session screen: it speaks a prompt and highlights the next button
 * with a TourGuide tooltip placed above it. Clicking the button clears the overlay and finishes
 * the host activity. When the "activity" argument is Login, in any letter case, the click first
 * starts the next activity. That is WelcomeActivity on API 23 and newer, or HomePageActivity on
 * older versions.
 */
package com.renvenia.edunguru.fragment.Tutorial;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.Activity.welcom.WelcomeActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.interfaces.TextToSpeechInterface;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.utils.SharedPreference;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class TestSessionFragment extends Fragment {

    /**
     * Set in onCreateView when an activity is attached, and read by the next button's listener.
     */
    public TourGuide tourGuide;
    public String parentActivity;

    public static TestSessionFragment newInstance(String activity) {
        Bundle args = new Bundle();
        args.putString("activity", activity);
        TestSessionFragment fragment = new TestSessionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_test_lesson_exam,container,false);
        parentActivity = getArguments().getString("activity");
        TextView nextBt = view.findViewById(R.id.next_button);
        String selectedVoice=new SharedPreference(getActivity()).getSelectedVoice();
        // Obtained with the "tutorial" tag before the null check below, and used only for the
        // single spoken prompt.
        final TextToSpeechInterface toSpeechInterface = TextToSpeechImpl.getInstance(getActivity().getApplicationContext(),"tutorial");
        getFragmentManager();
        try {
            if (getActivity() != null) {
                toSpeechInterface.speak(getActivity().getApplicationContext(),"Test Click here to start Test",selectedVoice);


                tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                        .setPointer(new Pointer())
                        .setToolTip(new ToolTip()
                                .setTitle("Test\nपरीक्षण")
                                .setDescription("Click here to start test\n"+"टेस्ट शुरू करने के लिए यहां क्लिक करें ..")
                                .setGravity(Gravity.TOP)
                                )
                        .setOverlay(new Overlay())
                        .playOn(nextBt);

            }
        }catch (NullPointerException ex){

        }
        // Set outside the try block, so the button gets its handler even if building the highlight
        // throws a NullPointerException.
        nextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tourGuide.cleanUp();
                // Only a Login caller gets a new activity started; every caller reaches the finish
                // below.
                if (getParentActivity(TestSessionFragment.this).equalsIgnoreCase("Login")){
                    Intent intent;
                    // The platform Fragment.getContext exists from API 23 (M), so only the newer
                    // branch calls it, and the older branch builds its Intent from getActivity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        intent = new Intent(getContext(), WelcomeActivity.class);
                    }else{
                        intent = new Intent(getActivity(), HomePageActivity.class);
                    }
                    getActivity().startActivity(intent);
                }
                // Finishing the host ends the tutorial, whether or not an activity was started
                // above.
                getActivity().finish();

            }
        });
        return view;
    }

    /**
     * Static read of parentActivity for the listener.
     */
    public static String getParentActivity(TestSessionFragment testSessionFragment) {
        return testSessionFragment.parentActivity;
    }
}
