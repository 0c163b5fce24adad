// Stand-in for NeoForge 21.1, not served here.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

/** Fired on the mod bus once the mods are constructed: the registries fill then. */
public class RegisterEvent extends Event {
}
