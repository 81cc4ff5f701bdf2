/*
 * Builds one enemy combatant and drives its attack, death, drop and special-move behaviour. The
 * constructor scales attack and HP from the signal data by level. It also reuses the sprite
 * through the controller's enemy cache, places and clamps it, and attaches the type, caption, HP
 * and SP drawables. An attack starts a jump animation, and damage is applied to each target only
 * when that motion ends; the move back to myPos starts at the same moment. Each frame, update
 * rolls the drops once when HP reaches zero, then shows them and plays the erase effects once the
 * displayed HP also reaches zero. Most SP actions apply buffs either to all enemies through the
 * controller or to this enemy alone, then call the listener at once.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.scene.listener.SceneGameListener;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipSp;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableBlinkMotion;
import jp.game.contents.common.view.drawable.motion.DrawableConstantMoveMotion;
import jp.game.contents.common.view.drawable.motion.DrawableJumpMotion;
import jp.game.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.game.contents.common.view.drawable.motion.DrawableStayMotion;

public class GameEnemy extends GameActor {
    private DrawableParts pImage = null;            //キャラ画像
    private SignalEnemy signal = null;

    /**
     * The three bonuses are used as multipliers on HP and drop counts. The constructor raises each
     * one to at least 1, so a bonus can never zero those values.
     */
    private int vit_bonus = 0;                      //HPボーナス
    private int coin_bonus = 0;                     //コインボーナス
    private int stone_bonus = 0;                    //ドロップ石ボーナス
    /**
     * Passed to every drop generator in dropCreateTo, which first forces it to 100 when isDrop()
     * is true.
     */
    private float dropRate = 0f;                    //ドロップレート
    private long atk = 0;                           //攻撃力
    private float str = 0;                          //攻撃力
    private float dex = 0;                          //攻撃力
    private float mgc = 0;                          //攻撃力

    /**
     * Null means the drops have not been rolled yet. dropCreateTo uses this as its run-once guard,
     * and dropActionTo skips when it is still null.
     */
    private Map<SignalMaterial, Integer> dropMaterials = null;	//敵ドロップアイテム

    public GameEnemy(
            GameController ctr,
            int index,
            AppSystem system,
            GameIcon icon,
            SignalEnemy signal,
            int level,
            int vit_bonus,
            int coin_bonus,
            int stone_bonus,
            float dropRate,
            int sizeType
    ) {
        super(ctr, index, system, icon);

        this.signal = signal;
        this.level = level;
        // For example, a vit_bonus of 0 becomes 1, so vitMx below and the coin and stone counts in
        // dropCreateTo keep their base values instead of collapsing to zero.
        this.vit_bonus = Math.max(1, vit_bonus);
        this.coin_bonus = Math.max(1, coin_bonus);
        this.stone_bonus = Math.max(1, stone_bonus);
        this.dropRate = dropRate;

        atk = GameUtil.levelValueForEnemy(this.signal.Atk(), this.level);    //攻撃力
        // Max HP is the signal's Vit times vit_bonus, then scaled by level. Current HP and
        // displayed HP both start full.
        vitMx = GameUtil.levelValueForEnemy(this.signal.Vit() * this.vit_bonus, this.level);  //最大HP
        vitCr = vitMx;                                                  //現在HP
        vitVw = vitMx;                                                  //現在HP(描画)

        spMx = 100;                                                     //SP最大 100%
        spCr = 0;                                                       //SP現在 0%
        spVw = 0;                                                       //SP現在(描画)
        // SP starts at 0 out of 100 and rises at the signal's SpCnt rate.
        spv = this.signal.SpCnt();                                      //SP上昇値
        spi = 0;                                                        //SP遅延カウンタ

        type = this.signal.Type();                                //属性
        str = this.signal.Str();                                  //攻撃属性
        dex = this.signal.Dex();                                  //攻撃属性
        mgc = this.signal.Mgc();                                  //攻撃属性

        cut = this.signal.Cut();                                  //切断属性
        pik = this.signal.Pik();                                  //刺突属性
        blw = this.signal.Blw();                                  //打撃属性

        fir = this.signal.Fir();                                  //火属性
        wnd = this.signal.Wnd();                                  //風属性
        wat = this.signal.Wat();                                  //水属性

        //キャラ画像
        int dx=0;
        // The first enemy of a given signal loads the sprite and stores it in the cache. Later
        // enemies build their own DrawableParts from the cached one, so each enemy keeps its own
        // position and motion.
        DrawableParts dPart = gCtr.getEnemyCache(this.signal);
        if (dPart == null) {
            pImage = new DrawableParts(this.signal, gSystem);
            gCtr.putEnemyCache(this.signal, pImage);
        } else {
            pImage = new DrawableParts(dPart);
        }
        {
            float show_cx = 96f;
            // ox centres an image narrower than the 96-pixel slot. For width 64, ox = (96-64)/2 =
            // 16 and dx = -16. Images 96 or wider get ox = 0.
            float ox = Math.max(0f, (show_cx - pImage.W())/2f);
            dx = -(Math.max(0, (int)ox));
            // The image is lifted by its height so its bottom sits at the actor's y. It is then
            // shifted by ox, minus 96 when sizeType is 1 or less, minus 48 for 2 or 3, and minus 0
            // above that. Example: sizeType 1 and width 64 give x + 16 - 96 = x - 80.
            pImage.P(MyCalc.addX(MyCalc.addY(new PointF(x(), y()), -pImage.H()), (ox
                    - ((sizeType <= 1) ? 96f : ((sizeType <= 3) ? 48f : 0f)))));
        }
        pImage.setMotion(new DrawableStayMotion());
        // The right edge is held at 330 and the left edge at -10. The right clamp runs first, so
        // an image wider than 340 ends with its left edge at -10 and still overflows on the right.
        if (this.pImage.X()+this.pImage.W() > (float) 330) {
            this.pImage.P(new PointF(330 - this.pImage.W(), this.pImage.Y()));
        }
        if (this.pImage.X() < (float) -10) {
            this.pImage.P(new PointF(-10, this.pImage.Y()));
        }

        //SEタイプ (上に表示)
        this.createType(this.signal.Type(), pImage, new Point(dx, (int)pImage.H() - 48));
        //SEキャプション (上に表示)
        this.createCaption(this.signal.Caption(), pImage, new Point(dx, (int)pImage.H() - 14), 14, Color.WHITE);
        //HPゲージ (上に表示)
        this.createHP(pImage, new Point(96, 4), new Point(dx, (int) pImage.H() - 2), Color.RED);
        //SPゲージ
        this.createSP(pType, new Point(96, 4), new Point(0, 54), ColorUtil.YAMABUKI);

        // Taken after clamping, so the return motion in actionTo comes back to the clamped spot.
        // The damage, buff and drop anchors sit at the image's horizontal centre minus 12.
        myPos = new PointF(pImage.P().x, pImage.P().y);                         //リターン位置
        myPosDmg = new PointF(pImage.R().centerX()-12.0f, y());                 //耐久ダメージ用
        myPosBuf = new PointF(pImage.R().centerX()-12.0f, pImage.P().y-12.0f);  //バフ用
        myPosDrop = new PointF(pImage.R().centerX()-12.0f, y()-24);             //ドロップ用

        dropMaterials = null;
    }

    //シグナルデータ
    public SignalEnemy getSignal() {
        return this.signal;
    }

    //ステータス
    public float getStr() {
        return str;
    }
    public float getDex() {
        return dex;
    }
    public float getMgc() {
        return mgc;
    }

    //イベントコルテスト
    public boolean isTap(PointF pos) {
        // A dead enemy ignores taps even while its sprite is still blinking out.
        if (this.isDie()) return false;
        if (pImage != null && pImage.collision(pos)) {
            return true;
        } else {
            return false;
        }
    }

    //行動：通常攻撃
    public void actionTo(
            List<GameChara> Targets,    //攻撃対象
            DrawableListener Listener   //モーションリスナ
    ) {
        // A normal attack uses the base atk and the signal's effect and sound, with no buff, one
        // hit, no death flag and a 0 death rate.
        actionTo(Targets, atk, signal.Effect(), signal.Sound(), null, 1, false, 0f, Listener);
    }

    //行動：攻撃
    public void actionTo(
            final List<GameChara> Targets,          //攻撃対象
            final long AtkValue,
            final SignalEffectModel AtkEffect,
            final SignalAudioSound AtkSound,
            final GameActorBuf AtkBuf,              //付与するバッファ
            final int Hit,                          //攻撃回数
            final boolean Death,                    //即死あり
            final float Dead,                       //即死率
            final DrawableListener Listener         //モーションリスナ
    ) {
        // The jump goes 10 pixels to the right of the current position. All damage waits for the
        // listener below, so it lands when this animation finishes.
        pImage.setMotion(new DrawableJumpMotion(
                pImage.P(), MyCalc.addX(pImage.P(), 10f), -1f	//アニメーション
        ));
        pImage.setListener(
                new DrawableListener() {
                    @Override
                    public void onMotionEnd() {
                        // The move back toward myPos starts before damage is applied, so the
                        // return animation runs alongside the damage display.
                        pImage.setMotion(new DrawableMoveMotion(pImage.P(), myPos));
                        //攻撃処理
                        if (Targets != null) {
                            for (GameChara target : Targets) {
                                // Fresh per-target copies, so an instant-death override of damage,
                                // effect or sound for one target does not carry over to the next.
                                long damage = AtkValue;	//倍率をリセット
                                int hit = Hit;
                                SignalEffectModel eft = AtkEffect;
                                SignalAudioSound snd = AtkSound;
                                GameActorBuf buf = AtkBuf;
                                //バッファチェック
                                GameActorBuf b1 = getMyBuf(GameActorBuf.TYPE.ATKDOWN);
                                GameActorBuf b2 = target.getMyBuf(GameActorBuf.TYPE.DEFUP);
                                GameActorBuf b3 = target.getMyBuf(GameActorBuf.TYPE.DEFUP_POISON);
                                GameActorBuf b4 = getMyBuf(GameActorBuf.TYPE.ATKUP);
                                GameActorBuf b5 = getMyBuf(GameActorBuf.TYPE.MGCUP);

                                // Each reduction multiplies by max(0.1, 1 - rate), so one factor
                                // cuts at most 90%. Reductions stack, and each `long *= float`
                                // truncates toward zero. Example: damage 1000 with def 0.3 gives
                                // 700, and def 1.5 gives 100.
                                if(target.getDef() > 0) damage *= Math.max(0.1f, 1f - target.getDef());
                                if(target.getHpUd() > 0) damage *= Math.max(0.1f, 1f - target.getHpUPer(target.getHpUd()));
                                if(target.getHpLd() > 0) damage *= Math.max(0.1f, 1f - target.getHpLPer(target.getHpLd()));
                                if(target.getFrontDefUp() > 0) damage *= Math.max(0.1f, 1f - target.getFrontDefUp());

                                // ATKDOWN is read from the attacker and DEFUP from the target.
                                // DEFUP_POISON reduces damage only when this attack carries a
                                // POISON buff.
                                if(b1 != null && b1.isActive()) damage *= Math.max(0.1f, 1f - b1.Value);
                                if(b2 != null && b2.isActive()) damage *= Math.max(0.1f, 1f - b2.Value);
                                if(b3 != null && b3.isActive()) {
                                    if(buf != null && buf.Type.ordinal() == GameActorBuf.TYPE.POISON.ordinal()) {
                                        damage *= Math.max(0.1f, 1f - b3.Value);
                                    }
                                }
                                // ATKUP adds its full Value as a fraction, while MGCUP adds a
                                // third of its Value. For example, MGCUP 0.6 multiplies damage by
                                // 1.2.
                                if(b4 != null && b4.isActive()) damage *= (1f + b4.Value);
                                if(b5 != null && b5.isActive()) damage *= (1f + b5.Value / 3f);

                                //ガード性能
                                if(Targets.size()>1 && target.getAllGuard()>0) damage *= Math.max(0.1f, 1f - target.getAllGuard());
                                // The target's combination defence is chosen by this enemy's own
                                // type.
                                if(target.getCombDef(signal.Type())>0) damage *= Math.max(0.1f, 1f - target.getCombDef(signal.Type()));
                                // A successful guard roll zeroes damage. The instant-death check
                                // below runs afterwards and can still replace it.
                                if(target.getGuardZ() > 0 && CalcUtil.RndIs(target.getGuardZ())) damage = 0;

                                //即死チェック
                                long vit = target.getVitMx();
                                // A GDeath bonus raises the HP figure used by execDeath. For
                                // example, vitMx 1000 with GDeath 0.5 gives 1500, which makes
                                // death by damage harder.
                                if(target.getGDeath() > 0) vit *= (1.0 + target.getGDeath());
                                // `&&` binds tighter than `||`. Death therefore happens when the
                                // Dead roll succeeds, or when the Death flag is set and execDeath
                                // passes. Either way, damage becomes the target's full max HP with
                                // the evil effect and sound.
                                if(CalcUtil.RndIs(Dead) || Death && GameUtil.execDeath(damage, vit, 1f)) {
                                    damage = target.getVitMx();
                                    eft = SignalEffectModel.E_EVIL;
                                    snd = SignalAudioSound.SE_E_EVIL;
                                }
                                // Hit count, effect, sound and buff travel with the damage. Effect
                                // and sound are the overridden ones when instant death fired.
                                target.damageTo(new GameCommandResult(damage, 0, hit, eft, snd, null, buf));    //与えるダメージを算出
                            }
                        }
                        // The caller's listener runs only after every target has been processed. A
                        // null listener is tolerated here.
                        if (Listener != null) {
                            Listener.onMotionEnd();
                        }
                    }
                }
        );
    }

    /** ドロップ種類の生成 */
    private void dropCreateTo(SceneGameListener listener) {
        // Runs once per enemy. update calls this every frame while HP is zero, so without the
        // guard the drops would be re-rolled each frame.
        if (dropMaterials != null) return;

        //ドロップ品生成
        dropMaterials = new HashMap<SignalMaterial, Integer>();
        // isDrop() guarantees a drop by raising the rate passed to every generator below.
        if (isDrop()) {
            dropRate = 100f;
        }

        GameQuest quest = listener.getQuest();

        // Medals scale by stone_bonus. Coins get ×1.5 on overdeath (truncated), then × coin_bonus
        // × stone_bonus. Example: Coin 10, overdeath, coin_bonus 2 and stone_bonus 1 give 15 × 2 ×
        // 1 = 30.
        if (quest.getInfo().Medal > 0 && quest.getInfo().MedalV != null) {
            dropMaterials.put(quest.getInfo().MedalV, quest.getInfo().Medal * stone_bonus);
        }
        if (quest.getInfo().Coin > 0) {
            int coiv = quest.getInfo().Coin;
            if (overdeath) coiv = (int)((float)coiv * 1.5f);
            dropMaterials.put(SignalMaterial.ST_COIN, coiv * coin_bonus * stone_bonus);
        }
        {
            // Each generator may return null, which adds nothing. A non-null material is stored
            // with count stone_bonus. If two generators return the same material, the later put
            // replaces the earlier count.
            SignalMaterial mat = quest.generateTreasure(dropRate);
            if (mat != null) dropMaterials.put(mat, stone_bonus);
        }
        {
            SignalMaterial mat = quest.generateItem(signal.Type(), dropRate);
            if (mat != null) dropMaterials.put(mat, stone_bonus);
        }
        {
            SignalMaterial mat = quest.generateSmith(signal.SmithMaterial(), dropRate);
            if (mat != null) dropMaterials.put(mat, stone_bonus);
        }
        {
            SignalMaterial mat = quest.generateAlchemy(signal.AlchemyMaterial(), dropRate);
            if (mat != null) dropMaterials.put(mat, stone_bonus);
        }
        // The listener receives the same map instance this enemy keeps.
        listener.setDropMaterials(dropMaterials);
    }

    /** ドロップ動作 */
    private void dropActionTo() {
        // Nothing is shown if the drops were never rolled.
        if (dropMaterials == null) return;

        for (SignalMaterial mat : dropMaterials.keySet()) {
            // Display is capped at 6 icons per material, so 30 coins still show only 6 images.
            // Counts of 0 or less are skipped.
            int v = Math.min(6, dropMaterials.get(mat));
            if (v <= 0) continue;
            for (int i = 0; i < v; i++) {
                gCtr.showImage(myPosDrop, mat.Model());
            }
        }
    }

    //状況：回復
    public void recoverTo(){
        // Revival makes the image, caption and type transparent, attaches the HP and SP drawables
        // as effects, and shows a heal of vitMx. It then restores HP, resets heal rate and buffs,
        // and charges SP by 1f.
        if (pImage == null) return;

        pCaption.setMotion(null);
        pCaption.setAlpha(0);
        pImage.setMotion(null);
        pImage.setAlpha(0);
        pImage.setEffect(pHP);
        pType.setAlpha(0);
        pType.setEffect(pSP);
        // A negative amount is passed so showDamage presents the full max HP as recovery.
        gCtr.showDamage(myPosDmg, -vitMx, SignalEffectModel.E_CHARGE, SignalAudioSound.SE_E_HEAL);
        vitCr = vitMx;
        healRateResetTo();
        resetBufs();
        spChargeTo(1f);
    }

    /** ===== 能力アクション ===== */
    /** Sp増幅値 */
    @Override
    protected float spMultiValue(float value) { return value;}
    /** Sp防御低下値 */
    @Override
    public float spDefDownValue(float value) {return value;}
    /** Sp毒撃値 */
    @Override
    public float spPoisonValue(float value) {return value;}
    /** Sp劣化値 */
    @Override
    protected float spSpoilValue(float value) {return value;}

    //SP装備
    @Override
    public SignalEquipSp spEquip() {
        // An enemy's SP move comes straight from its signal data.
        return signal.Sp();
    }

    //SP錬金 (敵は持たない)
    @Override
    public SignalAlchemy spAlchemy() {
        // Always null, so an enemy has no alchemy SP.
        return null;
    }

    //SPアクション前処理
    @Override
    public void spPreActionTo(final DrawableListener Listener) {
        // After the sound and animation, a zero-offset constant move of 20 acts as a pause before
        // the listener fires. Listener is called without a null check, so the caller must supply
        // one.
        gSystem.audio().playSound(SignalAudioSound.SE_E_SP);
        gCtr.showAnimation(myPosDmg, SignalEffectModel.E_SP);
        pImage.setMotion(new DrawableConstantMoveMotion(new PointF(0f, 0f), 20));
        pImage.setListener(
                new DrawableListener() {
                    @Override
                    public void onMotionEnd() {
                        // Forwarded only when the pause motion ends, so the SP action itself
                        // starts after the wind-up.
                        Listener.onMotionEnd();
                    }
                }
        );
    }

    //SPアクション：攻撃
    @Override
    public void spActionTo(float Value, int Hit, boolean Death, boolean All, GameActorBuf Buf, float[] Option, DrawableListener Listener) {
        // Option is ignored; enemies use the six-argument form.
        spActionTo(Value, Hit, Death, All, Buf, Listener);
    }

    //SPアクション：攻撃
    @Override
    public void spActionTo(float Value, int Hit, boolean Death, boolean All, GameActorBuf Buf, DrawableListener Listener) {
        // SP attack damage is atk × Value × 0.5, truncated to int. For example, atk 200 and Value
        // 3 give 300. searchTargetCharas(All) chooses a single target or all of them.
        actionTo(gCtr.searchTargetCharas(All), (int)(atk * Value * 0.5f), signal.Effect(), signal.Sound(), Buf, Hit, Death, 0f, Listener);
    }

    //SPアクション：回復
    @Override
    public void spHealTo(float Multi, int ChargeCount, int ActTurn, DrawableListener Listener) {
        // Heals every enemy by Multi. It also grants DEFUP for ChargeCount turns and ATKUP for
        // ActTurn turns, both at Multi strength, when those counts are positive. There is no
        // animation; the listener fires at once, as in the other SP actions below.
        gCtr.healEnemys(Multi);
        if (ChargeCount > 0) gCtr.enchantEnemys(GameActorBuf.TYPE.DEFUP, Multi, ChargeCount, -1);
        if (ActTurn > 0) gCtr.enchantEnemys(GameActorBuf.TYPE.ATKUP, Multi, ActTurn, -1);
        Listener.onMotionEnd();
    }

    //SPアクション：バッファリセット
    @Override
    public void spResetBufsTo(float Value, int ChargeCount, int ActTurn, DrawableListener Listener) {
        // Clears buffs on every enemy first, so the DEFUP and ATKUP grants that follow are not
        // themselves wiped.
        gCtr.resetBufsEnemys();
        if (ChargeCount > 0) gCtr.enchantEnemys(GameActorBuf.TYPE.DEFUP, Value, ChargeCount, -1);
        if (ActTurn > 0) gCtr.enchantEnemys(GameActorBuf.TYPE.ATKUP, Value, ActTurn, -1);
        Listener.onMotionEnd();
    }

    //SPアクション：SPチャージ
    @Override
    public void spSpChargeTo(float Value, int DefTurn, int ActTurn, DrawableListener Listener) {
        // Charges SP for all enemies by Value, then applies the same optional DEFUP and ATKUP
        // grants.
        gCtr.spChargeEnemys(Value);
        if (DefTurn > 0) gCtr.enchantEnemys(GameActorBuf.TYPE.DEFUP, Value, DefTurn, -1);
        if (ActTurn > 0) gCtr.enchantEnemys(GameActorBuf.TYPE.ATKUP, Value, ActTurn, -1);
        Listener.onMotionEnd();
    }

    //SPアクション：防御強化
    @Override
    public void spGuardTo(float Value, boolean All, int ActTurn, DrawableListener Listener) {
        // All applies the buff to every enemy through the controller; otherwise only this enemy
        // gets it. The same split is used by the buff actions below.
        if (All) {
            gCtr.enchantEnemys(GameActorBuf.TYPE.DEFUP, Value, ActTurn, -1);
        } else {
            enchantTo(GameActorBuf.TYPE.DEFUP, Value, ActTurn);
        }
        Listener.onMotionEnd();
    }

    //SPアクション：状態異常時防御強化
    @Override
    public void spGuardPoisonTo(float Value, boolean All, int ActTurn, DrawableListener Listener) {
        if (All) {
            gCtr.enchantEnemys(GameActorBuf.TYPE.DEFUP_POISON, Value, ActTurn, -1);
        } else {
            enchantTo(GameActorBuf.TYPE.DEFUP_POISON, Value, ActTurn);
        }
        Listener.onMotionEnd();
    }

    //SPアクション：攻撃強化
    @Override
    public void spAtkUpTo(float Value, boolean All, int ActTurn, DrawableListener Listener) {
        if (All) {
            gCtr.enchantEnemys(GameActorBuf.TYPE.ATKUP, Value, ActTurn, -1);
        } else {
            enchantTo(GameActorBuf.TYPE.ATKUP, Value, ActTurn);
        }
        Listener.onMotionEnd();
    }

    //SPアクション：魔法(固定)ダメージ上昇
    @Override
    public void spMgcUpTo(float Value, boolean All, int ActTurn, DrawableListener Listener) {
        if (All) {
            gCtr.enchantEnemys(GameActorBuf.TYPE.MGCUP, Value, ActTurn, -1);
        } else {
            enchantTo(GameActorBuf.TYPE.MGCUP, Value, ActTurn);
        }
        Listener.onMotionEnd();
    }

    //SPアクション：属性攻撃強化
    @Override
    public void spElmUpTo(float Value, boolean All, int ActTurn, DrawableListener Listener) {
        if (All) {
            gCtr.enchantEnemys(GameActorBuf.TYPE.ELMUP, Value, ActTurn, -1);
        } else {
            enchantTo(GameActorBuf.TYPE.ELMUP, Value, ActTurn);
        }
        Listener.onMotionEnd();
    }

    //SPアクション：行動回数上昇
    @Override
    public void spActUpTo(float Value, boolean All, int ActTurn, DrawableListener Listener) {
        // The duration is multiplied by (signal Act - 1 + (int)Value). For example, ActTurn 2, Act
        // 1 and Value 2 give 2 × 2 = 4. With Act 1 and a Value below 1, the duration becomes 0.
        ActTurn = ActTurn * (getSignal().Act() - 1 + (int)Value);
        if (All) {
            gCtr.enchantEnemys(GameActorBuf.TYPE.ACTUP, Value, ActTurn, -1);
        } else {
            enchantTo(GameActorBuf.TYPE.ACTUP, Value, ActTurn);
        }
        Listener.onMotionEnd();
    }

    //SPアクション：SP増幅
    @Override
    public void spSpvUpTo(float Value, boolean All, int ActTurn, DrawableListener Listener) {
        if (All) {
            gCtr.enchantEnemys(GameActorBuf.TYPE.SPVUP, Value, ActTurn, -1);
        } else {
            enchantTo(GameActorBuf.TYPE.SPVUP, Value, ActTurn);
        }
        Listener.onMotionEnd();
    }

    //SPアクション：コピー
    @Override
    public void spCopyTo(float Value, boolean All, int ActTurn, DrawableListener Listener) {
        if (All) {
            gCtr.enchantEnemys(GameActorBuf.TYPE.COPY, Value, ActTurn, -1);
        } else {
            enchantTo(GameActorBuf.TYPE.COPY, Value, ActTurn);
        }
        Listener.onMotionEnd();
    }

    //SPアクション：復活
    @Override
    public void spRecoverTo(final DrawableListener Listener) {
        // Triggers recoverEnemys on the controller, which may in turn revive this side's enemies.
        gCtr.recoverEnemys();
        Listener.onMotionEnd();
    }

    //SPアクション：即死
    @Override
    public void spDeadTo(float Dead, DrawableListener Listener) {
        // Deals 0 base damage to all characters with death chance Dead. The Death flag is false,
        // so only the random roll can kill.
        actionTo(gCtr.searchTargetCharas(true), 0, signal.Effect(), signal.Sound(), null, 1, false, Dead, Listener);
    }

    //更新
    public void update(final SceneGameListener listener) {
        // Drops are rolled as soon as real HP hits zero. The erase sequence waits until displayed
        // HP also reaches zero, so the HP bar finishes draining first.
        if (this.updateHp()) {
            if(isDie()){
                this.dropCreateTo(listener);
            }
            if (isDieVw()) {
                this.dropActionTo();
                gSystem.audio().playSound(SignalAudioSound.SE_ENEMY_ERASE);
                pImage.setMotion(new DrawableBlinkMotion(4));
                // A zero-offset move of 40 on the caption serves as a timer. When it ends, the
                // listener restores full alpha and clears the effects on the image and type.
                pCaption.setMotion(new DrawableConstantMoveMotion(new PointF(0f, 0f), 40));
                pCaption.setListener(
                        new DrawableListener() {
                            @Override
                            public void onMotionEnd() {
                                pCaption.setAlpha(255);
                                pType.setAlpha(255);
                                pType.setEffect(null);
                                pImage.setAlpha(255);
                                pImage.setEffect(null);
                            }
                        }
                );
            }
        }
        // SP and the drawables update every frame whether alive or dead. Buff icons update only
        // when an image exists.
        this.updateSp();
        if(pImage != null) pImage.update();
        if(pType != null) pType.update();
        if(pCaption != null) pCaption.update();
        if (pImage != null) {
            this.updateBuf(pImage);
        }
    }

    //描画
    public void draw(Canvas canvas) {
        // Drawn in order image, type, caption, then buffs, so buff icons appear on top.
        if(pImage != null) pImage.draw(canvas);
        if(pType != null) pType.draw(canvas);
        if(pCaption != null) pCaption.draw(canvas);
        if (pImage != null) {
            this.drawBuf(canvas);
        }
    }

    @Override
    public boolean isEnemy() {
        // Always true.
        return true;
    }
}
