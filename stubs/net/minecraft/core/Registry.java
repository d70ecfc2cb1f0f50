// Stand-in for Minecraft 1.20.1's Registry (SRG names): keyed values, as the mod reads them.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import javax.annotation.Nullable;

public interface Registry<T> {
    Holder.Reference<T> m_246971_(ResourceKey<T> id); // getHolderOrThrow
    @Nullable ResourceLocation m_7981_(T value); // getKey
}
