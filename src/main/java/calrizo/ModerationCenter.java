/*
 * Carries out moderation actions and records each one through AccessControl.logUserAction. User
 * alerts and kicks find the target's session by username or user id and pass it to one private
 * overload, room alerts and kicks look up the room instance, and bans are written as rows to
 * moderation_bans and read back by user id or IP. A single shared instance is reached through
 * getInstance. The action methods return false when the target session or room is not found, or
 * when a kick is refused by role level, and true otherwise.
 */
package calrizo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.obrarix.ObraRix;
import org.obrarix.access.AccessControl;
import org.obrarix.access.UserRole;
import org.obrarix.rooms.RoomManager;
import org.obrarix.rooms.instances.RoomInstance;
import org.obrarix.sessions.Session;
import org.obrarix.sessions.SessionManager;
import org.obrarix.sessions.messages.ServerMessage;
import org.obrarix.storage.DatabaseResult;
import org.obrarix.storage.SQLHelper;

public final class ModerationCenter
{
	public boolean issueUserAlert(int issuerId, String username, String message, String extraInfo)
	{
		Session sess = SessionManager.getInstance().getSessionByUsername(username);
		return issueUserAlert(issuerId, sess, message, extraInfo);
	}
	public boolean issueUserAlert(int issuerId, int userId, String message, String extraInfo)
	{
		Session sess = SessionManager.getInstance().getSessionByUserId(userId);
		return issueUserAlert(issuerId, sess, message, extraInfo);
	}
	
	/**
	 * A null session means the target was not found online, so nothing is sent or logged.
	 */
	private boolean issueUserAlert(int issuerId, Session session, String message, String extraInfo)
	{
		if (session == null)
		{
			return false;
		}
		
		session.sendNotif(message);
		AccessControl.getInstance().logUserAction(issuerId, session.getUser().id, "alert", message, extraInfo);
		return true;
	}
	
	public boolean issueUserKick(int issuerId, UserRole issuerRole, String username, String message, String extraInfo)
	{
		Session sess = SessionManager.getInstance().getSessionByUsername(username);
		return issueUserKick(issuerId, issuerRole, sess, message, extraInfo);
	}
	
	public boolean issueUserKick(int issuerId, UserRole issuerRole, int userId, String message, String extraInfo)
	{
		Session sess = SessionManager.getInstance().getSessionByUserId(userId);
		return issueUserKick(issuerId, issuerRole, sess, message, extraInfo);
	}
	
	private boolean issueUserKick(int issuerId, UserRole issuerRole, Session session, String message, String extraInfo)
	{
		// The target must be online and in a room, since there is otherwise nothing to kick them
		// from.
		if (session == null || !session.inRoom())
		{
			return false;
		}
		
		// A null role skips the level check, as remote kicks do. Otherwise the issuer needs at
		// least the target's level: issuer 3 against target 3 proceeds, while issuer 2 against
		// target 3 returns false.
		if (issuerRole != null)
		{
			if (issuerRole.level < session.getUser().role.level)
			{
				return false;
			}
		}
		
		session.kickFromRoom(message);
		AccessControl.getInstance().logUserAction(issuerId, session.getUser().id, "kick", message, extraInfo);
		return true;
	}
	
	public boolean issueRoomAlert(int issuerId, int roomId, String message, String extraInfo)
	{
		RoomInstance room = RoomManager.getInstance().getRoomInstance(roomId, false);
		if (room == null)
		{
			return false;
		}
		
		ServerMessage msg = new ServerMessage(161);
		msg.appendStr(message);
		room.broadcast(msg);
		// The room id is passed in the target position of the log entry.
		AccessControl.getInstance().logUserAction(issuerId, roomId, "roomalert", message, extraInfo);
		return true;
	}
	
	public boolean issueRoomKick(int issuerId, int roomId, String message, String extraInfo)
	{
		RoomInstance room = RoomManager.getInstance().getRoomInstance(roomId, false);
		if (room == null)
		{
			return false;
		}
		
		room.moderationKick(issuerId, message);
		AccessControl.getInstance().logUserAction(issuerId, roomId, "roomkick", message, extraInfo);
		return true;
	}
	
	public boolean issueUserBan(int issuerId, int userId, String message, int hours, String extraInfo) 
	{
		return issueBan(issuerId, userId, null, message, hours, extraInfo);
	}
	
	public boolean issueIpBan(int issuerId, String ip, String message, int hours, String extraInfo) 
	{
		return issueBan(issuerId, 0, ip, message, hours, extraInfo);
	}
	
	/**
	 * Always returns true once the insert and log calls finish. User bans store ip as null and IP
	 * bans store user_id 0, which is what ModerationBan.isUserBan and isIpBan test.
	 */
	private boolean issueBan(int issuerId, int userId, String ip, String message, int hours, String extraInfo)
	{
		long now = System.currentTimeMillis();
		// Expiry is now plus the hours in milliseconds, and the long literal keeps the product
		// from overflowing int; for example, 24 hours adds 86,400,000 ms.
		ObraRix.getInstance().getDb().execute(
				"INSERT INTO moderation_bans (user_id, ip, message, expires_at, issued_at, issued_by, extra_info) VALUES (?, ?, ?, ?, ?, ?, ?)",
				userId, ip, message, new Timestamp(now + hours * 3600000L), new Timestamp(now), issuerId, extraInfo);
		AccessControl.getInstance().logUserAction(issuerId, userId, (ip == null ? "ban" : "ipban " + ip), message, extraInfo);
		return true;
	}
	
	public List<ModerationBan> getBansForIp(String ip, boolean includeExpired)
	{
		List<ModerationBan> bans = new ArrayList<ModerationBan>(0);
		
		DatabaseResult result = ObraRix.getInstance().getDb().query("SELECT * FROM moderation_bans WHERE ip='" + SQLHelper.escape(ip) + "'");
		while (result.row())
		{
			ModerationBan ban = ModerationBan.parse(result);
			// With includeExpired false, rows whose expiresAt is already past are skipped, and a
			// query with no rows gives an empty list.
			if (!includeExpired && ban.hasExpired())
			{
				continue;
			}
			
			bans.add(ban);
		}
		result.release();
		
		return bans;
	}
	
	public List<ModerationBan> getBansForUserId(int userId, boolean includeExpired)
	{
		List<ModerationBan> bans = new ArrayList<ModerationBan>(0);
		
		DatabaseResult result = ObraRix.getInstance().getDb().query("SELECT * FROM moderation_bans WHERE user_id=" + userId);
		while (result.row())
		{
			ModerationBan ban = ModerationBan.parse(result);
			if (!includeExpired && ban.hasExpired())
			{
				continue;
			}
			
			bans.add(ban);
		}
		result.release();
		
		return bans;
	}
	
	
	
	
	
	private static final ModerationCenter instance = new ModerationCenter();
	
	public final static ModerationCenter getInstance()
	{
		return instance;
	}
}
