// Stand-in for the ObraRix game server: the log of moderators' actions, printed a line an action.
package org.obrarix.access;

public final class AccessControl
{
    private static final AccessControl instance = new AccessControl();

    public static AccessControl getInstance()
    {
        return instance;
    }

    public void logUserAction(int issuerId, int targetId, String action, String message, String extraInfo)
    {
        System.out.println("[AccessControl] " + issuerId + " " + action + " " + targetId + ": " + message + " (" + extraInfo + ")");
    }
}
