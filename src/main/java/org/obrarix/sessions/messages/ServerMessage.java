/*
 * Builds an outgoing message as a growable byte buffer. init clears the buffer and writes a
 * two-character header for the message id. The append methods then add raw bytes, wire-encoded
 * ints, boolean flags and delimited strings, and SerializableObject instances write themselves
 * through the same methods. getResult returns a copy terminated by MSG_EOF, so the instance can be
 * reset and reused.
 */
package org.obrarix.sessions.messages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.obrarix.util.Base64Encoding;
import org.obrarix.util.WireEncoding;

public final class ServerMessage
{
    public final static byte MSG_EOF = 1;

    public int msgId;

    private final ByteArrayOutputStream buff = new ByteArrayOutputStream();

    public ServerMessage()
    {

    }

    public ServerMessage(int msgId)
    {
        this();
        this.init(msgId);
    }

    public final void reset()
    {
        this.buff.reset();
    }

    public final void init(int msgId)
    {
        this.msgId = msgId;

        this.reset();
        // The header is always two bytes, which is why length() subtracts 2.
        this.append(Base64Encoding.encodeInt(msgId, 2));
    }

    public final void append(byte b)
    {
        this.buff.write(b);
    }

    public final void append(char b)
    {
        // The cast keeps only the low byte, so chars above 0xFF are truncated.
        this.append((byte)b);
    }

    public final void append(byte[] bytes)
    {
        try
        {
            this.buff.write(bytes);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public final void append(String str)
    {
        // An empty string writes nothing, but appendStr still adds its delimiter, so "" becomes a
        // lone delimiter byte.
        if (str.length() > 0)
            this.append(str.getBytes());
    }

    public final void appendBool(boolean value)
    {
        if (value)
            this.append((byte)'I');
        else
            this.append((byte)'H');
    }

    public final void appendInt(int i)
    {
        this.append(WireEncoding.encodeInt(i));
    }

    public final void appendChr(char c)
    {
        this.appendChr(c, (byte)2);
    }

    public final void appendChr(char c, byte delimeter)
    {
        this.append(c);
        this.append(delimeter);
    }

    public final void appendStr(String str)
    {
        this.appendStr(str, (byte)2);
    }

    public final void appendStr(String str, byte delimeter)
    {
        this.append(str != null ? str : "");
        this.append(delimeter);
    }

    public final void appendStrLine(String str)
    {
        // Uses carriage return (0x0D) instead of the default delimiter 2.
        this.appendStr(str, (byte)0x0D);
    }

    public final void appendStrArray(String[] strings)
    {
        // The count precedes the elements, and null elements become empty fields.
        this.appendInt(strings.length);

        for (int x = 0; x < strings.length; x++)
            this.appendStr(strings[x]);
    }

    public final void appendObject(SerializableObject object)
    {
        object.serialize(this);
    }

    public final byte[] getResult()
    {
        // Arrays.copyOf pads one zero byte, which is then overwritten; a 5-byte buffer yields 6
        // bytes ending in 1.
        byte[] result = Arrays.copyOf(this.buff.toByteArray(), this.buff.size() + 1);
        result[this.buff.size()] = ServerMessage.MSG_EOF;

        return result;
    }

    public final String header()
    {
        return new String(Base64Encoding.encodeInt(msgId, 2));
    }

    public final int length()
    {
        // A buffer holding only the header reports 0.
        if (this.buff.size() > 0)
            return (this.buff.size() - 2);
        else
            return 0;
    }

    @Override public final String toString()
    {
        return new String(this.buff.toByteArray());
    }
}
