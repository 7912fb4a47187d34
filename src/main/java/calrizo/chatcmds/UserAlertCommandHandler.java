/*
 * Chat command that alerts a named online user and tells the issuer when the target was not found.
 */
package calrizo.chatcmds;

import calrizo.ModerationCenter;

import org.obrarix.chatcommands.ChatCommandHandler;
import org.obrarix.sessions.Session;

public class UserAlertCommandHandler implements ChatCommandHandler
{
	public String getDescription()
	{
		return "Alerts user % with message %";
	}
	
	public String getRequiredRight()
	{
		return "moderation_alert";
	}
	
	public boolean handle(Session session, String body) 
	{
		// The limit of 2 keeps spaces in the message: "bob hi there" gives "bob" and "hi there",
		// while a lone name returns false.
		String[] args = body.split(" ", 2);
		if (args.length < 2)
		{
			return false;
		}
		
		String username = args[0];
		String message = args[1];
		
		if (!ModerationCenter.getInstance().issueUserAlert(session.getUser().id, username, message, "chatcmd"))
		{
			session.sendNotif("Target user was not online.");
		}

		return true;
	}
}
