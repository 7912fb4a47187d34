// Stand-in for the ObraRix game server: a chat command.
package org.obrarix.chatcommands;

import org.obrarix.sessions.Session;

public interface ChatCommandHandler
{
    String getDescription();

    String getRequiredRight();

    boolean handle(Session session, String body);
}
