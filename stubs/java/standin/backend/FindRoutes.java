// Stand-in for the app's backend server: the find area's endpoints.
package standin.backend;

final class FindRoutes {
    private FindRoutes() {
    }

    static void register(BackendServer server) {
    }
}
