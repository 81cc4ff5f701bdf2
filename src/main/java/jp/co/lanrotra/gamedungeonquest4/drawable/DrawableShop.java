/*
 * Draws a shop screen with two modes: a list of treasure rows with have/need counts plus an
 * execute button, or a result view of two equipment panels with sparkle effects. setup reads a
 * GameStatus and builds the rows and the button, using the subclass's parallel treasure arrays,
 * required counts, captions and optional equipment check. Callers hit-test taps with
 * tapOnDrawableTreasure and tapOnDrawableExec and read the Integer key on the returned part.
 * startResult switches drawing to the result view until stopResult is called, while update and
 * clear always walk every child. refreshStoneNum rebuilds the view only when the stone count has
 * changed since the last setup.
 */
package jp.co.lanrotra.gamedungeonquest4.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.game.GameReward;
import jp.co.lanrotra.gamedungeonquest4.game.GameShop;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAlchemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectActionLoop;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalSmith;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableAnimation;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.motion.DrawableStayMotion;

//===========================================================
// ショップベースクラス
//===========================================================
public abstract class DrawableShop extends Drawable {
  /**
   * Grid used to place treasure rows: row i sits at POS_TREASURE + ((i % R) * W, (i / R) * H);
   * with R = 1 every row is in column 0, so row 2 lands at (0, 120 + 130) = (0, 250).
   */
  private static final int W = 460;
  private static final int H = 65;
  private static final int R = 1; // 1:1行

  // 座標定数
  private final static PointF POS_TREASURE = new PointF(0.0f, 120.0f);
  /**
   * Base position of the execute button; setup adds posExecShift to its Y each time it rebuilds
   * the button.
   */
  private final static PointF POS_EXEC = new PointF(10.0f, 665.0f);

  /**
   * Positions of the two result panels; index i is paired with pDrawableResult[i] in startResult.
   */
  private final static PointF POS_RSLT[] = new PointF[] { //
      new PointF(10.0f, 246.0f), //
      new PointF(10.0f, 374.0f), //
  }; //
  /**
   * Positions of the two sparkle effects, paired by index with pDrawableResultAnimation.
   */
  private final static PointF POS_RANM[] = new PointF[] { //
      new PointF(100.0f, 286.0f), //
      new PointF(380.0f, 554.0f), //
  }; //

  // Drawableクラス
  private DrawableParts pDrawableTreasure[] = new DrawableParts[TreasureSignal().length];
  /**
   * Execute button rebuilt by setup; its key is 1 only when the treasure can be unlocked and 0
   * when it is already owned or materials are short.
   */
  private DrawableParts pDrawableExec = null;
  /**
   * Caption placed directly above the execute button, holding the subclass's ExecMsg text.
   */
  private DrawableText pDrawableExecMsg = null;
  /**
   * Both result arrays have length 2 to match POS_RSLT and POS_RANM; startResult and the loops
   * index them together.
   */
  private DrawableParts pDrawableResult[] = new DrawableParts[2];
  private DrawableAnimation[] pDrawableResultAnimation = new DrawableAnimation[2];

  // 実行ボタンのY方向シフト量
  private float posExecShift = 0.0f;

  // 共通DATA
  protected int treasureIndex = 0;
  /**
   * Chooses which group draw renders: false shows the list and button, true shows the result
   * panels and effects.
   */
  protected boolean showResult = false;
  // 判定用データ
  protected GameStatus gStatus = null;
  /**
   * Stone count recorded at the last setup, so refreshStoneNum can skip a rebuild when it is
   * unchanged.
   */
  protected int gSetupOfStoneNum = 0;


  /**
   * Only stores the rect; nothing is drawable until setup has been called with a GameStatus.
   */
  public DrawableShop(RectF rect) {
    super(rect);
  }

  // -----------------------------------------------------------------------------
  // 宝物選択情報の取得
  // -----------------------------------------------------------------------------
  public int getTreasure() { return(treasureIndex); }

  // -----------------------------------------------------------------------------
  // 宝物選択状態の設定
  // -----------------------------------------------------------------------------
  public void setTreasure(int index) { treasureIndex = index; }

  // -----------------------------------------------------------------------------
  // ショップデータ更新の確認
  // -----------------------------------------------------------------------------
  public void refreshStoneNum(GameStatus gStatus, AppSystem pAppSystem) {
    // 石材の変動を確認
    if (gStatus.getMaterial(SignalMaterial.ST_STONE) == gSetupOfStoneNum) return; // 変動なし
    // 石材の変動あり：EXECボタンの表示も変わるためセットアップし直す
    setup(gStatus, pAppSystem);
  }

  // -----------------------------------------------------------------------------
  // セットアップ位置シフト
  // -----------------------------------------------------------------------------
  public void setPosExecShift(float shift) { posExecShift = shift; }

  // -----------------------------------------------------------------------------
  // セットアップ
  // -----------------------------------------------------------------------------
  public void setup(GameStatus _gStatus, AppSystem pAppSystem) {
    // データ保存
    gStatus = _gStatus;
    // Only stone is recorded, so a change in any other material does not make refreshStoneNum
    // rebuild the view.
    gSetupOfStoneNum = gStatus.getMaterial(SignalMaterial.ST_STONE);
    // 宝物画像設定
    for (int i = 0; i < pDrawableTreasure.length; i++) {
      // The previous row is cleared before it is replaced, so repeated setup calls release the old
      // parts.
      if (null != pDrawableTreasure[i]) pDrawableTreasure[i].clear();
      // The row is enabled only when it is the selected treasure; its label turns red whenever the
      // held count is below the required count.
      pDrawableTreasure[i] = generateDrawable(SignalImage.LIST_SLIM, //
          MyCalc.add(POS_TREASURE, new PointF((i % R) * W, (i / R) * H)), //
          TreasureSignal()[i], i == treasureIndex, //
          gStatus.getMaterial(TreasureSignal()[i]), TreasureNeed()[i], //
          pAppSystem);
      // Adds the subclass caption for this row in the row's top-right area.
      pDrawableTreasure[i].addPartDrawable(generateTreasureTextDrawable(pDrawableTreasure[i], i, pAppSystem));
      // The key is the row index, so a tap handler can turn the part returned by
      // tapOnDrawableTreasure back into a treasureIndex.
      pDrawableTreasure[i].setKey(Integer.valueOf(i));
    }
    // 実行メッセージ設定
    boolean hasBonus = false;
    // A null result means the selected treasure has no equipment to check, so hasBonus stays
    // false.
    SignalEquip eUnq = ExecSingle(treasureIndex);
    if (null != eUnq) {
      for (GameDataEquip unit : gStatus.getEquips()) {
        // Matches by signal id; the first owned equipment with the same id is enough to mark it as
        // already acquired.
        if (eUnq.Id() != unit.getSignalId()) continue;
        hasBonus = true;
        break;
      }
    }
    // アーティファクト実行メッセージ
    if ( hasBonus ) {
      // An already owned item gets a disabled grey button with key 0, even when enough material is
      // held.
      pDrawableExec = generateDrawable(SignalImage.BTN_SHOP_EXECUTE, MyCalc.addY(POS_EXEC, posExecShift), //
          eUnq.Name() + "はしゅとくずみです", false, pAppSystem);
      pDrawableExec.setKey(Integer.valueOf(0));
    } // 実行メッセージ
    else if (gStatus.getMaterial(TreasureSignal()[treasureIndex]) >= TreasureNeed()[treasureIndex]) {
      // Enough material (for example 3 held and 3 needed) gives an enabled white button with key
      // 1.
      pDrawableExec = generateDrawable(SignalImage.BTN_SHOP_EXECUTE, MyCalc.addY(POS_EXEC, posExecShift), //
          TreasureSignal()[treasureIndex].Name() + "をかいほう", true, pAppSystem);
      pDrawableExec.setKey(Integer.valueOf(1));
    } // 実行メッセージ
    else {
      // Too little material gives a disabled button with key 0.
      pDrawableExec = generateDrawable(SignalImage.BTN_SHOP_EXECUTE, MyCalc.addY(POS_EXEC, posExecShift), //
          TreasureSignal()[treasureIndex].Name() + "がたりません", false, pAppSystem);
      pDrawableExec.setKey(Integer.valueOf(0));
    }
    // The message uses the button's rect and is then moved up by its own height, so it sits just
    // above the button.
    pDrawableExecMsg = TextUtil.generate(pDrawableExec.R(), pAppSystem);
    pDrawableExecMsg.P(MyCalc.addY(pDrawableExecMsg.P(), -pDrawableExecMsg.H()));
    pDrawableExecMsg.setText(ExecMsg());
    pDrawableExecMsg.setTextSize(16);
    pDrawableExecMsg.setTextColor(ColorUtil.YAMABUKI);
    pDrawableExecMsg.setTextAlign(1, 2);
  }

  // -----------------------------------------------------------------------------
  // 所持数表示情報の作成
  // -----------------------------------------------------------------------------
  private DrawableParts generateDrawable(SignalImage img, PointF base, String text, //
      boolean enable, AppSystem pAppSystem) {
    // Text-only variant with no icon: white when enabled, grey otherwise.
    return(generateDrawable(img, base, text, null, enable, //
        enable ? Color.WHITE : Color.GRAY, pAppSystem));
  }

  // -----------------------------------------------------------------------------
  // 所持数表示情報の作成
  // -----------------------------------------------------------------------------
  private DrawableParts generateDrawable(SignalImage img, PointF base, SignalMaterial mat, //
      boolean enable, int have, int need, AppSystem pAppSystem) {
    // Builds a label such as "Name 2/5". Colour is red when have < need, whatever enable is;
    // otherwise white if enabled and grey if not.
    return(generateDrawable(img, base, mat.Name() + String.format(" %d/%d", have, need), mat, enable, //
        have >= need ? (enable ? Color.WHITE : Color.GRAY) : Color.RED, pAppSystem));
  }

  // -----------------------------------------------------------------------------
  // 合成した表示情報の作成
  // -----------------------------------------------------------------------------
  private DrawableParts generateDrawable(SignalImage img, PointF base, //
      String text, SignalMaterial mat, boolean enable, int color, AppSystem pAppSystem) {
    // Builds the base image at the given point and attaches a centered 18pt label sized to the
    // image's rect.
    DrawableParts pDrawable = new DrawableParts( img, pAppSystem);
    pDrawable.P(base);
    // A disabled part also has its image tinted grey, not only its text.
    if (!enable) pDrawable.setColor(Color.GRAY);
    // 文字列情報
    DrawableText pDrawableText = TextUtil.generate(pDrawable.R(), pAppSystem);
    pDrawableText.setText(text);
    pDrawableText.setTextColor(color);
    pDrawableText.setTextSize(18);
    pDrawableText.setTextAlign(1, 1);
    pDrawable.addPartDrawable(pDrawableText);
    // 素材指定時はアイコンを左に置き、文字列を左寄せにする
    if (null != mat) {
      // With a material, the text switches to left alignment and is offset 40 to the right to
      // leave room for the icon.
      pDrawableText.setTextAlign(0, 1);
      pDrawableText.setTextOffset(new PointF(40.0f, -3.0f));
      Drawable pDrawableIcon = IconUtil.getIcon(mat.Model(), pAppSystem);
      // Places the icon 8 right of the base and centers it vertically as (text height − icon
      // height) / 2.
      pDrawableIcon.P(MyCalc.add(base, new PointF(8.0f, (pDrawableText.H() - pDrawableIcon.H()) / 2.0f)));
      pDrawable.addPartDrawable(pDrawableIcon);
    }
    return(pDrawable);
  }

  // -----------------------------------------------------------------------------
  // 選択宝物情報を作成
  // -----------------------------------------------------------------------------
  private DrawableText generateTreasureTextDrawable(DrawableParts pDrawable, int index, AppSystem pAppSystem) {
    // Small yellow-orange caption, right-aligned and nudged 4 in from the edge, sharing the row's
    // rect.
    DrawableText pDrawableText = TextUtil.generate(pDrawable.R(), pAppSystem);
    pDrawableText.setText(TreasureText(index));
    pDrawableText.setTextColor(ColorUtil.YAMABUKI);
    pDrawableText.setTextSize(14);
    pDrawableText.setTextAlign(2, 0);
    pDrawableText.setTextOffset(new PointF(-4.0f, 2.0f));
    return(pDrawableText);
  }

  // -----------------------------------------------------------------------------
  // 情報表示セットと重なっているかチェックする
  // -----------------------------------------------------------------------------
  public DrawableParts tapOnDrawableTreasure(PointF ptTap) {
    // 宝物一覧からサーチ
    if (null == pDrawableTreasure) return(null);
    // Returns the first row in index order whose area contains the tap, or null if none does.
    for (int i = 0; i < pDrawableTreasure.length; i++) {
      if (null == pDrawableTreasure[i]) continue;
      if (pDrawableTreasure[i].collision(ptTap)) return(pDrawableTreasure[i]);
    }
    return(null);
  }

  // -----------------------------------------------------------------------------
  // 情報表示セットと重なっているかチェックする
  // -----------------------------------------------------------------------------
  public DrawableParts tapOnDrawableExec(PointF ptTap) {
    // 実行ボタンと判定
    if (null == pDrawableExec) return(null);
    // Returns the button whether or not it is enabled, so the caller must check its key (1 =
    // executable).
    if (!pDrawableExec.collision(ptTap)) return(null);
    return( pDrawableExec );
  }

  // -----------------------------------------------------------------------------
  // 情報の作成
  // -----------------------------------------------------------------------------
  public void startResult(GameDataEquip equip, SignalMaterial treasure, AppSystem pAppSystem) {
    // Both panels are rebuilt on every call; a non-null treasure selects the extended background
    // image.
    for (int i = 0; i < pDrawableResult.length; i++) {
      if (null != pDrawableResult[i]) pDrawableResult[i].clear();
      pDrawableResult[i] = new DrawableParts(treasure == null ? SignalImage.LIST_SHOP_DATA : SignalImage.LIST_SHOP_DATA_EX, pAppSystem);
      DrawableListDataEquip.createInfo(i, equip, pDrawableResult[i], pAppSystem);
      pDrawableResult[i].P(POS_RSLT[i]);
    }
    // アニメーションも生成
    for (int i = 0; i < pDrawableResultAnimation.length; i++) {
      // キラキラのエフェクト
      if (null == pDrawableResultAnimation[i]) pDrawableResultAnimation[i] = new DrawableAnimation(POS_RANM[i], new DrawableStayMotion(),
          SignalEffectModel.E_KIRA, SignalEffectActionLoop.NORMAL, SignalEffectActionLoop.values(), null, pAppSystem);
    }
    // 表示準備完了
    showResult = true;
  }

  // -----------------------------------------------------------------------------
  // 情報の削除
  // -----------------------------------------------------------------------------
  public void stopResult() {
    // Only hides the result view; the panels and effects stay allocated until the next startResult
    // or clear.
    showResult = false;
  }

  // -----------------------------------------------------------------------------
  // 開放
  // -----------------------------------------------------------------------------
  @Override
  public void clear() {
    // Clears every child but leaves the references in place, so the arrays may still hold cleared
    // parts.
    if (null != pDrawableTreasure) {
      for (int i = 0; i < pDrawableTreasure.length; i++) {
        if (null == pDrawableTreasure[i]) continue;
        pDrawableTreasure[i].clear();
      }
    }
    if (null != pDrawableExec) pDrawableExec.clear();
    if (null != pDrawableExecMsg) pDrawableExecMsg.clear();
    if (null != pDrawableResult) {
      for (int i = 0; i < pDrawableResult.length; i++) {
        if (null == pDrawableResult[i]) continue;
        pDrawableResult[i].clear();
      }
    }
    if (null != pDrawableResultAnimation) {
      for (DrawableAnimation anime : pDrawableResultAnimation) {
        if (null == anime) continue;
        anime.clear();
      }
    }
  }

  // -----------------------------------------------------------------------------
  // 更新
  // -----------------------------------------------------------------------------
  @Override
  public void update() {
    // Advances every child, including the group draw is not showing, so animations keep running in
    // both modes.
    if (null != pDrawableTreasure) {
      for (DrawableParts anime : pDrawableTreasure) {
        if (null == anime) continue;
        anime.update();
      }
    }
    if (null != pDrawableExec) pDrawableExec.update();
    if (null != pDrawableExecMsg) pDrawableExecMsg.update();
    if (null != pDrawableResult) {
      for (DrawableParts anime : pDrawableResult) {
        if (null == anime) continue;
        anime.update();
      }
    }
    if (null != pDrawableResultAnimation) {
      for (DrawableAnimation anime : pDrawableResultAnimation) {
        if (null == anime) continue;
        anime.update();
      }
    }
  }

  // -----------------------------------------------------------------------------
  // 描画
  // -----------------------------------------------------------------------------
  @Override
  public void draw(Canvas canvas) {
    // 一覧表示状態
    if (!showResult) {
      // List mode draws the rows first, then the button and its message on top.
      if (null != pDrawableTreasure) {
        for (DrawableParts info : pDrawableTreasure) {
          if (null == info) continue;
          info.draw(canvas);
        }
      }
      if (null != pDrawableExec) pDrawableExec.draw(canvas);
      if (null != pDrawableExecMsg) pDrawableExecMsg.draw(canvas);
    } // 結果表示状態
    else {
      // Result mode draws the panels, then the sparkle effects over them.
      if (null != pDrawableResult) {
        for (DrawableParts info : pDrawableResult) {
          if (null == info) continue;
          info.draw(canvas);
        }
      }
      if (null != pDrawableResultAnimation) {
        for (DrawableAnimation info : pDrawableResultAnimation) {
          if (null == info) continue;
          info.draw(canvas);
        }
      }
    }
  }

  //-----------------------------------------------------------------------------
  // ショップ抽象関連
  //-----------------------------------------------------------------------------

  public abstract SignalSmith getSmith();                     // スミスアイテムの取得
  public abstract SignalAlchemy getAlchemy();                  // アルケミーアイテムの取得
  /**
   * Rewards provided by the concrete shop.
   */
  public abstract List<GameReward> getRewards();               // ご褒美の取得
  public abstract List<SignalMaterial> getMedals();             // 新メダルの取得
  public abstract List<GameDataEquip> getExtraList();      // アーティファクトの取得
  /**
   * Creates the game-side shop object for this screen from an Android context.
   */
  public abstract GameShop generateGameShop(Context context);

  /**
   * Text shown above the execute button.
   */
  protected abstract String ExecMsg();                  // ショップ実行メッセージ
  /**
   * Equipment whose ownership disables the button for the given treasure index; null skips the
   * check.
   */
  protected abstract SignalEquip ExecSingle(int index);        // アーティファクトの保持チェック用
  /**
   * Caption text drawn on the row at the given index.
   */
  protected abstract String TreasureText(int index);    // ショップの購入アイテム
  /**
   * Its length fixes the number of rows when the instance is created; setup indexes it with
   * treasureIndex, so treasureIndex must stay below that length.
   */
  protected abstract SignalMaterial[] TreasureSignal();       // ショップの購入アイテム
  /**
   * Required counts, parallel to TreasureSignal; it must be at least as long, because each row and
   * the button read the same index from both arrays.
   */
  protected abstract int[] TreasureNeed();              // ショップの必要数

}
