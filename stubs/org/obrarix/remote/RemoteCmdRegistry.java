// Stand-in for the ObraRix game server: the remote commands by name.
package org.obrarix.remote;

import java.util.HashMap;
import java.util.Map;

public final class RemoteCmdRegistry
{
    private static final RemoteCmdRegistry instance = new RemoteCmdRegistry();

    private final Map<String, RemoteCommandHandler> commands = new HashMap<>();

    public static RemoteCmdRegistry get()
    {
        return instance;
    }

    public void register(String name, RemoteCommandHandler handler)
    {
        this.commands.put(name, handler);
    }

    public void handle(String name, String payload)
    {
        this.commands.get(name).handle(payload);
    }
}
