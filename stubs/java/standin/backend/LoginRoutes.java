// Stand-in for the app's backend server: the login area's endpoints.
package standin.backend;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(BackendServer server) {
    }
}
