// Stand-in for the ObraRix game server: one client connection and the user logged in on it.
package org.obrarix.sessions;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.obrarix.events.EventListener;
import org.obrarix.rooms.instances.RoomInstance;
import org.obrarix.sessions.messages.ServerMessage;
import org.obrarix.users.User;
import org.obrarix.util.ChatUtil;

public class Session
{
    public static final List<EventListener> onAuthenticate = new ArrayList<>();

    private final OutputStream connection;
    private User user;
    private RoomInstance room;

    public Session(OutputStream connection)
    {
        this.connection = connection;
    }

    public boolean login(User user)
    {
        for (EventListener listener : onAuthenticate)
        {
            if (!listener.handle(this, user))
                return false;
        }

        this.user = user;
        SessionManager.getInstance().add(this);
        return true;
    }

    public void send(ServerMessage msg)
    {
        try
        {
            this.connection.write(msg.getResult());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void sendNotif(String message)
    {
        ServerMessage msg = new ServerMessage(139);
        msg.appendStr(message);
        this.send(msg);
    }

    public User getUser()
    {
        return this.user;
    }

    public boolean inRoom()
    {
        return this.room != null;
    }

    public RoomInstance getRoomInstance()
    {
        return this.room;
    }

    public void enterRoom(RoomInstance room)
    {
        if (this.room != null)
            this.room.getSessions().remove(this);

        this.room = room;
        room.getSessions().add(this);
    }

    public void kickFromRoom(String message)
    {
        this.room.getSessions().remove(this);
        this.room = null;

        ServerMessage msg = new ServerMessage(18);
        msg.appendStr(message);
        this.send(msg);
    }

    public void chat(String text)
    {
        if (ChatUtil.parseAndHandleCommand(this, text) || this.room == null)
            return;

        ServerMessage msg = new ServerMessage(24);
        msg.appendInt(this.user.id);
        msg.appendStr(text);
        msg.appendInt(ChatUtil.getChatGesture(text));
        this.room.broadcast(msg);
    }
}
