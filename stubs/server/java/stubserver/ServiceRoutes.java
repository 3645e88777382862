// Part of the stand-in backend (stubs/server): services and shops.
package stubserver;

class ServiceRoutes {
    static void register(StubServer server) {
        Store store = server.store;
    }
}
