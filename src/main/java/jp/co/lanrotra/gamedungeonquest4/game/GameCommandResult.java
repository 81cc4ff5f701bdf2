package jp.co.lanrotra.gamedungeonquest4.game;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;

/**
 * An immutable snapshot of one command's outcome.
 */
public class GameCommandResult {

	/**
	 *  ダメージ<br>
	 */
	public final long Damage;
	
	/**
	 * Amount taken from the target's special points; zero after a death hit.
	 */
	public final long DamageSp;
	
	/**
	 *  ヒット数<br>
	 */
	public final int Hit;
	
	/**
	 * エフェクトシグナル<br>
	 */
	public final SignalEffectModel Effect;
	
	/**
	 * サウンドシグナル.
	 */
	public final SignalAudioSound Sound;
	
	/**
	 * メッセージシグナル.
	 */
	public final SignalImage Msg;
	
	/**
	 * バッファ<br>
	 */
	public final GameActorBuf Buf;
	
	//----------------------------------------------------------------------
	
	/**
	 * コンストラクタ
	 * @param damage
	 * @param effect
	 * @param sound
	 */
	public GameCommandResult(long damage, SignalEffectModel effect, SignalAudioSound sound) {
		// Simple results carry no SP damage, one hit, no message and no buffer.
		this(damage, 0, 1, effect, sound, null, null);
	}

	/**
	 * ゲームコマンド結果生成用のインスタンスを初期化します.
	 * @param damage ダメージ値
	 * @param damageSp スペルポイント増減値
	 * @param hit ヒット数
	 * @param effect エフェクトシグナル
	 * @param sound サウンドシグナル
	 * @param image 
	 * @param buf 
	 */
	public GameCommandResult(
			long damage,
			long damageSp,
			int hit,
			SignalEffectModel effect,
			SignalAudioSound sound,
			SignalImage image,
			GameActorBuf buf
			) {
		this.Damage = damage;
		this.DamageSp = damageSp;
		// The hit count is clamped to at least 1, so zero or negative input still shows one hit.
		this.Hit = Math.max(1, hit);
		this.Effect = effect;
		this.Sound = sound;
		this.Msg = image;
		this.Buf = buf;
	}

}
