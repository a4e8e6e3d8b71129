package jp.co.melneren.skbsdk;

/**
 * Remote function type.
 */
public enum RemoteFunction {

    /** Panic. */
    PANIC("PANIC"),
    /** Lock. */
    LOCK("LOCK"),
    /** Unlock. */
    UNLOCK("UNLOCK"),
    /** Trunk. */
    TRUNK("TRUNK"),
    /** PBW. */
    PBW("PBW"),
    /** Right Slide Door. */
    RIGHT_SLIDE_DOOR("RIGHT_SLIDE_DOOR"),
    /** Left Slide Door. */
    LEFT_SLIDE_DOOR("LEFT_SLIDE_DOOR"),
    /** Power Back Door. */
    POWER_BACK_DOOR("POWER_BACK_DOOR"),
    /** Air Conditioner. */
    AIR_CONDITIONER("AIR_CONDITIONER");

    /** Remote function name. */
    private final String name;

    /**
     * Constructor.
     *
     * @param name Remote function name.
     */
    RemoteFunction(String name) {
        // Each string equals its constant's identifier, so getName() and name() agree until one is
        // renamed without the other.
        this.name = name;
    }

    /**
     * Getter.
     *
     * @return Remote function name.
     */
    public String getName() {
        return name;
    }
}
