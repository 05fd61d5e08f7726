/*
 * Static flags shared across screens; they live only as long as the process, so a restarted
 * process starts with them false.
 */
package state;

/**
 * Process-wide flags of the Full DP screens.
 */
public final class AppState {
    /**
     * Set when the user picture changes in ProfileActivity; MainActivity recreates itself on its
     * return (request 445) while it is set.
     */
    public static boolean restartRequired;

    private AppState() {
    }
}
