/*
 * Builds the game's message popups. Each public generate method gets a new DrawableMessage from
 * generateDrawable, which places it at the bottom centre of the screen rectangle. It then collects
 * text lines in a list and passes them to addMsgs as one iterator, with a "<BR>" entry closing
 * each block of lines. imgMsg wraps an image id in "<IMG>" markers, and that string is joined in
 * front of a name to embed an icon. Apart from one constant the class keeps no state, so calls can
 * come in any order and each returns its own drawable.
 */
package jp.co.lanrotra.gamedungeonquest4.util;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessage;
import jp.co.lanrotra.gamedungeonquest4.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest4.game.GameReward;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMap;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSkillAc;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSmith;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;

/**
 * メッセージ生成クラスです
 *
 */
public class MsgUtil {
	/** 吹き出しオフセットY */
	private static final float MSG_OFFSET_Y = -10;
	
	/**
	 * 画像を埋め込んだメッセージを返します
	 */
	public static String imgMsg(String imgId) {
		// The same marker opens and closes the id. Callers pass a signal's Model() value and join
		// the result to that signal's Name(), as in imgMsg(mat.Model()) + mat.Name().
		return "<IMG>" + imgId + "<IMG>";
	}
	
	/**
	 * Returns the same "<IMG>"-wrapped string that imgMsg builds for the same id.
	 */
	public static String imgSelect(String imgId) {
		return "<IMG>" + imgId + "<IMG>";
	}
	
	/**
	 * ドロウアブルインスタンスを生成します
	 */
	private static DrawableMessage generateDrawable(RectF _screenRect, AppSystem _as) {
		// Every popup is built on the SignalImage.MESSAGE image. ret.R() is read right after
		// construction, so the placement below uses the drawable's rect as set by the constructor.
		DrawableMessage ret = new DrawableMessage(SignalImage.MESSAGE, _as);
		// Takes MyCalc.centerBottom of the drawable's rect within _screenRect and passes it to
		// MyCalc.addY with MSG_OFFSET_Y (-10). Every generator goes through this method, so a
		// change here moves all popups.
		ret.P(MyCalc.addY(
				MyCalc.centerBottom(ret.R(), _screenRect),
				MSG_OFFSET_Y));
		return ret;
	}
	
	/**
	 * ネットワークエラーメッセージを生成します
	 */
	public static DrawableMessage generateNetworkError(RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// One line, then "<BR>" to close the block. This is the shortest shape a generator
		// produces.
		msgList.add("つうしんがしっぱいしました");
		msgList.add("<BR>");
		// The lines go to the drawable in a single addMsgs call, made only after the list is fully
		// built; every generator ends this way.
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * ルナストーン購入時の注意メッセージを生成します
	 */
	public static DrawableMessage generateBuyStone(RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// Two blocks of fixed text, each closed by its own "<BR>".
		msgList.add("ルナストーンのこうにゅうには");
		msgList.add("ほんとうのおかねがひつようです");
		msgList.add("<BR>");
		msgList.add("こうにゅうしたルナストーンは");
		msgList.add("アプリデータをさくじょすると");
		msgList.add("なくなるのでちゅういしてください");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * ルナストーンショップでの購入完了メッセージを生成します
	 */
	public static DrawableMessage generateBuyStoneFinish(int _catchNum, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// _catchNum is concatenated as is, with no range check, so a zero or negative count would
		// show up in the text unchanged.
		msgList.add("ルナストーンを" + _catchNum + "こ");
		msgList.add("こうにゅうしました");
		msgList.add("<BR>");
		msgList.add("こうにゅうしたルナストーンは");
		msgList.add("アプリデータをさくじょすると");
		msgList.add("なくなるのでちゅういしてください");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * ルナストーンショップでの購入失敗メッセージを生成します
	 */
	public static DrawableMessage generateBuyStoneFailed(RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// A fixed two-line block; it takes no arguments apart from the placement inputs.
		msgList.add("ルナストーンのこうにゅうを");
		msgList.add("ちゅうだんしました");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * AP不足メッセージを生成します
	 */
	public static DrawableMessage generateShortageAP(RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		msgList.add("APがふそくしています");
		// The recovery rate is a literal in the text, not read from any value. It appears again in
		// story case 6, so both places must be edited together.
		msgList.add("APは3ふんに1ポイントかいふく");
		msgList.add("ルナストーンでぜんかいふくできます");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * ゲームクリアメッセージを生成します
	 */
	public static DrawableMessage generateGameClear(GameQuest _quest, Map<SignalMaterial, Integer> _mats, Map<String, String> _lvupSkills, SignalMaterial _sp, GameDataMaterial _lvupMat, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);
		
		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// _quest has no null check, unlike the four optional arguments below: its getInfo().Name
		// is read directly.
		msgList.add(_quest.getInfo().Name + "をクリアしました");
		msgList.add("<BR>");
		// Each optional section (materials, skill level-ups, team SP, material level-up) is
		// skipped entirely, including its trailing "<BR>", when its argument is null. With all
		// four null, the popup holds only the clear line and one "<BR>".
		if (_mats != null) {
			// The keys are copied into a list and sorted by ascending Id(). This gives a fixed
			// order no matter which order the map returns them in.
			List<SignalMaterial> matList = new ArrayList<SignalMaterial>(_mats.keySet());
			Collections.sort(matList, new Comparator<SignalMaterial>() {
				public int compare(SignalMaterial _o1, SignalMaterial _o2) {
					// The difference of the two ids gives a negative, zero or positive result for
					// the sort. Collections.sort is stable, so materials with equal ids keep their
					// order from the key set.
					return _o1.Id() - _o2.Id();
				}
			});
			
			// Counts the lines in the current group. After five lines matCount is 5, so the sixth
			// pass adds "<BR>" and resets it. For example, 12 materials give 5 lines, "<BR>", 5
			// lines, "<BR>", 2 lines, then the closing "<BR>".
			int matCount = 0;
			for (SignalMaterial mat : matList) {
				if (matCount > 4) {
					msgList.add("<BR>");
					matCount = 0;
				}
				// The Integer count is unboxed to int, so every key must map to a non-null value.
				// Each line reads icon, name, "x", then the count.
				int num = _mats.get(mat);
				msgList.add(imgMsg(mat.Model()) + mat.Name() + "x" + num + "をてにいれた!");
				matCount++;
			}
			msgList.add("<BR>");
		}
		if (_lvupSkills != null) {
			// Lines follow the map's own key order and are not sorted. Each line is the key, a
			// particle, the value, and the level-up suffix, so one key can give only one line.
			for (String cast : _lvupSkills.keySet()) {
				msgList.add(cast + "の" + _lvupSkills.get(cast) + "レベルアップ!");
			}
			msgList.add("<BR>");
		}
		if (_sp != null) {
			// The SP heading and its icon-and-name line form a single block.
			msgList.add("チームSPをしゅうとくした!");
			msgList.add(imgMsg(_sp.Model()) + _sp.Name());
			msgList.add("<BR>");
		}
		if (_lvupMat != null) {
			// _lvupMat.getSignal() supplies both the icon id and the name.
			msgList.add(imgMsg(_lvupMat.getSignal().Model()) + _lvupMat.getSignal().Name() + "がレベルアップ!");
			msgList.add("<BR>");
		}
		ret.addMsgs(msgList.iterator());

		return ret;
	}

	/**
	 * ゲームオーバーメッセージを生成します
	 */
	public static DrawableMessage generateGameOver(RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		msgList.add("てったいします");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * ショップの結果メッセージを生成します
	 */
	public static DrawableMessage generateShopResult(GameDataEquip _equip, SignalMaterial _mat, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// If _equip is non-null, the obtained-item line comes first. If _mat is non-null, two
		// lines follow, naming the material it turns into. If both are null, only the "<BR>" is
		// added.
		if (_equip != null) msgList.add(imgMsg(_equip.getSignal().Model()) + _equip.getSignal().Name() + "をてにいれた!");
		if (_mat != null) {
			msgList.add("しかし すでにもっているので");
			msgList.add(imgMsg(_mat.Model()) + _mat.Name() + "にへんかします");
		}
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * 装備の進化メッセージを生成します
	 */
	public static DrawableMessage generateShopEvolEquip(SignalEquip _beforeEquip, int _lv, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// _lv is appended after a "+" sign. For example, _lv 3 puts "+3" right after the equipment
		// name.
		msgList.add(imgMsg(_beforeEquip.Model()) + _beforeEquip.Name() + "+" + _lv + "にしんか!");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * 鍛冶の結果メッセージを生成します
	 */
	public static DrawableMessage generateSmith(SignalEquip _sourceEquip, SignalSmith _sourceSmith, boolean _success, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// The first of three lines naming the equipment that receives the smith skill.
		msgList.add(imgMsg(_sourceEquip.Model()) + _sourceEquip.Name() + "に");
		// The percentage is Lv() × 100 × SkillSt().Value(), cast to int, which cuts off any
		// fraction. For example, Lv 2 with Value 0.25 gives 50 and shows "50%". A product of 12.9
		// shows "12%". "%%" in the format prints a literal percent sign.
		msgList.add(imgMsg(_sourceSmith.SkillSt().Model()) + _sourceSmith.SkillSt().Name() + (String.format("%d%%", (int)(_sourceSmith.Lv() * 100 * _sourceSmith.SkillSt().Value()))) + "を");
		// The flag picks only the verb of the last line: true gives the overwrite wording, false
		// the add wording.
		msgList.add(_success ? "うわがきした!" : "ついかした!");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * 鍛冶のヘルプメッセージを生成します
	 */
	public static DrawableMessage generateSmithHelp(SignalEnemy _enemy, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// Builds exactly the same text as generateAlchemyHelp for the same enemy: the enemy's
		// Caption() followed by the drop-hint suffix.
		msgList.add(_enemy.Caption() + "がおとしそう");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}

	/**
	 * 錬金の結果メッセージを生成します
	 */
	public static DrawableMessage generateAlchemy(SignalEquip _sourceEquip, SignalAlchemy _sourceAlchemy, boolean _success, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		msgList.add(imgMsg(_sourceEquip.Model()) + _sourceEquip.Name() + "に");
		// Unlike generateSmith, the alchemy line has no icon and no percentage, only the name.
		msgList.add(_sourceAlchemy.Name() + "を");
		// Same overwrite-or-add choice as in generateSmith.
		msgList.add(_success ? "うわがきした!" : "ついかした!");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * 錬金のヘルプメッセージを生成します
	 */
	public static DrawableMessage generateAlchemyHelp(SignalEnemy _enemy, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// Same output as generateSmithHelp.
		msgList.add(_enemy.Caption() + "がおとしそう");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * スキルを習得した時のメッセージを生成します
	 */
	public static DrawableMessage generateGrowGetSkillAc(SignalSkillAc _skillAc, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// A single block: the skill's icon and name, then the learned suffix.
		msgList.add(imgMsg(_skillAc.Model()) + _skillAc.Name() + "をしゅうとく!");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * 報酬素材を取得した時のメッセージを生成します
	 */
	public static DrawableMessage generateRewardMatGet(SignalMaterial _mat, int _num, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// Same line format as each material line in generateGameClear, but for a single material,
		// and _num is not checked.
		msgList.add(imgMsg(_mat.Model()) + _mat.Name() + "x" + _num + "をてにいれた!");
		msgList.add("<BR>");
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * プレゼントを受け取った時のメッセージを生成します
	 */
	public static DrawableMessage generatePresentGet(List<GameReward> _rewards, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// A null list and an empty list both lead to the single fallback line in the else branch.
		if (_rewards != null && _rewards.size() > 0) {
			for (GameReward gr : _rewards) {
				// gr.getValue() is looked up as a material id, and the result is used with no null
				// check. Every reward value must therefore match a known material.
				SignalMaterial mat = SignalMaterial.findByID(gr.getValue());
				int num = gr.getNum();
				msgList.add(imgMsg(mat.Model()) + mat.Name() + "x" + num + "をてにいれた!");
				// Each reward gets its own block, so three rewards give three line-plus-"<BR>"
				// pairs.
				msgList.add("<BR>");
			}
		}
		else {
			// Shown when there are no rewards to list.
			msgList.add("しきゅうひんはありません");
			msgList.add("<BR>");
		}
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	

	
	/**
	 * シナリオメッセージを生成します
	 */
	public static DrawableMessage generateStoryAt(int _num, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		
		// noMsg is the starting value for the equipment-type text that cases 26 to 30 build.
		final String noMsg = "";
		
		// Story numbers outside 1 to 76 match no case. The list then stays empty, and the drawable
		// still gets an addMsgs call with no lines.
		switch (_num) {
		case 1:
			msgList.add("ここはでんせつのヒホウがねむるち");
			msgList.add("<BR>");
			msgList.add("あまたのしまがそんざいし");
			msgList.add("きょうあくなモンスターがすくう");
			msgList.add("ダンジョンがてんざいする");
			msgList.add("<BR>");
			msgList.add("ぼうけんしゃたちは");
			msgList.add("でんせつのヒホウをもとめて");
			msgList.add("このセカイをたんさくする");
			msgList.add("<BR>");
			break;
		case 2:
			msgList.add("モンスターとのあいだには");
			msgList.add("たまいろのあいしょうがあります");
			msgList.add("<BR>");
			msgList.add("あおのてきにはみどり");
			msgList.add("みどりのてきにはあか");
			msgList.add("あかのてきにはあおでこうげきすると");
			msgList.add("こうかバツグンです");
			msgList.add("<BR>");
			break;
		case 3:
			msgList.add("あかとのあいしょうがわるい");
			msgList.add("あおのモンスターがいます");
			msgList.add("<BR>");
			msgList.add("マップのへんせいメニューから");
			msgList.add("みどりのキャラをなかまにして");
			msgList.add("たたかいをゆうりにすすめましょう");
			msgList.add("<BR>");
			break;
		case 4:
			msgList.add("かたいモンスターがいます");
			msgList.add("<BR>");
			msgList.add("そのようなてきにゆうこうな");
			msgList.add("そうびをつかってみましょう");
			msgList.add("<BR>");
			// Case 4 embeds a fixed equipment's icon and name. This follows from the text only; no
			// item is given out here.
			msgList.add(imgMsg(SignalEquip.EQUIP103.Model()) + SignalEquip.EQUIP103.Name() + "をてにいれた!");
			msgList.add("<BR>");
			msgList.add("てにいれたそうびは");
			msgList.add("マップのへんせいメニューから");
			msgList.add("キャラにそうちゃくできます");
			msgList.add("<BR>");
			msgList.add("モンスターからおたからを");
			msgList.add("てにいれることができれば");
			msgList.add("マップのおたからメニューで");
			msgList.add("あけることができます");
			msgList.add("<BR>");
			msgList.add("おたからからは");
			msgList.add("さまざまなそうびがてにはいります");
			msgList.add("<BR>");
			break;
		case 5:
			msgList.add("てきがつよくなってきました");
			msgList.add("<BR>");
			msgList.add("モンスターからてにいれた");
			msgList.add("コインやぞくせいアイテムで");
			msgList.add("キャラをきょうかできます");
			msgList.add("<BR>");
			msgList.add("へんせいのキャラメニューで");
			msgList.add("キャラのレベルアップと");
			msgList.add("あらたなスキルをしゅとくしましょう");
			msgList.add("<BR>");
			break;
		case 6:
			msgList.add("たんさくにはAPがひつようです");
			msgList.add("<BR>");
			msgList.add("APがなくなると");
			msgList.add("たんさくできなくなるので");
			msgList.add("ちゅういしましょう");
			msgList.add("<BR>");
			msgList.add("APは3ふんに1ポイント");
			msgList.add("かいふくします");
			msgList.add("<BR>");
			break;
		case 7:
			msgList.add("こうどうをするとSPゲージがたまり");
			msgList.add("キャラがひかります");
			msgList.add("<BR>");
			msgList.add("ひかっているキャラをタップすると");
			msgList.add("SPスキルがはつどうします");
			msgList.add("<BR>");
			msgList.add("そうびにひめられた");
			msgList.add("きょうりょくなワザです");
			msgList.add("<BR>");
			break;
		case 8:
			msgList.add("バトルちゅうに");
			msgList.add("キャラよこの >>> をタップすると");
			msgList.add("たいれつをへんこうできます");
			msgList.add("<BR>");
			msgList.add("こうれつにさがったキャラは");
			msgList.add("てきにねらわれにくくなります");
			msgList.add("<BR>");
			break;
		case 9:
			msgList.add("バトルちゅうに");
			msgList.add("モンスターをタップすると");
			msgList.add("じょうほうをみれます");
			msgList.add("<BR>");
			msgList.add("モンスターのHPや");
			msgList.add("じゃくてんぞくせいをみれます");
			msgList.add("<BR>");
			msgList.add("てきのHPをおおきくこえるダメージで");
			msgList.add("たおしたばあい");
			msgList.add("OVERKILLボーナスがつきます");
			msgList.add("<BR>");
			msgList.add("OVERKILLボーナスをえると");
			msgList.add("しゅとくコインがふえます");
			msgList.add("<BR>");
			break;
		case 10:
			// Most unlock cases show one quest name, or several names joined by a particle, and
			// then the same unlock line and "<BR>". Only the names read from SignalMaterial and
			// SignalMap change.
			msgList.add(SignalMaterial.Q_1_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 11:
			msgList.add(SignalMaterial.Q_1_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 12:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			// Cases that open a new map combine Q_TRIAL with that map's name.
			msgList.add(SignalMap.MAP2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 13:
			msgList.add(SignalMaterial.Q_2_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 14:
			msgList.add(SignalMaterial.Q_2_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 15:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 16:
			msgList.add(SignalMaterial.Q_3_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 17:
			msgList.add(SignalMaterial.Q_3_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 18:
			msgList.add(SignalMaterial.Q_EX1.Name() + "と");
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP4.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 19:
			msgList.add(SignalMaterial.Q_4_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 20:
			msgList.add(SignalMaterial.Q_EX2.Name() + "と");
			msgList.add(SignalMaterial.Q_4_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 21:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP5.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 22:
			msgList.add(SignalMaterial.Q_EX3.Name() + "と");
			msgList.add(SignalMaterial.Q_5_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 23:
			msgList.add(SignalMaterial.Q_5_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 24:
			msgList.add(SignalMaterial.Q_EX4.Name() + "と");
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP6.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 25:
			msgList.add(SignalMaterial.Q_6_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 26:
			// o and d are declared here, but the whole switch block is their scope, so cases 27 to
			// 30 assign them again without declaring them. Each of those cases must set both
			// before use, because this declaration's value is only assigned on the case 26 path.
			String o = noMsg;
			String d = "";
			// Joins the type names with "/": d is empty before the first name and "/" after it.
			// For example, two types A and B give "A/B". If getEquipTypes returns none, o keeps
			// its starting value.
			for (SignalEquipType et : GameUtil.getEquipTypes(SignalSkillAc.SAC63)) {
				o += d + et.Name();
				d = "/";
			}
			msgList.add(o + "スキルの");
			msgList.add(imgMsg(SignalSkillAc.SAC63.Model()) + SignalSkillAc.SAC63.Name() + "を");
			msgList.add("しゅとくできるようになりました!");
			msgList.add("<BR>");
			break;
		case 27:
			o = noMsg;
			d = "";
			// Same joining loop as case 26, for the skill SAC65.
			for (SignalEquipType et : GameUtil.getEquipTypes(SignalSkillAc.SAC65)) {
				o += d + et.Name();
				d = "/";
			}
			msgList.add(o + "スキルの");
			msgList.add(imgMsg(SignalSkillAc.SAC65.Model()) + SignalSkillAc.SAC65.Name() + "を");
			msgList.add("しゅとくできるようになりました!");
			msgList.add("<BR>");
			break;
		case 28:
			o = noMsg;
			d = "";
			// Same joining loop as case 26, for the skill SAC67.
			for (SignalEquipType et : GameUtil.getEquipTypes(SignalSkillAc.SAC67)) {
				o += d + et.Name();
				d = "/";
			}
			msgList.add(o + "スキルの");
			msgList.add(imgMsg(SignalSkillAc.SAC67.Model()) + SignalSkillAc.SAC67.Name() + "を");
			msgList.add("しゅとくできるようになりました!");
			msgList.add("<BR>");
			break;
		case 29:
			o = noMsg;
			d = "";
			// Same joining loop as case 26, for the skill SAC69.
			for (SignalEquipType et : GameUtil.getEquipTypes(SignalSkillAc.SAC69)) {
				o += d + et.Name();
				d = "/";
			}
			msgList.add(o + "スキルの");
			msgList.add(imgMsg(SignalSkillAc.SAC69.Model()) + SignalSkillAc.SAC69.Name() + "を");
			msgList.add("しゅとくできるようになりました!");
			msgList.add("<BR>");
			break;
		case 30:
			o = noMsg;
			d = "";
			// Same joining loop as case 26, for the skill SAC71.
			for (SignalEquipType et : GameUtil.getEquipTypes(SignalSkillAc.SAC71)) {
				o += d + et.Name();
				d = "/";
			}
			msgList.add(o + "スキルの");
			msgList.add(imgMsg(SignalSkillAc.SAC71.Model()) + SignalSkillAc.SAC71.Name() + "を");
			msgList.add("しゅとくできるようになりました!");
			msgList.add("<BR>");
			break;
		case 31:
			msgList.add(SignalMaterial.Q_6_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 32:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP7.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 33:
			msgList.add(SignalMaterial.Q_7_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 34:
			msgList.add(SignalMaterial.Q_EX7.Name() + "と");
			msgList.add(SignalMaterial.Q_7_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 35:
			msgList.add(SignalMaterial.Q_EX8.Name() + "と");
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP8.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 36:
			// Both skills are shown in one block: two icon-and-name lines, then the shared
			// learnable line.
			msgList.add(imgMsg(SignalSkillAc.SAC73.Model()) + SignalSkillAc.SAC73.Name() + "と");
			msgList.add(imgMsg(SignalSkillAc.SAC74.Model()) + SignalSkillAc.SAC74.Name() + "を");
			msgList.add("しゅとくできるようになりました!");
			msgList.add("<BR>");
			break;
		case 37:
			msgList.add(SignalMaterial.Q_8_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 38:
			msgList.add(SignalMaterial.Q_8_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 39:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP9.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 40:
			msgList.add(SignalMaterial.Q_9_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 41:
			msgList.add(SignalMaterial.Q_9_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 42:
			msgList.add(SignalMaterial.Q_EX10.Name() + "と");
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP10.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 43:
			// Case 43 shows the sub-weapon text, and cases 54 and 55 repeat it, so any wording
			// change has to be made in both places.
			msgList.add("サブウェポンを");
			msgList.add("そうびできるようになりました!");
			msgList.add("<BR>");
			break;
		case 44:
			msgList.add(SignalMaterial.Q_10_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 45:
			msgList.add(SignalMaterial.Q_10_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 46:
			msgList.add(SignalMaterial.Q_EX11.Name() + "と");
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP11.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 47:
			msgList.add(SignalMaterial.Q_11_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 48:
			msgList.add(SignalMaterial.Q_11_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 49:
			msgList.add(SignalMaterial.Q_EX12.Name() + "と");
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP12.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 50:
			msgList.add(imgMsg(SignalSkillAc.SAC75.Model()) + SignalSkillAc.SAC75.Name() + "と");
			msgList.add(imgMsg(SignalSkillAc.SAC76.Model()) + SignalSkillAc.SAC76.Name() + "を");
			msgList.add("しゅとくできるようになりました!");
			msgList.add("<BR>");
			break;
		case 51:
			msgList.add(SignalMaterial.Q_12_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 52:
			msgList.add(SignalMaterial.Q_12_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 53:
			msgList.add(SignalMaterial.Q_EX13.Name() + "と");
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP13.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 54:
		// Case 54 has no statements and falls through, so 54 and 55 produce identical text.
		case 55:
			msgList.add("サブウェポンを");
			msgList.add("そうびできるようになりました!");
			msgList.add("<BR>");
			break;
		case 56:
			msgList.add(SignalMaterial.Q_13_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 57:
			msgList.add(SignalMaterial.Q_EX14.Name() + "と");
			msgList.add(SignalMaterial.Q_13_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 58:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP14.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 59:
			// Cases 59, 63 and 64 are plain text with no names read from signals.
			msgList.add("ルナメタルはつかれて");
			msgList.add("パワーがおちた");
			msgList.add("<BR>");
			break;
		case 60:
			msgList.add(SignalMaterial.Q_14_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 61:
			msgList.add(SignalMaterial.Q_14_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 62:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP15.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 63:
			msgList.add("チキンナイトはこうふんして");
			msgList.add("パワーがあがった");
			msgList.add("<BR>");
			break;
		case 64:
			msgList.add("チキンナイトはこうふんしすぎて");
			msgList.add("どこかへとんでいった");
			msgList.add("<BR>");
			break;
		case 65:
			msgList.add(SignalMaterial.Q_15_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 66:
			msgList.add(SignalMaterial.Q_15_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 67:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP16.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 68:
			msgList.add(SignalMaterial.Q_16_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 69:
			msgList.add(SignalMaterial.Q_16_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 70:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP17.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 71:
			msgList.add(SignalMaterial.Q_17_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 72:
			msgList.add(SignalMaterial.Q_17_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 73:
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "と");
			msgList.add(SignalMap.MAP18.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
			
		case 74:
			msgList.add(SignalMaterial.Q_18_2.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 75:
			msgList.add(SignalMaterial.Q_18_3.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;
		case 76:
			// Case 76 names only Q_TRIAL, with no new map.
			msgList.add(SignalMaterial.Q_TRIAL.Name() + "に");
			msgList.add("いけるようになりました!");
			msgList.add("<BR>");
			break;

		}

		// Reached for every _num. An unmatched number passes an iterator over an empty list.
		ret.addMsgs(msgList.iterator());

		return ret;
	}
	
	/**
	 * ヘルプメッセージを生成します
	 */
	public static DrawableMessage generateHelpAt(GameSharedPreferences.FLAG _key, RectF _screenRect, AppSystem _as) {
		// ドロウアブルを生成
		DrawableMessage ret = generateDrawable(_screenRect, _as);

		// メッセージを設定
		List<String> msgList = new ArrayList<String>();
		// _key.equals is called on the argument, so a null key throws before any text is built.
		if (_key.equals(GameSharedPreferences.FLAG.HELP_FORM)) {
			msgList.add("へんせいがめんです");
			msgList.add("<BR>");
			msgList.add("キャラのこうたいや");
			msgList.add("しゅとくしたそうびやスキルの");
			msgList.add("へんこうができます");
			msgList.add("<BR>");
			msgList.add("キャラがめんへいくと");
			msgList.add("あらたなキャラを");
			msgList.add("しゅとくすることができます");
			msgList.add("<BR>");
		}
		else if (_key.equals(GameSharedPreferences.FLAG.HELP_GROW)) {
			msgList.add("キャラがめんです");
			msgList.add("<BR>");
			msgList.add("あらたなキャラを");
			msgList.add("しゅとくすることができます");
			msgList.add("<BR>");
			msgList.add("しゅとくしたキャラは");
			msgList.add("レベルアップをしたり");
			msgList.add("スキルをしゅとくできます");
			msgList.add("<BR>");
			msgList.add("キャラのせいちょうにひつような");
			msgList.add("コインやぞくせいアイテムは");
			msgList.add("クエストでてにいれましょう");
			msgList.add("<BR>");
		}
		else if (_key.equals(GameSharedPreferences.FLAG.HELP_SHOP)) {
			msgList.add("おたからがめんです");
			msgList.add("<BR>");
			msgList.add("てにいれたおたからを");
			msgList.add("かいほうすることができます");
			msgList.add("<BR>");
			msgList.add("おたからのなかみはランダムで");
			msgList.add("ランクのたかいおたからほど");
			msgList.add("きょうりょくなそうびがはいっています");
			msgList.add("<BR>");
			msgList.add("ルナストーンをかいほうすると");
			msgList.add("さいこうランクのそうびが");
			msgList.add("てにはいることがあります");
			msgList.add("<BR>");
		}
		// Any flag other than the three tested leaves the list empty, and an empty iterator is
		// still passed to addMsgs.
		ret.addMsgs(msgList.iterator());
		
		return ret;
	}
}
