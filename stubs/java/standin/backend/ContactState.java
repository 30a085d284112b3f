// Stand-in for the app's backend server: the contact area's data, in memory.
package standin.backend;

/**
 * What the contact routes store besides the users.
 */
public final class ContactState {
}
