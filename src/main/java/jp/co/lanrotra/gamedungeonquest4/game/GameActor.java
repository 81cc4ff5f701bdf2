/*
 * Holds the battle state of one combatant, enemy or ally, and the logic that changes it. HP and
 * the skill gauge each keep a current value and a displayed value that eases toward it. A fixed
 * table holds the status entries. Incoming hits go through damageTo, which scales the hit count by
 * the CURSE entry, lowers HP, adds to the share of max HP lost, and then applies any status and
 * gauge damage. A skill runs through spExecuteTo, then the subclass pre-action, then a branch on
 * the skill number that calls a subclass hook with the caller's listener. Per-frame code calls
 * updateHp, updateSp, updateBuf and drawBuf to animate the bars and status icons.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipSp;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.effect.DrawableProgressBarEffect;
import jp.game.contents.common.view.drawable.listener.DrawableListener;

/**
 * Subclasses supply isEnemy, the equipped skill and alchemy, and every sp* hook. This base class
 * decides which hook runs and with what numbers.
 */
public abstract class GameActor
{
	protected GameController gCtr = null;
	/**
	 * Slot in the formation. x() and y() map it to a screen position, using separate tables for
	 * enemies and allies.
	 */
	protected int         gIndex = 0;
	protected AppSystem gSystem = null;
	protected GameIcon   gIcon     = null;

	protected PointF       myPos     = null;
	/**
	 * Anchor for damage numbers, message images and effect animations shown on this actor.
	 */
	protected PointF       myPosDmg  = null;
	/**
	 * Anchor that updateBuf centres the row of active status icons on.
	 */
	protected PointF       myPosBuf  = null;
	protected PointF       myPosDrop = null;

	protected Drawable              pType    = null;
	protected DrawableText          pCaption = null;
	protected DrawableProgressBarEffect pHP   = null;
	protected DrawableProgressBarEffect pSP   = null;

	protected int  level   = 0;
	protected long vitMx   = 0;
	/**
	 * HP used by the game logic. The damage code clamps it at 0 and the heal code clamps it at
	 * vitMx.
	 */
	protected long vitCr   = 0;
	/**
	 * Displayed HP that updateHp moves toward vitCr a step per call. isDieVw tests this value, so
	 * a death check can wait until the bar has drained.
	 */
	protected long vitVw   = 0;
	protected long spMx    = 0;
	protected long spCr    = 0;
	/**
	 * Displayed gauge value that updateSp moves toward spCr in the same way.
	 */
	protected long spVw    = 0;
	/**
	 * Gauge value that spResetTo restores, floored at 0.
	 */
	protected long spi = 0;
	/**
	 * Gauge gained per spChargeTo() call, before the SPVUP multiplier is applied.
	 */
	protected long spv = 0;
	protected int  type    = 0;
	protected float  cut     = 0;
	protected float  pik     = 0;
	protected float  blw     = 0;
	protected float  fir     = 0;
	protected float  wat     = 0;
	protected float  wnd     = 0;

	/**
	 * Set by damageMsgTo when an enemy takes a hit larger than its current plus max HP. Nothing in
	 * this class clears it.
	 */
	protected boolean  overdeath = false;
	/**
	 * Percentage of max HP lost since the last resetOneActionDamagePer, summed per hit in damageTo
	 * and capped at 100.
	 */
	protected long     oneActionDamagePer = 0;

	/**
	 * Multiplier for healTo. A value of 0 means no heal has happened yet and is read as 1.0.
	 */
	private   float     healRate = 0;

	/**
	 * One status entry per TYPE, holding its effect, sound and icon. getMyBuf picks an entry by
	 * Type.ordinal(), so each position here must match its TYPE's ordinal. Reordering either one
	 * makes lookups return the wrong entry.
	 */
	private GameActorBuf[] myBufs = new GameActorBuf[]
	{
		new GameActorBuf(
			GameActorBuf.TYPE.ATKDOWN,
			SignalEffectModel.E_DISPEL,
			SignalAudioSound.SE_E_DISPEL,
			"m_skill_048.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.DEFDOWN,
			SignalEffectModel.E_DISPEL,
			SignalAudioSound.SE_E_DISPEL,
			"m_skill_049.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.MDFDOWN,
			SignalEffectModel.E_DISPEL,
			SignalAudioSound.SE_E_DISPEL,
			"m_skill_050.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.POISON,
			SignalEffectModel.E_POISON,
			SignalAudioSound.SE_E_POISON,
			"m_skill_024.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.STAN,
			SignalEffectModel.E_THUNDER,
			SignalAudioSound.SE_E_THUNDER,
			"m_skill_025.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.DEFUP,
			SignalEffectModel.E_CHARGE,
			SignalAudioSound.SE_E_CHARGE,
			"m_skill_068.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.DEFUP_POISON,
			SignalEffectModel.E_CHARGE,
			SignalAudioSound.SE_E_CHARGE,
			"m_skill_024b.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.FEAR,
			SignalEffectModel.E_EVIL,
			SignalAudioSound.SE_E_EVIL,
			"m_skill_065.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.ATKUP,
			SignalEffectModel.E_CHARGE,
			SignalAudioSound.SE_E_CHARGE,
			"m_skill_044.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.PAIN,
			SignalEffectModel.E_CROW,
			SignalAudioSound.SE_E_PIK,
			"m_skill_057.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.CLEAR,
			SignalEffectModel.E_DISPEL,
			SignalAudioSound.SE_E_DISPEL,
			"m_skill_010.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.DROP,
			SignalEffectModel.E_KIRA,
			SignalAudioSound.SE_LEVELUP,
			"m_item_021.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.COPY,
			SignalEffectModel.E_KIRA,
			SignalAudioSound.SE_LEVELUP,
			"m_skill_016.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.ACTUP,
			SignalEffectModel.E_CHARGE,
			SignalAudioSound.SE_E_CHARGE,
			"m_skill_015.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.SPVUP,
			SignalEffectModel.E_CHARGE,
			SignalAudioSound.SE_E_CHARGE,
			"m_skill_022.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.MGCUP,
			SignalEffectModel.E_CHARGE,
			SignalAudioSound.SE_E_CHARGE,
			"m_skill_046.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.ELMUP,
			SignalEffectModel.E_CHARGE,
			SignalAudioSound.SE_E_CHARGE,
			"m_other_016.png"
		),
		new GameActorBuf(
			GameActorBuf.TYPE.CURSE,
			SignalEffectModel.E_EVIL,
			SignalAudioSound.SE_E_EVIL,
			"m_skill_061.png"
		),
	};

	/**
	 * Only stores the shared references. The bar drawables stay null until createHP and createSP
	 * run, and until then updateHp and updateSp return false.
	 */
	public GameActor(GameController Controller, int Index, AppSystem System, GameIcon Icon)
	{
		gCtr     = Controller;
		gIndex   = Index;
		gSystem  = System;
		gIcon    = Icon;
	}

	public abstract boolean isEnemy();

	public int x()
	{
		// Enemies step left by 64 per slot: slot 0 is at 200, slot 1 at 136, slot 2 at 72. Allies
		// share one column.
		if (isEnemy()) return 200 - gIndex*64;
		else return 350;
	}
	public int y()
	{
		if (isEnemy())
		{
			// Enemy slots 1 and 2 sit 32 above and below the default row of 350.
			switch (gIndex)
			{
			case 1:  return 318;
			case 2:  return 382;
			default: return 350;
			}
		}
		else
		{
			// Ally rows by slot: 0 is at 314, 1 at 386, 2 at 242, 3 at 458. Any other slot falls
			// back to 314.
			switch (gIndex)
			{
			case 1:  return 386;
			case 2:  return 242;
			case 3:  return 458;
			default: return 314;
			}
		}
	}

	// 初期化処理
	protected void createType(int Index, Drawable Parent, Point Offset)
	{
		// Placed at the parent's position plus Offset and attached to the parent.
		pType = new Drawable(GameUtil.getTypeImage(0,Index), gSystem);
		pType.P(MyCalc.add(Parent.P(), Offset));
		pType.setParent(Parent);
	}

	// 初期化処理
	protected void createCaption(String Caption, Drawable Parent, Point Offset, int Size, int Color)
	{
		// The text drawable is generated from the parent's rect, then placed at parent position
		// plus Offset.
		pCaption = TextUtil.generate(Parent.R(), gSystem);
		pCaption.P(MyCalc.add(Parent.P(), Offset));
		pCaption.setText(Caption);
		pCaption.setTextAlign(0, 0);
		pCaption.setTextSize(Size);
		pCaption.setTextColor(Color);
		pCaption.setParent(Parent);
	}

	// 初期化処理
	protected void createHP(Drawable Parent, Point Size, Point Offset, int Color)
	{
		pHP = new DrawableProgressBarEffect();
		pHP.setRect(Size, 1.0f, 1);
		pHP.setRectPosition(0, 0, Offset);
		pHP.setValueColor(Color);
		pHP.setMaxColor(android.graphics.Color.BLACK, android.graphics.Color.WHITE);
		// Seeds the bar from vitMx and vitVw, so those must be set before createHP for the bar to
		// start at the right level.
		createHPProgress();
		Parent.setEffect(pHP);
	}
	private void createHPProgress()
	{
		if (pHP == null) return;
		long mx = vitMx;
		long vw = vitVw;
		// Divides both values by 10 until each fits in an int, which keeps their ratio roughly the
		// same. For example, a max of 5,000,000,000 becomes 500,000,000 after one pass.
		while (mx > Integer.MAX_VALUE || vw > Integer.MAX_VALUE)
		{
			mx /= 10;
			vw /= 10;
		}

		// プログレスバーのパラメータを変更する
		pHP.setMax((int)mx);
		pHP.setValue((int)vw);
	}
	// 初期化処理
	protected void createSP(Drawable Parent, Point Size, Point Offset, int Color)
	{
		pSP = new DrawableProgressBarEffect();
		pSP.setRect(Size, 1.0f, 1);
		pSP.setRectPosition(0, 0, Offset);
		pSP.setValueColor(Color);
		pSP.setMaxColor(android.graphics.Color.BLACK, android.graphics.Color.WHITE);
		createSPProgress();
		Parent.setEffect(pSP);
	}
	private void createSPProgress()
	{
		if (pSP == null) return;
		long mx = spMx;
		long vw = spVw;
		while (mx > Integer.MAX_VALUE && vw > Integer.MAX_VALUE)
		{
			mx /= 10;
			vw /= 10;
		}

		// プログレスバーのパラメータを変更する
		pSP.setMax((int)mx);
		pSP.setValue((int)vw);
	}

	// 死亡チェック
	public boolean isDie()
	{
		// Tests logical HP, which drops as soon as damage is applied, unlike isDieVw.
		return vitCr <= 0;
	}
	// 死亡チェック
	public boolean isDieVw()
	{
		return vitVw <= 0;
	}
	// 技撃てるチェック
	public boolean isSpFull()
	{
		// True once the current gauge reaches its max.
		return spCr >= spMx;
	}
	// 技撃てるチェック
	public boolean isSpFullVw()
	{
		return spVw >= spMx;
	}
	// 麻痺
	public boolean isStan()
	{
		GameActorBuf buf = getMyBuf(GameActorBuf.TYPE.STAN);
		// True only when the table has a STAN entry and that entry is active. The checks below
		// follow the same pattern.
		return buf != null && buf.isActive();
	}
	// 苦痛
	public boolean isPain()
	{
		GameActorBuf buf = getMyBuf(GameActorBuf.TYPE.PAIN);
		return buf != null && buf.isActive();
	}
	// ドロップ
	public boolean isDrop()
	{
		GameActorBuf buf = getMyBuf(GameActorBuf.TYPE.DROP);
		return buf != null && buf.isActive();
	}
	// コピー
	public boolean isCopy()
	{
		GameActorBuf buf = getMyBuf(GameActorBuf.TYPE.COPY);
		return buf != null && buf.isActive();
	}
	// 逆補助
	public boolean isCounterEnchant()
	{
		// True if any of four raising entries is active: DEFUP, DEFUP_POISON, ATKUP or MGCUP.
		GameActorBuf buf = getMyBuf(GameActorBuf.TYPE.DEFUP);
		if (buf != null && buf.isActive()) return true;

		GameActorBuf pBuf = getMyBuf(GameActorBuf.TYPE.DEFUP_POISON);
		if (pBuf != null && pBuf.isActive()) return true;

		GameActorBuf aBuf = getMyBuf(GameActorBuf.TYPE.ATKUP);
		if (aBuf != null && aBuf.isActive()) return true;

		GameActorBuf mBuf = getMyBuf(GameActorBuf.TYPE.MGCUP);
		if (mBuf != null && mBuf.isActive()) return true;

		return false;
	}
	// 行動アップ値
	public int getActUpValue()
	{
		GameActorBuf buf = getMyBuf(GameActorBuf.TYPE.ACTUP);
		// The ACTUP value is truncated to int. It returns 0 when ACTUP is inactive.
		if (buf != null && buf.isActive()) return (int)buf.Value;
		return 0;
	}
	// SP
	public long getSpvUpValue(long Base)
	{
		GameActorBuf buf = getMyBuf(GameActorBuf.TYPE.SPVUP);
		// Multiplies the base by the SPVUP value and truncates. For example, Base 10 with Value
		// 1.5 gives 15.
		if (buf != null && buf.isActive()) return (long)(Base*buf.Value);
		return Base;
	}
	// ヒット数
	public int getHitUpValue(int Base)
	{
		GameActorBuf buf = getMyBuf(GameActorBuf.TYPE.CURSE);
		// CURSE multiplies the hit count. For example, 2 hits with Value 2 become 4, and a Value
		// below 1 can reduce the hits, even to 0.
		if (buf != null && buf.isActive()) return (int)((float)Base*buf.Value);
		return Base;
	}

	// 基本LV
	public int getLevel()
	{
		return level;
	}

	// パラメータ
	public long getVitMx()
	{
		return vitMx;
	}
	public long getVitCr()
	{
		return vitCr;
	}
	public long getSpMx()
	{
		return spMx;
	}
	public int getType()
	{
		return type;
	}
	public float getCut()
	{
		return cut;
	}
	public float getPik()
	{
		return pik;
	}
	public float getBlw()
	{
		return blw;
	}
	public float getFir()
	{
		return fir;
	}
	public float getWnd()
	{
		return wnd;
	}
	public float getWat()
	{
		return wat;
	}

	// 1回のダメージ量比率リセット
	public void resetOneActionDamagePer()
	{
		oneActionDamagePer = 0;
	}
	// 1回のダメージ量比率
	public long getOneActionDamagePer()
	{
		return oneActionDamagePer;
	}

	////////////////////////////////////////
	// コマンド:回復(回復量逓減適用)
	protected void healTo(long Heal)
	{
		// Diminishing heals: each call scales the amount by healRate, then multiplies the rate by
		// 0.8, with a floor of 0.1. Three heals of 1000 give 1000, 800 and 640, and from the
		// eleventh call on each heal is 10%.
		if (healRate <= 0) healRate = 1.0f;
		// The compound assignment truncates the float product back to long.
		Heal *= healRate;

		// 回復量を決定
		gCtr.showDamage(myPosDmg, -Heal, SignalEffectModel.E_HEAL, SignalAudioSound.SE_E_HEAL);
		// A negative amount is passed to showDamage so the shown value reads as healing. HP never
		// rises above vitMx.
		vitCr = Math.min(vitMx, vitCr + Heal);

		// 回復量を低下させる
		healRate = Math.max(0.1f, healRate * 0.8f);
	}
	// コマンド:回復(回復量逓減無視)
	protected void healToLockRate(float Heal)
	{
		// 回復量を決定
		long heal = (long)(vitMx * Heal);
		gCtr.showDamage(myPosDmg, -heal, SignalEffectModel.E_HEAL, SignalAudioSound.SE_E_HEAL);
		vitCr = Math.min(vitMx, vitCr + heal);
	}
	// コマンド:回復
	protected void healRateResetTo()
	{
		// Restores full-strength heals for later healTo calls.
		healRate = 1.0f;
	}

	// コマンド:状態付加
	protected void enchantTo(GameActorBuf.TYPE Type, float Value, int Remain)
	{
		// Passes -1 as the damage value. bufTo uses that value only for POISON, where it would
		// become the tick damage.
		GameActorBuf enc = new GameActorBuf(Type, Value, Remain);
		bufTo(enc, -1);
	}

	// 受皿:ダメージ
	protected void damageTo(GameCommandResult Result)
	{
		// メッセージ表示
		damageMsgTo(Result);

		// ヒット数補正
		int hit = getHitUpValue(Result.Hit);

		// 分割攻撃
		for(int i = 0; i < hit; i++)
		{
			// The delay of i*4 staggers each hit's number display.
			gCtr.showDamage(myPosDmg, Result.Damage, Result.Effect, Result.Sound, i*4);
			vitCr = Math.max(0, vitCr - Result.Damage);
			// For example, vitMx 1000 with two hits of 300 adds 30 and then 60. Negative damage
			// adds nothing.
			oneActionDamagePer = Math.min(
				100, oneActionDamagePer + (100*Math.max(0, Result.Damage)/vitMx)
			);
		}
		// バッファ
		bufTo(Result.Buf, Result.Damage);
		// SPダメージ
		spDamageTo(Result.DamageSp);
	}
	// 受皿:ダメージ表示
	private void damageMsgTo(GameCommandResult Result)
	{
		if (Result.Msg != null)
		{
			// Shows the result's message image, if it has one, at the damage anchor.
			gCtr.showImage(myPosDmg, Result.Msg.Name(), 0, -2, -24);
		}

		// オーバーキルメッセージ
		if (isEnemy())
		{
			// For example, vitCr 100 and vitMx 500 against damage 700: 600 is less than 700, so
			// the hit counts as overkill.
			if (vitCr + vitMx < Result.Damage)
			{
				overdeath = true;
				gCtr.showImage(
					myPosDmg, SignalImage.MSG_OVERKILL.Name(), 0, -3, -12
				);
			}
		}
	}
	// 受皿:バッファ
	protected void bufTo(GameActorBuf Buf, long DamageValue)
	{
		// Does nothing for a null status or a type with no table entry.
		if (Buf == null) return;
		GameActorBuf myBuf = getMyBuf(Buf.Type);
		if (myBuf == null) return;

		// 毒
		if (myBuf.Type.ordinal() == GameActorBuf.TYPE.POISON.ordinal())
		{
			// POISON stores the damage value instead of Buf.Value, so its later ticks match the
			// hit that applied it.
			myBuf.activeTo(DamageValue, Buf.Cnt);
		}
		// 全解除
		else if (myBuf.Type.ordinal() == GameActorBuf.TYPE.CLEAR.ordinal())
		{
			// CLEAR deactivates every entry, including CLEAR itself.
			resetBufs();
		}
		// その他のバッファ
		else
		{
			myBuf.activeTo(Buf.Value, Buf.Cnt);
		}
		// Sound and animation come from this actor's table entry, not from Buf. Buf only supplies
		// Value and Cnt.
		gSystem.audio().playSound(myBuf.Sound);
		gCtr.showAnimation(myPosDmg, myBuf.Effect);
	}

	// 毒ダメージと状態の経過
	public void bufActionTo()
	{
		// 毒ダメージ
		GameActorBuf pBuf = getMyBuf(GameActorBuf.TYPE.POISON);
		// The poison tick is applied before countdowns, so poison still does damage on its last
		// counted turn.
		if (pBuf != null && pBuf.isActive())
		{
			damageTo(new GameCommandResult(
				(long)pBuf.Value, pBuf.Effect, pBuf.Sound
			));
		}

		// buff
		for(GameActorBuf buf : myBufs)
		{
			// Counts down only active entries.
			if (buf.isActive()) buf.countdownTo();
		}
	}

	// 技ゲージ回復
	public void spChargeTo()
	{
		// 恐怖状態
		GameActorBuf fBuf = getMyBuf(GameActorBuf.TYPE.FEAR);
		// FEAR blocks all gauge gain while it is active.
		if (fBuf != null && fBuf.isActive()) return;
		// The charge is spv scaled by SPVUP, capped at spMx.
		spCr = Math.min(spMx, spCr + getSpvUpValue(spv));
	}
	// 技ゲージ回復
	public void spChargeTo(float Base)
	{
		// 恐怖状態
		GameActorBuf fBuf = getMyBuf(GameActorBuf.TYPE.FEAR);
		if (fBuf != null && fBuf.isActive()) return;
		// Adds a fraction of max gauge. For example, spMx 200 with Base 0.5 adds 100.
		spCr = Math.min(spMx, spCr + (long)(spMx*Base));
	}
	// 技ゲージリセット
	public void spResetTo()
	{
		spCr = Math.max(0, spi);
	}
	// 技ゲージダメージ
	public void spDamageTo(long Damage)
	{
		// Zero or negative damage returns early with no sound or animation.
		if (Damage <= 0) return;
		spCr = Math.max(0, spCr - Damage);
		gSystem.audio().playSound(SignalAudioSound.SE_E_DISPEL);
		gCtr.showAnimation(myPosDmg, SignalEffectModel.E_DISPEL);
	}
	// 技の実行
	protected void spExecuteTo(DrawableListener Listener)
	{
		// Uses the subclass's equipped skill and alchemy.
		spExecuteTo(spEquip(), spAlchemy(), Listener);
	}
	protected void spExecuteTo(final SignalEquipSp EquipSp, final SignalAlchemy Alchemy, final DrawableListener Listener)
	{
		// With no skill, no name is shown, but the basic attack below still runs.
		if (EquipSp != null) gCtr.showSpName(EquipSp.Name());

		// 技発動前の処理
		spPreActionTo(new DrawableListener()
		{
			// Runs once the pre-action motion ends. The caller's Listener is reached only through
			// the hook each branch passes it to, or through the final else.
			@Override public void onMotionEnd()
			{
				// 錬金術の付加状態
				boolean   All   = false;
				int       Cnt   = 0;
				float     Hit   = 0;// 威力加算
				int       Multi = 0;//単体:0
				boolean   Poison  = false;
				int       Def   = 0;
				int       Atk   = 0;
				boolean   Stan  = false;
				// Each alchemy number maps to a single modifier. Cnt adds turns to status
				// durations, Hit adds to the damage base, Multi adds repeats, and Def and Atk give
				// 3 turns of raising effects. Skills that don't read a modifier ignore it.
				if (Alchemy != null)
				{
					if (Alchemy.SpN() == 1 || Alchemy.SpN() == 2) All = true;
					if (Alchemy.SpN() == 3 || Alchemy.SpN() == 4) Cnt = (int)Alchemy.Value();
					if (Alchemy.SpN() == 5) Hit   = Alchemy.Value();
					if (Alchemy.SpN() == 6) Multi = (int)Alchemy.Value();
					if (Alchemy.SpN() == 7) Poison = true;
					if (Alchemy.SpN() == 8) Def = 3;
					if (Alchemy.SpN() == 11) Atk = 3;
					if (Alchemy.SpN() == 12) Stan = true;
				}

				//////////////////////////////
				// なし
				if(EquipSp == null)
				{
					// With no skill, this does a plain single-target action with base 2 and no
					// status.
					spActionTo(2, 1, false, false, null, Listener);
				}
				//////////////////////////////
				// 単体物理ダメージ
				else if(EquipSp.No() == 1)
				{
					if (Stan)
					{
						spActionTo(EquipSp.Value()+Hit, 1, false, false,
							new GameActorBuf(GameActorBuf.TYPE.STAN, EquipSp.Value(), 1),
							Listener
						);
					}
					else
					{
						spActionTo(EquipSp.Value()+Hit, 1, false, false, null, Listener);
					}
				}
				//////////////////////////////
				// 単体物理ダメージ(特攻)
				else if(EquipSp.No() == 2)
				{
					if (Poison)
					{
						// With poison alchemy, the damage base comes from spPoisonValue and the
						// status is POISON lasting 3.
						spActionTo(spPoisonValue(EquipSp.Value()), 1, true, false,
							new GameActorBuf(GameActorBuf.TYPE.POISON, 1, 3),
							Listener
						);
					}
					else if (Stan)
					{
						spActionTo(EquipSp.Value(), 1, true, false,
							new GameActorBuf(GameActorBuf.TYPE.STAN, EquipSp.Value(), 1),
							Listener
						);
					}
					else
					{
						spActionTo(EquipSp.Value(), 1, true, false, null, Listener);
					}
				}
				//////////////////////////////
				// 複数物理
				else if(EquipSp.No() == 3)
				{
					// Repeated single-hit actions. The skill value sets the count, plus the
					// alchemy Multi.
					spExecuteMultiTo((int)EquipSp.Value()+Multi, false, false, 0, null, Listener);
				}
				//////////////////////////////
				// 全体物理ダメージ
				else if(EquipSp.No() == 4)
				{
					spActionTo(EquipSp.Value()+Hit, 1, false, true, null, Listener);
				}
				//////////////////////////////
				// 回復
				else if(EquipSp.No() == 5)
				{
					// Passes the alchemy Def and Atk counts, 0 or 3, as spHealTo's Remain and
					// ActUp.
					spHealTo(EquipSp.Value(), Def, Atk, Listener);
				}
				//////////////////////////////
				// 妨害(攻撃力)
				else if(EquipSp.No() == 6)
				{
					// Debuffs use a fixed base of 2. The skill value sets the debuff strength, and
					// the target is everyone only with alchemy SpN 1 or 2.
					spActionTo(
						2, 1, false, All,
						new GameActorBuf(
							GameActorBuf.TYPE.ATKDOWN, EquipSp.Value(), 3+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// 妨害(防御力)
				else if(EquipSp.No() == 7)
				{
					spActionTo(
						2, 1, false, All,
						new GameActorBuf(
							GameActorBuf.TYPE.DEFDOWN, spDefDownValue(EquipSp.Value()), 3+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// 妨害(魔法防御力)
				else if(EquipSp.No() == 8)
				{
					spActionTo(
						2, 1, false, All,
						new GameActorBuf(
							GameActorBuf.TYPE.MDFDOWN, spDefDownValue(EquipSp.Value()), 3+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// 妨害(毒)
				else if(EquipSp.No() == 9)
				{
					spActionTo(
						spPoisonValue(EquipSp.Value()), 1, false, All,
						new GameActorBuf(GameActorBuf.TYPE.POISON, 1, 3+Cnt),
						Listener
					);
				}
				//////////////////////////////
				// 妨害(麻痺)
				else if(EquipSp.No() == 10)
				{
					spActionTo(
						EquipSp.Value(), 1, false, All,
						new GameActorBuf(GameActorBuf.TYPE.STAN, EquipSp.Value(), 3+Cnt),
						Listener
					);
				}
				//////////////////////////////
				// 守り
				else if(EquipSp.No() == 11)
				{
					spGuardTo(EquipSp.Value(), All, 3+Cnt, Listener);
				}
				//////////////////////////////
				// 自爆
				else if(EquipSp.No() == 12)
				{
					// Self-damage is the smaller of one tenth of max HP and current HP minus 1.
					// For example, vitCr 50 and vitMx 1000 gives 49, leaving 1 HP from a single
					// hit.
					damageTo(new GameCommandResult(
						Math.min(getVitCr()-1, getVitMx()/10), SignalEffectModel.E_EVIL, SignalAudioSound.SE_E_EVIL
					));
					if (Poison)
					{
						spActionTo(spPoisonValue(EquipSp.Value()), 1, false, false,
							new GameActorBuf(GameActorBuf.TYPE.POISON, 1, 3),
							Listener
						);
					}
					else if (Stan)
					{
						spActionTo(EquipSp.Value(), 1, false, false,
							new GameActorBuf(GameActorBuf.TYPE.STAN, EquipSp.Value(), 1),
							Listener
						);
					}
					else
					{
						spActionTo(EquipSp.Value(), 1, false, false, null, Listener);
					}
				}
				//////////////////////////////
				// 攻撃+自己回復
				else if(EquipSp.No() == 13)
				{
					// The attack is started first, then healTo and any raising effects apply
					// immediately, without waiting for its listener.
					spActionTo(3, 1, false, false, null,Listener);
					healTo((long)(getVitMx()*spSpoilValue(EquipSp.Value())));
					if (Def > 0) enchantTo(GameActorBuf.TYPE.DEFUP, spSpoilValue(EquipSp.Value()), Def);
					if (Atk > 0) enchantTo(GameActorBuf.TYPE.ATKUP, spSpoilValue(EquipSp.Value()), Atk);
				}
				//////////////////////////////
				// 広範囲物理
				else if(EquipSp.No() == 14)
				{
					spExecuteMultiTo((int)EquipSp.Value()+Multi, false, true, 0, null, Listener);
				}
				//////////////////////////////
				// 複数物理+回復
				else if(EquipSp.No() == 15)
				{
					// Each repeat heals a share of max HP set by spSpoilValue(0.2). That amount
					// still passes through healTo's falloff.
					spExecuteMultiTo(
						(int)EquipSp.Value()+Multi, false, false,
						(long)(getVitMx()*spSpoilValue(0.2f)), null, Listener
					);
				}
				//////////////////////////////
				// 全体攻撃+攻撃力低下
				else if(EquipSp.No() == 16)
				{
					spActionTo(
						EquipSp.Value()+Hit, 1, false, true,
						new GameActorBuf(
							GameActorBuf.TYPE.ATKDOWN, 0.5f, 3+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// 全体攻撃+毒
				else if(EquipSp.No() == 17)
				{
					spActionTo(
						spPoisonValue(EquipSp.Value())+Hit, 1, false, true,
						new GameActorBuf(GameActorBuf.TYPE.POISON, 1, 3+Cnt),
						Listener
					);
				}
				//////////////////////////////
				// 全体攻撃+麻痺
				else if(EquipSp.No() == 18)
				{
					spActionTo(
						EquipSp.Value()+Hit, 1, false, true,
						new GameActorBuf(GameActorBuf.TYPE.STAN, EquipSp.Value(), 3+Cnt),
						Listener
					);
				}
				//////////////////////////////
				// 複数物理(特攻)
				else if(EquipSp.No() == 19)
				{
					spExecuteMultiTo(((int)EquipSp.Value())+Multi, true, false, 0, null, Listener);
				}
				//////////////////////////////
				// 状態リセット
				else if(EquipSp.No() == 20)
				{
					spResetBufsTo(EquipSp.Value(), Def, Atk, Listener);
				}
				//////////////////////////////
				// 毒守り
				else if(EquipSp.No() == 21)
				{
					spGuardPoisonTo(EquipSp.Value(), All, 3+Cnt, Listener);
				}
				//////////////////////////////
				// 全体攻撃+魔法防御力低下
				else if(EquipSp.No() == 22)
				{
					spActionTo(
						EquipSp.Value()+Hit, 1, false, true,
						new GameActorBuf(
							GameActorBuf.TYPE.MDFDOWN, 0.5f, 3+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// 妨害(恐怖)
				else if(EquipSp.No() == 23)
				{
					spActionTo(
						EquipSp.Value(), 1, false, All,
						new GameActorBuf(
							GameActorBuf.TYPE.FEAR, EquipSp.Value(), 4+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// 全体攻撃+恐怖
				else if(EquipSp.No() == 24)
				{
					spActionTo(
						EquipSp.Value()+Hit, 1, false, true,
						new GameActorBuf(
							GameActorBuf.TYPE.FEAR, EquipSp.Value(), 4+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// 攻撃力アップ
				else if(EquipSp.No() == 25)
				{
					spAtkUpTo(EquipSp.Value(), All, 4+Cnt, Listener);
				}
				//////////////////////////////
				// 攻撃力アップ(全体)
				else if(EquipSp.No() == 26)
				{
					spAtkUpTo(EquipSp.Value(), true, 4+Cnt, Listener);
				}
				//////////////////////////////
				// 守り+回復
				else if(EquipSp.No() == 27)
				{
					spGuardTo(EquipSp.Value(), true, 3, Listener);
					spHealTo(EquipSp.Value(), 0, 0, Listener);
				}
				//////////////////////////////
				// 妨害(苦痛)
				else if(EquipSp.No() == 28)
				{
					spActionTo(
						EquipSp.Value(), 1, false, All,
						new GameActorBuf(
							GameActorBuf.TYPE.PAIN, EquipSp.Value(), 4+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// 全体攻撃+状態全解除
				else if(EquipSp.No() == 29)
				{
					// CLEAR carries no value or count. bufTo treats it as a full reset of the
					// target's entries.
					spActionTo(
						EquipSp.Value()+Hit, 1, false, true,
						new GameActorBuf(
							GameActorBuf.TYPE.CLEAR, 0, 0
						),
						Listener
					);
				}
				//////////////////////////////
				// 4ヒット攻撃
				else if(EquipSp.No() == 30)
				{
					// The same action with a fixed hit count of 4.
					spActionTo(EquipSp.Value()+Hit, 4, false, All, null, Listener);
				}
				//////////////////////////////
				// 複数物理+恐怖
				else if(EquipSp.No() == 31)
				{
					spExecuteMultiTo(
						(int)EquipSp.Value()+Multi, false, false, 0,
						new GameActorBuf(
							GameActorBuf.TYPE.FEAR, EquipSp.Value(), 4+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// 攻撃+ドロップ
				else if(EquipSp.No() == 32)
				{
					spActionTo(
						EquipSp.Value(), 1, false, false,
						new GameActorBuf(
							GameActorBuf.TYPE.DROP, EquipSp.Value(), 1
						),
						Listener
					);
				}
				//////////////////////////////
				// コピー
				else if(EquipSp.No() == 33)
				{
					spCopyTo(EquipSp.Value(), false, 1, Listener);
				}
				//////////////////////////////
				// SPチャージ
				else if(EquipSp.No() == 34)
				{
					spSpChargeTo(EquipSp.Value(), Def, Atk, Listener);
				}
				//////////////////////////////
				// 行動アップ
				else if(EquipSp.No() == 35)
				{
					spActUpTo(EquipSp.Value(), All, 3+Cnt, Listener);
				}
				//////////////////////////////
				// SP回復量アップ
				else if(EquipSp.No() == 36)
				{
					spSpvUpTo(EquipSp.Value(), All, 3+Cnt, Listener);
				}
				//////////////////////////////
				// SP回復量アップ(全体)
				else if(EquipSp.No() == 37)
				{
					spSpvUpTo(EquipSp.Value(), true, 3+Cnt, Listener);
				}
				//////////////////////////////
				// 魔法攻撃力アップ
				else if(EquipSp.No() == 38)
				{
					spMgcUpTo(EquipSp.Value(), All, 4+Cnt, Listener);
				}
				//////////////////////////////
				// 魔法攻撃力アップ(全体)
				else if(EquipSp.No() == 39)
				{
					spMgcUpTo(EquipSp.Value(), true, 4+Cnt, Listener);
				}
				//////////////////////////////
				// 複数物理(特攻)+回復
				else if(EquipSp.No() == 40)
				{
					spExecuteMultiTo(
						(int)EquipSp.Value()+Multi, true, false,
						(long)(getVitMx()*spSpoilValue(0.2f)), null, Listener
					);
				}
				//////////////////////////////
				// 妨害(呪い)
				else if(EquipSp.No() == 41)
				{
					// CURSE always doubles hits. Its duration is the skill value plus Cnt.
					spActionTo(
						2, 1, false, All,
						new GameActorBuf(
							GameActorBuf.TYPE.CURSE, 2, (int)EquipSp.Value()+Cnt
						),
						Listener
					);
				}
				//////////////////////////////
				// リカバー+自傷
				else if(EquipSp.No() == 42)
				{
					spRecoverTo(Listener);
					// Self-damage is the smaller of one twentieth of max HP and current HP minus
					// 1. It is applied after spRecoverTo is called.
					damageTo(new GameCommandResult(
						Math.min(getVitCr()-1, getVitMx()/20), SignalEffectModel.E_CHARGE, SignalAudioSound.SE_E_CHARGE
					));
				}
				//////////////////////////////
				// 属性アップ
				else if(EquipSp.No() == 43)
				{
					spElmUpTo(EquipSp.Value(), All, 4+Cnt, Listener);
				}
				//////////////////////////////
				// 属性アップ(全体)
				else if(EquipSp.No() == 44)
				{
					spElmUpTo(EquipSp.Value(), true, 4+Cnt, Listener);
				}
				//////////////////////////////
				// 属性指定攻撃
				else if(EquipSp.No() == 45)
				{
					// Passes this fixed array to the element-array overload of spActionTo.
					float[] Elm = new float[]{0,0,1};
					if (Stan)
					{
						spActionTo(EquipSp.Value()+Hit, 1, false, false,
							new GameActorBuf(GameActorBuf.TYPE.STAN, EquipSp.Value(), 1),
							Elm, Listener
						);
					}
					else
					{
						spActionTo(EquipSp.Value()+Hit, 1, false, false, null, Elm, Listener);
					}
				}
				//////////////////////////////
				// デッド
				else if(EquipSp.No() == 46)
				{
					spDeadTo(EquipSp.Value(), Listener);
				}
				else
				{
					// An unknown skill number skips straight to the caller's Listener.
					Listener.onMotionEnd();
				}
			}
		});
	}
	private void spExecuteMultiTo(
		final int  Remain,
		final boolean Death, final boolean All,
 		final long Heal, final GameActorBuf Buf,
		final DrawableListener Listener
	)
	{
		// The base case: once the count runs out, the caller's Listener fires, so Remain 3 gives
		// three actions.
		if (Remain <= 0)
		{
			Listener.onMotionEnd();
			return;
		}
		// Each step is one hit with base spMultiValue(4). The next step starts only when this
		// action's listener fires.
		spActionTo(spMultiValue(4), 1, Death, All, Buf, new DrawableListener()
		{
			@Override public void onMotionEnd()
			{
				// 回復
				if (Heal > 0) healTo(Heal);

				// 苦痛
				if (isPain())
				{
					// While PAIN is active, passing 0 ends the chain after the current action.
					spExecuteMultiTo(0, Death, All, Heal, Buf, Listener);
				}
				else
				{
					spExecuteMultiTo(Remain-1, Death, All, Heal, Buf, Listener);
				}
			}
		});
	}

	// バッファ取得
	protected GameActorBuf getMyBuf(GameActorBuf.TYPE Type)
	{
		// Returns null for a null type or an ordinal past the table's end. Every caller here
		// checks for null.
		if (Type == null)      return null;
		if (myBufs.length <= Type.ordinal()) return null;
		return myBufs[Type.ordinal()];
	}

	// バッファリセット
	protected void resetBufs()
	{
		for(GameActorBuf buf : myBufs)
		{
			// Deactivates every active entry, whatever its remaining count.
			if (buf.isActive()) buf.disactiveTo();
		}
	}

	// update
	protected boolean updateHp()
	{
		if (pHP == null) return false;
		if (vitCr > vitVw)
		{
			// Closes a quarter of the gap per call, and at least 1. For example, 0 toward 100 goes
			// 25, 43, 57, and so on. Returns true while the bar is still moving.
			vitVw = Math.min(vitCr, vitVw + Math.max(1, (vitCr-vitVw)/4));
			createHPProgress();
			return true;
		}
		if (vitCr < vitVw)
		{
			vitVw = Math.max(vitCr, vitVw - Math.max(1, (vitVw-vitCr)/4));
			createHPProgress();
			return true;
		}
		return false;
	}
	protected boolean updateSp()
	{
		if (pSP == null) return false;
		if (spCr > spVw)
		{
			// Same easing as updateHp, applied to the skill gauge.
			spVw = Math.min(spCr, spVw + Math.max(1, (spCr-spVw)/4));
			createSPProgress();
			return true;
		}
		if (spCr < spVw)
		{
			spVw = Math.max(spCr, spVw - Math.max(1, (spVw-spCr)/4));
			createSPProgress();
			return true;
		}
		return false;
	}
	protected void updateBuf(Drawable DrawParent)
	{
		// A float, so the centring offset below is not rounded.
		float act = 0;
		for(GameActorBuf buf : myBufs)
		{
			if (buf.isActive()) act++;
		}
		// The row starts 6 per active icon left of the anchor, with icons 24 apart. Three icons
		// land at offsets -18, 6 and 30.
		PointF pos = MyCalc.addX(myPosBuf, -12*act/2);
		for(GameActorBuf buf : myBufs)
		{
			if (buf.isActive())
			{
				buf.updateDrawable(DrawParent, pos, gIcon, gSystem);
				pos = MyCalc.addX(pos, 24);
			}
		}
	}
	protected void drawBuf(Canvas canvas)
	{
		// Icons are hidden once logical HP reaches 0, even while the HP bar is still draining.
		if (vitCr <= 0) return;
		for (GameActorBuf buf : myBufs)
		{
			if (buf.isActive()) buf.drawDrawable(canvas);
		}
	}

	// 技発動前の処理
	protected abstract  void spPreActionTo(DrawableListener Listener);

	// ダメージ部
	protected abstract void spActionTo(
		float Base, int Hit, boolean Spoil, boolean All,
		GameActorBuf Buf, DrawableListener Listener
	);

	/**
	 * Overload that adds an element array. In this class, only skill 45 calls it.
	 */
	protected abstract void spActionTo(
		float Base, int Hit, boolean Spoil, boolean All,
		GameActorBuf Buf, float[] El,
		DrawableListener Listener
	);

	// SP発動ステータス定義
	protected abstract float  spMultiValue       (float Value);
	/**
	 * Skill 13 uses this as both its heal fraction and its DEFUP and ATKUP value. Skills 15 and 40
	 * use it for their per-repeat heal.
	 */
	protected abstract float  spSpoilValue       (float Value);
	/**
	 * Skills 5 and 27 call it. The multi-hit chain, and any Listener the caller passes, continues
	 * only when an implementation calls onMotionEnd.
	 */
	protected abstract void   spHealTo           (float Value, int Remain, int ActUp, DrawableListener Listener);
	/**
	 * Gives the damage base for poison-applying skills in place of the raw skill value.
	 */
	protected abstract float  spPoisonValue      (float Value);
	protected abstract void   spGuardTo          (float Value, boolean All, int Remain, DrawableListener Listener);
	/**
	 * Turns the skill value into the DEFDOWN or MDFDOWN strength.
	 */
	protected abstract float  spDefDownValue     (float Value);
	protected abstract void   spGuardPoisonTo    (float Value, boolean All, int Remain, DrawableListener Listener);
	protected abstract void   spAtkUpTo          (float Value, boolean All, int Remain, DrawableListener Listener);
	protected abstract void   spRecoverTo        (DrawableListener Listener);
	protected abstract void   spSpChargeTo       (float Value, int Remain, int ActUp, DrawableListener Listener);
	protected abstract void   spResetBufsTo      (float Value, int Remain, int ActUp, DrawableListener Listener);
	protected abstract void   spCopyTo           (float Value, boolean All, int Remain, DrawableListener Listener);
	protected abstract void   spActUpTo          (float Value, boolean All, int Remain, DrawableListener Listener);
	protected abstract void   spMgcUpTo          (float Value, boolean All, int Remain, DrawableListener Listener);
	protected abstract void   spSpvUpTo          (float Value, boolean All, int Remain, DrawableListener Listener);
	protected abstract void   spElmUpTo          (float Value, boolean All, int Remain, DrawableListener Listener);
	protected abstract void   spDeadTo           (float Value, DrawableListener Listener);

	/**
	 * Null selects the basic attack in spExecuteTo.
	 */
	protected abstract SignalEquipSp spEquip();
	/**
	 * Null means no alchemy modifiers apply.
	 */
	protected abstract SignalAlchemy spAlchemy();
}
