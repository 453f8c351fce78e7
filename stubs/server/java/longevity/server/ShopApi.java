/*
 * Part of the stub server (see StubServer): shop, goods, comments and cart.
 */
package longevity.server;

final class ShopApi {

    private ShopApi() {
    }

    static void register(StubServer s) {
    }
}
