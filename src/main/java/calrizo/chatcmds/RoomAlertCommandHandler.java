/*
 * Chat command that broadcasts its whole body as an alert to the issuer's current room, logged
 * with the extra info "chatcmd".
 */
package calrizo.chatcmds;

import calrizo.ModerationCenter;

import org.obrarix.chatcommands.ChatCommandHandler;
import org.obrarix.sessions.Session;

public class RoomAlertCommandHandler implements ChatCommandHandler
{
	public String getDescription()
	{
		return "Alerts the current room with message %";
	}
	
	public String getRequiredRight()
	{
		return "moderation_roomalert";
	}
	
	public boolean handle(Session session, String body) 
	{
		// An empty body returns false, and any non-empty body returns true even if the room lookup
		// fails.
		if (body.isEmpty())
		{
			return false;
		}

		ModerationCenter.getInstance().issueRoomAlert(
				session.getUser().id, 
				session.getRoomInstance().getInfo().id, 
				body,
				"chatcmd");

		return true;
	}
}
