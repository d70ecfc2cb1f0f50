// Stand-in for Minecraft 1.20.1's PartDefinition (SRG names): only what the mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Bakes the named part tree depth-first into ModelParts in insertion order; replacing a child here
 * drops the old child's own children, which Minecraft copies onto the new one.
 */
public class PartDefinition {
    private final List<CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    /** addOrReplaceChild(String, CubeListBuilder, PartPose) */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.m_171557_(), pose);
        this.children.put(name, child);
        return child;
    }

    /** bake(texWidth, texHeight) */
    public ModelPart m_171583_(int texWidth, int texHeight) {
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        this.children.forEach((name, child) -> bakedChildren.put(name, child.m_171583_(texWidth, texHeight)));
        List<ModelPart.Cube> bakedCubes = this.cubes.stream()
                .map(cube -> cube.m_171455_(texWidth, texHeight))
                .collect(Collectors.toUnmodifiableList());
        ModelPart part = new ModelPart(bakedCubes, bakedChildren);
        part.m_171322_(this.partPose);
        return part;
    }
}
