// Stand-in for the ObraRix game server: the description a module carries for the host.
package org.obrarix.modules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleInfo
{
    String name();
    String description();
    String author();
    String url();
    String version();
    String dependencies();
}
