// Stand-in for the ObraRix game server: quoting of values in SQL strings.
package org.obrarix.storage;

public final class SQLHelper
{
    public static String escape(String value)
    {
        return value.replace("'", "''");
    }
}
