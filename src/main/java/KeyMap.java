/**
 * 功能：根据键码转化为虚拟键值
 */
public final class KeyMap {
    /** 上 */
    public static byte keyUp;
    /** 下 */
    public static byte keyDown;
    /** 左 */
    public static byte keyLeft;
    /** 右 */
    public static byte keyRight;
    /** 确定 */
    public static byte keyFire;
    /** 右软 */
    public static byte keySoftRight;
    /** 左软 */
    public static byte keySoftLeft;
    /** 星号 */
    public static byte keyStar;
    /** 井号 */
    public static byte keyPound;

    /**
     * Turns a device key code into a virtual key value in two stages: first the nine configured
     * fields, then keyTable, where the row index holding the code decides the result. Because the
     * configured checks run first, a code that is both configured and in keyTable takes its
     * configured meaning, and if two fields hold the same code the earlier check wins. Up, left,
     * right, down and fire give 1, 2, 5, 6 and 8, and the soft keys give back their own code.
     */
    public static int mapKeyCode(int realKeyCode) {
        if (realKeyCode == keyUp) {
            return 1;
        }
        if (realKeyCode == keyDown) {
            return 6;
        }
        if (realKeyCode == keyLeft) {
            return 2;
        }
        if (realKeyCode == keyRight) {
            return 5;
        }
        if (realKeyCode == keyFire) {
            return 8;
        }
        if (realKeyCode == keySoftRight) {
            return keySoftRight;
        }
        if (realKeyCode == keySoftLeft) {
            return keySoftLeft;
        }
        if (realKeyCode == keyStar) {
            return 42;
        }
        if (realKeyCode == keyPound) {
            return 35;
        }

        // For rows 0, 1, 3, 7 and 9 the result equals the stored code. Rows 2, 4, 5, 6 and 8 give
        // their code only while a menu input checked below is on, and otherwise act as up, left,
        // fire, right and down. Rows 10 to 19 pair up as up, down, left, right and fire.
        for (int i = 0; i < keyTable.length; i++) {
            for (int j = 0; j < keyTable[i].length; j++) {
                if (keyTable[i][j] != realKeyCode) {
                    continue;
                } else {
                    if (i == 0) {
                        return 48;
                    }
                    if (i == 1) {
                        return 49;
                    }
                    // while one of these scene modes is on, number keys stay digits
                    if (i == 2) {
                        // && binds tighter than ||, so this means menuScreen is non-null and any
                        // of the three input flags is set; GameScreen2.instance must not be null
                        // here or the field access throws.
                        if (GameScreen2.instance.menuScreen != null
                                && MenuScreen2.tradeInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.bankInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.hospitalInput) {
                            return 50;
                        }
                        // Outside those inputs, code 50 gives the same value as the configured up
                        // key.
                        return 1;
                    }
                    if (i == 3) {
                        return 51;
                    }
                    if (i == 4) {
                        if (GameScreen2.instance.menuScreen != null
                                && MenuScreen2.tradeInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.bankInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.hospitalInput) {
                            return 52;
                        }
                        return 2;
                    }
                    if (i == 5) {
                        if (GameScreen2.instance.menuScreen != null
                                && MenuScreen2.tradeInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.bankInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.hospitalInput) {
                            return 53;
                        }
                        return 8;
                    }
                    if (i == 6) {
                        if (GameScreen2.instance.menuScreen != null
                                && MenuScreen2.tradeInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.bankInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.hospitalInput) {
                            return 54;
                        }
                        return 5;
                    }
                    if (i == 7) {
                        return 55;
                    }
                    if (i == 8) {
                        if (GameScreen2.instance.menuScreen != null
                                && MenuScreen2.tradeInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.bankInput ||
                                GameScreen2.instance.menuScreen != null
                                && MenuScreen2.hospitalInput) {
                            return 56;
                        }
                        return 6;
                    }
                    if (i == 9) {
                        return 57;
                    }
                    // Each pair of rows sends two codes to one direction, for example 116 and 121
                    // both give 1, like keyUp.
                    if (i == 10 || i == 11) {
                        return 1;
                    }
                    if (i == 12 || i == 13) {
                        return 6;
                    }
                    if (i == 14 || i == 15) {
                        return 2;
                    }
                    if (i == 16 || i == 17) {
                        return 5;
                    }
                    if (i == 18 || i == 19) {
                        return 8;
                    }
                }
            }
        }
        // Any code matched by neither stage gives 0.
        return 0;
    }

    /**
     * One code per row; mapKeyCode uses only the row index, so reordering rows changes the
     * results.
     */
    private static byte[][] keyTable = { { 48 }, { 49 }, { 50 }, { 51 },
            { 52 }, { 53 }, { 54 }, { 55 }, { 56 }, { 57 }, { 116 }, { 121 },
            { 118 }, { 98 }, { 100 }, { 102 }, { 106 }, { 107 }, { 103 },
            { 104 } };
}
