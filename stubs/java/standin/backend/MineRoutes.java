// Stand-in for the app's backend server: the mine area's endpoints.
package standin.backend;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(BackendServer server) {
    }
}
