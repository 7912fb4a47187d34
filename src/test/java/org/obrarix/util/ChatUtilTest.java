/*
 * Tests ChatUtil's gesture detection, its list of the chat commands a role may use, and its
 * dispatch of text that starts with a colon. Before any test, the module is loaded and a
 * "shutdown" command needing fuse_shutdown is added. That command's handler always returns true,
 * so its outcome depends only on whether the right check passes. Sessions here are logged in but
 * never enter a room.
 */
package org.obrarix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.obrarix.ObraRix;
import org.obrarix.access.UserRole;
import org.obrarix.chatcommands.ChatCmdRegistry;
import org.obrarix.chatcommands.ChatCommandHandler;
import org.obrarix.sessions.Session;
import org.obrarix.users.User;

class ChatUtilTest
{
    @BeforeAll
    static void load() throws Exception
    {
        ObraRix.loadModule("calrizo.calrizo_2");
        ChatCmdRegistry.get().register("shutdown", new ChatCommandHandler()
        {
            public String getDescription()
            {
                return "Shuts the server down";
            }

            public String getRequiredRight()
            {
                return "fuse_shutdown";
            }

            public boolean handle(Session session, String body)
            {
                return true;
            }
        });
    }

    /**
     * The login result is ignored, and the session enters no room.
     */
    private static Session login(int userId, UserRole role)
    {
        Session session = new Session(new ByteArrayOutputStream());
        session.login(new User(userId, "user" + userId, role));
        return session;
    }

    @Test
    void gestureOfFirstMatchingWholeWordInAnyCase()
    {
        // ":(" comes before ":D", so its gesture, 4, wins over the later one.
        assertEquals(4, ChatUtil.getChatGesture("oh :( :D"));
        assertEquals(1, ChatUtil.getChatGesture("great =D"));
        // ">:(" is its own token with its own gesture, 2, not the 4 of ":(", so only whole words
        // match.
        assertEquals(2, ChatUtil.getChatGesture(">:("));
        // ":)" joined to "hi" is no whole word, so the text has no gesture, 0.
        assertEquals(0, ChatUtil.getChatGesture("hi:) there"));
    }

    @Test
    void commandListLeavesOutCommandsWhoseRightTheRoleLacks()
    {
        Map<String, ChatCommandHandler> commands = ChatUtil.getAvailableChatCommands(new UserRole(1, "moderation_alert", "moderation_kick", "moderation_roomalert"));

        assertTrue(commands.keySet().containsAll(List.of("alert", "kick", "roomalert")));
        // The role lacks fuse_shutdown, so that command is left out although it is registered.
        assertFalse(commands.containsKey("shutdown"));
        assertTrue(ChatUtil.getAvailableChatCommands(new UserRole(1, "fuse_shutdown")).containsKey("shutdown"));
    }

    @Test
    void dispatchGivesFalseForPlainTextUnknownUnpermittedAndFailingCommands()
    {
        Session user = login(71, new UserRole(1));

        // A command name is read only at the start of the text.
        assertFalse(ChatUtil.parseAndHandleCommand(user, "hello :shutdown"));
        assertFalse(ChatUtil.parseAndHandleCommand(user, ":nothing here"));
        // The command is known, but a level 1 role with no rights lacks fuse_shutdown.
        assertFalse(ChatUtil.parseAndHandleCommand(user, ":shutdown now"));
        assertTrue(ChatUtil.parseAndHandleCommand(login(72, new UserRole(1, "fuse_shutdown")), ":shutdown now"));
        // Not in a room, so the handler throws.
        assertFalse(ChatUtil.parseAndHandleCommand(login(73, new UserRole(1, "moderation_roomalert")), ":roomalert hi"));
    }
}
