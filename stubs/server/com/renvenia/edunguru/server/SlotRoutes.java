/*
 * Part of the stand-in for the app's backend (stubs/server), used by the tests and the start command.
 * It replaces the admin API's call-slot booking.
 */
package com.renvenia.edunguru.server;

import static com.renvenia.edunguru.server.BackendServer.isEmpty;
import static com.renvenia.edunguru.server.BackendServer.map;

import com.renvenia.edunguru.server.BackendServer.Request;
import com.renvenia.edunguru.server.Store.Account;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/** Slot routes: a slot token from the portal login, the time slots, and booking a slot for a date. */
class SlotRoutes {

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("POST", "/public/api/slot-token", r -> {
            Account a = store.account(r.param("email"));
            if (a == null || !a.password.equals(r.param("password"))) {
                r.json(401, map("message", "Invalid credentials."));
            } else {
                r.json(200, map("token", store.issueSlotToken(a)));
            }
        });

        server.route("GET", "/public/api/time-slots", r -> {
            if (store.slotAccount(r.bearer()) == null) {
                r.json(401, map("message", "Unauthenticated."));
                return;
            }
            List<Object> data = new ArrayList<>();
            for (Store.TimeSlot s : store.timeSlots) {
                data.add(map("id", s.id, "timeslot", s.timeslot));
            }
            r.json(200, map("data", data));
        });

        server.route("POST", "/public/api/book-slot", r -> bookSlot(store, r));
    }

    private static void bookSlot(Store store, Request r) throws IOException {
        Account a = store.slotAccount(r.bearer());
        if (a == null) {
            r.json(401, map("status", "error", "message", "Unauthenticated."));
            return;
        }
        for (String field : new String[]{"lesson", "comments", "date", "mode", "time_slot_id"}) {
            if (isEmpty(r.param(field))) {
                r.json(422, map("status", "error", "message", "The " + field + " field is required."));
                return;
            }
        }
        LocalDate date;
        try {
            date = LocalDate.parse(r.param("date"));
        } catch (DateTimeParseException e) {
            r.json(422, map("status", "error", "message", "The date must be in the form yyyy-MM-dd."));
            return;
        }
        if (date.isBefore(LocalDate.now())) {
            r.json(422, map("status", "error", "message", "The date must not be in the past."));
            return;
        }
        if (!r.param("mode").matches("[123]")) {
            r.json(422, map("status", "error", "message", "The mode must be 1, 2 or 3."));
            return;
        }
        boolean slotExists = false;
        for (Store.TimeSlot s : store.timeSlots) {
            slotExists |= s.id.equals(r.param("time_slot_id"));
        }
        if (!slotExists) {
            r.json(422, map("status", "error", "message", "Unknown time slot."));
            return;
        }
        Store.Booking booking = new Store.Booking();
        booking.accountId = a.id;
        booking.lesson = r.param("lesson");
        booking.comments = r.param("comments");
        booking.date = date.toString();
        booking.mode = r.param("mode");
        booking.timeSlotId = r.param("time_slot_id");
        if (!store.book(booking)) {
            r.json(409, map("status", "error", "message", "This slot is already booked for that date."));
            return;
        }
        r.json(200, map("status", "success", "message", "Your slot is booked."));
    }
}
