package jp.co.melneren.skbsdk;

/**
 * Type of remote command.
 */
public enum RemoteCommandType {

    /** Panic Long. */
    PANIC_LONG("PANIC_LONG"),
    /** Panic Short. */
    PANIC_SHORT("PANIC_SHORT"),
    /** Lock Long. */
    LOCK_LONG("LOCK_LONG"),
    /** Lock Short. */
    LOCK_SHORT("LOCK_SHORT"),
    /** Unlock Long. */
    UNLOCK_LONG("UNLOCK_LONG"),
    /** Unlock Short. */
    UNLOCK_SHORT("UNLOCK_SHORT"),
    /** Trunk Long. */
    TRUNK_LONG("TRUNK_LONG"),
    /** Trunk Short. */
    TRUNK_SHORT("TRUNK_SHORT"),
    /** PBW Long. */
    PBW_LONG("PBW_LONG"),
    /** PBW Short. */
    PBW_SHORT("PBW_SHORT"),
    /** Right Slide Door Long. */
    RIGHT_SLIDE_DOOR_LONG("RIGHT_SLIDE_DOOR_LONG"),
    /** Right Slide Door Short. */
    RIGHT_SLIDE_DOOR_SHORT("RIGHT_SLIDE_DOOR_SHORT"),
    /** Left Slide Door Long. */
    LEFT_SLIDE_DOOR_LONG("LEFT_SLIDE_DOOR_LONG"),
    /** Left Slide Door Short. */
    LEFT_SLIDE_DOOR_SHORT("LEFT_SLIDE_DOOR_SHORT"),
    /** Power Back Door Long. */
    POWER_BACK_DOOR_LONG("POWER_BACK_DOOR_LONG"),
    /** Power Back Door Short. */
    POWER_BACK_DOOR_SHORT("POWER_BACK_DOOR_SHORT"),
    /** Air Conditioner Long. */
    AIR_CONDITIONER_LONG("AIR_CONDITIONER_LONG"),
    /** Air Conditioner Short. */
    AIR_CONDITIONER_SHORT("AIR_CONDITIONER_SHORT"),
    /** KEY_ON. */
    KEY_ON("KEY_ON"),
    /** KEY_OFF. */
    KEY_OFF("KEY_OFF"),
    /** REGISTRATION_INVALID. */
    REGISTRATION_INVALID("REGISTRATION_INVALID");

    /** Remote command name. */
    private final String name;

    /**
     * Constructor.
     *
     * @param name Remote command name.
     */
    RemoteCommandType(String name) {
        // This field is separate from the built-in name(). Every constant passes its own
        // identifier, so the two agree. Renaming a constant changes name() but not getName()
        // unless its string changes too.
        this.name = name;
    }

    /**
     * Getter.
     *
     * @return Remote command name.
     */
    public String getName() {
        return name;
    }
}
