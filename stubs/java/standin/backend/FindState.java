// Stand-in for the app's backend server: the find area's data, in memory.
package standin.backend;

/**
 * What the find routes store besides the users.
 */
public final class FindState {
}
