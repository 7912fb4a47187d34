// Stand-in for the ObraRix game server: a command sent to the server from outside the game.
package org.obrarix.remote;

public interface RemoteCommandHandler
{
    String ARG_DELIMITER = ";";

    void handle(String payload);
}
