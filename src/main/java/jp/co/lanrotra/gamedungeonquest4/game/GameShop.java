/*
 * Models an equipment draw paid for with one material. The constructor fixes a top rank from that
 * material and, for stone, piece and event materials, a lower miss rank. createData then decides
 * the draw's rank, picks an equipment of that rank and stores the built data in gTarget, which
 * getTarget and generateExMaterial read.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

public class GameShop {
    /**
     * Percent chance, judged on rand % 100, that stone, piece and event draws keep the top rank:
     * residues 0 to 4 keep Rank and the rest use MissRank.
     */
    public static final int RATE_OF_MAX_RANK = 5;

    private final SignalMaterial Signal;

    private final boolean Stone;
    private final boolean Piece;
    private final boolean Event;
    private final int Need;

    private final int Rank;
    private final int MissRank;

    private GameDataEquip gTarget = null;

    public GameShop(SignalMaterial sig, int need) {
        Signal = sig;

        Stone = sig.Id() == SignalMaterial.ST_STONE.Id();
        Piece = sig.Id() == SignalMaterial.TREASURE_5.Id();
        Event = (sig.Id() == SignalMaterial.EVENT_1.Id())
                || (sig.Id() == SignalMaterial.EVENT_2.Id())
                || (sig.Id() == SignalMaterial.EVENT_3.Id());
        Need = need;

        Rank = generateRank();
        // MissRank is rolled once here, so every createData call on this object uses the same
        // fallback rank.
        MissRank = generateMissRank(Stone, Piece, Event, Rank);

        gTarget = null;
    }

    public int generateRank() {
        return GameUtil.generateTreasureRank(Signal);
    }

    /**
     * Fallback rank below the top one, never below 1. Stone always steps down 1. Piece rolls r and
     * steps down 1, 2, 3 or 4 for r up to 15, up to 45, up to 90 or above. Event steps down 2, 3
     * or 4 for r up to 45, up to 90 or above. Worked example: piece at rank 3 with r = 60 gives
     * max(1, 0) = 1. Other currencies keep rank.
     */
    public int generateMissRank(boolean stone, boolean piece, boolean event, int rank) {
        if (stone) {
            return Math.max(1, rank - 1);
        } else if (piece) {
            int r = CalcUtil.RndInt(100);
            if (r <= 15) {
                return Math.max(1, rank - 1);
            } else if (r <= 45) {
                return Math.max(1, rank - 2);
            } else if (r <= 90) {
                return Math.max(1, rank - 3);
            }
            return Math.max(1, rank - 4);
        } else if (event) {
            int r = CalcUtil.RndInt(100);
            if (r <= 45) {
                return Math.max(1, rank - 2);
            } else if (r <= 90) {
                return Math.max(1, rank - 3);
            }
            return Math.max(1, rank - 4);
        }
        return rank;
    }

    // 生成した装備に応じた素材を生成
    public SignalMaterial generateExMaterial() {
        return GameUtil.generateEquipExMaterial(gTarget);
    }

    /**
     * Draws one equipment and stores it as gTarget; generateExMaterial and getTarget see null
     * until this runs.
     */
    public void createData(GameStatus gStt, Map<Integer, SignalEquip[]> replaceMap, Context context) {
        int rand = CalcUtil.RndInt(Integer.MAX_VALUE);
        // Stone draws use the seed saved in status instead of a fresh roll and save a new seed for
        // the next draw, so each stone draw is decided by the seed stored before it.
        if (Stone) {
            rand = gStt.getMaterial(SignalMaterial.ST_SEED);
            if (rand <= 0) {
                // A stored seed of zero or less is replaced by a value built from device build
                // fields.
                rand = Build.VERSION.SDK_INT * CalcUtil.StrToCharInt(Build.BRAND + Build.MODEL + Build.DISPLAY);
            }
            gStt.setMaterial(SignalMaterial.ST_SEED, CalcUtil.RndInt(999999999));
        }

        gTarget = null;
        List<SignalEquip> formal = new ArrayList<SignalEquip>();
        // Without an override list for Rank, the candidates are the equipment of the chosen rank
        // whose Custom is zero or less. Example: a stored seed of 1234 gives 34, which is at least
        // 5, so the miss rank is used.
        if ((null == replaceMap) || (null == replaceMap.get(Rank))) {
            int rank = Rank;
            if ((Stone || Piece || Event) && ((rand % 100) >= RATE_OF_MAX_RANK)) {
                rank = MissRank;
            }
            for (SignalEquip se : SignalEquip.values()) {
                if ((se.Rank() == rank) && (0 >= se.Custom())) {
                    formal.add(se);
                }
            }
        } else {
            // With an override list, a miss still filters the standard list by MissRank; only a
            // top-rank draw uses the override array.
            if ((Stone || Piece || Event) && ((rand % 100) >= RATE_OF_MAX_RANK)) {
                for (SignalEquip se : SignalEquip.values()) {
                    if ((se.Rank() == MissRank) && (0 >= se.Custom())) {
                        formal.add(se);
                    }
                }
            } else {
                for (SignalEquip se : replaceMap.get(Rank)) {
                    formal.add(se);
                }
            }
        }

        // If no candidate matched, every equipment becomes a candidate, so the pick below always
        // has something to choose.
        if (0 >= formal.size()) {
            for (SignalEquip se : SignalEquip.values()) {
                formal.add(se);
            }
        }

        // The same rand picks the index, so for stones the saved seed fixes both the rank outcome
        // and the item.
        SignalEquip t = formal.get(rand % formal.size());
        gTarget = GameUtil.generateEquipData(t, 1);
    }

    public SignalMaterial getSignal() {
        return Signal;
    }

    public int getNeed() {
        return Need;
    }

    public GameDataEquip getTarget() {
        return gTarget;
    }
}
