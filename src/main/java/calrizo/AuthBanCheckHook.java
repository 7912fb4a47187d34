/*
 * On authentication, looks up the user's unexpired bans; if any exist, it sends the first ban's
 * message to the session and returns false, otherwise it returns true.
 */
package calrizo;

import java.util.List;

import org.obrarix.events.EventListener;
import org.obrarix.sessions.Session;
import org.obrarix.sessions.messages.ServerMessage;
import org.obrarix.users.User;

public class AuthBanCheckHook implements EventListener
{
	public boolean handle(Object subject, Object args) 
	{
		Session session = (Session)subject;
		User user = (User)args;
		
		List<ModerationBan> bans = ModerationCenter.getInstance().getBansForUserId(user.id, false);
		if (bans.isEmpty())
		{
			return true;
		}
		
		// Only the first ban in the order the query returns is reported.
		ModerationBan ban = bans.get(0);
		ServerMessage msg = new ServerMessage(35);
		msg.appendStr(ban.message);
		session.send(msg);
		
		return false;
	}
}
