// Stand-in for the app's backend server: the contact area's endpoints.
package standin.backend;

final class ContactRoutes {
    private ContactRoutes() {
    }

    static void register(BackendServer server) {
    }
}
