/*
 * Launches LevelSelectorActivity after loginPaid has stored purchase flags, then checks which
 * level rows the list shows and what a tap on one starts. levels() forces a measure and layout
 * pass so the adapter's rows exist as children. An AB purchase alone gives one row, and both
 * purchases give Absolute Beginner then Beginner. A tap starts LessonActivity with that row's
 * level code and lesson 1.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvenia.edunguru.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Choosing a level: the levels follow the purchase the login stored, and a tap opens the lesson dashboard.
 */
public class LevelSelectorActivityTest extends LessonTestBase {

    private RecyclerView levels() {
        LevelSelectorActivity screen = Robolectric.buildActivity(LevelSelectorActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.level_recycler);
        // Without an explicit measure and layout the list has no children in Robolectric. The 1080
        // by 1920 bounds leave room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private String name(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.level_txt)).getText().toString();
    }

    @Test
    public void absoluteBeginnerPurchaseOffersOnlyItsLevel() {
        loginPaid(1, 0);
        RecyclerView list = levels();
        assertEquals(1, list.getChildCount());
        assertEquals("Absolute Beginner", name(list, 0));

        list.getChildAt(0).performClick();
        // The row's context is the selector activity, so its shadow holds the started intent.
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AB", next.getStringExtra("level"));
        // Lesson_No is an int extra here, while the other screens pass it as a string.
        assertEquals(1, next.getIntExtra("Lesson_No", 0));
    }

    @Test
    public void bothPurchasesOfferBothLevelsAndTheSecondIsBeginner() {
        loginPaid(1, 1);
        RecyclerView list = levels();
        assertEquals(2, list.getChildCount());
        assertEquals("Absolute Beginner", name(list, 0));
        assertEquals("Beginner", name(list, 1));

        // The second row carries the BG level code.
        list.getChildAt(1).performClick();
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals("BG", next.getStringExtra("level"));
    }
}
