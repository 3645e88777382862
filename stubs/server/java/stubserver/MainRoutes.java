// Part of the stand-in backend (stubs/server): the main screen, messages, chat, update and push.
package stubserver;

class MainRoutes {
    static void register(StubServer server) {
        Store store = server.store;
    }
}
