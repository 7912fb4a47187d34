// Stand-in for the ObraRix game server: its database, and a console start that loads the modules
// named on the command line and plays the host for the lines typed on standard input.
package org.obrarix;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;

import org.obrarix.access.UserRole;
import org.obrarix.core.Logger;
import org.obrarix.modules.ModuleInfo;
import org.obrarix.remote.RemoteCmdRegistry;
import org.obrarix.rooms.RoomManager;
import org.obrarix.sessions.Session;
import org.obrarix.sessions.SessionManager;
import org.obrarix.storage.Database;
import org.obrarix.users.User;

public final class ObraRix
{
    private static final ObraRix instance = new ObraRix();

    private final Database db = new Database("jdbc:h2:mem:obrarix;MODE=MySQL;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");

    public static ObraRix getInstance()
    {
        return instance;
    }

    public Database getDb()
    {
        return this.db;
    }

    public static void loadModule(String className) throws ReflectiveOperationException
    {
        Class<?> type = Class.forName(className);
        ModuleInfo info = type.getAnnotation(ModuleInfo.class);
        System.out.println("Loading module " + info.name() + " " + info.version());
        type.getConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception
    {
        for (String module : args)
            loadModule(module);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        for (String line; (line = in.readLine()) != null; )
        {
            String[] words = line.split(" ", 3);

            try
            {
                switch (words[0])
                {
                    case "login" -> login(Integer.parseInt(words[1]), words[2].split(" "));
                    case "enter" -> SessionManager.getInstance().getSessionByUsername(words[1]).enterRoom(RoomManager.getInstance().getRoomInstance(Integer.parseInt(words[2]), true));
                    case "say" -> SessionManager.getInstance().getSessionByUsername(words[1]).chat(words[2]);
                    case "remote" -> RemoteCmdRegistry.get().handle(words[1], words[2]);
                    default -> throw new IllegalArgumentException("unknown line");
                }
            }
            catch (Exception ex)
            {
                Logger.getInstance().error("ObraRix", line, ex);
            }
        }
    }

    private static void login(int userId, String[] nameLevelAndRights)
    {
        Session session = new Session(connection(nameLevelAndRights[0]));
        UserRole role = new UserRole(Integer.parseInt(nameLevelAndRights[1]), Arrays.copyOfRange(nameLevelAndRights, 2, nameLevelAndRights.length));

        if (!session.login(new User(userId, nameLevelAndRights[0], role)))
            System.out.println(nameLevelAndRights[0] + " was refused");
    }

    // Prints each packet that a session is sent, with its control bytes as [n].
    private static OutputStream connection(String username)
    {
        return new OutputStream()
        {
            @Override public void write(int b)
            {
                this.write(new byte[] { (byte)b }, 0, 1);
            }

            @Override public void write(byte[] bytes, int off, int len)
            {
                StringBuilder text = new StringBuilder(username + " <- ");

                for (int x = off; x < off + len; x++)
                    text.append(bytes[x] < 32 ? "[" + bytes[x] + "]" : String.valueOf((char)bytes[x]));

                System.out.println(text);
            }
        };
    }
}
