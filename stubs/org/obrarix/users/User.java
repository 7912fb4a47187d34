// Stand-in for the ObraRix game server: a user account.
package org.obrarix.users;

import org.obrarix.access.UserRole;

public class User
{
    public final int id;
    public final String username;
    public final UserRole role;

    public User(int id, String username, UserRole role)
    {
        this.id = id;
        this.username = username;
        this.role = role;
    }
}
