/*
 * Defines the fixed table of alchemy recipes as enum constants. Each constant carries an id, a map
 * number, an SPN code, an SPG array taken from SignalEquipSp, a display name, a float value and
 * three material slots with required counts. The constructor turns each slot's material id into a
 * SignalMaterial through SignalMaterial.findByID, so SignalMaterial must be usable when this enum
 * initialises. findByID and findByIDMap scan values() to pick recipes by id or by map, and
 * isSPCharge and isSPSave classify a recipe by its SPN code.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

import java.util.ArrayList;
import java.util.List;

/**
 * 錬金
 */
public enum SignalAlchemy {
    /**
     * Arguments run id, map, SPN, SPG, name, value, then three pairs of material id and needed
     * count; unused slots are written as id 0 with count 0.
     */
    ALCHEMY_401       (401, 4, 1, SignalEquipSp.G_AALL, "ぜんたいか", 1.0f, 56001, 7, 50019, 9, 50020, 9),
    ALCHEMY_402       (402, 4, 2, SignalEquipSp.G_DALL, "ぜんたいか", 1.0f, 56001, 7, 50023, 7, 50021, 9),
    ALCHEMY_403       (403, 4, 3, SignalEquipSp.G_ALNG, "こうかターン+1", 1.0f, 56002, 7, 50022, 7, 50019, 9),
    ALCHEMY_404       (404, 4, 4, SignalEquipSp.G_DLNG, "こうかターン+1", 1.0f, 56002, 7, 50024, 7, 50020, 9),
    /**
     * SPN 0 makes isSPCharge return true, as it does for ALCHEMY_805.
     */
    ALCHEMY_405       (405, 4, 0, SignalEquipSp.G_SPCG, "SPチャージ+10%", 0.1f, 55001, 30, 0, 0, 0, 0),
    ALCHEMY_801       (801, 8, 5, SignalEquipSp.G_DMGU, "ダメージ+", 2.0f, 56003, 9, 50040, 9, 50042, 9),
    ALCHEMY_802       (802, 8, 6, SignalEquipSp.G_MLTU, "こうげきすう+2", 2.0f, 56004, 9, 55008, 9, 50040, 9),
    ALCHEMY_803       (803, 8, 7, SignalEquipSp.G_PSON, "どくこうか+", 1.0f, 56005, 9, 55007, 9, 50041, 9),
    ALCHEMY_804       (804, 8, 8, SignalEquipSp.G_GUAD, "ぼうぎょこうか+", 1.0f, 56006, 9, 55011, 9, 50041, 9),
    ALCHEMY_805       (805, 8, 0, SignalEquipSp.G_SPCG, "SPチャージ+20%", 0.2f, 55001, 45, 0, 0, 0, 0),
    ALCHEMY_1201      (1201, 12, 5, SignalEquipSp.G_DMGU, "ダメージ++", 4.0f, 56008, 9, 55013, 18, 50052, 18),
    ALCHEMY_1202      (1202, 12, 3, SignalEquipSp.G_ALNG, "こうかターン+2", 2.0f, 56008, 9, 55014, 18, 50053, 18),
    ALCHEMY_1203      (1203, 12, 4, SignalEquipSp.G_DLNG, "こうかターン+2", 2.0f, 56008, 9, 55015, 18, 50054, 18),
    /**
     * SPN 9 is the second code that isSPCharge accepts.
     */
    ALCHEMY_1204      (1204, 12, 9, SignalEquipSp.G_SPCX, "SPチャージ+50%", 0.5f, 56007, 60, 0, 0, 0, 0),
    /**
     * SPN 10 is the only code for which isSPSave returns true.
     */
    ALCHEMY_1205      (1205, 12, 10, SignalEquipSp.G_SPSX, "SPせつやく+25%", 0.25f, 56007, 60, 0, 0, 0, 0),
    ALCHEMY_1         (1, 0, 1, SignalEquipSp.G_AALL, "ぜんたいか", 1.0f, 31013, 70000, 10010, 7, 0, 0),
    ALCHEMY_2         (2, 0, 11, SignalEquipSp.G_ATKU, "こうげきアップ+", 1.0f, 31013, 70000, 50028, 7, 50030, 7),
    ALCHEMY_3         (3, 0, 2, SignalEquipSp.G_DALL, "ぜんたいか", 1.0f, 31013, 70000, 50025, 7, 50026, 7),
    ALCHEMY_4         (4, 0, 12, SignalEquipSp.G_STAN, "スタンこうか+", 1.0f, 31013, 70000, 10010, 7, 0, 0),
    ALCHEMY_5         (5, 0, 6, SignalEquipSp.G_MLTU, "こうげきすう+3", 3.0f, 31013, 280000, 10010, 28, 0, 0),
    ALCHEMY_6         (6, 0, 3, SignalEquipSp.G_ALNG, "こうかターン+3", 3.0f, 31013, 280000, 10010, 28, 0, 0),
    ;

    private final int ID;
    private final int MAP;
    private final int SPN;
    /**
     * Stored as passed in, so every recipe built from the same SignalEquipSp group holds that same
     * array object.
     */
    private final int[] SPG;
    private final String NAME;
    private final float VALUE;
    private final SignalMaterial[] MATERIALS;
    private final int[] NEEDS;

    private SignalAlchemy(int id, int map, int spn, int[] spg, String name, float value, int id0, int needs0, int id1, int needs1, int id2, int needs2) {
        this.ID = id;
        this.MAP = map;
        this.SPN = spn;
        this.SPG = spg;
        this.NAME = name;
        this.VALUE = value;
        // All three slots always go through a lookup, including id 0. MATERIALS and NEEDS
        // therefore both have length three, and index i of one pairs with index i of the other.
        this.MATERIALS = new SignalMaterial[] {
            SignalMaterial.findByID(id0),
            SignalMaterial.findByID(id1),
            SignalMaterial.findByID(id2),
        };
        this.NEEDS = new int[] {
            needs0,
            needs1,
            needs2,
        };
    }

    /**
     * Returns the first constant in declaration order whose ID matches, or null when none does, as
     * for an id of 9999.
     */
    public static SignalAlchemy findByID(int id) {
        for(SignalAlchemy e : SignalAlchemy.values()) {
            if(e.ID == id) {
                return e;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, holding matching constants in declaration order.
     * findByIDMap(4) yields ALCHEMY_401 to ALCHEMY_405, and a map with no entries yields an empty
     * list, not null.
     */
    public static List<SignalAlchemy> findByIDMap(int map) {
        List<SignalAlchemy> list = new ArrayList<SignalAlchemy>();
        for(SignalAlchemy e : SignalAlchemy.values()) {
            if(e.MAP == map) {
                list.add(e);
            }
        }
        return list;
    }

    public boolean isSPCharge() {
        if(this.SPN == 0 || this.SPN == 9) {
            return true;
        }
        return false;
    }

    public boolean isSPSave() {
        if(this.SPN == 10) {
            return true;
        }
        return false;
    }

    public int Id() {
        return this.ID;
    }

    public int SpN() {
        return this.SPN;
    }

    public int[] SpG() {
        return this.SPG;
    }

    public String Name() {
        return this.NAME;
    }

    public float Value() {
        return this.VALUE;
    }

    /**
     * Returns the stored array itself, so a caller's writes change the recipe for every later
     * user.
     */
    public SignalMaterial[] Materials() {
        return this.MATERIALS;
    }

    public int[] Needs() {
        return this.NEEDS;
    }
}
