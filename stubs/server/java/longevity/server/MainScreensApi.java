/*
 * Part of the stub server (see StubServer): the home tab's screens (notices, news, check-in, points shop, stores, applications, membership).
 */
package longevity.server;

final class MainScreensApi {

    private MainScreensApi() {
    }

    static void register(StubServer s) {
    }
}
