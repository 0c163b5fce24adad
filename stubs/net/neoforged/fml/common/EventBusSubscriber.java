// Stand-in for FancyModLoader (NeoForge 21.1), not served here.
package net.neoforged.fml.common;

import java.lang.annotation.*;

/** The loader registers the class's static subscribers on the game bus, NeoForge.EVENT_BUS. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
	String modid();
}
