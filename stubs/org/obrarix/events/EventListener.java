// Stand-in for the ObraRix game server: a listener on a host event; false stops what fired it.
package org.obrarix.events;

public interface EventListener
{
    boolean handle(Object subject, Object args);
}
