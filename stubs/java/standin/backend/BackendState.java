// Stand-in for the app's backend server: the data it keeps, in memory.
package standin.backend;

/**
 * What the stand-in server stores; each group of routes reads and changes it under the server's lock.
 */
public final class BackendState {
    /** The server switch the app reads at start (pref "keyname"): "wukongtest" shows the red-packet games. */
    public String hrdbtest = "wukongtest";
}
