/*
 * Part of the stub server (see StubServer): account and settings (codes, register, log in, passwords, profile, bind code, pages).
 */
package longevity.server;

final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
    }
}
