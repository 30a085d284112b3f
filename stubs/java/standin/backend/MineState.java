// Stand-in for the app's backend server: the mine area's data, in memory.
package standin.backend;

/**
 * What the mine routes store besides the users.
 */
public final class MineState {
}
