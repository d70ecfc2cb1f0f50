// Stand-in for Curios API: only what the mod calls.
package top.theillusivec4.curios.api.type;

public interface ISlotType {
    String getIdentifier();

    int getSize();

    record SlotType(String getIdentifier, int getSize) implements ISlotType {}
}
