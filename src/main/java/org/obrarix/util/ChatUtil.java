package org.obrarix.util;

import java.util.HashMap;
import java.util.Map;

import org.obrarix.access.UserRole;
import org.obrarix.chatcommands.ChatCmdRegistry;
import org.obrarix.chatcommands.ChatCommandHandler;
import org.obrarix.core.Logger;
import org.obrarix.sessions.Session;

/**
 * This is a ChatUtil class holding some chat-related methods and constants used within the server.
 * There are methods for chat-gesture parsing, chat-command stuff and stuff alike.
 */

public final class ChatUtil
{
    // The chatgesture constants:
    private final static int GESTURE_NONE = 0x00;
    private final static int GESTURE_SMILE = 0x01;
    private final static int GESTURE_ANGRY = 0x02;
    private final static int GESTURE_SURPRISED = 0x03;
    private final static int GESTURE_SAD = 0x04;

    /**
     * Retrieves the gesture for a specific chat-phrase
     * @param phrase The chat-phrase.
     * @return {int} One of the gesture-constants declared in this class.
     */
    public static int getChatGesture(String phrase)
    {
        // Matching is case-insensitive, so ":D" and ":d" both count as a smile.
        phrase = phrase.toLowerCase();

        // Only whole space-separated words match, and the first matching word decides; "hi :( :)"
        // gives GESTURE_SAD.
        for (String str : phrase.split(" "))
        {
            if (str.equals(":)") || str.equals(":d") || str.equals("=]") || str.equals("=d") || str.equals(":>"))
                return GESTURE_SMILE;
            else if (str.equals(">:(") || str.equals(":@"))
                return GESTURE_ANGRY;
            else if (str.equals(":o") || str.equals("=o"))
                return GESTURE_SURPRISED;
            else if (str.equals(":(") || str.equals(";(") || str.equals("=[") || str.equals(":'("))
                return GESTURE_SAD;
        }

        return GESTURE_NONE;
    }

    /**
     * Tells you all available chatcommands (restrictions by right).
     * @param role The role (used to check the assigned rights).
     * @return {Map} A user-related Map, where the key is the command-name, and the value is the raw handler.
     */
    public static Map<String, ChatCommandHandler> getAvailableChatCommands(UserRole role)
    {
        // A fresh map per call, so callers can change it without touching the registry.
        Map<String, ChatCommandHandler> commands = new HashMap<>();

        for (Map.Entry<String, ChatCommandHandler> cmd : ChatCmdRegistry.get().getEntries())
        {
            // May this user access the specified command?
            String right = cmd.getValue().getRequiredRight();

            // A null required right means the command is open to every role.
            if (right != null && !role.hasRight(right))
                continue;

            commands.put(cmd.getKey(), cmd.getValue());
        }

        return commands;
    }

    /**
     * This method is used to parse a chatmessage and validate, if a valid chat-command has been executed.
     * @param session The session.
     * @param message The raw chat-message.
     * @return True if a chat-command has been found and has been executed, false if not.
     */
    public static boolean parseAndHandleCommand(Session session, String message)
    {
        // Chatcommands must begin with the ':' symbol.
        if (message.indexOf(':') != 0)
            return false;

        // Limit 2 keeps the whole rest as one body, so ":say a b" yields name "say" and body
        // "a b".
        String[] segments = message.substring(1).split(" ", 2);

        ChatCommandHandler handler = ChatCmdRegistry.get().lookup(segments[0]);

        if (handler == null)
            return false;

        String right = handler.getRequiredRight();

        // Commands the user lacks rights for return false just like unknown ones, so the text is
        // handled as ordinary chat.
        if (right != null && !session.getUser().role.hasRight(right))
            return false;

        String body = segments.length == 2 ? segments[1] : "";

        try
        {
            return handler.handle(session, body);
        }
        catch (Exception ex)
        {
            Logger.getInstance().error("ChatUtil", String.format("Error processing chatcommand '%s'. (body=%s)", segments[0], body), ex);

            return false;
        }
    }
}
