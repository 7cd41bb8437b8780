// Minecraft stand-in: Entity: position, velocity, sneaking and the world it is in.
package net.minecraft;

public abstract class class_1297 {
    private final class_1937 world;
    private final float height = 1.8F; // a player's: this EntityType holds no dimensions
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean sneaking;
    public boolean field_64356;

    public class_1297(class_1299<?> type, class_1937 world) { this.world = world; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23323(double heightScale) { return y + height * heightScale; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_5762(double dx, double dy, double dz) {
        method_18799(new class_243(velocity.field_1352 + dx, velocity.field_1351 + dy, velocity.field_1350 + dz));
    }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
    public class_1937 method_73183() { return world; }
    /**
     * Builds a new damage-source factory on each call, where the game returns the one its world
     * holds.
     */
    public class_8109 method_48923() { return new class_8109(); }
}
