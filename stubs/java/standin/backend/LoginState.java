// Stand-in for the app's backend server: the login area's data, in memory.
package standin.backend;

/**
 * What the login routes store besides the users.
 */
public final class LoginState {
}
