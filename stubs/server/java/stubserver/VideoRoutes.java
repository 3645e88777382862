// Part of the stand-in backend (stubs/server): videos, comments, gifts, guarding, search and user homes.
package stubserver;

class VideoRoutes {
    static void register(StubServer server) {
        Store store = server.store;
    }
}
