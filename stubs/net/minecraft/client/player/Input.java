// Stand-in for Minecraft 1.20.1's Input (SRG names): the movement impulses of the local player.
package net.minecraft.client.player;

public class Input {
    public float f_108566_, f_108567_; // leftImpulse, forwardImpulse
    public boolean f_108572_; // shiftKeyDown
}
