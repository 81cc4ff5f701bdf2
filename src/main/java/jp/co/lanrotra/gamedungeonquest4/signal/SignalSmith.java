/*
 * Holds a fixed table of smithing entries, each pairing an ID and a map number with a skill
 * resolved through SignalSkillSt and up to three material and quantity pairs resolved through
 * SignalMaterial. All lookups happen in the constructor while the enum class initializes, so
 * SignalSkillSt and SignalMaterial are loaded first. Callers pick one entry by ID with findByID or
 * every entry for a map with findByIDMap. They then read the skill, level and the parallel
 * Materials()/Needs() arrays.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

import java.util.ArrayList;
import java.util.List;

public enum SignalSmith
{
    /**
     * Arguments are id, map, skill_st, lv, then three material and need pairs; unused trailing
     * pairs are written as 0, 0. Within maps 3, 6, 9, 12 and 18 the ID is the map times 100 plus a
     * running number. Each of those groups ends with an x05 entry whose skill_st and lv are 0 and
     * whose only material is 55001 with need 100.
     */
    SMITH_301(301, 3, 7, 3,
            55002, 3, 50013, 3, 0, 0),
    SMITH_302(302, 3, 8, 3,
            55003, 3, 50014, 3, 0, 0),
    SMITH_303(303, 3, 9, 3,
            55004, 3, 50015, 3, 0, 0),
    SMITH_304(304, 3, 20, 5,
            55005, 1, 55006, 7, 0, 0),
    SMITH_305(305, 3, 0, 0,
            55001, 100, 0, 0, 0, 0),

    SMITH_601(601, 6, 25, 2,
            50031, 5, 50032, 5, 50033, 5),
    SMITH_602(602, 6, 30, 1,
            55007, 5, 50028, 3, 50034, 3),
    SMITH_603(603, 6, 37, 2,
            55008, 5, 50029, 3, 50035, 3),
    SMITH_604(604, 6, 31, 1,
            55009, 5, 50030, 3, 50036, 3),
    SMITH_605(605, 6, 0, 0,
            55001, 100, 0, 0, 0, 0),

    SMITH_901(901, 9, 10, 3,
            55010, 9, 50037, 18, 50043, 18),
    SMITH_902(902, 9, 11, 2,
            55011, 9, 50038, 18, 50044, 18),
    SMITH_903(903, 9, 18, 1,
            55012, 9, 50039, 18, 50045, 18),
    SMITH_904(904, 9, 28, 1,
            50040, 36, 50041, 36, 50042, 36),
    SMITH_905(905, 9, 0, 0,
            55001, 100, 0, 0, 0, 0),

    SMITH_1201(1201, 12, 7, 12,
            55013, 72, 0, 0, 0, 0),
    SMITH_1202(1202, 12, 8, 12,
            55014, 72, 0, 0, 0, 0),
    SMITH_1203(1203, 12, 9, 12,
            55015, 72, 0, 0, 0, 0),
    SMITH_1204(1204, 12, 48, 3,
            55016, 12, 55017, 60, 0, 0),
    SMITH_1205(1205, 12, 0, 0,
            55001, 100, 0, 0, 0, 0),

    SMITH_1801(1801, 18, 44, 8,
            55009, 180, 50070, 180, 0, 0),
    SMITH_1802(1802, 18, 49, 1,
            55018, 36, 50071, 180, 0, 0),
    SMITH_1803(1803, 18, 52, 16,
            55019, 36, 50072, 180, 0, 0),
    SMITH_1804(1804, 18, 17, 2,
            56007, 180, 0, 0, 0, 0),
    SMITH_1805(1805, 18, 0, 0,
            55001, 100, 0, 0, 0, 0),

    /**
     * Map 0 entries use plain IDs 1 to 17 instead of the map-times-100 scheme used above.
     */
    SMITH_1(1, 0, 19, 4,
            31015, 30000, 50019, 5, 50021, 5),
    SMITH_2(2, 0, 27, 2,
            32001, 1500, 32002, 1500, 32003, 1500),
    SMITH_3(3, 0, 38, 1,
            31011, 30000, 50020, 5, 50022, 3),
    SMITH_4(4, 0, 17, 1,
            31011, 30000, 50023, 3, 50024, 3),
    SMITH_5(5, 0, 22, 3,
            31015, 30000, 50019, 5, 50021, 5),
    SMITH_6(6, 0, 20, 15,
            31011, 90000, 55006, 21, 0, 0),
    SMITH_7(7, 0, 31, 1,
            31015, 30000, 50020, 5, 50022, 5),
    SMITH_8(8, 0, 44, 2,
            31015, 30000, 10010, 5, 0, 0),
    SMITH_9(9, 0, 39, 2,
            31011, 30000, 10010, 5, 0, 0),
    SMITH_10(10, 0, 14, 6,
            31015, 60000, 10010, 10, 0, 0),
    SMITH_11(11, 0, 28, 2,
            31015, 60000, 10010, 10, 0, 0),
    SMITH_12(12, 0, 33, 2,
            31015, 60000, 10010, 10, 0, 0),
    SMITH_13(13, 0, 17, 2,
            31011, 90000, 10010, 21, 0, 0),
    SMITH_14(14, 0, 49, 2,
            31011, 90000, 10010, 21, 0, 0),
    SMITH_15(15, 0, 19, 10,
            31015, 90000, 10010, 21, 0, 0),
    SMITH_16(16, 0, 59, 5,
            31013, 90000, 10010, 21, 0, 0),
    SMITH_17(17, 0, 57, 2,
            31014, 90000, 10010, 21, 0, 0);

    private final int ID;
    private final int MAP;
    private final SignalSkillSt SKILLST;
    private final int LV;
    private final SignalMaterial[] MATERIALS;
    private final int[] NEEDS;

    SignalSmith(int id, int map, int skill_st, int lv,
                int material1, int need1, int material2, int need2, int material3, int need3){
        ID = id;
        MAP = map;
        // A skill_st of 0, as in the x05 entries, is still passed to SignalSkillSt.findByID; what
        // comes back for 0 depends on that method.
        SKILLST = SignalSkillSt.findByID(skill_st);
        LV = lv;
        // MATERIALS and NEEDS always have three slots, and index i of one belongs with index i of
        // the other. For SMITH_304, slot 0 is material 55005 with need 1 and slot 1 is material
        // 55006 with need 7.
        MATERIALS = new SignalMaterial[]{
                SignalMaterial.findByID(material1),
                SignalMaterial.findByID(material2),
                SignalMaterial.findByID(material3)
        };
        NEEDS = new int[]{ need1, need2, need3 };
    }

    /**
     * Scans values() in declaration order and returns the first entry with a matching ID, or null
     * when none matches. The IDs in the table are distinct, so at most one entry can match.
     */
    public static SignalSmith findByID(int id){
        for(SignalSmith obj : SignalSmith.values()){
            if(obj.ID == id){
                return obj;
            }
        }
        return null;
    }

    /**
     * Always returns a new list, which is empty when no entry has that map. Entries keep their
     * declaration order. For example, findByIDMap(3) gives SMITH_301 through SMITH_305, and
     * findByIDMap(0) gives the 17 entries SMITH_1 through SMITH_17.
     */
    public static List<SignalSmith> findByIDMap(int map){
        List<SignalSmith> rtn = new ArrayList<SignalSmith>();
        for(SignalSmith obj : SignalSmith.values()){
            if(obj.MAP == map){
                rtn.add(obj);
            }
        }
        return rtn;
    }

    public int Id(){ return ID; }
    public SignalSkillSt SkillSt(){ return SKILLST; }
    public int Lv(){ return LV; }
    /**
     * Both accessors return the constant's own array rather than a copy, so every caller shares it
     * and must treat it as read-only.
     */
    public SignalMaterial[] Materials() { return MATERIALS; }
    public int[] Needs() { return NEEDS; }

}
