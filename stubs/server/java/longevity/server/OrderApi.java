/*
 * Part of the stub server (see StubServer): orders, addresses, comments, coupons and collections.
 */
package longevity.server;

final class OrderApi {

    private OrderApi() {
    }

    static void register(StubServer s) {
    }
}
