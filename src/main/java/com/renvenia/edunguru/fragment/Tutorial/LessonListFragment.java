/*
 * First tutorial step: shows the lesson layout with a tour tooltip pointing at it. A tap on that
 * layout clears the tooltip and replaces the mainframe container with LessonFragment, passing on
 * the same parent activity name.
 */
package com.renvenia.edunguru.fragment.Tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvenia.edunguru.R;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class LessonListFragment extends Fragment {

    public String parentActivity;
    public FragmentManager fragmentManager;
    public TourGuide tourGuide;



    /**
     * Returns a LessonListFragment carrying the "activity" argument.
     */
    public static LessonListFragment newInstance(String activity) {
        Bundle args = new Bundle();
        args.putString("activity", activity);
        LessonListFragment fragment = new LessonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstatnceState) {
        View v = inflater.inflate(R.layout.study_lesson_item, container, false);
        // The activity name comes from the arguments set by newInstance and is only forwarded to
        // LessonFragment.
        parentActivity = getArguments().getString("activity");

        final RelativeLayout lessonLay = v.findViewById(R.id.lesson_layout);

        fragmentManager = getFragmentManager();
        // No speech prompt is played at this step, and the tooltip stays up until the lesson
        // layout is tapped.
        tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                .setPointer(new Pointer())
                .setToolTip(
                        new ToolTip()
                                .setTitle("Course\n" + "अध्ययन")
                                .setDescription("Click here to start session..\n" + "अध्ययन सत्र शुरू करने के लिए यहां क्लिक करें"))
                .setOverlay(new Overlay())
                .playOn(lessonLay);

        lessonLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the tooltip and its overlay before LessonFragment takes the mainframe
                // container.
                tourGuide.cleanUp();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.mainframe, LessonFragment.newInstance(parentActivity)).commit();
            }
        });
        return v;
    }
}
