/*
 * Part of the stand-in for the app's backend (stubs/server), used by the tests and the start command.
 * It replaces the learning portal's account endpoints.
 */
package com.renvenia.edunguru.server;

import static com.renvenia.edunguru.server.BackendServer.isEmpty;
import static com.renvenia.edunguru.server.BackendServer.map;

import com.renvenia.edunguru.server.BackendServer.Part;
import com.renvenia.edunguru.server.BackendServer.Request;
import com.renvenia.edunguru.server.Store.Account;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Learning-portal routes: app version, login check, registration, sources, forgotten/reset password, free trial,
 * profile picture and the assistant's voice.
 */
class PortalRoutes {

    static final String AB_PRODUCT_ID = "524";
    static final String BG_PRODUCT_ID = "1813";

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("GET", "/api/v3/app-version", r -> r.json(200, map("id", 1, "android", store.appVersion,
                "ios", store.appVersion, "se_android", store.appVersion, "se_ios", store.appVersion)));

        server.route("POST", "/api/v3/check-user-api", r -> checkUser(store, r));
        server.route("POST", "/api/v1/save-register", r -> saveRegister(store, r));
        server.route("GET", "/api/v1/get-source", r -> getSources(store, r));

        server.route("POST", "/api/v1/check-forget-password", r -> {
            String email = r.param("useremail");
            if (isEmpty(email) || store.account(email) == null) {
                r.json(404, map("status", "error", "msg", "No account is registered with this email."));
            } else {
                r.json(200, map("status", "success", "msg", "A password reset link has been sent to " + email + "."));
            }
        });

        server.route("POST", "/api/v1/save-reset-password-app", r -> resetPassword(store, r));

        // Billing stays unpaid: no request changes purchase or trial flags.
        server.route("POST", "/api/v1/trial/update-free-trial",
                r -> r.json(403, map("status", "error", "msg", "The trial cannot be changed from the app.")));

        server.route("POST", "/api/v3/update-profie-picture", r -> {
            Account a = store.accountByToken(r.header("token"));
            if (a == null) {
                r.json(401, meta(false, 401, "invalid_token", "Invalid token."));
                return;
            }
            Part part = r.part("profile_pic");
            if (part == null || part.data.length == 0) {
                r.json(422, meta(false, 422, "validation_error", "No image was sent."));
                return;
            }
            synchronized (store) {
                a.profilePicture = part.data;
            }
            Map<String, Object> reply = meta(true, 200, "updated", "Profile picture updated.");
            reply.put("data", map("profile_pic_url", pictureUrl(server, a)));
            r.json(200, reply);
        });

        server.route("POST", "/api/v3/get-profile-picture", r -> {
            Account a = store.accountByToken(r.header("token"));
            if (a == null) {
                r.json(401, meta(false, 401, "invalid_token", "Invalid token."));
            } else if (a.profilePicture == null) {
                r.json(404, meta(false, 404, "not_found", "No profile picture."));
            } else {
                Map<String, Object> reply = meta(true, 200, "found", "Profile picture found.");
                reply.put("data", map("profile_pic_url", pictureUrl(server, a)));
                r.json(200, reply);
            }
        });

        server.prefixRoute("GET", "/api/v3/profile-picture/", r -> {
            Account a = store.accountById(r.path.substring("/api/v3/profile-picture/".length()));
            byte[] picture = a == null ? null : a.profilePicture;
            if (picture == null) {
                r.json(404, meta(false, 404, "not_found", "No profile picture."));
            } else {
                r.bytes(200, "image/jpeg", picture);
            }
        });

        server.route("POST", "/api/v3/update-user-indi-gender", r -> {
            Account a = store.accountByToken(r.header("token"));
            String gender = r.param("indi_gender");
            if (a == null) {
                r.json(401, map("status", "error", "msg", "Invalid token."));
            } else if (!"Female".equals(gender) && !"Male".equals(gender)) {
                r.json(422, map("status", "error", "msg", "indi_gender must be Female or Male."));
            } else {
                synchronized (store) {
                    a.indiGender = gender;
                    a.updatedAt = Store.now();
                }
                r.json(200, map("status", "success", "msg", "Voice updated."));
            }
        });
    }

    private static void checkUser(Store store, Request r) throws IOException {
        Account a = store.account(r.jsonString("email"));
        int code = store.checkLogin(a, r.jsonString("password"), r.jsonString("device_id"));
        if (code == 401) {
            r.json(401, map("meta", map("status", false, "status_code", 401,
                    "message_code", "invalid_credentials", "message", "Invalid email or password.")));
        } else if (code == 403) {
            r.json(403, map("meta", map("status", false, "status_code", 403,
                    "message_code", "device_limit_exceeded",
                    "message", "This account is already in use on " + a.deviceLimit + " devices.")));
        } else {
            synchronized (store) {
                r.json(200, map("status", "success", "token", a.token, "user", user(a), "orders", orders(a)));
            }
        }
    }

    /** The account in the portal's user JSON (the app's User model). */
    private static Map<String, Object> user(Account a) {
        return map("id", a.id, "role_id", a.roleId, "indi_gender", a.indiGender, "firstname", a.firstname,
                "lastname", a.lastname, "gender", a.gender, "telephone", a.telephone, "email", a.email,
                "city", a.city, "status", "1", "country_id", "", "state_id", "", "is_trial", a.isTrial,
                "created_at", a.createdAt, "updated_at", a.updatedAt,
                "is_se_absolute_beginner_level_purchased", a.abPurchased,
                "is_se_beginner_level_purchased", a.bgPurchased);
    }

    /**
     * One order per purchased (1) or trial (2) level; none while unpaid. It expires (dd/MM/yyyy) 7 days from now for
     * a trial and a year from now for a purchase, or expired yesterday when a test has set orderExpired.
     */
    private static List<Object> orders(Account a) {
        List<Object> orders = new ArrayList<>();
        if (a.abPurchased != 0) {
            orders.add(order(a, 1, AB_PRODUCT_ID, "Absolute Beginner Level", a.abPurchased));
        }
        if (a.bgPurchased != 0) {
            orders.add(order(a, 2, BG_PRODUCT_ID, "Beginner Level", a.bgPurchased));
        }
        return orders;
    }

    private static Map<String, Object> order(Account a, int n, String productId, String name, int flag) {
        String orderId = String.valueOf(a.id * 100 + n);
        boolean trial = flag == 2;
        LocalDate expiry = a.orderExpired ? LocalDate.now().minusDays(1)
                : trial ? LocalDate.now().plusDays(7) : LocalDate.now().plusYears(1);
        Map<String, Object> pivot = map("order_id", orderId, "prod_id", productId,
                "product_details", BackendServer.GSON.toJson(map("name", name)),
                "purches_type", trial ? "trial" : "full",
                "expiry_date", expiry.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        return map("id", orderId, "user_id", String.valueOf(a.id), "first_name", a.firstname,
                "last_name", a.lastname, "order_amt", trial ? "0" : "999", "payment_status", "success",
                "payment_method", trial ? "trial" : "online", "phone_no", a.telephone, "cart", "",
                "products", List.of(map("id", productId, "pivot", pivot)));
    }

    private static void saveRegister(Store store, Request r) throws IOException {
        for (String field : new String[]{"firstname", "lastname", "email", "telephone", "password"}) {
            if (isEmpty(r.jsonString(field))) {
                r.json(422, map("status", "error", "msg", field + " is required."));
                return;
            }
        }
        Account a;
        synchronized (store) {
            if (store.account(r.jsonString("email")) != null) {
                r.json(422, map("status", "error", "msg", "The email has already been taken."));
                return;
            }
            a = store.createAccount(r.jsonString("firstname"), r.jsonString("lastname"), r.jsonString("email"),
                    r.jsonString("telephone"), r.jsonString("password"), r.jsonString("reference"), "", "");
            if (!isEmpty(r.jsonString("device_id"))) {
                a.devices.add(r.jsonString("device_id"));
            }
        }
        Map<String, Object> data = map("id", String.valueOf(a.id), "firstname", a.firstname, "lastname", a.lastname,
                "email", a.email, "gender", a.gender, "telephone", a.telephone);
        if (a.reference.matches("-?\\d+")) {
            data.put("reference", Integer.parseInt(a.reference));
        }
        data.put("device_id", r.jsonString("device_id"));
        data.put("is_trial", a.isTrial);
        data.put("status", 1);
        data.put("updated_at", a.updatedAt);
        data.put("created_at", a.createdAt);
        r.json(200, map("status", "success", "msg", "Registration successful. Please login.",
                "checkFromRegister", 1, "checkTrial", 0, "checkorderPlace", 0, "getCategoryUrl", "", "data", data));
    }

    private static void getSources(Store store, Request r) throws IOException {
        List<Object> list = new ArrayList<>();
        for (Store.Source s : store.sources) {
            list.add(map("id", s.id, "title", s.title, "status", s.status, "created_at", s.created_at,
                    "updated_at", s.updated_at));
        }
        r.json(200, list);
    }

    private static void resetPassword(Store store, Request r) throws IOException {
        String email = r.jsonString("useremail");
        String telephone = r.jsonString("telephone");
        String newPassword = r.jsonString("new_pwd");
        if (isEmpty(newPassword)) {
            r.json(422, map("status", "error", "msg", "new_pwd is required."));
            return;
        }
        synchronized (store) {
            Account a = null;
            for (Account candidate : store.accounts()) {
                if (!isEmpty(telephone) && candidate.telephone.equals(telephone)
                        && (isEmpty(email) || candidate.email.equalsIgnoreCase(email))) {
                    a = candidate;
                    break;
                }
            }
            if (a == null) {
                r.json(404, map("status", "error", "msg", "No account is registered with this number."));
                return;
            }
            a.password = newPassword;
            a.updatedAt = Store.now();
        }
        r.json(200, map("status", "success", "msg", "Password changed successfully."));
    }

    /** The v3 reply envelope. */
    private static Map<String, Object> meta(boolean status, int code, String messageCode, String message) {
        return map("meta", map("status", status, "status_code", code, "message_code", messageCode,
                "message", message));
    }

    private static String pictureUrl(BackendServer server, Account a) {
        return server.base() + "/api/v3/profile-picture/" + a.id;
    }
}
