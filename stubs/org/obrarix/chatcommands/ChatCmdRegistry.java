// Stand-in for the ObraRix game server: the chat commands by name.
package org.obrarix.chatcommands;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ChatCmdRegistry
{
    private static final ChatCmdRegistry instance = new ChatCmdRegistry();

    private final Map<String, ChatCommandHandler> commands = new HashMap<>();

    public static ChatCmdRegistry get()
    {
        return instance;
    }

    public void register(String name, ChatCommandHandler handler)
    {
        this.commands.put(name, handler);
    }

    public ChatCommandHandler lookup(String name)
    {
        return this.commands.get(name);
    }

    public Set<Map.Entry<String, ChatCommandHandler>> getEntries()
    {
        return this.commands.entrySet();
    }
}
