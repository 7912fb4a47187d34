/*
 * Checks a packet's exact bytes and length, and that repeated reads agree.
 */
package org.obrarix.sessions.messages;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ServerMessageTest
{
    @Test
    void packetBytes()
    {
        ServerMessage msg = new ServerMessage(161);
        msg.appendInt(5);
        msg.appendInt(-300);
        msg.appendStr("hi");
        msg.appendBool(true);
        msg.appendStrArray(new String[] { "a", "b" });

        // The expected 14 is the 17 bytes without the two-byte id and the closing byte.
        assertEquals(14, msg.length());
        assertArrayEquals("BaQA\\KAhi\2IJa\2b\2\1".getBytes(), msg.getResult());
        assertArrayEquals(msg.getResult(), msg.getResult());
    }
}
