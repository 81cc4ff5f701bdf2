/*
 * Holds one timed status modifier on an actor: its kind, effect, sound and icon model, plus a
 * strength Value and a remaining turn count Cnt. activeTo starts or refreshes it, countdownTo
 * ticks it, and isActive needs both fields positive. The icon drawable is fetched once, on the
 * first updateDrawable call, and drawDrawable draws nothing until then.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.graphics.Canvas;
import android.graphics.PointF;

import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectModel;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.view.drawable.Drawable;

public class GameActorBuf {

	public static enum TYPE {
		ATKDOWN, DEFDOWN, MDFDOWN, POISON, STAN,
		DEFUP, DEFUP_POISON, FEAR,
		ATKUP,
		PAIN,
		CLEAR, DROP, COPY, ACTUP, SPVUP, MGCUP, ELMUP, CURSE,
	}

	public final TYPE						Type;
	public final SignalEffectModel	Effect;
	public final SignalAudioSound	Sound;
	public final String						Model;

	public float								Value		= 0f;
	public int								Cnt			= 0;

	private Drawable						pDrawable	= null;


	public GameActorBuf(TYPE type, SignalEffectModel effect, SignalAudioSound sound, String model) {
		this(type, effect, sound, model, 0f, 0);
	}

	public GameActorBuf(TYPE type, SignalEffectModel effect, SignalAudioSound sound, String model, float parameterValue, int parameterTime) {
		this.Type = type;
		this.Effect = effect;
		this.Sound = sound;
		this.Model = model;
		this.Value = parameterValue;
		this.Cnt = parameterTime;
	}

	public GameActorBuf(TYPE type, float parameterValue, int parameterTime) {
		this(type, null, null, null, parameterValue, parameterTime);
	}

	public void activeTo(float parameterValue, int parameterTime) {
		// While still running, the stronger value is kept; e.g. Cnt 3 with Value 0.2, then
		// activeTo(0.1, 5) leaves Value 0.2 and Cnt 5. Once expired, the new value replaces it.
		this.Value = (this.Cnt > 0) ? Math.max(this.Value, parameterValue) : parameterValue;
		this.Cnt = parameterTime;
	}

	public void disactiveTo() {
		this.Cnt = 0;
	}

	public void countdownTo() {
		// No floor at zero; Cnt may go negative, and isActive stays false.
		this.Cnt--;
	}

	/**
	 * @return true: 有効(効果持続中) false: 無効
	 */
	public boolean isActive() {
		return this.Value > 0 && this.Cnt > 0;
	}


	public void updateDrawable(Drawable parent, PointF size, GameIcon icons, AppSystem system) {
		// The icon comes from GameIcon by Model on the first call only, and is attached to the
		// parent once.
		if (this.pDrawable == null) {
			this.pDrawable = icons.get(Model, system);
			this.pDrawable.setParent(parent);
		}
		this.pDrawable.P(size);
		this.pDrawable.update();
	}

	public void drawDrawable(Canvas canvas) {
		if (this.pDrawable == null) { return; }
		this.pDrawable.draw(canvas);
	}

}
