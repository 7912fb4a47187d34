/*
 * Module entry point whose constructor registers everything through the auto loader: the ban check
 * on Session.onAuthenticate, three chat commands for user alert, kick and room alert, and four
 * remote commands that add a room kick. All handlers delegate to the shared ModerationCenter. The
 * module info declares a dependency on mod_chatlog.
 */
package calrizo;

import calrizo.chatcmds.RoomAlertCommandHandler;
import calrizo.chatcmds.UserAlertCommandHandler;
import calrizo.chatcmds.UserKickCommandHandler;
import calrizo.remotecmds.RoomAlertHandler;
import calrizo.remotecmds.RoomKickHandler;
import calrizo.remotecmds.UserAlertHandler;
import calrizo.remotecmds.UserKickHandler;

import org.obrarix.modules.Module;
import org.obrarix.modules.ModuleInfo;
import org.obrarix.sessions.Session;

@ModuleInfo(
	name="calrizo", 
	description="Enables a range of in-game moderation tools, chatcommands and remotecommands", 
	author="Alex Example", 
	url="http://modules.example/calrizo/", 
	version="1.0.0", 
	dependencies="mod_chatlog"
)
public final class calrizo_2 extends Module
{
	public calrizo_2()
	{
		// Runs on each authentication so that banned users receive their ban message.
		this.getAutoLoader().eventListener(Session.onAuthenticate, new AuthBanCheckHook());
		
		// Chatcommands
		this.getAutoLoader().chatCmd("alert", 		new UserAlertCommandHandler());
		this.getAutoLoader().chatCmd("kick", 		new UserKickCommandHandler());
		this.getAutoLoader().chatCmd("roomalert", 	new RoomAlertCommandHandler());
		
		// Remotecommands
		this.getAutoLoader().remoteCmd("ALERT", 	new UserAlertHandler());
		this.getAutoLoader().remoteCmd("KICK", 		new UserKickHandler());
		this.getAutoLoader().remoteCmd("ROOMALERT", new RoomAlertHandler());
		this.getAutoLoader().remoteCmd("ROOMKICK", 	new RoomKickHandler());
	}
}
