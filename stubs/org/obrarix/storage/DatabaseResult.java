// Stand-in for the ObraRix game server: the rows a query gave.
package org.obrarix.storage;

import java.sql.ResultSet;
import java.sql.Timestamp;

public final class DatabaseResult
{
    private final ResultSet result;

    DatabaseResult(ResultSet result)
    {
        this.result = result;
    }

    public boolean row()
    {
        return Database.run(this.result::next);
    }

    public int getInt(String column)
    {
        return Database.run(() -> this.result.getInt(column));
    }

    public String getString(String column)
    {
        return Database.run(() -> this.result.getString(column));
    }

    public Timestamp getTimestamp(String column)
    {
        return Database.run(() -> this.result.getTimestamp(column));
    }

    public void release()
    {
        Database.run(() ->
        {
            this.result.getStatement().close();
            return null;
        });
    }
}
