// Stand-in for authlib (Minecraft 1.21.1), not served here.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID getId, String getName) {
}
