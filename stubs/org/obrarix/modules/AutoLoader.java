// Stand-in for the ObraRix game server: registers a module's listeners and commands with the host.
package org.obrarix.modules;

import java.util.List;

import org.obrarix.chatcommands.ChatCmdRegistry;
import org.obrarix.chatcommands.ChatCommandHandler;
import org.obrarix.events.EventListener;
import org.obrarix.remote.RemoteCmdRegistry;
import org.obrarix.remote.RemoteCommandHandler;

public final class AutoLoader
{
    public void eventListener(List<EventListener> event, EventListener listener)
    {
        event.add(listener);
    }

    public void chatCmd(String name, ChatCommandHandler handler)
    {
        ChatCmdRegistry.get().register(name, handler);
    }

    public void remoteCmd(String name, RemoteCommandHandler handler)
    {
        RemoteCmdRegistry.get().register(name, handler);
    }
}
