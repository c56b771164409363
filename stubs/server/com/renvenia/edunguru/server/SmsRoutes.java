/*
 * Part of the stand-in for the app's backend (stubs/server), used by the tests and the start command.
 * It replaces the SMS gateway the app sends its OTP messages through.
 */
package com.renvenia.edunguru.server;

import static com.renvenia.edunguru.server.BackendServer.isEmpty;

/** The SMS gateway: keeps each message in the store's outbox instead of sending it. */
class SmsRoutes {

    static void register(BackendServer server) {
        Store store = server.store;
        BackendServer.Handler send = r -> {
            String to = !isEmpty(r.param("send_to")) ? r.param("send_to") : r.param("to");
            String text = r.param("msg") != null ? r.param("msg") : r.param("message");
            if (isEmpty(to)) {
                r.text(200, "error | 105 | Invalid destination");
                return;
            }
            int id = store.send(to, text == null ? "" : text);
            r.text(200, "success | " + to + " | " + id);
        };
        server.route("GET", "/GatewayAPI/rest", send);
        server.route("POST", "/GatewayAPI/rest", send);
    }
}
