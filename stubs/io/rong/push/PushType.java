// Stand-in for RongCloud Push (not served by any registry): PushType, the push channels the SDK
// knows. Nothing pushes here: messages arrive through the IM client's receive thread.
package io.rong.push;

public enum PushType {
    RONG("RONG"), HUAWEI("HW"), XIAOMI("MI"), MEIZU("MEIZU"), VIVO("VIVO"), OPPO("OPPO"),
    GOOGLE_FCM("FCM"), HONOR("HONOR"), UNKNOWN("UNKNOWN");

    private final String name;

    PushType(String name) { this.name = name; }

    public String getName() { return name; }

    public static PushType getType(String name) {
        for (PushType t : values()) if (t.name.equalsIgnoreCase(name)) return t;
        return UNKNOWN;
    }
}
