/*
 * Part of the stub server (see StubServer): the home tab (MAIN, GET_ACTIVITY, UPDATE).
 */
package longevity.server;

final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer s) {
    }
}
