package org.obrarix.sessions.messages;

/**
 * An object that writes its own fields into a packet (see ServerMessage.appendObject).
 */
public interface SerializableObject
{
    /**
     * Appends the object's fields to msg in place, after what it already holds.
     */
    void serialize(ServerMessage msg);
}
