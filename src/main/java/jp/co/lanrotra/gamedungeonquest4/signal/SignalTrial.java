/*
 * Lists trial entries that each tie together a material, a quest and a skill, all resolved through
 * their own enums when this enum initializes. Callers find a trial either by its ID or by the ID
 * of its skill.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

public enum SignalTrial
{
    /**
     * Arguments are the trial ID, the quest ID and the skill_st ID. Quests run 1001 to 1054 and
     * skills run 21 to 65 and then 69 to 77, each used once.
     */
    T_BMGCUP(20001, 1001, 21),
    T_FDEFUP(20002, 1002, 22),
    T_SPC(20003, 1003, 23),
    T_BOSSHEAL(20004, 1004, 24),
    T_HDEFDOWN(20005, 1005, 25),
    T_ALLGUARD(20006, 1006, 26),
    T_COMBDEF(20007, 1007, 27),
    T_FELEMENT(20008, 1008, 28),
    T_CRTSP(20009, 1009, 29),
    T_HPOISON(20010, 1010, 30),
    T_GDEATH(20011, 1011, 31),
    T_MGCSTR(20012, 1012, 32),
    T_HP(20013, 1013, 33),
    T_MGCDEX(20014, 1014, 34),
    T_SPUA(20015, 1015, 35),
    T_BOSSSP(20016, 1016, 36),
    T_MULTIU(20017, 1017, 37),
    T_CRTELEMENT(20018, 1018, 38),
    T_CRTRATE(20019, 1019, 39),
    T_ESPUA(20020, 1020, 40),
    T_STRDEXMGC(20021, 1021, 41),
    T_GUARDALL(20022, 1022, 42),
    T_SPC2(20023, 1023, 43),
    T_FIRWATWND(20024, 1024, 44),
    T_HP2(20025, 1025, 45),
    T_SPOILU(20026, 1026, 46),
    T_FMGCUP(20027, 1027, 47),
    T_MULTIACT1(20028, 1028, 48),
    T_GUARDZ(20029, 1029, 49),
    T_HEALSV(20030, 1030, 50),
    T_REVIVAL(20031, 1031, 51),
    T_STRMGC(20032, 1032, 52),
    T_SPNN(20033, 1033, 53),
    T_HP3(20034, 1034, 54),
    T_MULTIACT2(20035, 1035, 55),
    T_REVIVALG(20036, 1036, 56),
    T_COMB2(20037, 1037, 57),
    T_COMBDEF2(20038, 1038, 58),
    T_COMBUP1(20039, 1039, 59),
    T_KONGOU(20040, 1040, 60),
    T_SPUA2(20041, 1041, 61),
    T_MULTIHIT1(20042, 1042, 62),
    T_MULTIU2(20043, 1043, 63),
    T_HPOISON2(20044, 1044, 64),
    T_ESPUA2(20045, 1045, 65),
    T_HDEFDOWN2(20046, 1046, 69),
    T_SPOILU2(20047, 1047, 70),
    T_STRDEXMGC2(20048, 1048, 71),
    STR2(20049, 1049, 72),
    DEX2(20050, 1050, 73),
    MGC2(20051, 1051, 74),
    T_STR(20052, 1052, 75),
    T_DEX(20053, 1053, 76),
    T_MGC(20054, 1054, 77);

    private final int ID;
    private final SignalMaterial MATERIAL;
    private final SignalQuest QUEST;
    private final SignalSkillSt SKILLST;

    SignalTrial(int id, int quest, int skill_st)
    {
        ID = id;
        // The material is looked up with the trial's own ID, so every trial ID must also exist as
        // a SignalMaterial ID.
        MATERIAL = SignalMaterial.findByID(id);
        QUEST = SignalQuest.findByID(quest);
        SKILLST = SignalSkillSt.findByID(skill_st);
    }

    /**
     * Linear scan in declaration order; returns null when no trial has this ID.
     */
    public static SignalTrial findByID(int id)
    {
        for(SignalTrial obj : SignalTrial.values())
        {
            if(obj.ID == id)
            {
                return obj;
            }
        }
        return null;
    }

    /**
     * Compares against the resolved skill's ID, so this scan assumes every constant's SKILLST
     * resolved to a non-null value. Since each skill ID appears once, the first match is the only
     * one, and an unknown ID returns null.
     */
    public static SignalTrial findByIDSkillSt(int id)
    {
        for(SignalTrial obj : SignalTrial.values())
        {
            if(obj.SKILLST.Id() == id)
            {
                return obj;
            }
        }
        return null;
    }

    public int Id() { return ID; }
    public SignalMaterial Material() { return MATERIAL; }
    public SignalQuest Quest() { return QUEST; }
    public SignalSkillSt SkillSt() { return SKILLST; }

}
