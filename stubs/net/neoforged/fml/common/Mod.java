// Stand-in for FancyModLoader (NeoForge 21.1), not served here.
package net.neoforged.fml.common;

import java.lang.annotation.*;

/** Marks the class the loader constructs, with the mod event bus, for this mod id. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
	String value();
}
