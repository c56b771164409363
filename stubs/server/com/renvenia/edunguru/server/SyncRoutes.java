/*
 * Part of the stand-in for the app's backend (stubs/server), used by the tests and the start command.
 * It replaces the learning portal's progress sync.
 */
package com.renvenia.edunguru.server;

import static com.renvenia.edunguru.server.BackendServer.map;

import com.renvenia.edunguru.server.Store.Account;
import com.renvenia.edunguru.server.Store.LessonRow;
import com.renvenia.edunguru.server.Store.ResultRow;

import java.util.ArrayList;
import java.util.List;

/** The sync route: merges a user's lessons and results by date and answers what the app has not seen. */
class SyncRoutes {

    /** The request body, in the app's SyncRequest names. */
    private static class SyncBody {
        String user_id;
        String last_sync_date;
        List<LessonRow> lessons;
        List<ResultRow> results;
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("POST", "/api/v1/se-api/sync", r -> {
            SyncBody body = BackendServer.GSON.fromJson(r.json(), SyncBody.class);
            Account a = store.accountById(body.user_id);
            if (a == null) {
                r.json(404, map("status", "error", "msg", "Unknown user."));
                return;
            }
            Store.SyncReply reply = store.sync(a, body.last_sync_date,
                    body.lessons == null ? new ArrayList<LessonRow>() : body.lessons,
                    body.results == null ? new ArrayList<ResultRow>() : body.results);
            List<Object> lessons = new ArrayList<>();
            for (LessonRow row : reply.lessons) {
                lessons.add(map("lesson_no", row.lesson_no, "type", row.type, "lock", row.lock,
                        "updated_at", row.updated_date));
            }
            List<Object> results = new ArrayList<>();
            for (ResultRow row : reply.results) {
                results.add(map("lesson_no", row.lesson_no, "type", row.type, "correct", row.correct,
                        "wrong", row.wrong, "unanswered", row.unanswered, "total", row.total,
                        "created_at", row.updated_date));
            }
            r.json(200, map("status", "success", "msg", "Data sync successfully.", "syncDate", Store.now(),
                    "latestLessons", lessons, "latestResults", results));
        });
    }
}
