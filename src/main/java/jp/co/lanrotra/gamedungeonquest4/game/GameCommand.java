/*
 * Works out the result of one attack by a GameChara on a GameEnemy. The constructor stores the
 * command type, chain step, hit count, death flag, optional buf, team skill material and stat
 * rates. calcDamage builds attack multipliers from team skills, character skills, random rolls and
 * active bufs, and turns the stats into damage split across neutral and element shares. It then
 * applies the type matchup and chain scaling and stores a GameCommandResult that getRet returns.
 * When commandType is -1, actionType stays -1 until enableAction supplies a type; calcDamage reads
 * whatever actionType holds at that moment.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalTeamSp;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;

public class GameCommand {

	/**
	 *  コマンドタイプ.<br>
	 */
	private int commandType = 0;
	
	/**
	 *  アクションタイプ<br>
	 */
	private int actionType = 0;
	
	/**
	 *  連携段数.
	 */
	private int chain = 0;
	
	/**
	 *  ヒット数.<br>
	 */
	private int hit = 0;
	
	/**
	 *  死亡確率UP<br>
	 */
	private boolean death = false;
	
	/**
	 * バッファ<br>
	 */
	private GameActorBuf buf = null;
	
	/**
	 *  チームSP<br>
	 */
	private GameDataMaterial teamSp = null;
	/**
	 * Resolved once in the constructor from the material's signal ID, and left null when there is
	 * no team skill material.
	 */
	private SignalTeamSp teamSpSignal = null;

	/**
	 *  ステータスレート.<br>
	 */
	private float[] stRate = null;
	
	/**
	 *  コマンド結果<br>
	 */
	private GameCommandResult cmdRet = null;
	
	/**
	 * アクションタイプ<br>
	 */
	private int aType = 0;
	
	/**
	 * 属性.<br>
	 */
	private int dType = 0;
	/**
	 * Both values are reset at every calcDamage call, to 1.4 and 0.6 plus the character's getComb
	 * bonus on the up side; adjustTypeUp and adjustTypeDown read them.
	 */
	private float typeUpValue = 0.0f;
	private float typeDownValue = 0.0f;
	
	//----------------------------------------------------------------------
	
	/**
	 * ゲームコマンドのインスタンスを初期化します.
	 * @param commandType
	 * @param chain
	 * @param teamSp
	 */
	public GameCommand(int commandType, int chain, GameDataMaterial teamSp) {
		// Uses one hit, no death flag and no buf; through the next constructor the stat rates also
		// default to 1.0.
		this(commandType, chain, 1, false, null, teamSp);
	}
	
	/**
	 * ゲームコマンドのインスタンスを初期化します.
	 * @param commandType
	 * @param chain
	 * @param hit
	 * @param death
	 * @param buf
	 * @param teamSp
	 */
	public GameCommand(int commandType, int chain, int hit, boolean death, GameActorBuf buf, GameDataMaterial teamSp) {
		this(commandType, chain, hit, death, buf, teamSp, null);
	}
	
	/**
	 * ゲームコマンドのインスタンスを初期化します.
	 * @param commandType
	 * @param chain
	 * @param hit
	 * @param death
	 * @param buf
	 * @param teamSp
	 * @param stRate
	 */
	public GameCommand(int commandType, int chain, int hit, boolean death, GameActorBuf buf, GameDataMaterial teamSp, float[] stRate) {
		this.commandType = commandType;
		this.actionType = commandType;
		this.chain = chain;
		this.hit = hit;
		this.death = death;
		this.buf = buf;
		this.teamSp = teamSp;
		if(teamSp != null) this.teamSpSignal = SignalTeamSp.findByMaterialID(teamSp.getSignalId());
		this.stRate = stRate;
		// Indexes 0, 1 and 2 scale str, dex and mgc in calcDamage, so the default rate of 1.0
		// leaves each stat unchanged.
		if(stRate == null) {
			this.stRate = new float[3];
			this.stRate[0] = 1.0f;
			this.stRate[1] = 1.0f;
			this.stRate[2] = 1.0f;
		}
	}
	
	//----------------------------------------------------------------------
	
	/**
	 * 引数に一致するタイプかを返します.
	 * @param type
	 * @return
	 */
	public boolean enableAction(int type) {
		// A commandType of -1 accepts any requested type, so the call returns true and records
		// that type. Every call overwrites actionType, so the last call before calcDamage decides
		// the type used.
		this.actionType = (this.commandType == -1)? type : this.commandType;
		return (this.actionType == type);
	}
	
	//----------------------------------------------------------------------
	
	/**
	 * チームスキル用シグナル値を返します.
	 * @return
	 */
	public SignalTeamSp getTeamSpSignal() {
		return this.teamSpSignal;
	}
	
	/**
	 * チームスキルエフェクト値を返します.
	 * @return
	 */
	public float getTeamSpValue() {
		float ret = 0.0f;
		if(this.teamSp != null && this.teamSpSignal != null) {
			// Stacks the signal value by the material count. With value 1.2 and count 3 the result
			// is 1.2 + 0.2 × 2 = 1.6. With value 0.5 and count 3 it is 1.5. The result is 0 when
			// either the material or the signal is null.
			if(this.teamSp.getCt() < 2) {
				ret = this.teamSpSignal.Value();
			} else if(this.teamSpSignal.Value() > 1.0f) {
				ret = this.teamSpSignal.Value() + (this.teamSpSignal.Value() - 1.0f) * (this.teamSp.getCt() - 1);
			} else {
				ret = this.teamSpSignal.Value() * this.teamSp.getCt(); 
			}
		}
		return ret;
	}
	/**
	 * 連携ダメージを含めたチームSP値を返します.
	 * @return
	 */
	public float getTeamSpValueOfChain() {
		float ret = 0.0f;
		if(this.teamSp != null && this.teamSpSignal != null) {
			// The factor rises by 0.2 per step up to 1.0 at chain 5, then by 0.1 per step. The
			// default case gives 1.5, which covers chain 10 and above as well as 0 and negative
			// values. For example, chain 3 with a team value of 1.6 gives 0.96.
			switch(this.chain) {
			
			case 1: ret = 0.2f * getTeamSpValue();
				break;
				
			case 2: ret = 0.4f * getTeamSpValue();
				break;
				
			case 3: ret = 0.6f * getTeamSpValue();
				break;
				
			case 4: ret = 0.8f * getTeamSpValue();
				break;

			case 5: ret = 1.0f * getTeamSpValue();
				break;

			case 6: ret = 1.1f * getTeamSpValue();
				break;

			case 7: ret = 1.2f * getTeamSpValue();
				break;

			case 8: ret = 1.3f * getTeamSpValue();
				break;

			case 9: ret = 1.4f * getTeamSpValue();
				break;

			default: ret = 1.5f * getTeamSpValue();
				break;
			}
		}
		return ret;
	}
	
	//----------------------------------------------------------------------
	
	public GameCommandResult getRet() {
		return this.cmdRet;
	}
	
	/**
	 * ダメージを計算してゲームコマンド結果に設定します.
	 * @param chara
	 * @param enemy
	 */
	public void calcDamage(GameChara chara, GameEnemy enemy) {
		// バッファを取得しておきます.
		final GameActorBuf buf_atkdown = chara.getMyBuf(GameActorBuf.TYPE.ATKDOWN);
		final GameActorBuf buf_defdown = enemy.getMyBuf(GameActorBuf.TYPE.DEFDOWN);
		final GameActorBuf buf_mdfdown = enemy.getMyBuf(GameActorBuf.TYPE.MDFDOWN);
		final GameActorBuf buf_defup_e = enemy.getMyBuf(GameActorBuf.TYPE.DEFUP);
		final GameActorBuf buf_defup_p = chara.getMyBuf(GameActorBuf.TYPE.DEFUP);
		final GameActorBuf buf_defup_poison = enemy.getMyBuf(GameActorBuf.TYPE.DEFUP_POISON);
		final GameActorBuf buf_atkup = chara.getMyBuf(GameActorBuf.TYPE.ATKUP);
		final GameActorBuf buf_mgcup = chara.getMyBuf(GameActorBuf.TYPE.MGCUP);
		final GameActorBuf buf_elmup = chara.getMyBuf(GameActorBuf.TYPE.ELMUP);

		// 各攻撃値を取得します.
		float Atk = 1.00f;	// 物理攻撃の倍率.
		float Mgc = 1.00f;	// 魔法攻撃の倍率.

		// チームスキルの検証を行います.
		this.aType = this.actionType;
		// aType and dType are kept in fields because adjustType, and through it generateMsg, read
		// them after this point.
		this.dType = enemy.getType();
		if(GameTeamSp.isAtku(teamSpSignal, aType)) {
			Atk = getTeamSpValue() * 1.0f;
		}
		// 魔法攻撃のUP確認を行います.
		if(GameTeamSp.isMgcu(teamSpSignal, aType)) {
			Mgc = getTeamSpValue() * 1.0f;
		}

		//----------------------------------------------------------------------
		// のうたりんスキル処理および処理結果ダメージに加算値するパラメータを取得します.
		//----------------------------------------------------------------------
		
		// クリティカル率.
		final float crt_rnd = (chara.getCrtRate() > 0.0f) ? (1.0f + chara.getCrtRate()) * 0.10f : 0.10f;
		
		// クリティカル攻撃.
		boolean crt_enable = false;
		// The crit chance is 10%, scaled by 1 plus the crit rate, so a rate of 0.5 gives 0.15.
		// Three separate rolls use this chance. The physical and elemental crits both set
		// crt_enable for the critical message; the SP crit only adds to crtSp.
		if(chara.getCrt() > 0.0f) {
			if(CalcUtil.RndIs(crt_rnd)) {
				Atk += chara.getCrt();
				crt_enable = true;
			}
		}
		float crtElemental = 1.0f;
		if(chara.getCrtElement() > 0.0f) {
			if(CalcUtil.RndIs(crt_rnd)) {
				crtElemental += chara.getCrtElement();
				crt_enable = true;
			}
		}
		float crtSp = 0.0f;
		if(chara.getCrtSp() > 0.0f) {
			if(CalcUtil.RndIs(crt_rnd)) {
				crtSp += chara.getCrtSp();
			}
		}
		// spDown adds to crtSp with no roll; crtSp later times the enemy's max SP gives DamageSp.
		if(chara.getSpDown() > 0.0f) {
			crtSp += chara.getSpDown();
		}
		
		// トリプルアタック.
		if(chara.getDbl() > 0.0f) {
			// These multipliers scale the team skill and crit values already in Atk, but not the
			// additions made after them. For example, Atk 1.5 with dbl 0.8 and multiU 0.25 stays
			// at 1.5.
			Atk *= chara.getDbl() * (1.0f + chara.getMultiU());
		}
		// 全攻撃.
		if(chara.getAll() > 0.0f) {
			Atk *= chara.getAll();
		}
		// 骨砕.
		float Death = (this.death)? 1.0f : 0.0f;
		// The death flag counts as 1.0 and the character bonus is added to it; the total goes to
		// GameUtil.execDeath together with the damage and the enemy's max vitality.
		if(chara.getDeath() > 0.0f) {
			Death += chara.getDeath();
		}
		
		// ＳＰパラメータの処理-w.
		if(chara.getHpUa() > 0.0f) {
			Atk += chara.getHpUPer(chara.getHpUa());
		}
		if(chara.getHpLa() > 0.0f) {
			Atk += chara.getHpLPer(chara.getHpLa());
		}
		if(chara.getSpUa() > 0.0f) {
			Atk += chara.getSpUPer(chara.getSpUa());
		}
		if(chara.getEspUa() > 0.0f) {
			// Adds the bonus only while the enemy's SP is full.
			Atk += (enemy.isSpFull())? chara.getEspUa() : 0.0f;
		}

		// 連携ＵＰ.
		if(chara.getCombUp1() > 0.0f) {
			// Adds the bonus only on the first chain step.
			Atk += (this.chain == 1)? chara.getCombUp1() : 0.0f;
		}
		
		// 属性攻撃.
		this.typeUpValue = 1.4f;
		this.typeDownValue = 0.6f;
		if(chara.getComb() > 0.0f){
			this.typeUpValue += chara.getComb();
		}

		// FRONT/BACK攻撃UP.
		float PosUp = 0.0f;
		if(chara.getBackMgcUp() > 0.0f) {
			PosUp += chara.getBackMgcUp();
		}
		if(chara.getFrontMgcUp() > 0.0f) {
			PosUp += chara.getFrontMgcUp();
		}
		
		// マルチヒットの確率処理.
		if(chara.getMultiHit1() > 0.0f) {
			// The extra hit is stored in the field, so it carries into any later calcDamage call
			// on the same instance.
			if(CalcUtil.RndIs(chara.getMultiHit1())) {
				this.hit += 1;
			}
		}

		//----------------------------------------------------------------------
		// バフ＆デバフの取得
		//----------------------------------------------------------------------
		
		// 攻撃力ＤＯＷＮ確認
		if(buf_atkdown != null && buf_atkdown.isActive()) {
			// Each reducing buf multiplies Atk by a factor no lower than 0.10, so a value of 0.95
			// gives 0.10 rather than 0.05.
			Atk *= Math.max(0.10f, 1.0f - buf_atkdown.Value);
		}
		// 防御力ＤＯＷＮ.
		float EnemyDefDown = 0.0f;
		// Defence debuffs are not applied to Atk; they are subtracted from the enemy's resistances
		// below.
		if(buf_defdown != null && buf_defdown.isActive()) {
			EnemyDefDown += buf_defdown.Value;
		}
		// 魔法防御力ＤＯＷＮ.
		float EnemyMgcDown = 0.0f;
		if(buf_mdfdown != null && buf_mdfdown.isActive()) {
			EnemyMgcDown += buf_mdfdown.Value;
		}
		// 防御力ＵＰ[エネミーの防御力]
		if(buf_defup_e != null && buf_defup_e.isActive()) {
			Atk *= Math.max(0.10f, 1.0f - buf_defup_e.Value);
		}
		// ダメージ値ＵＰ[プレイヤーの防御力]
		if(buf_defup_p != null && buf_defup_p.isActive()) {
			// The player's DEFUP value is turned into extra attack through the kongou rate.
			Atk += buf_defup_p.Value * chara.getKongou();
		}
		// ポイズンDＯＷＮ.
		if(buf_defup_poison != null && buf_defup_poison.isActive() && this.buf != null && this.buf.Type == GameActorBuf.TYPE.POISON) {
			Atk *= Math.max(0.10f, 1.0f - buf_defup_poison.Value);
		}
		
		// ポイズンシールド
		if(enemy.getSignal().Psn() > 0.0f && this.buf != null && this.buf.Type == GameActorBuf.TYPE.POISON) {
			Atk *= Math.max(0.10f, 1.0f - enemy.getSignal().Psn());
		}
		
		// スタイルＵＰ[パルパレオス]
		if(buf_atkup != null && buf_atkup.isActive()) {
			Atk += buf_atkup.Value;
		}
		// スタイルＵＰ[テトラロキア]
		if(buf_mgcup != null && buf_mgcup.isActive()) {
			Mgc += buf_mgcup.Value;
		}
		// 属性スタイルＵＰ[ｲﾌﾘｰﾄ]
		if(buf_elmup != null && buf_elmup.isActive()) {
			crtElemental += buf_elmup.Value;
		}
		
		//----------------------------------------------------------------------
		// ここまでに取得した結果をもとにダメージ計算を行います.
		//----------------------------------------------------------------------
		// 攻撃値をバフ＆デバフから求めます.
		final long Str = calcDefence((long)(chara.getStr() * this.stRate[0]), enemy.getStr());
		final long Dex = calcDefence((long)(chara.getDex() * this.stRate[1]), enemy.getDex());
		final long MgcVal = calcDefence((long)(chara.getMgc() * this.stRate[2]), enemy.getMgc());
		final long calcStr = calcAttack(Str, 1.0f);
		final long calcDex = calcAttack(Dex, 1.0f);
		// Only the magic portion takes the Mgc multiplier and the front/back bonus.
		final long calcMgc = calcAttack(MgcVal, Mgc * (1.0f + PosUp));
		final long atkSum = calcStr + calcDex + calcMgc;
		// The neutral share is atkSum times 1 minus the six element rates, clamped at 0. With
		// atkSum 1000, cut 0.3 and fir 0.2, the neutral share is 500, cut is 300 before
		// resistance, and fire is 200 × crtElemental before resistance.
		final long calcDamage = calcAttack(atkSum, Math.max(0.0f, 1.0f - (
				chara.getCut() + chara.getPik() + chara.getBlw() + chara.getFir() + chara.getWat() + chara.getWnd()
				)));
		final long defCut = calcDefence(calcAttack(atkSum, chara.getCut()), enemy.getCut() - EnemyDefDown);
		final long defPik = calcDefence(calcAttack(atkSum, chara.getPik()), enemy.getPik() - EnemyDefDown);
		final long defBlw = calcDefence(calcAttack(atkSum, chara.getBlw()), enemy.getBlw() - EnemyDefDown);
		final long defFir = calcDefence(calcAttack(atkSum, chara.getFir() * crtElemental), enemy.getFir() - EnemyMgcDown);
		final long defWat = calcDefence(calcAttack(atkSum, chara.getWat() * crtElemental), enemy.getWat() - EnemyMgcDown);
		final long defWnd = calcDefence(calcAttack(atkSum, chara.getWnd() * crtElemental), enemy.getWnd() - EnemyMgcDown);
		final long calcValue = calcDamage + defCut + defPik + defBlw + defFir + defWat + defWnd;
		
		// 属性、連携計算処理でダメージ値を最終確定します.
		long Damage = adjustDmg((long)(calcValue * Atk));
		long DamageSp = (long)(enemy.getSpMx() * crtSp);

		// ●ヒット数＆エフェクト＆ＳＥ＆メッセージの設定します.
		int hitCount = this.hit;
		if(chara.getDbl() > 0.0f) {
			hitCount += 1;
		}
		SignalEffectModel effect = chara.getActEffect();
		SignalAudioSound sound = chara.getActSound();
		GameActorBuf retBuf = buf;
		// Only one buf is returned. The order is the command's own buf, then the poison roll
		// (which also reworks Damage), then DEFDOWN, then MDFDOWN.
		if(retBuf == null && CalcUtil.RndIs(chara.getPoison())) {
			Damage = (long)chara.spPoisonValue(Damage);
			retBuf = new GameActorBuf(GameActorBuf.TYPE.POISON, 1.0f, 3);
		}
		if(retBuf == null && chara.getDefDown() > 0.0f) {
			retBuf = new GameActorBuf(GameActorBuf.TYPE.DEFDOWN, chara.getDefDown(), 3);
		}
		if(retBuf == null && chara.getMdfDown() > 0.0f) {
			retBuf = new GameActorBuf(GameActorBuf.TYPE.MDFDOWN, chara.getMdfDown(), 3);
		}
		SignalImage image = null;
		// A death result overrides everything: damage becomes the enemy's max vitality, SP damage
		// becomes 0, and the evil effect and sound are used. Otherwise a crit shows the critical
		// message, and if neither applies generateMsg chooses the message.
		if(GameUtil.execDeath(Damage, enemy.getVitMx(), Death)) {
			Damage = enemy.getVitMx();
			effect = SignalEffectModel.E_EVIL;
			sound = SignalAudioSound.SE_E_EVIL;
			image = SignalImage.MSG_DEATH;
			DamageSp = 0;
		} else if(crt_enable) {
			image = SignalImage.MSG_CRITICAL;
		} else {
			image = generateMsg(chara.getStr() + chara.getDex() + chara.getMgc(), Str + Dex + MgcVal, atkSum, calcValue);
		}

		// 算出結果を返します.
		this.cmdRet = new GameCommandResult(
				Damage,
				DamageSp,
				hitCount,
				effect,
				sound,
				image,
				retBuf
				);
	}
	
	/**
	 * A positive rate reduces the value by that fraction, down to 0 at rate 1 or more. A negative
	 * rate raises it by value × (1 − rate), so -0.5 gives 1.5 times the value. A rate of 0 leaves
	 * it unchanged.
	 */
	private long calcDefence(long value, float rate) {
		return (rate > 0.0f)? (long)(value * Math.max(0.0f, 1.0f - rate)) : (rate < 0.0f)? (long)(value * (-(-1.0f + rate))) : value;
	}
	
	private SignalImage generateMsg(long stat, long defsum, long atksum, long calcval) {
		// u combines the type factor (adjustType(100)/100, for example 1.4), the share of stats
		// left after defence, and the ratio of calcValue to atkSum. A u of 1.4 gives no message. A
		// zero stat or atksum makes the float division NaN or Infinity, which yields null or
		// excellent.
		float rate = adjustType(100) / 100.0f;
		float u = rate * ((float)defsum / stat) * ((float)calcval / atksum);
		return (u >= 3.0f)? SignalImage.MSG_EXCELLENT : (u >= 1.5f)? SignalImage.MSG_GOOD : (u <= 0.5f)? SignalImage.MSG_BAD : null;
	}
	
	private long adjustDmg(long dmg) {
		return adjustChain(adjustType(dmg));
	}
	
	/**
	 * 属性計算処理を行います.<br>
	 * ※ このメソットは、GameCommand#calcDamage()内で利用されます.<br>
	 * @param beforValue
	 * @return
	 */
	private long adjustType(long beforValue) {
		// A positive matchup from GameUtil.getTypeUpDown boosts the damage, a negative one reduces
		// it, and zero leaves it unchanged.
		final int enableType = GameUtil.getTypeUpDown(this.aType, this.dType);
		return (enableType > 0)? adjustTypeUp(beforValue) : (enableType < 0)? adjustTypeDown(beforValue) : beforValue;
	}
	
	private long adjustTypeUp(long beforValue) {
		return (long)(beforValue * this.typeUpValue);
	}
	
	private long adjustTypeDown(long beforValue) {
		return (long)(beforValue * this.typeDownValue);
	}
	
	/**
	 * CHAIN補正計算処理を行います.<br>
	 * @param d
	 * @return
	 */
	private long adjustChain(long d) {
		// The compound assignment truncates back to long, so 1000 at chain 4 becomes 2200. Chain
		// 10 and above multiply by the chain number itself, and chain 0 gives 0.
		switch(this.chain) {
		case 1: 				return d;
		case 2: d *= 1.2f; 	return d;
		case 3: d *= 1.6f; 	return d;
		case 4: d *= 2.2f; 	return d;
		case 5: d *= 3.0f; 	return d;
		case 6: d *= 4.0f; 	return d;
		case 7: d *= 5.2f; 	return d;
		case 8: d *= 6.6f; 	return d;
		case 9: d *= 8.2f; 	return d;
		default: 					return d * this.chain;
		}
	}
	
	/**
	 * The cast truncates toward zero, so any fraction of damage is dropped.
	 */
	private long calcAttack(long value, float rate) {
		return (long)(value * rate);
	}
}
