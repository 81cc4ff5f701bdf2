/*
 * Defines team special abilities, each unlocked by a material resolved through SignalMaterial.
 * Each ability also carries a group number, a tier, a description, a numeric value, an SP amount
 * and ten per-index requirement counts. The display model and name are copied from the material
 * when the enum initializes, so the material lookup must succeed for every constant. Callers look
 * an ability up by its own ID or by its material's ID. They then ask isGettable whether a ten-slot
 * count array meets its requirements.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

public enum SignalTeamSp
{

    //チーム必殺アビリティ：攻撃タイプ//
    TSP10110(10110, 11001, 1, 0, "ダメージUP", 1.5f, 300, 2, 2, 2, 0, 0, 0, 0, 0, 0, 0),
    TSP10111(10111, 11002, 1, 1, "ダメージUP", 1.5f, 300, 2, 2, 2, 0, 0, 0, 0, 0, 0, 0),
    TSP10112(10112, 11003, 1, 2, "ダメージUP", 1.5f, 300, 2, 2, 2, 0, 0, 0, 0, 0, 0, 0),
    TSP10120(10120, 11004, 1, 0, "ダメージUP", 2.0f, 300, 6, 6, 6, 0, 0, 0, 0, 0, 0, 0),
    TSP10121(10121, 11005, 1, 1, "ダメージUP", 2.0f, 300, 6, 6, 6, 0, 0, 0, 0, 0, 0, 0),
    TSP10122(10122, 11006, 1, 2, "ダメージUP", 2.0f, 300, 6, 6, 6, 0, 0, 0, 0, 0, 0, 0),

    //チーム必殺アビリティ：魔法タイプ//
    TSP10210(10210, 11007, 2, 0, "まほうダメージUP", 1.8f, 300, 0, 0, 0, 3, 0, 0, 0, 0, 3, 0),
    TSP10211(10211, 11008, 2, 1, "まほうダメージUP", 1.8f, 300, 0, 0, 0, 3, 0, 0, 0, 0, 3, 0),
    TSP10212(10212, 11009, 2, 2, "まほうダメージUP", 1.8f, 300, 0, 0, 0, 3, 0, 0, 0, 0, 3, 0),
    TSP10220(10220, 11010, 2, 0, "まほうダメージUP", 2.6f, 300, 0, 0, 0, 9, 0, 0, 0, 0, 9, 0),
    TSP10221(10221, 11011, 2, 1, "まほうダメージUP", 2.6f, 300, 0, 0, 0, 9, 0, 0, 0, 0, 9, 0),
    TSP10222(10222, 11012, 2, 2, "まほうダメージUP", 2.6f, 300, 0, 0, 0, 9, 0, 0, 0, 0, 9, 0),

    //チーム必殺アビリティ：回復タイプ(回復)//
    TSP10310(10310, 11013, 3, 0, "HPかいふく", 0.03f, 300, 0, 0, 0, 0, 3, 0, 2, 0, 0, 1),
    TSP10311(10311, 11014, 3, 1, "HPかいふく", 0.03f, 300, 0, 0, 0, 0, 3, 0, 2, 0, 0, 1),
    TSP10312(10312, 11015, 3, 2, "HPかいふく", 0.03f, 300, 0, 0, 0, 0, 3, 0, 2, 0, 0, 1),
    TSP10320(10320, 11016, 3, 0, "HPかいふく", 0.08f, 300, 0, 0, 0, 0, 9, 0, 6, 0, 0, 3),
    TSP10321(10321, 11017, 3, 1, "HPかいふく", 0.08f, 300, 0, 0, 0, 0, 9, 0, 6, 0, 0, 3),
    TSP10322(10322, 11018, 3, 2, "HPかいふく", 0.08f, 300, 0, 0, 0, 0, 9, 0, 6, 0, 0, 3),

    //チーム必殺アビリティ：SPチャージタイプ//
    TSP10410(10410, 11019, 4, 0, "SPチャージUP", 0.1f, 300, 0, 0, 0, 0, 0, 3, 1, 0, 0, 2),
    TSP10411(10411, 11020, 4, 1, "SPチャージUP", 0.1f, 300, 0, 0, 0, 0, 0, 3, 1, 0, 0, 2),
    TSP10412(10412, 11021, 4, 2, "SPチャージUP", 0.1f, 300, 0, 0, 0, 0, 0, 3, 1, 0, 0, 2),
    TSP10420(10420, 11022, 4, 0, "SPチャージUP", 0.15f, 300, 0, 0, 0, 0, 0, 9, 3, 0, 0, 6),
    TSP10421(10421, 11023, 4, 1, "SPチャージUP", 0.15f, 300, 0, 0, 0, 0, 0, 9, 3, 0, 0, 6),
    TSP10422(10422, 11024, 4, 2, "SPチャージUP", 0.15f, 300, 0, 0, 0, 0, 0, 9, 3, 0, 0, 6),

    //チーム必殺アビリティ：ときどき連続攻撃(時々)//
    TSP10510(10510, 11025, 5, 0, "ときどきれんぞくこうげき", 2.0f, 300, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0),
    TSP10511(10511, 11026, 5, 1, "ときどきれんぞくこうげき", 2.0f, 300, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0),
    TSP10512(10512, 11027, 5, 2, "ときどきれんぞくこうげき", 2.0f, 300, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0),

    //チーム必殺アビリティ：連続攻撃(常)//
    TSP10620(10620, 11028, 6, 0, "れんぞくこうげき", 2.0f, 300, 0, 0, 0, 0, 0, 0, 0, 18, 0, 0),
    TSP10621(10621, 11029, 6, 1, "れんぞくこうげき", 2.0f, 300, 0, 0, 0, 0, 0, 0, 0, 18, 0, 0),
    TSP10622(10622, 11030, 6, 2, "れんぞくこうげき", 2.0f, 300, 0, 0, 0, 0, 0, 0, 0, 18, 0, 0);

    /**
     * These constants are the values used in the no column of the table: groups 1 to 6 in the
     * order they appear.
     */
    public static final int N_ATKU = 1;
    public static final int N_MGCU = 2;
    public static final int N_HEAL = 3;
    public static final int N_SPUP = 4;
    public static final int N_QIKH = 5;
    public static final int N_QIK2 = 6;

    private final int ID;
    private final SignalMaterial MATERIAL;
    private final int NO;
    private final int TYPE;
    private final String MODEL;
    private final String NAME;
    private final String DESCRIPTION;
    private final float VALUE;
    private final int SP;
    /**
     * Ten minimum counts, compared slot by slot against the caller's array in isGettable.
     */
    private final int[] ETYPE;

    /**
     * The table passes id, material_id, no, type, description, value and sp, followed by the ten
     * requirement counts in index order. The type column runs 0, 1, 2 within each tier of a group.
     */
    SignalTeamSp(int id, int material_id, int no, int type, String description, float value, int sp,
                 int etype0, int etype1, int etype2, int etype3, int etype4,
                 int etype5, int etype6, int etype7, int etype8, int etype9)
    {
        ID = id;
        MATERIAL = SignalMaterial.findByID(material_id);
        NO = no;
        TYPE = type;
        // MATERIAL is dereferenced here, so any material_id that SignalMaterial.findByID cannot
        // resolve would make enum initialization fail with a NullPointerException.
        MODEL = MATERIAL.Model();
        NAME = MATERIAL.Name();
        DESCRIPTION = description;
        VALUE = value;
        SP = sp;
        ETYPE = new int[]{ etype0, etype1, etype2, etype3, etype4, etype5, etype6, etype7, etype8, etype9 };
    }

    /**
     * Returns the first ability with this ID in declaration order, or null when none matches.
     */
    public static SignalTeamSp findByID(int id){
        for(SignalTeamSp obj : SignalTeamSp.values()){
            if(obj.ID == id){
                return obj;
            }
        }
        return null;
    }

    /**
     * Matches on the resolved material's ID rather than the ability's own ID. Materials 11001 to
     * 11030 each appear once, so at most one ability can match, and any other ID yields null.
     */
    public static SignalTeamSp findByMaterialID(int id)
    {
        for(SignalTeamSp obj : SignalTeamSp.values()){
            if(obj.MATERIAL.Id() == id){
                return obj;
            }
        }
        return null;
    }

    /**
     * Returns true only when every one of the ten counts in etypes is at least the matching
     * requirement; a null array is always rejected.
     */
    public boolean isGettable(int[] etypes)
    {
        if(etypes == null){
            return false;
        }

        // The loop runs over all ten slots of ETYPE, so etypes needs at least ten entries. A
        // shorter array throws ArrayIndexOutOfBoundsException, and extra entries are ignored.
        for(int i = 0; i< ETYPE.length; i++)
        {
            // Stops at the first shortfall. For TSP10110, which needs 2 in slots 0 to 2, {2, 3, 2,
            // 0, ...} passes but {1, 5, 5, ...} fails at slot 0. A zero requirement is met by any
            // count of zero or more.
            if(ETYPE[i] > etypes[i])
            {
                return false;
            }
        }
        return true;
    }

    public int Id(){ return ID; }
    public SignalMaterial Material(){ return MATERIAL; }
    public int No(){ return NO; }
    public int Type(){ return TYPE; }
    public String Model(){ return MODEL; }
    public String Name(){ return NAME; }
    public String Description(){ return DESCRIPTION; }
    public float Value(){ return VALUE; }
    public int Sp(){ return SP; }
    /**
     * Hands out the internal array itself, so callers must not write into it.
     */
    public int[] EType(){ return ETYPE; }

}
