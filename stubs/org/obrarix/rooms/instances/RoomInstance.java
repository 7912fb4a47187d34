// Stand-in for the ObraRix game server: a loaded room and the sessions in it.
package org.obrarix.rooms.instances;

import java.util.ArrayList;
import java.util.List;

import org.obrarix.sessions.Session;
import org.obrarix.sessions.messages.ServerMessage;

public class RoomInstance
{
    public static final class Info
    {
        public final int id;

        Info(int id)
        {
            this.id = id;
        }
    }

    private final Info info;
    private final List<Session> sessions = new ArrayList<>();

    public RoomInstance(int id)
    {
        this.info = new Info(id);
    }

    public Info getInfo()
    {
        return this.info;
    }

    public List<Session> getSessions()
    {
        return this.sessions;
    }

    public void broadcast(ServerMessage msg)
    {
        for (Session session : this.sessions)
            session.send(msg);
    }

    public void moderationKick(int issuerId, String message)
    {
        for (Session session : new ArrayList<>(this.sessions))
            session.kickFromRoom(message);
    }
}
