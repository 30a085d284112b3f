// Stand-in for the app's backend server: the chat area's data, in memory.
package standin.backend;

/**
 * What the chat routes store besides the users.
 */
public final class ChatState {
}
