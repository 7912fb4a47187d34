/*
 * Drives the moderation module end to end: chat commands issued by logged-in sessions, remote
 * commands given a semicolon-separated payload, and bans checked at login or looked up. Each
 * session writes into an in-memory buffer. sent() drains that buffer, so an assertion sees only
 * what arrived since the last drain. packet() builds the expected bytes with ServerMessage, so
 * both sides use the same encoding. Sessions and rooms are reached through shared singleton
 * managers, so each test uses user and room ids that no other test uses.
 */
package calrizo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.obrarix.ObraRix;
import org.obrarix.access.UserRole;
import org.obrarix.remote.RemoteCmdRegistry;
import org.obrarix.rooms.RoomManager;
import org.obrarix.sessions.Session;
import org.obrarix.sessions.messages.ServerMessage;
import org.obrarix.users.User;
import org.obrarix.util.ChatUtil;

class ModerationTest
{
	/**
	 * Maps each session to its buffer for sent(). JUnit's default lifecycle makes a new test
	 * instance, and so a new map, for each test method.
	 */
	private final Map<Session, ByteArrayOutputStream> connections = new HashMap<>();
	
	@BeforeAll
	static void load() throws Exception
	{
		// Runs once before all tests, which is why it must be static. The module class is created
		// by its no-argument constructor, and every test below relies on what creating it sets up.
		ObraRix.loadModule("calrizo.calrizo_2");
	}
	
	/**
	 * Logs in a user named "user" plus the id with the given level and rights, then puts it in the
	 * room, loading the room if needed. The assertTrue makes a refused login fail here rather than
	 * at a later lookup by name.
	 */
	private Session login(int userId, int level, int roomId, String... rights)
	{
		ByteArrayOutputStream connection = new ByteArrayOutputStream();
		Session session = new Session(connection);
		assertTrue(session.login(new User(userId, "user" + userId, new UserRole(level, rights))));
		session.enterRoom(RoomManager.getInstance().getRoomInstance(roomId, true));
		this.connections.put(session, connection);
		return session;
	}
	
	// What the session was sent since the last call.
	private String sent(Session session)
	{
		// toString decodes with the platform charset, as packet() does. reset empties the buffer
		// so the next call returns only later bytes.
		String bytes = this.connections.get(session).toString();
		this.connections.get(session).reset();
		return bytes;
	}
	
	private static String packet(int msgId, String str)
	{
		ServerMessage msg = new ServerMessage(msgId);
		msg.appendStr(str);
		return new String(msg.getResult());
	}
	
	@Test
	void chatAlert()
	{
		// Both users are level 1, so the alert right alone decides who may alert.
		Session issuer = login(11, 1, 1, "moderation_alert");
		Session target = login(12, 1, 1);
		
		assertTrue(ChatUtil.parseAndHandleCommand(issuer, ":alert user12 stop that"));
		// The words after the target name become the notice text, sent with id 139.
		assertEquals(packet(139, "stop that"), sent(target));
		assertFalse(ChatUtil.parseAndHandleCommand(target, ":alert user11 hi"));
		// The issuer's buffer has not been read since login, so the empty string shows that
		// neither the successful nor the refused alert sent the issuer anything.
		assertEquals("", sent(issuer));
		// With no text after the name, the command is rejected.
		assertFalse(ChatUtil.parseAndHandleCommand(issuer, ":alert user12"));
		// An unknown name still counts as handled, and the issuer gets a notice instead.
		assertTrue(ChatUtil.parseAndHandleCommand(issuer, ":alert nobody hi"));
		assertEquals(packet(139, "Target user was not online."), sent(issuer));
	}
	
	@Test
	void chatKick()
	{
		// Both hold the kick right, so only their levels, 5 and 1, tell them apart.
		Session moderator = login(21, 5, 2, "moderation_kick");
		Session user = login(22, 1, 2, "moderation_kick");
		
		// User 23 lacks the right, so nothing happens to user 22.
		assertFalse(ChatUtil.parseAndHandleCommand(login(23, 1, 2), ":kick user22"));
		assertTrue(user.inRoom());
		// The lower-level user's kick is handled but has no effect: the moderator stays and the
		// issuer is told why.
		assertTrue(ChatUtil.parseAndHandleCommand(user, ":kick user21"));
		assertTrue(moderator.inRoom());
		assertEquals(packet(139, "Target user was not online, or you do not have sufficient permissions to kick this user."), sent(user));
		
		// Kicking removes the target from the room and sends packet 18 with the reason. The
		// earlier sent(user) cleared the notice, so only this packet remains.
		assertTrue(ChatUtil.parseAndHandleCommand(moderator, ":kick user22 Bye"));
		assertFalse(user.inRoom());
		assertEquals(packet(18, "Bye"), sent(user));
	}
	
	@Test
	void chatRoomAlert()
	{
		Session issuer = login(31, 1, 3, "moderation_roomalert");
		Session other = login(32, 1, 3);
		
		assertFalse(ChatUtil.parseAndHandleCommand(other, ":roomalert Hi"));
		assertTrue(ChatUtil.parseAndHandleCommand(issuer, ":roomalert Closing soon"));
		// The alert goes to every session in room 3, the issuer included, as packet 161.
		assertEquals(packet(161, "Closing soon"), sent(issuer));
		assertEquals(packet(161, "Closing soon"), sent(other));
		// An alert with no text is rejected.
		assertFalse(ChatUtil.parseAndHandleCommand(issuer, ":roomalert"));
	}
	
	@Test
	void remoteCommands()
	{
		// The levels are 9 and 1 and neither user has rights. A remote command takes only its
		// payload, with no session issuing it.
		Session admin = login(41, 9, 4);
		Session other = login(42, 1, 4);
		RemoteCmdRegistry remote = RemoteCmdRegistry.get();
		
		// The payload splits on semicolons. After the leading 1, the second field is the target,
		// user id 41 here, and the third is the message.
		remote.handle("ALERT", "1;41;Hello");
		assertEquals(packet(139, "Hello"), sent(admin));
		// For ROOMALERT the second field is a room id, so each session in room 4 gets packet 161.
		remote.handle("ROOMALERT", "1;4;All of you");
		assertEquals(packet(161, "All of you"), sent(other));
		
		// KICK by user id takes only user 41 out. ROOMKICK then takes out everyone still in room
		// 4.
		remote.handle("KICK", "1;41;Out");
		assertFalse(admin.inRoom());
		assertTrue(other.inRoom());
		remote.handle("ROOMKICK", "1;4;Closed");
		assertFalse(other.inRoom());
	}
	
	@Test
	void banCheckAtLogin()
	{
		// The fourth argument counts hours (2 of them are checked below as 7,200,000 ms), so user
		// 51 is banned for an hour.
		ModerationCenter.getInstance().issueUserBan(1, 51, "Banned", 1, "test");
		ByteArrayOutputStream connection = new ByteArrayOutputStream();
		
		// A fresh Session is used instead of login(), which would assert success. The refused
		// login writes packet 35 carrying the ban message.
		assertFalse(new Session(connection).login(new User(51, "user51", new UserRole(1))));
		assertEquals(packet(35, "Banned"), connection.toString());
		
		// A duration of -1 gives a ban that has already expired, as hasExpired shows below, so
		// login() must succeed for user 52.
		ModerationCenter.getInstance().issueUserBan(1, 52, "Over", -1, "test");
		login(52, 1, 5);
	}
	
	@Test
	void bansIssuedAndLookedUp()
	{
		ModerationCenter center = ModerationCenter.getInstance();
		
		assertTrue(center.issueUserBan(1, 61, "Spam", 2, "test"));
		// With false, expired bans are left out; this ban runs for 2 hours, so it is the one
		// result.
		List<ModerationBan> bans = center.getBansForUserId(61, false);
		assertEquals(1, bans.size());
		assertEquals("Spam", bans.get(0).message);
		// 2 hours is 2 * 3,600,000 ms between issue and expiry.
		assertEquals(2 * 3600000L, bans.get(0).expiresAt - bans.get(0).issuedAt);
		assertTrue(bans.get(0).isUserBan() && !bans.get(0).isIpBan());
		
		assertTrue(center.issueIpBan(1, "127.0.0.61", "Flood", -1, "test"));
		// The -1 ban is expired, so it appears only when the second argument is true.
		assertTrue(center.getBansForIp("127.0.0.61", false).isEmpty());
		ModerationBan ban = center.getBansForIp("127.0.0.61", true).get(0);
		assertTrue(ban.isIpBan() && !ban.isUserBan() && ban.hasExpired());
	}
}
