/*
 * Builds one party character for battle and keeps its stats, sprite and battle actions together.
 * The constructor derives attack stats, element values and many ratio modifiers from the
 * character's level, the main weapon, sub-weapons, alchemy, the action skill and the accumulated
 * SP-skill values, in that order. Only when a controller is passed does it go on to create the
 * sprite, HP and SP bars, the SP-full effect and the form button. Battle code then reads the stats
 * through the getters, starts moves through actionTo and the sp*To methods (which report
 * completion through DrawableListener callbacks), and calls update() and draw() once per frame.
 * Front or back form is not stored in a field; it is read from the sprite's x compared with the
 * form button's x, and changeFormTo swaps the two.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectActionLoop;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipSp;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillSp;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillSt;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSmith;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.data.BitmapAnimationData;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.DrawableAnimation;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableAnimationListener;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableConstantMoveMotion;
import jp.game.contents.common.view.drawable.motion.DrawableJumpMotion;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.game.contents.common.view.drawable.motion.DrawableStayMotion;

/**
 * 主人公
 */
public class GameChara extends GameActor {

    // 画像
    private DrawableAnimation pImage = null;
    // SPフル画像
    private DrawableAnimation pAnimationSpFull;
    // フォームチェンジボタン
    private DrawableText pForm = null;

    // キャラデータ
    private GameDataChara chara = null;
    // 装備データ
    private GameDataEquip equip = null;
    /**
     * May hold null entries, which the constructor skips; each weapon contributes scaled by its
     * own SubWeapon() factor rather than at full strength.
     */
    private GameDataEquip[] equipSubWeapons = null;
    // 錬金
    private SignalAlchemy equipAlchemy = null;
    // アクションスキルデータ
    private GameDataSkill skillAc = null;
    // SPスキルデータ
    private GameSkillSt skillSt = null;
    /**
     * Taken from the action skill's Sp(); stays null without an action skill. At the end of the
     * constructor its Id picks which bonus field receives its Value().
     */
    private SignalSkillSp skillSp = null;

    // キャラ固有ステータス
    // 力ステータス値
    private long str = 0;
    // 技ステータス値
    private long dex = 0;
    // 魔ステータス値
    private long mgc = 0;

    // 補正ステータス
    private float def = 0;
    /**
     * All ratio modifiers below are set once in the constructor. When skillSt is null they stay 0
     * except the few that skillSp adds to, so drop is then 0 as well, not the 1f base used with
     * skills.
     */
    private float crt = 0;
    private float crtsp = 0;
    private float crtElement = 0;
    private float dbl = 0;
    private float all = 0;
    private float death = 0;
    private float poison = 0;
    private float defDown = 0;
    private float mdfDown = 0;
    private float spDown = 0;
    private float hpUa = 0;
    private float hpLa = 0;
    private float hpUd = 0;
    private float hpLd = 0;
    private float spUa = 0;
    private float spNn = 0;
    private float espUa = 0;
    private float comb = 0;
    private float combdef = 0;
    private float combup1 = 0;
    private float drop = 0;
    private float bmgcup = 0;
    private float fmgcup = 0;
    private float fdefup = 0;
    private float bossheal = 0;
    private float bosssp = 0;
    private float hdefdown = 0;
    private float allguard = 0;
    private float hpoison = 0;
    private float gdeath = 0;
    private float multiu = 0;
    private float crtrate = 0;
    private float guardall = 0;
    private float spoilu = 0;
    private float multiact1 = 0;
    private float multiact2 = 0;
    private float multihit1 = 0;
    /**
     * Capped at 0.9 when it is computed.
     */
    private float guardz = 0;
    private float healsv = 0;
    /**
     * A positive value enables one revival; isRevivaled blocks further ones until recoverTo clears
     * it.
     */
    private float revival = 0;
    private float revivalg = 0;
    private float kongou = 0;

    // ヘイト値
    private int hate = 0;
    // 復活済みフラグ
    private boolean isRevivaled = false;

    // エフェクト
    private SignalEffectModel actEffect = null;
    /**
     * Comes from the action skill; on a controller-backed instance createEffectAndSound sets both
     * effect and sound when either one is still null.
     */
    private SignalAudioSound actSound = null;

    /**
     * コンストラクタ
     *
     * @param Ctr      コントローラ
     * @param Sequence 場所の順番
     * @param System   システムパッケージ
     * @param Parent   親アイコン
     * @param Chara    キャラデータ
     * @param Equip       装備データ
     * @param SubWeapons  サブウェポン装備
     * @param SkillAc アクションスキルデータ
     * @param SkillSt SPスキルデータ
     */
    public GameChara(final GameController Ctr, final int Sequence, final AppSystem System, final GameIcon Parent,
                     final GameDataChara Chara,
                     final GameDataEquip Equip, final GameDataEquip[] SubWeapons,
                     final GameDataSkill SkillAc, final GameSkillSt SkillSt) {
        // The stats-only constructor passes nulls here, so nothing before the isDummy return may
        // use the controller or the system.
        super(Ctr, Sequence, System, Parent);

        // 実体か仮想か
        final boolean isDummy = Ctr == null;
        // キャラデータ
        chara = Chara;
        // 装備データ
        equip = Equip;
        equipSubWeapons = SubWeapons;
        // The lookup runs only with a main weapon; a null result is allowed and is checked before
        // use.
        equipAlchemy = Equip != null ? SignalAlchemy.findByID(equip.getAlchemy()) : null;
        // アクションスキルデータ
        skillAc = SkillAc;
        // SPスキルデータ
        skillSt = SkillSt;
        // Depends on the action skill; no action skill means no SP bonus branch at the end of the
        // constructor.
        skillSp = SkillAc != null ? SkillAc.getSignalOfAc().Sp() : null;

        // レベル
        level = chara.getLv();

        // 体力ステータス値
        vitMx = GameUtil.levelValueForChara(chara.getSignal().Vit(), level);
        // Current and displayed HP start at max; both are reset again after the SP skills
        // recompute vitMx.
        vitCr = vitMx;
        vitVw = vitMx;
        // SP量
        spMx = 100;
        // SP always starts empty with a fixed max of 100, so the later spi bonuses are fractions
        // of 100.
        spCr = 0;
        spVw = 0;
        // SP速度
        spv = 10;
        // SP初期値
        spi = 0;

        // 基本タイプ
        type = chara.getSignal().Type();
        // 力ステータス値
        str = GameUtil.levelValueForChara(chara.getSignal().Str(), level);
        // 技ステータス値
        dex = GameUtil.levelValueForChara(chara.getSignal().Dex(), level);
        // 魔ステータス値
        mgc = GameUtil.levelValueForChara(chara.getSignal().Mgc(), level);
        // ステータス補助値
        float a1 = 1;
        // Stat multipliers start at 1 and collect additive bonuses; for example a weapon bonus of
        // 0.3 and a half-strength sub-weapon bonus of 0.2 give 1 + 0.3 + 0.1 = 1.4.
        float a2 = 1;
        float a3 = 1;
        // Local element sums shadow the fields and are added to this.cut and the others only after
        // all weapons are counted.
        float cut = 0;
        float pik = 0;
        float blw = 0;
        float fir = 0;
        float wat = 0;
        float wnd = 0;
        // Main weapon contributions; without a weapon the multipliers stay 1 and spv keeps its
        // default of 10.
        if (equip != null) {
            // タイプ補正レベル考慮
            final int lv = chara.getTypeLv(equip.getSignal().Type());
            // The level fed to the equipment formula is the weapon's own level plus the
            // character's level for that weapon type.
            a1 += GameUtil.levelValueForEquip(equip.getSignal().StrA(), equip.getLv() + lv);
            a2 += GameUtil.levelValueForEquip(equip.getSignal().DexA(), equip.getLv() + lv);
            a3 += GameUtil.levelValueForEquip(equip.getSignal().MgcA(), equip.getLv() + lv);
            // Equipment element values count at half weight.
            cut += equip.getSignal().Cut() * 0.5f;
            pik += equip.getSignal().Pik() * 0.5f;
            blw += equip.getSignal().Blw() * 0.5f;
            fir += equip.getSignal().Fir() * 0.5f;
            wat += equip.getSignal().Wat() * 0.5f;
            wnd += equip.getSignal().Wnd() * 0.5f;
            // 装備SP使用
            spv = equip.getSignal().Sp().Sp();
            if (equipAlchemy != null) {
                if (equipAlchemy.isSPCharge()) {
                    // SP-charge alchemy scales speed by 1 + Value, truncated to long; spv 20 with
                    // Value 0.25 becomes 25.
                    spv = (long) (spv * (equipAlchemy.Value() + 1f));
                }
                if (equipAlchemy.isSPSave()) {
                    // SP-save alchemy starts SP filled by the fraction Value of spMx; Value 0.3
                    // adds 30.
                    spi += (int) (spMx * equipAlchemy.Value());
                }
            }
            // 装備スキル発動
            if (skillSt != null) {
                // Each equipped skill adds one level and a smith adds its own skill at the smith's
                // level; the generateFor calls further down run only after every weapon has been
                // added.
                skillSt.addValue(equip.getSignal().St(), 1);
                final SignalSmith smith = SignalSmith.findByID(equip.getSmith());
                if (smith != null) {
                    skillSt.addValue(smith.SkillSt(), smith.Lv());
                }
            }
        }
        if (equipSubWeapons != null) {
            // Sub-weapons repeat the main-weapon steps but never change spv and ignore alchemy.
            for (final GameDataEquip subWeapon : equipSubWeapons) {
                if (subWeapon == null) { continue; }
                // タイプ補正レベル考慮
                final int lv = chara.getTypeLv(subWeapon.getSignal().Type());
                // Every contribution is multiplied by SubWeapon(); a factor of 0.5 on a 0.4 bonus
                // adds 0.2 to a1.
                a1 += subWeapon.getSignal().SubWeapon() * GameUtil.levelValueForEquip(subWeapon.getSignal().StrA(), subWeapon.getLv() + lv);
                a2 += subWeapon.getSignal().SubWeapon() * GameUtil.levelValueForEquip(subWeapon.getSignal().DexA(), subWeapon.getLv() + lv);
                a3 += subWeapon.getSignal().SubWeapon() * GameUtil.levelValueForEquip(subWeapon.getSignal().MgcA(), subWeapon.getLv() + lv);
                cut += subWeapon.getSignal().SubWeapon() * subWeapon.getSignal().Cut() * 0.5f;
                pik += subWeapon.getSignal().SubWeapon() * subWeapon.getSignal().Pik() * 0.5f;
                blw += subWeapon.getSignal().SubWeapon() * subWeapon.getSignal().Blw() * 0.5f;
                fir += subWeapon.getSignal().SubWeapon() * subWeapon.getSignal().Fir() * 0.5f;
                wat += subWeapon.getSignal().SubWeapon() * subWeapon.getSignal().Wat() * 0.5f;
                wnd += subWeapon.getSignal().SubWeapon() * subWeapon.getSignal().Wnd() * 0.5f;
                // 装備スキル発動
                if (skillSt != null) {
                    skillSt.addValue(subWeapon.getSignal().St(), 1);
                    final SignalSmith smith = SignalSmith.findByID(subWeapon.getSmith());
                    if (smith != null) {
                        skillSt.addValue(smith.SkillSt(), smith.Lv());
                    }
                }
            }
        }
        // Compound assignment on a long multiplies as float and truncates back; str 100 with a1
        // 1.35 becomes 135.
        str *= a1;
        dex *= a2;
        mgc *= a3;
        // Adds to whatever value the inherited field already holds rather than overwriting it.
        this.cut += cut;
        this.pik += pik;
        this.blw += blw;
        this.fir += fir;
        this.wat += wat;
        this.wnd += wnd;
        // アクションスキル発動
        if (skillAc != null) {
            // The action skill multiplies by 1 + its ratio after the equipment multipliers, so
            // both stack multiplicatively.
            str *= skillAc.getSignalOfAc().Str() + 1f;
            dex *= skillAc.getSignalOfAc().Dex() + 1f;
            mgc *= skillAc.getSignalOfAc().Mgc() + 1f;
            this.cut += skillAc.getSignalOfAc().Cut() * 0.5f;
            this.pik += skillAc.getSignalOfAc().Pik() * 0.5f;
            this.blw += skillAc.getSignalOfAc().Blw() * 0.5f;
            this.fir += skillAc.getSignalOfAc().Fir() * 0.5f;
            this.wat += skillAc.getSignalOfAc().Wat() * 0.5f;
            this.wnd += skillAc.getSignalOfAc().Wnd() * 0.5f;
            // エフェクト
            actEffect = skillAc.getSignalOfAc().Effect();
            actSound = skillAc.getSignalOfAc().Sound();
        }
        // SPスキル発動
        if (skillSt != null) {
            // SP skills run last, so they act on stats already raised by equipment and the action
            // skill.
            str = skillSt.generateFor(SignalSkillSt.STR, SignalSkillSt.STR2, SignalSkillSt.T_STRDEXMGC, SignalSkillSt.T_STRDEXMGC2, SignalSkillSt.T_STR, str);
            dex = skillSt.generateFor(SignalSkillSt.DEX, SignalSkillSt.DEX2, SignalSkillSt.T_STRDEXMGC, SignalSkillSt.T_STRDEXMGC2, SignalSkillSt.T_DEX, dex);
            mgc = skillSt.generateFor(SignalSkillSt.MGC, SignalSkillSt.MGC2, SignalSkillSt.T_STRDEXMGC, SignalSkillSt.T_STRDEXMGC2, SignalSkillSt.T_MGC, mgc);
            this.cut = skillSt.generateFor(SignalSkillSt.CUT, this.cut);
            this.pik = skillSt.generateFor(SignalSkillSt.PIK, this.pik);
            this.blw = skillSt.generateFor(SignalSkillSt.BLW, this.blw);
            this.fir = skillSt.generateFor(SignalSkillSt.FIR, SignalSkillSt.T_FIRWATWND, this.fir);
            this.wat = skillSt.generateFor(SignalSkillSt.WAT, SignalSkillSt.T_FIRWATWND, this.wat);
            this.wnd = skillSt.generateFor(SignalSkillSt.WND, SignalSkillSt.T_FIRWATWND, this.wnd);
            // Max HP is recomputed here, which is why current and displayed HP are reset again
            // right after.
            vitMx = skillSt.generateFor(SignalSkillSt.HP, SignalSkillSt.T_HP, SignalSkillSt.T_HP2, SignalSkillSt.T_HP3, SignalSkillSt.E_HP, vitMx);
            vitCr = vitMx;
            vitVw = vitMx;
            def = skillSt.generateFor(SignalSkillSt.DEF);
            crt = skillSt.generateFor(SignalSkillSt.CRT);
            crtElement = skillSt.generateFor(SignalSkillSt.T_CRTELEMENT);
            crtsp = skillSt.generateFor(SignalSkillSt.T_CRTSP);
            hpUa = skillSt.generateFor(SignalSkillSt.HPUA);
            hpLa = skillSt.generateFor(SignalSkillSt.HPLA);
            hpUd = skillSt.generateFor(SignalSkillSt.HPUD);
            hpLd = skillSt.generateFor(SignalSkillSt.HPLD);
            spUa = skillSt.generateFor(SignalSkillSt.T_SPUA) + skillSt.generateFor(SignalSkillSt.T_SPUA2);
            spNn = skillSt.generateFor(SignalSkillSt.T_SPNN);
            espUa = skillSt.generateFor(SignalSkillSt.T_ESPUA) + skillSt.generateFor(SignalSkillSt.T_ESPUA2);
            // Adds to any SP-save alchemy amount instead of replacing it.
            spi += (int) (spMx * skillSt.generateFor(SignalSkillSt.SPS));
            spv = skillSt.generateFor(SignalSkillSt.SPC, SignalSkillSt.T_SPC, SignalSkillSt.T_SPC2, SignalSkillSt.E_SPC, spv);
            comb = skillSt.generateFor(SignalSkillSt.COMB) + skillSt.generateFor(SignalSkillSt.T_COMB2);
            combdef = skillSt.generateFor(SignalSkillSt.T_COMBDEF) + skillSt.generateFor(SignalSkillSt.T_COMBDEF2);
            combup1 = skillSt.generateFor(SignalSkillSt.T_COMBUP1);
            // The 1f passed here is the base that the drop skill works from.
            drop = skillSt.generateFor(SignalSkillSt.DROP, 1f);
            bmgcup = skillSt.generateFor(SignalSkillSt.T_BMGCUP);
            fmgcup = skillSt.generateFor(SignalSkillSt.T_FMGCUP);
            fdefup = skillSt.generateFor(SignalSkillSt.T_FDEFUP);
            bossheal = skillSt.generateFor(SignalSkillSt.T_BOSSHEAL);
            bosssp = skillSt.generateFor(SignalSkillSt.T_BOSSSP);
            hdefdown = skillSt.generateFor(SignalSkillSt.T_HDEFDOWN) + skillSt.generateFor(SignalSkillSt.T_HDEFDOWN2);
            allguard = skillSt.generateFor(SignalSkillSt.T_ALLGUARD);
            hpoison = skillSt.generateFor(SignalSkillSt.T_HPOISON) + skillSt.generateFor(SignalSkillSt.T_HPOISON2);
            gdeath = skillSt.generateFor(SignalSkillSt.T_GDEATH);
            multiu = skillSt.generateFor(SignalSkillSt.T_MULTIU) + skillSt.generateFor(SignalSkillSt.T_MULTIU2);
            crtrate = skillSt.generateFor(SignalSkillSt.T_CRTRATE);
            guardall = skillSt.generateFor(SignalSkillSt.T_GUARDALL);
            spoilu = skillSt.generateFor(SignalSkillSt.T_SPOILU) + skillSt.generateFor(SignalSkillSt.T_SPOILU2);
            multiact1 = skillSt.generateFor(SignalSkillSt.T_MULTIACT1);
            multiact2 = skillSt.generateFor(SignalSkillSt.T_MULTIACT2);
            multihit1 = skillSt.generateFor(SignalSkillSt.T_MULTIHIT1);
            // Whatever the skill total, the stored value never exceeds 0.9.
            guardz = Math.min(0.9f, skillSt.generateFor(SignalSkillSt.T_GUARDZ));
            healsv = skillSt.generateFor(SignalSkillSt.T_HEALSV);
            revival = skillSt.generateFor(SignalSkillSt.T_REVIVAL);
            revivalg = skillSt.generateFor(SignalSkillSt.T_REVIVALG);
            kongou = skillSt.generateFor(SignalSkillSt.T_KONGOU);
            // 魔ブースト
            long sb = str;
            long mb = mgc;
            // Only the increase that generateFor adds on top of mb is transferred; if it returns
            // 260 for mb 200, str gains 60, and if it returns mb unchanged, str stays at sb.
            str = skillSt.generateFor(SignalSkillSt.T_MGCSTR, mb) - mb + sb;
            dex += skillSt.generateFor(SignalSkillSt.T_MGCDEX, mb) - mb;
            // Uses the saved str, so the str increase from the line above is not converted back
            // into mgc.
            mgc += skillSt.generateFor(SignalSkillSt.T_STRMGC, sb) - sb;
            // 属性付与
            if (skillSt.generateFor(SignalSkillSt.T_FELEMENT) > 0 || skillSt.generateFor(SignalSkillSt.E_FELEMENT) > 0) {
                // For example cut 5 and pik 5 fail both the cut and the pik tests, so neither is
                // boosted.
                if (this.cut > this.pik && this.cut > this.blw && this.cut > this.fir && this.cut > this.wat && this.cut > this.wnd) {
                    this.cut = skillSt.generateFor(SignalSkillSt.T_FELEMENT, SignalSkillSt.E_FELEMENT, this.cut);
                } else if (this.pik > this.cut && this.pik > this.blw && this.pik > this.fir && this.pik > this.wat && this.pik > this.wnd) {
                    this.pik = skillSt.generateFor(SignalSkillSt.T_FELEMENT, SignalSkillSt.E_FELEMENT, this.pik);
                } else if (this.blw > this.cut && this.blw > this.pik && this.blw > this.fir && this.blw > this.wat && this.blw > this.wnd) {
                    this.blw = skillSt.generateFor(SignalSkillSt.T_FELEMENT, SignalSkillSt.E_FELEMENT, this.blw);
                } else if (this.fir > this.cut && this.fir > this.pik && this.fir > this.blw && this.fir > this.wat && this.fir > this.wnd) {
                    this.fir = skillSt.generateFor(SignalSkillSt.T_FELEMENT, SignalSkillSt.E_FELEMENT, this.fir);
                } else if (this.wat > this.cut && this.wat > this.pik && this.wat > this.blw && this.wat > this.fir && this.wat > this.wnd) {
                    this.wat = skillSt.generateFor(SignalSkillSt.T_FELEMENT, SignalSkillSt.E_FELEMENT, this.wat);
                } else if (this.wnd > this.cut && this.wnd > this.pik && this.wnd > this.blw && this.wnd > this.fir && this.wnd > this.wat) {
                    this.wnd = skillSt.generateFor(SignalSkillSt.T_FELEMENT, SignalSkillSt.E_FELEMENT, this.wnd);
                }
            }
        }
        // Matches by Id; exactly one branch adds Value(), except the SSP8 branch, which adds it to
        // two fields.
        if (skillSp != null) {
            if (skillSp.Id() == SignalSkillSp.SSP1.Id()) {
                crt += skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP2.Id()) {
                crtElement += skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP3.Id()) {
                dbl += skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP4.Id()) {
                death += skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP5.Id()) {
                poison += skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP6.Id()) {
                defDown += skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP7.Id()) {
                mdfDown += skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP8.Id()) {
                dbl += skillSp.Value();
                death += skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP9.Id()) {
                spDown += skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP10.Id()) {
                // The cast drops the fractional part, so a Value of 2.7 adds 2 to spv.
                spv += (int) skillSp.Value();
            } else if (skillSp.Id() == SignalSkillSp.SSP11.Id()) {
                all += skillSp.Value();
            }
        }

        //
        // 以下、実体のみのイニシャライズ
        //
        if (isDummy) { return; }

        // アクションス予め決めておく
        if (actEffect == null || actSound == null) {
            // Reached only on a controller-backed instance; the call sets both fields together,
            // replacing either one that the action skill had set.
            createEffectAndSound();
        }

        // 画像作成
        final BitmapAnimationData data = gCtr.getActorCache(chara.getSignal());
        final PointF p = new PointF(x(), y());
        pImage = new DrawableAnimation(p, new DrawableStayMotion(),
                chara.getSignal(), SignalCharaAction.STY, SignalCharaAction.values(), data, gSystem);
        pImage.P(p);
        pImage.setAction(SignalCharaAction.STY);
        pImage.setMotion(new DrawableStayMotion());
        // キャッシュになければ追加
        if (data == null) {
            gCtr.putActorCache(chara.getSignal(), pImage.getBitmapAnimationData());
        }
        // タイプ作成
        createType(chara.getSignal().Type(), pImage, new Point(14, -28));
        // HPバー作成
        createHP(pImage, new Point(48, 4), new Point(-24, -2), Color.GREEN);
        // SPバー作成
        createSP(pType, new Point(48, 4), new Point(-38, 32), ColorUtil.YAMABUKI);
        // Separate anchors for the sprite, damage numbers, buff icons and drops; changeFormTo
        // shifts all four together, so a new anchor must be shifted there as well.
        myPos = new PointF(pImage.P().x, pImage.P().y);
        myPosDmg = new PointF(x(), y());
        // Buff icons sit 12 px left of and 76 px above the sprite position.
        myPosBuf = new PointF(this.pImage.P().x - 12, this.pImage.P().y - 76);
        myPosDrop = new PointF(x(), y());
        // SPフル画像
        pAnimationSpFull = new DrawableAnimation(pImage.P(), new DrawableStayMotion(), SignalEffectModel.E_CHARGE,
                SignalEffectActionLoop.NORMAL, SignalEffectActionLoop.values(), gCtr.getAnimationCache(SignalEffectModel.E_CHARGE), gSystem);
        // Parented to the sprite so the charge effect follows it when the form changes.
        pAnimationSpFull.setParent(pImage);

        // フォームチェンジボタン
        pForm = TextUtil.generate(generateTapArea(myPos), gSystem);
        // isFormFront compares the sprite x with this button's x, so this offset of 72 px fixes
        // which form the starting layout reads as.
        pForm.P(MyCalc.addX(pForm.P(), 72));
        pForm.setText(">>>");
        pForm.setTextSize(10);
        pForm.setTextAlign(1, 1);

        // 初期位置防衛
        if (chara.getForm() != 0) {
            // A stored form other than 0 is restored by applying the same swap that a tap on the
            // button performs.
            changeFormTo();
        }
    }

    /**
     * Stats-only instance: no controller, so nothing drawable is created and methods that check
     * pImage return early.
     */
    public GameChara(final GameDataChara Chara, final GameDataEquip Equip, final GameDataEquip[] SubWeapons,
                     final GameDataSkill SkillAc, final GameSkillSt SkillSt) {
        this(null, 0, null, null, Chara, Equip, SubWeapons, SkillAc, SkillSt);
    }

    public void createHate() {
        // The random bound is 100 in front form and 50 in back form, so front characters tend to
        // draw higher hate; this needs pForm, which exists only on controller-backed instances.
        hate = CalcUtil.RndInt(isFormFront() ? 100 : 50); // MAX 100
    }

    // getter
    public GameDataChara getData() {
        return chara;
    }

    public GameDataEquip getEquip() {
        return equip;
    }

    public long getStr() {
        return str;
    }

    public long getDex() {
        return dex;
    }

    public long getMgc() {
        return mgc;
    }

    public float getCrt() {
        return crt;
    }
    public float getCrtSp() {
        return crtsp;
    }
    public float getCrtElement() {
        return crtElement;
    }
    public float getDbl() {
        return dbl;
    }
    public float getAll() {
        return all;
    }

    public float getDeath() {
        return death;
    }

    public float getPoison() {
        return poison;
    }

    public float getDefDown() {
        return defDown;
    }

    public float getMdfDown() {
        return mdfDown;
    }

    public float getSpDown() {
        return spDown;
    }

    public float getHpUa() {
        return hpUa;
    }

    public float getHpLa() {
        return hpLa;
    }

    public float getHpUd() {
        return hpUd;
    }

    public float getHpLd() {
        return hpLd;
    }

    public float getSpUa() {
        return spUa;
    }

    public float getSpNn() {
        return spNn;
    }

    public float getEspUa() {
        return espUa;
    }

    public float getHpUPer(final float Per) {
        // Scales Per by the remaining HP ratio; Per 0.4 at 50 of 100 HP gives 0.2.
        return Per * ((float) vitCr / vitMx);
    }

    public float getHpLPer(final float Per) {
        // Scales Per by the missing HP ratio; Per 0.4 at 80 of 100 HP gives 0.4 × 0.2 = 0.08.
        return Per * (1f - (float) vitCr / vitMx);
    }

    public float getSpUPer(final float Per) {
        // Ratio against spMx, which the constructor fixes at 100.
        return Per * ((float) spCr / spMx);
    }

    public float getDef() {
        return def;
    }

    public float getComb() {
        return comb;
    }

    public float getCombDef(final int Type) {
        // Returns combdef only when getTypeUpDown for the attacker's type against this character's
        // type is negative; a zero or positive result gives 0.
        return GameUtil.getTypeUpDown(Type, getType()) >= 0 ? 0 : combdef;
    }

    public float getCombUp1() {
        return combup1;
    }

    public float getDrop() {
        return drop;
    }

    public float getBackMgcUp() {
        // These three form-gated bonuses return 0 unless the character is in the matching form at
        // call time.
        return isFormFront() ? 0 : bmgcup;
    }

    public float getFrontMgcUp() {
        return !isFormFront() ? 0 : fmgcup;
    }

    public float getFrontDefUp() {
        return !isFormFront() ? 0 : fdefup;
    }

    public float getBossHeal() {
        return bossheal;
    }

    public float getBossSp() {
        return bosssp;
    }

    public float getAllGuard() {
        return allguard;
    }

    public float getGDeath() {
        return gdeath;
    }

    public float getMultiU() {
        return multiu;
    }

    public float getCrtRate() {
        return crtrate;
    }

    public float getSpoilU() {
        return spoilu;
    }

    public float getMultiAct1() {
        return multiact1;
    }

    public float getMultiAct2() {
        return multiact2;
    }

    public float getMultiHit1() {
        return multihit1;
    }

    public float getGuardZ() {
        return guardz;
    }

    public float getKongou() {
        return kongou;
    }

    public int getHate() {
        return hate;
    }

    public SignalEffectModel getActEffect() {
        return actEffect;
    }

    public SignalAudioSound getActSound() {
        return actSound;
    }

    public boolean isRevival() {
        // True once per recover cycle: revivalTo sets the flag and recoverTo clears it.
        return revival > 0 && !isRevivaled;
    }

    /**
     * このキャラがタップされているか
     *
     * @param Pos タップされた座標
     * @return タップ判定
     */
    public boolean isTapChara(final PointF Pos) {
        // Tapping the character counts only when SP is full and the character is alive.
        if (pImage == null) { return false; }
        // SPフル時のみ
        if (!isSpFull()) { return false; }
        // 生存時のみ
        if (isDie()) { return false; }
        return isTap(Pos, generateTapArea(myPos));
    }

    /**
     * フォームチェンジボタンがタップされたか判定
     *
     * @param Pos タップされた座標
     * @return タップ判定
     */
    public boolean isTapForm(final PointF Pos) {
        if (pForm == null) { return false; }
        // 生存時のみ
        if (isDie()) { return false; }
        return isTap(Pos, pForm.R());
    }

    private RectF generateTapArea(final PointF Pos) {
        // A 64 × 64 box centred horizontally on Pos with Pos.y as its bottom edge.
        return new RectF(Pos.x - 32, Pos.y - 64, Pos.x + 32, Pos.y);
    }

    private boolean isTap(final PointF Pos, final RectF TapArea) {
        return MyCalc.collision(TapArea, Pos);
    }

    /**
     * 表か裏か判定
     *
     * @return 表か裏か
     */
    private boolean isFormFront() {
        // The form is derived from screen positions, not from chara.getForm(); it needs pForm, so
        // it works only on controller-backed instances.
        return myPos.x < pForm.X();
    }

    /**
     * 攻撃する
     *
     * @param Targets     攻撃ターゲット
     * @param ActCommand   コマンド
     * @param Listener リスナ
     */
    public void actionTo(final List<GameEnemy> Targets, final GameCommand ActCommand, final DrawableListener Listener) {
        // A hop of 10 px backwards plays first; the attack itself happens in its end callback.
        pImage.setAction(SignalCharaAction.STY);
        pImage.setMotion(new DrawableJumpMotion(pImage.P(), MyCalc.addX(pImage.P(), -10f), -1f));
        final GameChara Actor = this;
        pImage.setListener(new DrawableListener() {
            @Override
            public void onMotionEnd() {
                // The return move to myPos starts, then damage is applied and Listener is called
                // at once, without waiting for that move to finish.
                pImage.setAction(SignalCharaAction.ATK);
                pImage.setMotion(new DrawableMoveMotion(pImage.P(), myPos));
                pImage.setListener(new DrawableListener() {
                    @Override
                    public void onMotionEnd() {
                        pImage.setAction(SignalCharaAction.STY);
                    }
                });
                // ダメージ計算
                if (Targets != null) {
                    for (final GameEnemy Enemy : Targets) {
                        // ターゲット設定
                        if (Enemy == null) { continue; }
                        // The same command is reused for each target, so getRet must be read right
                        // after calcDamage for that enemy and before the next one.
                        ActCommand.calcDamage(Actor, Enemy);
                        Enemy.damageTo(ActCommand.getRet());
                    }
                }
                if (Listener != null) {
                    Listener.onMotionEnd();
                }
            }
        });
    }

    /**
     * ターンスタート
     */
    public void turnStartTo() {
        if (pImage == null) { return; }
        // Called at turn start on controller-backed instances only, since a null sprite returns
        // early.
        pImage.setAction(SignalCharaAction.MOV);
    }

    /**
     * ターンエンド
     */
    public void turnEndTo() {
        if (pImage == null) { return; }
        pImage.setAction(SignalCharaAction.STY);
    }

    public void recoverTo() {
        if (pImage == null) { return; }
        pImage.setAction(SignalCharaAction.STY);
        // A negative amount is passed to showDamage to display the full heal of vitMx.
        gCtr.showDamage(myPosDmg, -vitMx, SignalEffectModel.E_CHARGE, SignalAudioSound.SE_E_HEAL);
        vitCr = vitMx;
        // Clearing the flag makes revival available again.
        isRevivaled = false;
        // 全回復回復率リセット
        healRateResetTo();
        // バッファリセット
        resetBufs();
        // SPチャージ
        spChargeTo(1);
        // 復活ガード
        revivalGTo();
    }

    public void revivalTo() {
        // The heal is the revival fraction of max HP, capped at max; vitMx 500 with revival 0.3
        // heals 150.
        final long heal = (long) (vitMx * revival);
        if (pImage == null) { return; }
        pImage.setAction(SignalCharaAction.STY);
        gCtr.showDamage(myPosDmg, -heal, SignalEffectModel.E_CHARGE, SignalAudioSound.SE_E_HEAL);
        vitCr = Math.min(vitMx, vitCr + heal);
        isRevivaled = true;
        // 復活ガード
        revivalGTo();
    }

    private void revivalGTo() {
        // A revival guard value of 0 or less grants nothing; otherwise ATKUP and DEFUP of that
        // value are added for 3 turns each.
        if (revivalg <= 0) { return; }
        enchantTo(GameActorBuf.TYPE.ATKUP, revivalg, 3);
        enchantTo(GameActorBuf.TYPE.DEFUP, revivalg, 3);
    }

    /**
     * ダメージ
     *
     * @param Damage ダメージ結果
     */
    @Override
    public void damageTo(final GameCommandResult Damage) {
        // The base class applies the damage first so that isDie in the callback sees the new HP;
        // after the hurt animation the stance returns only if the character is alive.
        super.damageTo(Damage);
        // アニメーション
        pImage.setAction(SignalCharaAction.DMG);
        pImage.setListener(new DrawableAnimationListener() {
            @Override
            public void onAnimationEvent(int EventType) {}
            @Override
            public void onAnimationEnd() {
                if (isDie()) { return; }
                pImage.setAction(SignalCharaAction.STY);
            }
            @Override
            public void onMotionEnd() {}
        });
    }

    public void changeFormTo() {
        // Going from front to back moves everything 72 px right while the button moves 72 px left,
        // flipping the comparison; with sprite x 100 and button x 172, they become 172 and 100, so
        // isFormFront turns false.
        float a = 72;
        if (isFormFront()) {
            // Saves the new form on the character data so that the constructor can restore it next
            // time.
            chara.setForm(1);
        } else {
            a *= -1;
            chara.setForm(0);
        }
        // オブジェクトのx座標移動
        myPos = MyCalc.addX(myPos, a);
        myPosDmg = MyCalc.addX(myPosDmg, a);
        myPosBuf = MyCalc.addX(myPosBuf, a);
        myPosDrop = MyCalc.addX(myPosDrop, a);
        pImage.P(myPos);
        pForm.P(MyCalc.addX(pForm.P(), -a));
        // 表示変換
        pForm.setText(isFormFront() ? ">>>" : "<<<");

    }

    // 回復量アップ
    @Override
    public void healTo(long Heal) {
        // A positive heal-save value scales heals by 1 + healsv; a heal of 100 with 0.2 becomes
        // 120, truncated to long.
        Heal = healsv > 0 ? (long) (Heal * (healsv + 1f)) : Heal;
        super.healTo(Heal);
    }

    // 回復量アップ
    @Override
    public void healToLockRate(float Rate) {
        Rate = healsv > 0 ? Rate * (healsv + 1f) : Rate;
        super.healToLockRate(Rate);
    }

    // SPリセット (確率で無効)
    @Override
    public void spResetTo() {
        // With a positive spNn, the SP reset is skipped with that probability, leaving SP
        // unchanged.
        if (spNn > 0
                && CalcUtil.RndIs(spNn)) {
            return;
        }
        super.spResetTo();
    }

    @Override
    public SignalEquipSp spEquip() {
        // Null without a main weapon; otherwise the weapon's SP definition.
        return equip == null ? null : equip.getSignal().Sp();
    }

    @Override
    public SignalAlchemy spAlchemy() {
        return equipAlchemy;
    }

    // SP威力変換
    @Override
    protected float spMultiValue(float Value) {
        // These four hooks leave the value unchanged when their modifier is 0 or less, and
        // otherwise scale it by 1 + modifier.
        return multiu <= 0 ? Value : Value * (multiu + 1f);
    }

    // 防御力ダウン割合変換
    @Override
    public float spDefDownValue(float Value) {
        return hdefdown <= 0 ? Value : Value * (hdefdown + 1f);
    }

    @Override
    public float spPoisonValue(float Value) {
        return hpoison <= 0 ? Value : Value * (hpoison + 1f);
    }

    @Override
    protected float spSpoilValue(float Value) {
        return spoilu <= 0 ? Value : Value * (spoilu + 1f);
    }

    @Override
    public void spPreActionTo(final DrawableListener Listener) {
        // アニメーション
        gSystem.audio().playSound(SignalAudioSound.SE_E_SP);
        // The sound and the effect start together with the special stance; Listener is called only
        // when the motion ends.
        gCtr.showAnimation(myPosDmg, SignalEffectModel.E_SP);
        pImage.setAction(SignalCharaAction.SPC);
        // Zero movement vector; only the end callback of this motion matters, since it hands
        // control to Listener.
        pImage.setMotion(new DrawableConstantMoveMotion(new PointF(0, 0), 40));
        pImage.setListener(new DrawableListener() {
            @Override
            public void onMotionEnd() {
                pImage.setAction(SignalCharaAction.STY);
                // Listener is used without a null check here and in the other sp*To methods,
                // unlike in actionTo.
                Listener.onMotionEnd();
            }
        });
    }

    @Override
    public void spActionTo(final float Value, final int HitCount, final boolean isBossEffective,
                           final boolean isAllActTo, final GameActorBuf actBuf,
                           final DrawableListener Listener) {
        // 派生元
        final GameCommand Command = new GameCommand(type, (int) Value, HitCount, isBossEffective, actBuf, null);
        // isAllActTo chooses whether the search returns all enemies or a single target.
        actionTo(gCtr.searchTargetEnemys(isAllActTo), Command, Listener);
    }

    @Override
    public void spActionTo(final float Value, final int HitCount, final boolean isBossEffective,
                           final boolean isAllActTo, final GameActorBuf actBuf, final float[] subValue,
                           final DrawableListener Listener) {
        // 派生元
        final GameCommand Command = new GameCommand(type, (int) Value, HitCount, isBossEffective, actBuf, null, subValue);
        actionTo(gCtr.searchTargetEnemys(isAllActTo), Command, Listener);
    }

    @Override
    public void spHealTo(final float Value, final int Turn2, final int Turn3, final DrawableListener Listener) {
        // 複数回復
        gCtr.healCharas(Value);
        if (Turn2 > 0) {
            // Passes -1 as the last argument where the single-buff methods pass this character's
            // signal id.
            gCtr.enchantCharas(GameActorBuf.TYPE.DEFUP, Value, Turn2, -1);
        }
        if (Turn3 > 0) {
            gCtr.enchantCharas(GameActorBuf.TYPE.ATKUP, Value, Turn3, -1);
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spResetBufsTo(final float Value, final int Turn2, final int Turn3, final DrawableListener Listener) {
        // 複数バッファリセット
        gCtr.resetBufsCharas();
        if (Turn2 > 0) {
            gCtr.enchantCharas(GameActorBuf.TYPE.DEFUP, Value, Turn2, -1);
        }
        if (Turn3 > 0) {
            gCtr.enchantCharas(GameActorBuf.TYPE.ATKUP, Value, Turn3, -1);
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spSpChargeTo(final float Value, final int Turn2, final int Turn3, final DrawableListener Listener) {
        // 複数SPチャージ
        gCtr.spChargeCharas(Value);
        if (Turn2 > 0) {
            gCtr.enchantCharas(GameActorBuf.TYPE.DEFUP, Value, Turn2, -1);
        }
        if (Turn3 > 0) {
            gCtr.enchantCharas(GameActorBuf.TYPE.ATKUP, Value, Turn3, -1);
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spGuardTo(final float Value, final boolean isAllActTo, final int Turn,
                          final DrawableListener Listener) {
        // 防御エンチャント
        enchantTo(GameActorBuf.TYPE.DEFUP, Value, Turn);
        if (isAllActTo) {
            gCtr.enchantCharas(GameActorBuf.TYPE.DEFUP, Value, Turn, getData().getSignalId());
        } else if (guardall > 0) {
            gCtr.enchantCharas(GameActorBuf.TYPE.DEFUP, Value * guardall, Turn, getData().getSignalId());
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spGuardPoisonTo(final float Value, final boolean isAllActTo, final int Turn,
                                final DrawableListener Listener) {
        // 毒防御エンチャント
        enchantTo(GameActorBuf.TYPE.DEFUP_POISON, Value, Turn);
        if (isAllActTo) {
            gCtr.enchantCharas(GameActorBuf.TYPE.DEFUP_POISON, Value, Turn, getData().getSignalId());
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spAtkUpTo(final float Value, final boolean isAllActTo, final int Turn,
                          final DrawableListener Listener) {
        // 攻撃エンチャント
        enchantTo(GameActorBuf.TYPE.ATKUP, Value, Turn);
        if (isAllActTo) {
            gCtr.enchantCharas(GameActorBuf.TYPE.ATKUP, Value, Turn, getData().getSignalId());
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spMgcUpTo(final float Value, final boolean isAllActTo, final int Turn,
                          final DrawableListener Listener) {
        // 魔法攻撃エンチャント
        enchantTo(GameActorBuf.TYPE.MGCUP, Value, Turn);
        if (isAllActTo) {
            gCtr.enchantCharas(GameActorBuf.TYPE.MGCUP, Value, Turn, getData().getSignalId());
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spElmUpTo(final float Value, final boolean isAllActTo, final int Turn,
                          final DrawableListener Listener) {
        // 属性アップエンチャント
        enchantTo(GameActorBuf.TYPE.ELMUP, Value, Turn);
        if (isAllActTo) {
            gCtr.enchantCharas(GameActorBuf.TYPE.ELMUP, Value, Turn, getData().getSignalId());
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spActUpTo(final float Value, final boolean isAllActTo, final int Turn,
                          final DrawableListener Listener) {
        // アクションアップエンチャント
        enchantTo(GameActorBuf.TYPE.ACTUP, Value, Turn);
        if (isAllActTo) {
            gCtr.enchantCharas(GameActorBuf.TYPE.ACTUP, Value, Turn, getData().getSignalId());
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spSpvUpTo(final float Value, final boolean isAllActTo, final int Turn,
                          final DrawableListener Listener) {
        // SP速度アップエンチャント
        enchantTo(GameActorBuf.TYPE.SPVUP, Value, Turn);
        if (isAllActTo) {
            gCtr.enchantCharas(GameActorBuf.TYPE.SPVUP, Value, Turn, getData().getSignalId());
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spCopyTo(final float Value, final boolean isAllActTo, final int Turn,
                         final DrawableListener Listener) {
        // コピーエンチャント
        enchantTo(GameActorBuf.TYPE.COPY, Value, Turn);
        if (isAllActTo) {
            gCtr.enchantCharas(GameActorBuf.TYPE.COPY, Value, Turn, getData().getSignalId());
        }
        Listener.onMotionEnd();
    }

    @Override
    public void spRecoverTo(final DrawableListener Listener) {
        // 復活
        gCtr.recoverCharas();
        Listener.onMotionEnd();
    }

    @Override
    public void spDeadTo(final float Value, final DrawableListener Listener) {
        // 派生元
        final GameCommand Command = new GameCommand(type, 1, 1, true, null, null);
        actionTo(gCtr.searchTargetEnemys(true), Command, Listener);
    }

    // もろもろの更新
    public void update() {
        // updateHp returns true on a frame where HP changed; the death pose is set only once
        // displayed HP reaches death.
        if (updateHp()) {
            if (isDieVw()) {
                pImage.setAction(SignalCharaAction.DIE);
            }
        }
        updateSp();
        if (pForm != null) { pForm.update(); }
        if (pImage != null) { pImage.update(); }
        if (pAnimationSpFull != null) {
            // The charge effect advances only while displayed SP is full and the character is
            // alive; draw uses the same test.
            if (isSpFullVw() && !isDie()) {
                pAnimationSpFull.update();
            }
        }
        if (pType != null) { pType.update(); }
        if (pCaption != null) { pCaption.update(); }
        // Buff icons update last, against the sprite's state for this frame.
        if (pImage != null) { updateBuf(pImage); }
    }

    // もろもろの描画
    public void draw(Canvas Canvas) {
        // Draw order sets the layering: button, sprite, charge effect over the sprite, type icon,
        // caption, buff icons on top.
        if (pForm != null) { pForm.draw(Canvas); }
        if (pImage != null) { pImage.draw(Canvas); }
        if (pAnimationSpFull != null) {
            if (isSpFullVw() && !isDie()) {
                pAnimationSpFull.draw(Canvas);
            }
        }
        if (pType != null) { pType.draw(Canvas); }
        if (pCaption != null) { pCaption.draw(Canvas); }
        if (pImage != null) { drawBuf(Canvas); }
    }

    // ステータスと属性からアクションのエフェクトと効果音を決める
    private void createEffectAndSound() {
        // 魔法属性
        if (mgc > str && mgc > dex) {
            // A single element wins when it exceeds the sum of the other two; otherwise pairs and
            // then wind are tested, e.g. fir 6, wat 5, wnd 2 fails the single tests and matches
            // the fir-and-wat pair, giving E_EVIL.
            if (fir > wat + wnd) {
                actEffect = SignalEffectModel.E_FIRE;
                actSound = SignalAudioSound.SE_E_FIRE;
            } else if (wat > fir + wnd) {
                actEffect = SignalEffectModel.E_ICE;
                actSound = SignalAudioSound.SE_E_ICE;
            } else if (wnd > fir + wat) {
                actEffect = SignalEffectModel.E_FORCE;
                actSound = SignalAudioSound.SE_E_FORCE;
            } else if (fir > wnd && wat > wnd) {
                actEffect = SignalEffectModel.E_EVIL;
                actSound = SignalAudioSound.SE_E_EVIL;
            } else if (fir > wat && wnd > wat) {
                actEffect = SignalEffectModel.E_THUNDER;
                actSound = SignalAudioSound.SE_E_THUNDER;
            } else if (wnd > fir && wnd > wat) {
                actEffect = SignalEffectModel.E_EARTH;
                actSound = SignalAudioSound.SE_E_EARTH;
            } else {
                actEffect = SignalEffectModel.E_MANA;
                actSound = SignalAudioSound.SE_E_MANA;
            }
        // 物理属性
        } else {
            // Physical damage is used whenever mgc is not strictly the largest stat; ties between
            // cut and pik fall to blow, so cut 4, pik 4, blw 1 gives E_BLW.
            if (cut > pik && cut > blw) {
                actEffect = SignalEffectModel.E_CUT;
                actSound = SignalAudioSound.SE_E_CUT;
            } else if (pik > cut && pik > blw) {
                actEffect = SignalEffectModel.E_PIK;
                actSound = SignalAudioSound.SE_E_PIK;
            } else {
                actEffect = SignalEffectModel.E_BLW;
                actSound = SignalAudioSound.SE_E_BLW;
            }
        }
    }

    @Override
    public boolean isEnemy() {
        // Always false for this class.
        return false;
    }
}
