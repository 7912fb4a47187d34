/*
 * Remote command that kicks a user by id from their room; it passes a null role, so
 * ModerationCenter skips the role level check.
 */
package calrizo.remotecmds;

import calrizo.ModerationCenter;

import org.obrarix.remote.RemoteCommandHandler;

public class UserKickHandler implements RemoteCommandHandler
{
	public void handle(String payload) 
	{
		String[] args = payload.split(RemoteCommandHandler.ARG_DELIMITER, 3);

		int issuerId = Integer.parseInt(args[0]);
		int userId = Integer.parseInt(args[1]);
		String message = args[2];
		
		ModerationCenter.getInstance().issueUserKick(issuerId, null, userId, message, "via remote");
	}
}
