// Stand-in for the ObraRix game server: the base class of a loadable module.
package org.obrarix.modules;

public abstract class Module
{
    private final AutoLoader autoLoader = new AutoLoader();

    public final AutoLoader getAutoLoader()
    {
        return this.autoLoader;
    }
}
