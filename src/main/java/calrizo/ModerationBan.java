package calrizo;

import org.obrarix.sessions.messages.SerializableObject;
import org.obrarix.sessions.messages.ServerMessage;
import org.obrarix.storage.DatabaseResult;

/**
 * One row of moderation_bans. The times are epoch milliseconds, so hasExpired compares them
 * directly with the system clock.
 */
public class ModerationBan implements SerializableObject
{
	public int id;
	public int userId; // User-bans are connected to the user, and not an IP.
	public String ip; // IP-bans are connected *only* to the IP.
	public String message; // An additional message to supply to the user.
	
	public long expiresAt; // When the ban expires.
	public long issuedAt; // When the ban was issued.
	public int issuedBy; // The user that issued the ban.
	public String extraInfo; // Additional information described by the issuer (text string).
	
	public ModerationBan() {}
	
	/**
	 * A userId of 0 means no user, which is how issueIpBan stores IP bans.
	 */
	public boolean isUserBan()
	{
		if (this.userId == 0)
		{
			return false;
		}
		
		return true;
	}
	
	public boolean isIpBan()
	{
		if (this.ip != null)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * A ban that expires exactly now still counts as active; only a strictly later clock time
	 * expires it.
	 */
	public boolean hasExpired()
	{
		if (System.currentTimeMillis() > this.expiresAt)
		{
			return true;
		}
		
		return false;
	}

	public void serialize(ServerMessage msg) {}
	
	public static ModerationBan parse(DatabaseResult row)
	{
		ModerationBan ban = new ModerationBan();
		ban.id = row.getInt("id");
		ban.userId = row.getInt("user_id");
		ban.ip = row.getString("ip");
		ban.message = row.getString("message");
		ban.expiresAt = row.getTimestamp("expires_at").getTime();
		ban.issuedAt = row.getTimestamp("issued_at").getTime();
		ban.issuedBy = row.getInt("issued_by");
		ban.extraInfo = row.getString("extra_info");
		
		return ban;
	}
}
