/*
 * Opens HomePageActivity on one tab at a time and checks each tab against the backend server's
 * store. homeOnTab builds Home with Source "welcom", selects the tab by index and idles the
 * looper. The loyalty and rank tests first add loyalty entries through server.store, then wait for
 * the recycler to fill. They compare the shown values with the store's own balance and user list.
 * The database helper's static instance is cleared before each test.
 */
package com.renvenia.edunguru.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The loyalty, rank and customer-call tabs of the home screen.
 */
public class HomeTabsTest extends AppTestBase {

    @Before
    public void freshDatabase() {
        // Drops the helper instance kept from an earlier test, so this test does not reuse it.
        DatabaseHelper.mInstance = null;
    }

    private static HomePageActivity homeOnTab(int tab) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("Source", "welcom")).setup().get();
        // The tabs used below are index 1 for loyalty, 2 for rank and 3 for customer call.
        home.mTabLayout.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void loyaltyTabShowsTheInternalUsersBalanceAndHistory() {
        // The user must already exist in the store. Its id and token are saved as the internal
        // user, so Home asks for that user's loyalty data.
        Store.AdminUser user = server.store.adminUser("priya.nair@learning-portal.example");
        String id = String.valueOf(user.id);
        // The added entry must appear as the last of four history rows, at position 3, with 15
        // points.
        server.store.addLoyalty(id, 0, 15, "Spending", "Booked a slot", "");
        new SharedPreference(RuntimeEnvironment.getApplication()).putInternalUserInfo(id, user.email, user.token);

        HomePageActivity home = homeOnTab(1);
        RecyclerView history = home.findViewById(R.id.loyalty_recycler);
        idleUntil(() -> history.getAdapter() != null);
        assertEquals(4, history.getAdapter().getItemCount());
        // The balance shown must equal what the store computes for this user, entries added above
        // included.
        assertEquals(String.valueOf(server.store.balance(id)),
                ((TextView) home.findViewById(R.id.loyalty_balance_txt)).getText().toString());
        // Scrolls so that position 3 is bound, because findViewHolderForAdapterPosition returns
        // null for a row not laid out.
        history.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        View spend = history.findViewHolderForAdapterPosition(3).itemView;
        // The serial number is one-based: adapter position 3 shows "4".
        assertEquals("4", text(spend, R.id.sr_no_text));
        assertEquals("Booked a slot", text(spend, R.id.title_text));
        assertEquals("15", text(spend, R.id.point_text));
    }

    @Test
    public void rankTabListsTheUsersByLoyaltyBalance() {
        Store.AdminUser user = server.store.adminUser("anita.das@learning-portal.example");
        String id = String.valueOf(user.id);
        // Adding 1000 must be enough to put this user at the top of the ranking checked below.
        server.store.addLoyalty(id, 1000, 0, "Challenge", "Daily challenge", "");

        HomePageActivity home = homeOnTab(2);
        RecyclerView rank = home.findViewById(R.id.rank_recycler);
        // Waits for one row per store user, so every user must fit on screen.
        idleUntil(() -> rank.getChildCount() == server.store.adminUsers().size());
        View first = rank.getChildAt(0);
        assertEquals("Anita Das", text(first, R.id.username_text));
        assertEquals("1", text(first, R.id.userrank_text));
        assertEquals(String.valueOf(server.store.balance(id)), text(first, R.id.userpoint_text));
        // Ranks count from 1 in list order, so the second row shows "2".
        assertEquals("2", text(rank.getChildAt(1), R.id.userrank_text));
    }

    @Test
    public void customerCallTabDialsTheSupportNumber() {
        HomePageActivity home = homeOnTab(3);
        String number = home.getString(R.string.support_number);
        assertEquals(number, ((TextView) home.findViewById(R.id.support_number_txt)).getText().toString());
        // Clears the intents started while Home was set up, so the next one read is the dial
        // intent.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.call_btn).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // With a support number N the data must read "tel:N".
        assertEquals("tel:" + number, dial.getData().toString());
    }
}
