/*
 * Chat command that kicks a named user from their room, passing the issuer's role so the level
 * check applies.
 */
package calrizo.chatcmds;

import calrizo.ModerationCenter;

import org.obrarix.chatcommands.ChatCommandHandler;
import org.obrarix.sessions.Session;

public class UserKickCommandHandler implements ChatCommandHandler
{
	public String getDescription()
	{
		return "Kicks user % from room, with optional message %";
	}
	
	public String getRequiredRight()
	{
		return "moderation_kick";
	}
	
	public boolean handle(Session session, String body) 
	{
		String[] args = body.split(" ", 2);
		String username = args[0];
		// The message is optional: body "bob" kicks bob with a null message. A failed kick still
		// returns true after the issuer is notified.
		String message = (args.length == 2 ? args[1] : null);
		
		if (!ModerationCenter.getInstance().issueUserKick(session.getUser().id, session.getUser().role, username, message, "chatcmd"))
		{
			session.sendNotif("Target user was not online, or you do not have sufficient permissions to kick this user.");
		}

		return true;
	}
}
