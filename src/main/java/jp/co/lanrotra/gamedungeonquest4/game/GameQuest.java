/*
 * Builds a quest's settings once at construction from the SignalQuest row found by material id and
 * level, then rolls drops against them. Ordinary quests derive a name suffix and an enemy level
 * increase from the level. Online, luna metal and chikin quests share one builder that adds the
 * row's Ladd directly to enemies and boss. QuestInfo is filled through a series of create calls,
 * and the id call has to come before the coin call. generateTreasure and generateItem read
 * info.Boss, info.Treasure and info.Item, so they depend on the constructor having built info.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEnemyGroup;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

/**
 * クエストの生成
 *               ・クエストの内容
 *                 引数のマテリアルとレベルから生成
 *               ・敵の生成
 *                 敵グループから生成し、レベルを加算
 */
public class GameQuest {
    /**
     * Ordinary quest: generateQuestInfo looks up the row by material and level and derives a name
     * suffix and an enemy level-up from the level; onlineNo is 0.
     */
    public GameQuest(SignalMaterial moq, int level, boolean isLatest) {
        material = moq;
        lunaMetal = null;
        this.level = level;
        latest = isLatest;
        onlineNo = 0;
        info = generateQuestInfo();
    }

    /**
     * Online quest: keeps the online number and builds info through generateOnlineQuestInfo, which
     * adds the row's level add unchanged to enemies and boss instead of deriving it from the
     * level.
     */
    public GameQuest(SignalMaterial moq, final int online, final int level, final int id, final boolean isLatest) {
        material = moq;
        lunaMetal = null;
        this.level = level;
        latest = isLatest;
        onlineNo = online;
        info = generateOnlineQuestInfo();
    }

    /**
     * The material is fixed to GameLunaMetal.Signal and the level is read from the luna metal, so
     * the row lookup uses that pair; the quest always counts as latest.
     */
    public GameQuest(GameLunaMetal lunaMetal) {
        this.material = GameLunaMetal.Signal;
        this.lunaMetal = lunaMetal;
        this.level = lunaMetal.getLevel();
        this.latest = true;
        this.onlineNo = 0;
        this.info = generateLunaMetalQuestInfo();
    }

    /**
     * Same pattern as the luna metal constructor, with GameChikin.Signal as material and the
     * chikin's level; only this constructor sets chikin.
     */
    public GameQuest(GameChikin gameChikin) {
        this.material = GameChikin.Signal;
        this.chikin = gameChikin;
        this.level = gameChikin.getLevel();
        this.latest = true;
        this.onlineNo = 0;
        this.info = generateChikinQuestInfo();
    }

    /**
     * Mutable record filled in stages by the create overloads; fields keep their defaults of zero
     * or null when no quest row matches, so Boss and Enemys may be null.
     */
    public class QuestInfo {
        public int Id = 0;
        public SignalImage BackgroundImage = null;
        public SignalAudioMusic BgmQuest = null;
        public SignalAudioMusic BgmBoss = null;

        public String Name = null;
        public String Description = null;
        public int Ap = 0;
        public int EnemyNum = 0;
        public int EnemyTurn = 0;
        public int NextStory = 0;

        public int Medal = 0;
        public SignalMaterial MedalV = null;
        public int Coin = 0;
        public int Treasure = 0;
        public int Item = 0;
        public int TypeLv = 0;

        public SignalMaterial Reward = null;
        public int RewardNum = 0;

        public List<EnemyInfo> Enemys = null;
        public List<EnemyInfo> Boss = null;
        public float Metal = 0;

        /**
         * Must run before the reward overload, since that overload compares Id against Q3049 to
         * decide on the coin change.
         */
        public void create(final int id, final SignalImage bgImg, final SignalAudioMusic qBgm, final SignalAudioMusic bBgm) {
            Id = id;
            BackgroundImage = bgImg;
            BgmQuest = qBgm;
            BgmBoss = bBgm;
        }

        public void create(final String name,
                           final String desc,
                           final int ap,
                           final int enemyNum,
                           final int enemyTurn,
                           final int nextStory) {
            Name = name;
            Description = desc;
            Ap = ap;
            EnemyNum = enemyNum;
            EnemyTurn = enemyTurn;
            NextStory = nextStory;
        }

        public void create(final int medal,
                           final SignalMaterial medalV,
                           final int coin,
                           final int treasure,
                           final int item,
                           final int typeLv) {
            Medal = medal;
            MedalV = medalV;
            Coin = coin;
            Treasure = treasure;
            Item = item;
            TypeLv = typeLv;

            // Q3049はコインをランダムに増減
            if (SignalQuest.Q3049.Id() == Id) {
                // Worked example: if the first roll gives r = 3 and the second adds a multiplier
                // of 2, r becomes 6. Coin 120 then becomes 720 on the multiply branch or 20 on the
                // divide branch; division truncates, so 120 / 7 gives 17.
                int r = CalcUtil.RndInt(10) + 1;
                r *= CalcUtil.RndInt(r) + 1;
                if (CalcUtil.RndIs(50)) {
                    Coin *= r;
                } else {
                    Coin /= r;
                }
            }
        }

        public void create(final SignalMaterial rw, final int rwNum) {
            Reward = rw;
            RewardNum = rwNum;
        }

        /**
         * Either list may be null when its enemy group id is not found.
         */
        public void create(final List<EnemyInfo> enemys,
                           final List<EnemyInfo> boss,
                           final float metal) {
            Enemys = enemys;
            Boss = boss;
            Metal = metal;
        }
    }

    /**
     * One enemy to spawn: Level already includes any level-up, VitBonus is passed through from the
     * row's Lhpb, and CoinBonus always starts at 1.
     */
    public class EnemyInfo {
        public SignalEnemy Signal;
        public int Level;
        public int VitBonus;
        public int CoinBonus;

        public EnemyInfo(SignalEnemy signal, int level, int vitBonus) {
            Signal = signal;
            Level = level;
            VitBonus = vitBonus;
            CoinBonus = 1;
        }
    }

    private SignalMaterial material = null;
    private GameLunaMetal lunaMetal = null;
    private GameChikin chikin = null;
    private int level = 0;
    private boolean latest = false;
    private int onlineNo = 0;
    /**
     * Built once by the constructor and never replaced; the roll methods below read Boss, Treasure
     * and Item from it.
     */
    private QuestInfo info = null;

    public SignalMaterial getMaterial() {
        return material;
    }

    public GameLunaMetal getLunaMetal() {
        return lunaMetal;
    }

    public GameChikin getChikin() {
        return chikin;
    }

    public int getLevel() {
        return level;
    }

    public boolean getLatest() {
        return latest;
    }

    public int getOnlineNo() {
        return onlineNo;
    }

    public QuestInfo getInfo() {
        return info;
    }

    /**
     * The three type checks compare only the material id, so a quest built by the first
     * constructor with one of these materials also reports true.
     */
    public boolean isOnline() {
        return material.Id() == SignalMaterial.Q_ONLINE.Id();
    }

    public boolean isLunaMetal() {
        return material.Id() == SignalMaterial.Q_LUNAMETAL.Id();
    }

    public boolean isChikin() {
        return material.Id() == SignalMaterial.Q_CHIKIN.Id();
    }

    /**
     * Rolls a treasure drop in two stages. First comes a gate chance of 0.025 * rate, where rate
     * is raised by 1 for the latest quest and by 1 more when a boss list exists (rate 1 becomes 3,
     * giving 0.075). Then a tier table keyed by info.Treasure decides the treasure.
     */
    public SignalMaterial generateTreasure(float rate) {
        if (latest) {
            rate += 1f;
        }
        // ボス戦ならレートアップ
        if (null != info.Boss) {
            rate += 1f;
        }
        // 宝像を生成
        if (!CalcUtil.RndIs(0.025f * rate)) {
            return null;
        }

        // Inside each tier the rolls are tried in order, each later one only after the earlier
        // failed, so passing the gate can still return null. Treasure values outside 1 to 5,
        // including 0 from an unmatched row, use the default branch.
        switch (info.Treasure) {
            case 1:
                return SignalMaterial.TREASURE_1;
            case 2:
                if (CalcUtil.RndIs(0.2f)) {      // 宝像２
                    return SignalMaterial.TREASURE_2;
                } else if (CalcUtil.RndIs(0.3f)) {     // 宝像１
                    return SignalMaterial.TREASURE_1;
                }
                return null;
            case 3:
                if (CalcUtil.RndIs(0.05f)) {     // 宝像３
                    return SignalMaterial.TREASURE_3;
                } else if (CalcUtil.RndIs(0.2f)) {     // 宝像２
                    return SignalMaterial.TREASURE_2;
                } else if (CalcUtil.RndIs(0.15f)) {     // 宝像１
                    return SignalMaterial.TREASURE_1;
                }
                return null;
            case 4:
                if (CalcUtil.RndIs(0.1f)) {      // 宝像３
                    return SignalMaterial.TREASURE_3;
                } else if (CalcUtil.RndIs(0.2f)) {     // 宝像２
                    return SignalMaterial.TREASURE_2;
                }
                return null;
            case 5:
                if (CalcUtil.RndIs(0.15f)) {     // 宝像３
                    return SignalMaterial.TREASURE_3;
                } else if (CalcUtil.RndIs(0.05f)) {     // 宝像２
                    return SignalMaterial.TREASURE_2;
                }
                return null;
            default:
                if (CalcUtil.RndIs(0.2f)) {
                    return SignalMaterial.TREASURE_3;
                }
                return null;
        }
    }

    /**
     * Rolls an item with gate chance rate * 0.1, then hands base, a sub type and a level to
     * GameUtil.generateTypeMaterial.
     */
    public SignalMaterial generateItem(final int base, final float rate) {
        if (!CalcUtil.RndIs(rate * 0.1f)) {
            return null;
        }
        // t is the chance of sub 2 instead of 1: 0.15 when info.Item is zero or positive, 0.85
        // when it is negative.
        float t = 0.15f;    // プラス
        if (info.Item < 0) { // マイナス
            t = 0.85f;
        }
        // The level starts at |Item| - 1; Item 0 gives -1 and skips the loop.
        int lv = Math.abs(info.Item) - 1;
        int sub = 1;
        if (CalcUtil.RndIs(t)) {
            sub = 2;
        }
        // Each pass stops with chance 0.4 or lowers lv by one; since lv is also the loop bound,
        // the loop closes in from both ends. Worked example: Item 4 gives lv 3. A first miss drops
        // it to 2 and a second to 1, and then s = 2 is no longer below lv, so the result is 3, 2
        // or 1.
        for (int s = 0; s < lv; ++s) {
            if (CalcUtil.RndIs(0.4f)) {
                break;
            } else {
                lv--;
                lv = Math.max(0, lv);
            }
        }
        return GameUtil.generateTypeMaterial(base, sub, lv);
    }

    /**
     * Returns the given material with chance rate * 0.1 and null otherwise; generateAlchemy does
     * the same.
     */
    public SignalMaterial generateSmith(SignalMaterial material, final float rate) {
        if (!CalcUtil.RndIs(rate * 0.1f)) {
            return null;
        }
        return material;
    }

    public SignalMaterial generateAlchemy(SignalMaterial material, final float rate) {
        if (!CalcUtil.RndIs(rate * 0.1f)) {
            return null;
        }
        return material;
    }

    /**
     * Reads the group's array as pairs of enemy id and base level, so the array must have even
     * length. Ids of zero or less are skipped, and levelUp is added to each base level. Returns
     * null when the group id is unknown.
     */
    private List<EnemyInfo> generateEnemyInfos(int groupId, int levelUp, int vitBonus) {
        SignalEnemyGroup eg = SignalEnemyGroup.findByID(groupId);
        if (null == eg) {
            return null;
        }

        List<EnemyInfo> enemys = new ArrayList<EnemyInfo>();
        for (int enemyId = 0; enemyId < eg.Group().length; enemyId += 2) {
            if (eg.Group()[enemyId] > 0) {
                enemys.add(new EnemyInfo(SignalEnemy.findByID(eg.Group()[enemyId]), eg.Group()[enemyId + 1] + levelUp, vitBonus));
            }
        }
        return enemys;
    }

    private QuestInfo generateQuestInfo() {
        QuestInfo qInfo = new QuestInfo();

        // Lmod must be non-zero, as both lv and addLv take a remainder by it.
        SignalQuest q = SignalQuest.findBy(material.Id(), level);
        if (null != q) {
            // lv becomes the name suffix and is left off when zero; addLv uses Ladd as an offset
            // when above 1 and as a factor otherwise. Worked example: Lmod 5 and level 7 give lv 2
            // and (7 - 1) % 5 = 1. Ladd 3 then gives addLv 4, Ladd 1 gives 1 and Ladd 0 gives 0.
            int lv = level % q.Lmod();
            int addLv;
            if (q.Ladd() > 1) {
                addLv = (level - 1) % q.Lmod() + q.Ladd();
            } else {
                addLv = (level - 1) % q.Lmod() * q.Ladd();
            }

            qInfo.create(q.Id(),
                    q.Bg(),
                    q.Bgmq(),
                    q.Bgmb());
            qInfo.create(q.Name() + (lv > 0 ? lv : ""),
                    q.Description(),
                    q.Ap(),
                    q.Num(),
                    q.Turn(),
                    q.Story());
            qInfo.create(q.Medal(),
                    q.MedalV(),
                    q.Coin(),
                    q.Treasure(),
                    q.Item(),
                    q.TypeLv());
            qInfo.create(q.Rw(),
                    q.Rn());
            // Only the regular enemies get addLv; boss levels stay as listed in the group.
            qInfo.create(generateEnemyInfos(q.Enemys(), addLv, q.Lhpb()),
                    generateEnemyInfos(q.Boss(), 0, q.Lhpb()),
                    q.Metal());
        }

        return qInfo;
    }

    /**
     * Same lookup without a name suffix; Ladd is added unchanged to both regular enemies and boss.
     */
    private QuestInfo generateOnlineQuestInfo() {
        QuestInfo qInfo = new QuestInfo();

        SignalQuest q = SignalQuest.findBy(material.Id(), level);
        if (null != q) {
            qInfo.create(q.Id(),
                    q.Bg(),
                    q.Bgmq(),
                    q.Bgmb());
            qInfo.create(q.Name(),
                    q.Description(),
                    q.Ap(),
                    q.Num(),
                    q.Turn(),
                    q.Story());
            qInfo.create(q.Medal(),
                    q.MedalV(),
                    q.Coin(),
                    q.Treasure(),
                    q.Item(),
                    q.TypeLv());
            qInfo.create(q.Rw(),
                    q.Rn());
            qInfo.create(generateEnemyInfos(q.Enemys(), q.Ladd(), q.Lhpb()),
                    generateEnemyInfos(q.Boss(), q.Ladd(), q.Lhpb()),
                    q.Metal());
        }

        return qInfo;
    }

    /**
     * Reuses the online builder; the lookup key is the material and level set by the luna metal
     * constructor.
     */
    private QuestInfo generateLunaMetalQuestInfo() {
        return generateOnlineQuestInfo();
    }

    /**
     * Likewise for the chikin material and level.
     */
    private QuestInfo generateChikinQuestInfo() {
        return generateOnlineQuestInfo();
    }
}
