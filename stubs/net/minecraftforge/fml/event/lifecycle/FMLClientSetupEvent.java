// Stand-in for Forge 47's FMLClientSetupEvent: fired on each mod bus on the client after common setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
