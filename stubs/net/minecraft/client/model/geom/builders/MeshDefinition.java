// Stand-in for Minecraft 1.20.1's MeshDefinition (SRG names): only what the mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.f_171404_);

    public MeshDefinition() {
    }

    /** getRoot() */
    public PartDefinition m_171576_() {
        return this.root;
    }
}
