// Stand-in for the ObraRix game server: the error log, printed to standard error.
package org.obrarix.core;

public final class Logger
{
    private static final Logger instance = new Logger();

    public static Logger getInstance()
    {
        return instance;
    }

    public void error(String source, String message, Throwable ex)
    {
        System.err.println("[ERROR] " + source + ": " + message + ": " + ex);
    }
}
