// Stand-in for Minecraft 1.20.1's DamageType (SRG names): its message id, scaling and exhaustion.
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_, float f_268714_) {
    public String m_269150_() { return f_268677_; } // msgId
}
