// Part of the stand-in backend (stubs/server): blind-date sign-ups.
package stubserver;

class BlindDateRoutes {
    static void register(StubServer server) {
        Store store = server.store;
    }
}
