/*
 * Robolectric tests of BookStudentSlotActivity against the fake server that AppTestBase provides
 * as server. Before each test an account exists in server.store and the SharedPreference holds its
 * login. openWithSlots starts the screen and waits until the time-slot spinner is filled, and
 * pickDate drives the date dialog. book fills every field in the order the screen needs and
 * submits, returning the result dialog. The tests then read the spinner, the store's bookings,
 * toasts and dialogs to check booking, validation order, refusal of a second booking, today's slot
 * filter and the failure paths.
 */
package com.renvenia.edunguru.Activity.BookSlot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Booking a call slot with a tutor: the slot token for the stored login, the server's time slots, the screen's
 * checks and the booking kept by the server.
 */
public class BookStudentSlotActivityTest extends AppTestBase {

    /**
     * Ties the stored login to the account in the store; account(MAIL) looks it up again in the
     * assertions.
     */
    private static final String MAIL = "asha@example.com";
    /**
     * Kept so a test can change the stored password before opening the screen.
     */
    private SharedPreference preference;

    /**
     * Runs before every test, so each test starts with one account and no bookings made by this
     * class.
     */
    @Before
    public void logIn() {
        // abPurchased is set to 1 on the account that createAccount returns.
        server.store.createAccount("Asha", "Rao", MAIL, "9876543210", "secret1", "", "Pune", "female").abPurchased = 1;
        // What LoginActivity stores after a successful login.
        preference = new SharedPreference(RuntimeEnvironment.getApplication());
        // The stored name, e-mail, phone, city and gender match the account created above.
        preference.putUserInfo("1", "Asha", MAIL, "9876543210", "Pune", "female", "2", "");
        // The screen signs in with this password to get its slot token; the last test stores a
        // wrong one to make that step fail.
        preference.putPassword("secret1");
    }

    private BookStudentSlotActivity openWithSlots() {
        // setup runs create, start and resume, so the slot request is already sent.
        BookStudentSlotActivity activity = Robolectric.buildActivity(BookStudentSlotActivity.class).setup().get();
        // Taken before idling, so it is the dialog shown while slots load, not one shown later.
        Dialog progress = ShadowDialog.getLatestDialog();
        Spinner time = activity.findViewById(R.id.requested_time);
        // The adapter is set only once the slots have arrived.
        idleUntil(() -> time.getAdapter() != null);
        // The loading dialog must be a ProgressDialog and must be closed once the slots are shown.
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        return activity;
    }

    /** Picks a date in the screen's date dialog as the user would. */
    private static void pickDate(BookStudentSlotActivity activity, Calendar day) {
        // Clicking the date field opens the DatePickerDialog that the next line reads.
        activity.findViewById(R.id.date_picker).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar's months start at 0, as updateDate's do, so the value passes through unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date-set listener run, which fills requested_slot and may rebuild the time
        // spinner.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the current time of day and moves only the date, so inDays(0) would still be now.
     */
    private static Calendar inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    /**
     * Position 0 is the "Select Slot Time" prompt, so the list includes it.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    /** Fills the form for lesson 12 by chat at the first slot of the day and submits it; returns the result dialog. */
    private static AlertDialog book(BookStudentSlotActivity activity, Calendar day) {
        ((Spinner) activity.findViewById(R.id.topic_id)).setSelection(12);
        ((Spinner) activity.findViewById(R.id.requested_mode)).setSelection(1);
        // The date is picked before the time, because picking a date can rebuild the time list and
        // undo an earlier time choice.
        pickDate(activity, day);
        ((Spinner) activity.findViewById(R.id.requested_time)).setSelection(1);
        ((EditText) activity.findViewById(R.id.comment_edt)).setText("Past tense, please");
        // Kept to tell the result dialog apart from the dialog that was latest before submitting.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.submit_btn).performClick();
        // Waits for the server's reply, which appears as a new dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void booksAServerSlotForAChosenDate() {
        BookStudentSlotActivity activity = openWithSlots();
        Spinner time = activity.findViewById(R.id.requested_time);
        // The prompt first, then the five slots served by the fake server, in its order.
        assertEquals("[Select Slot Time, 9:00 AM-10:00 AM, 10:00 AM-11:00 AM, 12:00 PM-1:00 PM, 3:00 PM-4:00 PM, "
                + "5:00 PM-6:00 PM]", items(time).toString());

        // Three days ahead, so none of that day's slots is left out as ending within the hour.
        Calendar day = inDays(3);
        AlertDialog result = book(activity, day);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        // requested_slot shows the picked date as yyyy-MM-dd.
        assertEquals(date, ((TextView) activity.findViewById(R.id.requested_slot)).getText().toString());
        assertEquals(activity.getString(R.string.slot_book_success_toast), shadowOf(result).getMessage());
        List<Store.Booking> bookings = server.store.bookings();
        assertEquals(1, bookings.size());
        Store.Booking booking = bookings.get(0);
        assertEquals(server.store.account(MAIL).id, booking.accountId);
        // Spinner positions 12, 1 and 1 come back as lesson 12, mode 1 and time-slot id 1,
        // together with the comment and the picked date.
        assertEquals("12|Past tense, please|" + date + "|1|1", booking.lesson + "|" + booking.comments + "|"
                + booking.date + "|" + booking.mode + "|" + booking.timeSlotId);

        // OK on the success dialog finishes the screen.
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMissingFieldGetsItsToastAndNothingIsSent() {
        BookStudentSlotActivity activity = openWithSlots();
        Spinner lesson = activity.findViewById(R.id.topic_id);
        Spinner mode = activity.findViewById(R.id.requested_mode);
        Spinner time = activity.findViewById(R.id.requested_time);
        // Nothing chosen yet, so the first check fails.
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals(activity.getString(R.string.slot_book_toast_select_lesson), ShadowToast.getTextOfLatestToast());
        lesson.setSelection(3);
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals(activity.getString(R.string.slot_book_toast_select_request_mode),
                ShadowToast.getTextOfLatestToast());
        mode.setSelection(2);
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals(activity.getString(R.string.slot_book_toast_select_request_slot_date),
                ShadowToast.getTextOfLatestToast());
        pickDate(activity, inDays(1));
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals(activity.getString(R.string.slot_book_toast_select_request_slot_time),
                ShadowToast.getTextOfLatestToast());
        time.setSelection(2);
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals(activity.getString(R.string.slot_book_toast_enter_comments), ShadowToast.getTextOfLatestToast());
        // Lets any pending work run before checking that no request reached the store.
        idleUntil(() -> true);
        assertTrue(server.store.bookings().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSlotAlreadyBookedForTheDateIsRefused() {
        // The same date is booked twice, and book also chooses the same first time slot each time.
        Calendar day = inDays(5);
        // The first booking is confirmed and its screen dismissed before the second screen opens.
        book(openWithSlots(), day).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        BookStudentSlotActivity again = openWithSlots();
        AlertDialog result = book(again, day);
        // The refusal text is shown as the server's message, and the store still holds one
        // booking.
        assertEquals("we can not book your slot try after some time", shadowOf(result).getMessage());
        assertEquals(1, server.store.bookings().size());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK finishes the screen after a refusal too.
        assertTrue(again.isFinishing());
    }

    @Test
    public void todayLeavesOutSlotsEndingWithinTheHour() throws Exception {
        // Today's slots are those ending more than an hour from now (none in the day's last hour).
        Calendar today = Calendar.getInstance();
        // The cut-off: a slot is kept only if it ends after now plus one hour.
        Calendar hourAhead = (Calendar) today.clone();
        hourAhead.add(Calendar.HOUR, 1);
        BookStudentSlotActivity activity = openWithSlots();
        Spinner time = activity.findViewById(R.id.requested_time);
        // Read before a date is chosen, so this is the full list as loaded.
        List<String> all = items(time);
        pickDate(activity, today);
        List<String> expected = new ArrayList<>();
        expected.add(all.get(0));
        SimpleDateFormat end = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US);
        String date = new SimpleDateFormat("yyyy-MM-dd ", Locale.US).format(today.getTime());
        // Example: at 2:30 PM the cut-off is 3:30 PM, so "3:00 PM-4:00 PM" (ending 4:00 PM) stays
        // and "12:00 PM-1:00 PM" is dropped; the text after '-' is parsed with today's date.
        for (String slot : all.subList(1, all.size())) {
            if (end.parse(date + slot.substring(slot.indexOf('-') + 1)).after(hourAhead.getTime())) {
                expected.add(slot);
            }
        }
        // The prompt plus exactly the slots kept by the cut-off, in their original order.
        assertEquals(expected, items(time));
    }

    @Test
    public void theProgressClosesWhenNoTokenCanBeHad() {
        // A wrong stored password makes the token request fail before any slots are fetched.
        preference.putPassword("wrong");
        BookStudentSlotActivity activity = Robolectric.buildActivity(BookStudentSlotActivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must close even though no slots came.
        idleUntil(() -> !progress.isShowing());
        assertEquals("Invalid credentials.", ShadowToast.getTextOfLatestToast());
        // No adapter is set, because the slots were never loaded.
        assertNull(((Spinner) activity.findViewById(R.id.requested_time)).getAdapter());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the second screen stops before any request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(BookStudentSlotActivity.class).setup();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Next to last is that screen's progress dialog, which must already be closed; the latest
        // shown dialog is still open.
        assertTrue(shown.get(shown.size() - 2) instanceof ProgressDialog);
        assertFalse(shown.get(shown.size() - 2).isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The no-internet toast is the last one shown.
        assertEquals(activity.getString(R.string.check_internet_toast), ShadowToast.getTextOfLatestToast());
    }
}
