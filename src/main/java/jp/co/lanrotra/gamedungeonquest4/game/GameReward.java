/*
 * Describes one claimable reward: a cost in a material, a marker number no, and a flag material in
 * the player status that records whether that marker has been claimed. execActivate pays the cost
 * and writes no into the flag, and isActive compares the flag against no. Category 1 means the
 * value is a material id, which drives the displayed name and icon.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.DateUtil;

public class GameReward {
    private int id = 0;
    private int no = 0;
    private int category = 0;
    private int value = 0;
    private int num = 0;
    private int need = 0;
    private SignalMaterial needMaterial = null;
    private int remainTime = 0;
    private SignalMaterial activeFlagMaterial = null;

    /**
     * Online present entry: costs nothing in ST_MEDAL, uses id as both id and no, and records its
     * claim state in ONLINE_PRESENT.
     */
    public GameReward(final int value, final int num, final int id) {
        this.id = id;
        no = id;

        // 報酬品用
        category = 1;
        this.value = value;
        this.num = num;
        need = 0;
        needMaterial = SignalMaterial.ST_MEDAL;
        remainTime = 0;
        activeFlagMaterial = SignalMaterial.ONLINE_PRESENT;
    }

    public GameReward(final int id,
                      final int no,
                      final int category,
                      final int value,
                      final int num,
                      final int need,
                      final SignalMaterial needMaterial,
                      final int remainTime) {
        this.id = id;
        this.no = no;
        this.category = category;
        this.value = value;
        this.num = num;
        this.need = need;
        this.needMaterial = needMaterial;
        this.remainTime = remainTime;

        // If no material has this id, the reward can never activate and isActive reports false.
        activeFlagMaterial = SignalMaterial.findByID(id);
    }

    public boolean cMatGet() {
        return 1 == category;
    }

    /**
     * Subtracts need from needMaterial without checking the balance, so callers check isNeedable
     * first; then records no in the flag material and fires the callback.
     */
    public void execActivate(GameStatus gStt, GameRewardInterface gsi) {
        if (null == activeFlagMaterial) {
            return;
        }
        gStt.setMaterial(needMaterial, gStt.getMaterial(needMaterial) - need);
        gStt.setMaterial(activeFlagMaterial, no);
        gsi.onExec();
    }

    public boolean isActive(GameStatus gStt) {
        if (null == activeFlagMaterial) {
            return false;
        }
        // Active while the stored flag differs from no, so once execActivate writes no it reads
        // inactive until the flag holds another value.
        return gStt.getMaterial(activeFlagMaterial) != no;
    }

    public boolean isNeedable(GameStatus gStt) {
        return need <= gStt.getMaterial(needMaterial);
    }

    public int getValue() {
        return value;
    }

    public int getNum() {
        return num;
    }

    /**
     * Material rewards show the material name and count, such as the name followed by x3 for num
     * 3; other categories give an empty name.
     */
    public String getName() {
        if (cMatGet()) {
            return SignalMaterial.findByID(value).Name() + "x" + num;
        }
        return "";
    }

    /**
     * Non-material rewards fall back to the cost material's icon.
     */
    public String getIconName() {
        if (cMatGet()) {
            return SignalMaterial.findByID(value).Model();
        }
        return needMaterial.Model();
    }

    public String getNeedName() {
        return String.format("x%d", need);
    }

    public String getNeedIconName() {
        return needMaterial.Model();
    }

    public String getRemainTimeStr() {
        return DateUtil.getRemainTimeToStr(remainTime);
    }
}
