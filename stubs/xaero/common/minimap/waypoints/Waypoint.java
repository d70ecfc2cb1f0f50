// Stand-in for Xaero's Minimap: only what the mod calls.
package xaero.common.minimap.waypoints;

public class Waypoint {
    private final int x;
    private final int y;
    private final int z;
    private final String name;
    private final String symbol;
    private final int color;
    private final int type;
    private final boolean temporary;

    public Waypoint(int x, int y, int z, String name, String symbol, int color, int type, boolean temporary) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.name = name;
        this.symbol = symbol;
        this.color = color;
        this.type = type;
        this.temporary = temporary;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public String getName() { return name; }

    public String getSymbol() { return symbol; }

    public int getColor() { return color; }

    public int getWaypointType() { return type; }

    public boolean isTemporary() { return temporary; }
}
