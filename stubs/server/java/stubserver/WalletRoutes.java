// Part of the stand-in backend (stubs/server): wallet, check-in, team, records and posts.
package stubserver;

class WalletRoutes {
    static void register(StubServer server) {
        Store store = server.store;
    }
}
