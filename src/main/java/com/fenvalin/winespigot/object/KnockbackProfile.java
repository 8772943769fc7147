/*
 * Immutable holder for nine knockback-related doubles, each set once by the constructor and
 * exposed as a public final field; the class applies no logic itself, so what each value means
 * depends on the code that reads these fields.
 */
package com.fenvalin.winespigot.object;

public class KnockbackProfile {
    public final double kbFrictionVertical;
    public final double kbFrictionHorizontal;

    public final double kbHorizontalModifier;
    public final double kbVerticalModifier;

    public final double airHorizontalModifier;
    public final double airVerticalModifier;

    public final double kbHorizontalExtra;
    public final double kbVerticalExtra;

    public final double kbVerticalMax;

    /**
     * Takes all nine values by position with no range or NaN checks; because every parameter is a
     * double, swapping two arguments still compiles, so callers must pass them in exactly this
     * order.
     */
    public KnockbackProfile(double kbFrictionVertical, double kbFrictionHorizontal, double kbHorizontalModifier, double kbVerticalModifier, double airHorizontalModifier, double airVerticalModifier, double kbHorizontalExtra, double kbVerticalExtra, double kbVerticalMax) {
        this.kbFrictionVertical = kbFrictionVertical;
        this.kbFrictionHorizontal = kbFrictionHorizontal;
        this.kbHorizontalExtra = kbHorizontalExtra;
        this.kbVerticalExtra = kbVerticalExtra;

        this.kbHorizontalModifier = kbHorizontalModifier;
        this.kbVerticalModifier = kbVerticalModifier;
        this.airHorizontalModifier = airHorizontalModifier;
        this.airVerticalModifier = airVerticalModifier;

        this.kbVerticalMax = kbVerticalMax;
    }
}
