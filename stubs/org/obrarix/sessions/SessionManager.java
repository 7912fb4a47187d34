// Stand-in for the ObraRix game server: the sessions that are logged in.
package org.obrarix.sessions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.obrarix.users.User;

public final class SessionManager
{
    private static final SessionManager instance = new SessionManager();

    private final List<Session> sessions = new ArrayList<>();

    public static SessionManager getInstance()
    {
        return instance;
    }

    public void add(Session session)
    {
        this.sessions.add(session);
    }

    public Session getSessionByUsername(String username)
    {
        return this.find(user -> user.username.equals(username));
    }

    public Session getSessionByUserId(int userId)
    {
        return this.find(user -> user.id == userId);
    }

    private Session find(Predicate<User> match)
    {
        for (Session session : this.sessions)
        {
            if (match.test(session.getUser()))
                return session;
        }

        return null;
    }
}
