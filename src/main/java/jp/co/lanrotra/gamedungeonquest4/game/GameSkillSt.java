/*
 * Holds one rate per skill stat, set from a skill list at construction and raised with addValue,
 * and applies those rates to values. generateFor with a value multiplies it by 1 plus the summed
 * rates of one to five stats. The stat-only overload returns the raw rate.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillSt;

public class GameSkillSt {
    /**
     * Indexed by skill stat Id - 1, so ids run from 1 to the enum size.
     */
    private float[] values = new float[SignalSkillSt.values().length];

    // スキル構成からスキルを更新
    public GameSkillSt(List<GameDataSkill> skillMake) {
        if (null == skillMake) {
            return;
        }
        // A null entry ends the scan, and entries after it are ignored.
        for (GameDataSkill ds : skillMake) {
            if (null == ds) {
                break;
            }
            createValue(ds.getSignalOfSt(), ds.getLv());
        }
    }

    private void createValue(SignalSkillSt sst, int lv) {
        // 無効通りしない処理
        if ((null == sst) || (0 >= lv)) {
            return;
        }

        // スキル値計算
        values[sst.Id() - 1] = sst.Value() * lv;
    }

    /**
     * Unlike createValue, this adds to the current rate and accepts any lv, so zero adds nothing
     * and a negative lv lowers the rate.
     */
    public void addValue(SignalSkillSt sst, int lv) {
        // 無効通りしない処理
        if (null == sst) {
            return;
        }

        // スキル値計算
        values[sst.Id() - 1] += sst.Value() * lv;
    }

    public float generateFor(SignalSkillSt sst) {
        return values[sst.Id() - 1];
    }

    /**
     * Scales val by 1 + rate and truncates through the long cast; a rate of zero or less returns
     * val unchanged. Example: rate 0.2 and val 1000 gives 1200.
     */
    public long generateFor(SignalSkillSt sst, long val) {
        float rate = values[sst.Id() - 1];
        if (0 >= rate) {
            return val;
        }
        rate += 1f;
        return (long) (val * rate);
    }

    /**
     * The multi-stat overloads sum the rates first, so the check applies to the total: 0.3 and
     * -0.1 give 1.2 times val, while 0.1 and -0.2 leave val as is.
     */
    public long generateFor(SignalSkillSt st0, SignalSkillSt st1, long val) {
        float rate = values[st0.Id() - 1] + values[st1.Id() - 1];
        if (0 >= rate) {
            return val;
        }
        rate += 1f;
        return (long) (val * rate);
    }

    public long generateFor(SignalSkillSt st0, SignalSkillSt st1, SignalSkillSt st2, long val) {
        float rate = values[st0.Id() - 1] + values[st1.Id() - 1] + values[st2.Id() - 1];
        if (0 >= rate) {
            return val;
        }
        rate += 1f;
        return (long) (val * rate);
    }

    public long generateFor(SignalSkillSt st0, SignalSkillSt st1, SignalSkillSt st2, SignalSkillSt st3, long val) {
        float rate = values[st0.Id() - 1] + values[st1.Id() - 1] + values[st2.Id() - 1] + values[st3.Id() - 1];
        if (0 >= rate) {
            return val;
        }
        rate += 1f;
        return (long) (val * rate);
    }

    public long generateFor(SignalSkillSt st0, SignalSkillSt st1, SignalSkillSt st2, SignalSkillSt st3, SignalSkillSt st4, long val) {
        float rate = values[st0.Id() - 1] + values[st1.Id() - 1] + values[st2.Id() - 1] + values[st3.Id() - 1] + values[st4.Id() - 1];
        if (0 >= rate) {
            return val;
        }
        rate += 1f;
        return (long) (val * rate);
    }

    /**
     * Float versions follow the same rule without truncation.
     */
    public float generateFor(SignalSkillSt sst, float val) {
        float rate = values[sst.Id() - 1];
        if (0 >= rate) {
            return val;
        }
        rate += 1f;
        return val * rate;
    }

    public float generateFor(SignalSkillSt st0, SignalSkillSt st1, float val) {
        float rate = values[st0.Id() - 1] + values[st1.Id() - 1];
        if (0 >= rate) {
            return val;
        }
        rate += 1f;
        return val * rate;
    }
}
