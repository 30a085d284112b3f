// Stand-in for the app's backend server: the chat area's endpoints.
package standin.backend;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(BackendServer server) {
    }
}
