/*
 * Part of the stand-in for the app's backend (stubs/server), used by the tests and the start command.
 * It replaces the admin API's users, loyalty points and rank.
 */
package com.renvenia.edunguru.server;

import static com.renvenia.edunguru.server.BackendServer.isEmpty;
import static com.renvenia.edunguru.server.BackendServer.map;

import com.renvenia.edunguru.server.BackendServer.Request;
import com.renvenia.edunguru.server.Store.AdminUser;
import com.renvenia.edunguru.server.Store.LoyaltyEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Admin API routes: register, login, loyalty entries and the rank built from them. */
class AdminRoutes {

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("POST", "/public/api/register", r -> registerUser(store, r));

        server.route("POST", "/public/api/login", r -> {
            AdminUser u = store.adminUser(r.param("email"));
            if (u == null || !u.password.equals(r.param("password"))) {
                r.json(401, map("message", "Invalid credentials."));
            } else {
                r.json(200, map("token", u.token, "data", map("id", String.valueOf(u.id), "email", u.email,
                        "name", u.name)));
            }
        });

        server.prefixRoute("GET", "/public/api/loyalty/", r -> {
            String userId = r.path.substring("/public/api/loyalty/".length());
            long earned = 0;
            long spends = 0;
            List<Object> history = new ArrayList<>();
            for (LoyaltyEntry e : store.loyalty(userId)) {
                earned += e.earned;
                spends += e.spends;
                history.add(entry(e));
            }
            r.json(200, map("summary", map("userId", userId, "earned", String.valueOf(earned),
                    "spends", String.valueOf(spends), "balance", String.valueOf(earned - spends)),
                    "history", history));
        });

        server.route("POST", "/public/api/loyalty", r -> {
            String userId = r.param("userId");
            Long earned = amount(r.param("earned"));
            Long spends = amount(r.param("spends"));
            if (store.adminUserById(userId) == null) {
                r.json(422, map("message", "Unknown user."));
            } else if (earned == null) {
                r.json(422, map("message", "The earned points must be a number."));
            } else if (spends == null) {
                r.json(422, map("message", "The spent points must be a number."));
            } else {
                LoyaltyEntry e = store.addLoyalty(userId, earned, spends, r.param("earningType"),
                        r.param("details"), r.param("createdAt"));
                r.json(200, map("data", entry(e)));
            }
        });

        server.route("GET", "/public/api/rank", r -> {
            List<AdminUser> users = store.adminUsers();
            // Highest balance first; equal balances keep the users' order.
            users.sort((a, b) -> Long.compare(store.balance(String.valueOf(b.id)),
                    store.balance(String.valueOf(a.id))));
            List<Object> data = new ArrayList<>();
            for (int i = 0; i < users.size(); i++) {
                AdminUser u = users.get(i);
                data.add(map("name", u.name, "rank", String.valueOf(i + 1),
                        "points", String.valueOf(store.balance(String.valueOf(u.id)))));
            }
            r.json(200, map("data", data));
        });
    }

    private static void registerUser(Store store, Request r) throws IOException {
        Map<String, Object> errors = map();
        for (String field : new String[]{"name", "email", "password"}) {
            if (isEmpty(r.param(field))) {
                errors.put(field, List.of("The " + field + " field is required."));
            }
        }
        if (!isEmpty(r.param("password")) && !r.param("password").equals(r.param("password_confirmation"))) {
            errors.put("password", List.of("The password confirmation does not match."));
        }
        AdminUser u = null;
        synchronized (store) {
            if (!isEmpty(r.param("email")) && store.adminUser(r.param("email")) != null) {
                errors.put("email", List.of("The email has already been taken."));
            }
            if (errors.isEmpty()) {
                u = store.createAdminUser(r.param("name"), r.param("email"), r.param("password"), r.param("city"),
                        r.param("gender"), r.param("phonenumber"), r.param("country_id"), r.param("state_id"));
            }
        }
        if (u == null) {
            r.json(422, map("message", "The given data was invalid.", "errors", errors));
            return;
        }
        r.json(200, map("user", map("id", String.valueOf(u.id), "name", u.name, "email", u.email, "city", u.city,
                "gender", u.gender, "phonenumber", u.phonenumber, "country_id", u.countryId,
                "state_id", u.stateId)));
    }

    /** A loyalty entry in the app's LoyaltyModel names, every value a string. */
    private static Map<String, Object> entry(LoyaltyEntry e) {
        return map("userId", e.userId, "earned", String.valueOf(e.earned), "spends", String.valueOf(e.spends),
                "balance", String.valueOf(e.balance), "earningType", e.earningType, "details", e.details,
                "createdAt", e.createdAt, "updatedAt", e.updatedAt);
    }

    /** A whole number of points; an absent or empty value is 0, anything else non-numeric is null. */
    private static Long amount(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
