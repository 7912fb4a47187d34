// Stand-in for the ObraRix game server: a user's level and rights.
package org.obrarix.access;

import java.util.Set;

public class UserRole
{
    public final int level;
    private final Set<String> rights;

    public UserRole(int level, String... rights)
    {
        this.level = level;
        this.rights = Set.of(rights);
    }

    public boolean hasRight(String right)
    {
        return this.rights.contains(right);
    }
}
