// Stand-in for the ObraRix game server: the rooms that are loaded.
package org.obrarix.rooms;

import java.util.HashMap;
import java.util.Map;

import org.obrarix.rooms.instances.RoomInstance;

public final class RoomManager
{
    private static final RoomManager instance = new RoomManager();

    private final Map<Integer, RoomInstance> rooms = new HashMap<>();

    public static RoomManager getInstance()
    {
        return instance;
    }

    public RoomInstance getRoomInstance(int id, boolean load)
    {
        return load ? this.rooms.computeIfAbsent(id, RoomInstance::new) : this.rooms.get(id);
    }
}
