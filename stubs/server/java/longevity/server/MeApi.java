/*
 * Part of the stub server (see StubServer): the me tab, records, feedback, dietitians and chat.
 */
package longevity.server;

final class MeApi {

    private MeApi() {
    }

    static void register(StubServer s) {
    }
}
