/*
 * Part of the stand-in for the app's backend (stubs/server), used by the tests and the start command.
 * It replaces the admin API's daily challenges and Learn-n-Win challenge creation.
 */
package com.renvenia.edunguru.server;

import static com.renvenia.edunguru.server.BackendServer.map;

import com.renvenia.edunguru.server.Store.Challenge;
import com.renvenia.edunguru.server.Store.CreatedChallenge;

import java.util.ArrayList;
import java.util.List;

/**
 * Challenge routes: the daily challenge list, the newest passage of a type (of any type when none is asked), and
 * creating a challenge.
 */
class ChallengeRoutes {

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("GET", "/public/api/challenges", r -> {
            List<Object> data = new ArrayList<>();
            for (Challenge c : store.challenges) {
                data.add(map("id", c.id, "typeId", c.typeId, "level", c.level, "sequence", c.sequence,
                        "earning_points", c.earning_points, "published", c.published, "created_at", c.created_at,
                        "updated_at", c.updated_at, "questions", new ArrayList<String>()));
            }
            r.json(200, map("data", data));
        });

        server.route("GET", "/public/api/challenge", r -> {
            Challenge newest = null;
            for (Challenge c : store.challenges) {
                if ((r.query("type") == null || c.typeId.equals(r.query("type")))
                        && (newest == null || c.created_at.compareTo(newest.created_at) > 0)) {
                    newest = c;
                }
            }
            if (newest == null) {
                r.json(404, map("status", "error", "message", "No challenge of this type."));
            } else {
                r.json(200, map("question", newest.passage));
            }
        });

        server.route("POST", "/public/api/challenges/create", r -> {
            CreatedChallenge c = BackendServer.GSON.fromJson(r.json(), CreatedChallenge.class);
            if (c.userList == null || c.userList.isEmpty()) {
                r.json(422, map("status", "error", "message", "Add at least one player."));
            } else if (c.categoryList == null || c.categoryList.isEmpty()) {
                r.json(422, map("status", "error", "message", "Choose at least one category."));
            } else {
                store.addCreatedChallenge(c);
                r.json(200, map("status", "success", "message", "Challenge created.", "id", c.id));
            }
        });
    }
}
