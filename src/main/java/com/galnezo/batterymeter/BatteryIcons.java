/*
 * Maps whole battery percentages to status-bar drawables through 101 fields named levelN for N
 * from 0 to 100, plus one fallback. The tests expect the notification posted for level N to carry
 * levelN, and they check this for 0, 57 and 100. They expect any level below 0 or above 100 to get
 * defaultIcon. The fields must stay in step with the drawable resources, since a missing drawable
 * stops this class from compiling.
 */
package com.galnezo.batterymeter;

/**
 * Status-bar icons of the battery notification, one drawable id for each whole percentage.
 */
public final class BatteryIcons {

    /**
     * Fallback for levels that have no drawable. The tests expect it for 101 and for -1, which
     * computeBatteryLevel returns when the scale extra is missing or the level exceeds the scale.
     */
    public static final int defaultIcon = R.drawable.level_default;

    /**
     * A battery intent with a usable scale but no level extra also ends here, because
     * computeBatteryLevel reports 0 for it.
     */
    public static final int level0 = R.drawable.level0;

    public static final int level1 = R.drawable.level1;

    public static final int level2 = R.drawable.level2;

    public static final int level3 = R.drawable.level3;

    public static final int level4 = R.drawable.level4;

    public static final int level5 = R.drawable.level5;

    public static final int level6 = R.drawable.level6;

    public static final int level7 = R.drawable.level7;

    public static final int level8 = R.drawable.level8;

    public static final int level9 = R.drawable.level9;

    public static final int level10 = R.drawable.level10;

    public static final int level11 = R.drawable.level11;

    public static final int level12 = R.drawable.level12;

    public static final int level13 = R.drawable.level13;

    public static final int level14 = R.drawable.level14;

    public static final int level15 = R.drawable.level15;

    public static final int level16 = R.drawable.level16;

    public static final int level17 = R.drawable.level17;

    public static final int level18 = R.drawable.level18;

    public static final int level19 = R.drawable.level19;

    public static final int level20 = R.drawable.level20;

    public static final int level21 = R.drawable.level21;

    public static final int level22 = R.drawable.level22;

    public static final int level23 = R.drawable.level23;

    public static final int level24 = R.drawable.level24;

    public static final int level25 = R.drawable.level25;

    public static final int level26 = R.drawable.level26;

    public static final int level27 = R.drawable.level27;

    public static final int level28 = R.drawable.level28;

    public static final int level29 = R.drawable.level29;

    public static final int level30 = R.drawable.level30;

    public static final int level31 = R.drawable.level31;

    public static final int level32 = R.drawable.level32;

    public static final int level33 = R.drawable.level33;

    public static final int level34 = R.drawable.level34;

    public static final int level35 = R.drawable.level35;

    public static final int level36 = R.drawable.level36;

    public static final int level37 = R.drawable.level37;

    public static final int level38 = R.drawable.level38;

    public static final int level39 = R.drawable.level39;

    public static final int level40 = R.drawable.level40;

    public static final int level41 = R.drawable.level41;

    public static final int level42 = R.drawable.level42;

    public static final int level43 = R.drawable.level43;

    public static final int level44 = R.drawable.level44;

    public static final int level45 = R.drawable.level45;

    public static final int level46 = R.drawable.level46;

    public static final int level47 = R.drawable.level47;

    public static final int level48 = R.drawable.level48;

    public static final int level49 = R.drawable.level49;

    /**
     * A reading of 50 with no scale extra does not land here: computeBatteryLevel returns -1 for
     * it, so defaultIcon is shown instead.
     */
    public static final int level50 = R.drawable.level50;

    public static final int level51 = R.drawable.level51;

    public static final int level52 = R.drawable.level52;

    public static final int level53 = R.drawable.level53;

    public static final int level54 = R.drawable.level54;

    public static final int level55 = R.drawable.level55;

    public static final int level56 = R.drawable.level56;

    /**
     * The icon the status-bar test expects for the 57 percent battery reading that its launched
     * screen reports.
     */
    public static final int level57 = R.drawable.level57;

    public static final int level58 = R.drawable.level58;

    public static final int level59 = R.drawable.level59;

    public static final int level60 = R.drawable.level60;

    public static final int level61 = R.drawable.level61;

    public static final int level62 = R.drawable.level62;

    public static final int level63 = R.drawable.level63;

    public static final int level64 = R.drawable.level64;

    /**
     * A reading of 2 on a scale of 3 ends here: 2 / 3 is 66.67 percent, which is truncated to 66
     * and not rounded to 67.
     */
    public static final int level65 = R.drawable.level65;

    public static final int level66 = R.drawable.level66;

    public static final int level67 = R.drawable.level67;

    public static final int level68 = R.drawable.level68;

    public static final int level69 = R.drawable.level69;

    /**
     * Because fractions are truncated, a level of 7 on a scale of 10 and a level of 707 on a scale
     * of 1000 both map to this icon.
     */
    public static final int level70 = R.drawable.level70;

    public static final int level71 = R.drawable.level71;

    public static final int level72 = R.drawable.level72;

    public static final int level73 = R.drawable.level73;

    public static final int level74 = R.drawable.level74;

    public static final int level75 = R.drawable.level75;

    public static final int level76 = R.drawable.level76;

    public static final int level77 = R.drawable.level77;

    public static final int level78 = R.drawable.level78;

    public static final int level79 = R.drawable.level79;

    public static final int level80 = R.drawable.level80;

    public static final int level81 = R.drawable.level81;

    public static final int level82 = R.drawable.level82;

    public static final int level83 = R.drawable.level83;

    public static final int level84 = R.drawable.level84;

    public static final int level85 = R.drawable.level85;

    public static final int level86 = R.drawable.level86;

    public static final int level87 = R.drawable.level87;

    public static final int level88 = R.drawable.level88;

    public static final int level89 = R.drawable.level89;

    public static final int level90 = R.drawable.level90;

    public static final int level91 = R.drawable.level91;

    public static final int level92 = R.drawable.level92;

    public static final int level93 = R.drawable.level93;

    public static final int level94 = R.drawable.level94;

    public static final int level95 = R.drawable.level95;

    public static final int level96 = R.drawable.level96;

    public static final int level97 = R.drawable.level97;

    public static final int level98 = R.drawable.level98;

    public static final int level99 = R.drawable.level99;

    /**
     * The top of the range. A reading equal to the scale maps here, while 101 and above fall back
     * to defaultIcon.
     */
    public static final int level100 = R.drawable.level100;
}
