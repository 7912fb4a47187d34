// Stand-in for the ObraRix game server: its database, handed on to an embedded H2 database.
package org.obrarix.storage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.concurrent.Callable;

public final class Database
{
    private final Connection connection;

    public Database(String url)
    {
        this.connection = run(() -> DriverManager.getConnection(url));
    }

    public DatabaseResult query(String sql)
    {
        return new DatabaseResult(run(() -> this.connection.createStatement().executeQuery(sql)));
    }

    public void execute(String sql, Object... params)
    {
        run(() ->
        {
            try (PreparedStatement statement = this.connection.prepareStatement(sql))
            {
                for (int x = 0; x < params.length; x++)
                    statement.setObject(x + 1, params[x]);

                return statement.executeUpdate();
            }
        });
    }

    static <T> T run(Callable<T> call)
    {
        try
        {
            return call.call();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
}
