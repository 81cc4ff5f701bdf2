/*
 * Runs one battle stage: the constructor builds up to four party characters from the saved status,
 * popEnemy spawns each turn's enemies, and update/draw advance and paint characters, enemies,
 * pooled floating text and icons, and effect animations every frame. Combat is asynchronous:
 * actChara, actEnemy and the special-skill paths chain DrawableListener callbacks, so each step
 * starts when the previous motion ends, and the caller's listener fires at the end. Shared state
 * includes four resource caches released by clear, two ring buffers with rotating indices, and a
 * special-skill history used for linked execution. pEnemys stays null until popEnemy runs, so
 * isNextTurn, tapToShowEnemyInfo and searchTargetEnemys throw if called before then.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableGameEnemyInfo;
import jp.co.lanrotra.gamedungeonquest4.scene.listener.SceneGameListener;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectAction;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipSp;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalEquipType;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.data.BitmapAnimationData;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableAnimation;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.drawable.motion.DrawableConstantMoveMotion;
import jp.game.contents.common.view.drawable.motion.DrawableJumpMotion;
import jp.game.contents.common.view.drawable.motion.DrawableStayMotion;

/**
 * [GAME用]ゲームステージ(遊戯系)コントローラー
 *
 */
public class GameController {
    /**
     * Screen position given to the enemy detail window that tapToShowEnemyInfo creates.
     */
    public static final PointF ENEMY_INFO_POS = new PointF(10f, 320f);            // 敵詳細情報表示座標
    /**
     * Animations whose effect Scale() is above 1 are placed here by showAnimation, and draw scales
     * the canvas around this same pivot, so the scaled effect stays anchored at this point.
     */
    public static final PointF SCALE_ANIMATION_POS = new PointF(240f, 440f);        // 拡大アニメ表示向け固定座標

    private AppSystem mySystem = null;                                                // システム
    private GameIcon myIcon = null;                                                    // ゲーム専用アイコンデータ管理
    private GameStatus myStatus = null;                                                // ユーザーデータステータス
    private SceneGameListener myListener = null;                                    // シーン向けリスナー

    /**
     * The four caches are keyed by signal and released in clear. Within this class, only the
     * animation cache is filled, by showAnimation on an effect's first showing.
     */
    private HashMap<SignalCharaModel, BitmapAnimationData> actorsCache = null;        // キャラデータキャッシュ
    private HashMap<SignalEnemy, DrawableParts> enemysCache = null;                    // 敵データキャッシュ
    private HashMap<SignalImage, DrawableText> imageCache = null;                    // イメージキャッシュ
    private HashMap<SignalEffectModel, BitmapAnimationData> animationCache = null;    // アニメデータキャッシュ

    /**
     * Party members in slot order with empty slots skipped. actChara's no indexes this list.
     */
    private List<GameChara> pCharas = null;                                            // 出撃キャラデータ
    /**
     * Enemies in spawn order. Acting, targeting and the helper loops use this order.
     */
    private List<GameEnemy> pEnemys = null;                                            // 敵データ(出現順)
    /**
     * The same enemy objects as pEnemys, re-sorted by popEnemy for painting only.
     */
    private List<GameEnemy> dEnemys = null;                                            // 敵データ(描画順)
    /**
     * Null while no detail window is shown. tapToHideEnemyInfo sets it back to null.
     */
    private DrawableParts dEnemyInfo = null;                                        // 敵詳細ウィンドウ
    /**
     * Created on the first showSpName call and reused for every later skill name.
     */
    private DrawableText dSpName = null;                                            // 最後に実行した専用スキル名表示用

    // 表示イメージリスト
    // ゲーム内で雑多に表示するイメージを配列で用意
    private Drawable[] pDrawableImages = null;

    // 表示アニメーションリスト
    // ゲーム内で雑多に表示するアニメーションを配列で用意
    private DrawableAnimation[] pDrawableAnimations = null;

    // 表示アニメース倍率リスト
    // アニメーション表示する場合に倍率指定に対応
    private float[] pDrawableAnimationScales = null;

    // キャラのドロップ倍率(最低1)
    private float pCharasDropRate = 0f;

    // 次に使うイメージ配列番号(循環)
    private int imageIndex = 0;
    // 同上(アニメ)
    private int animationIndex = 0;
    // 専用スキル連動向け実行履歴
    private int[] spExecuteHistory = new int[4];
    /**
     * Next slot to write in spExecuteHistory. It wraps 3 back to 0, and actionStartActors resets
     * it together with the history.
     */
    private int spExecuteHistoryIndex = 0;

    /**
     * コンストラクタ
     *
     * @param system
     * @param icon
     * @param status
     * @param listener
     */
    public GameController(AppSystem system, GameIcon icon, GameStatus status, SceneGameListener listener) {
        // システム群をセット
        mySystem = system;
        myIcon = icon;
        myStatus = status;
        myListener = listener;

        actorsCache = new HashMap<SignalCharaModel, BitmapAnimationData>();
        enemysCache = new HashMap<SignalEnemy, DrawableParts>();
        imageCache = new HashMap<SignalImage, DrawableText>();
        animationCache = new HashMap<SignalEffectModel, BitmapAnimationData>();

        // pEnemys and dEnemys remain null here and are first created by popEnemy.
        pCharas = null;
        pEnemys = null;

        // 表示イメージリストを初期化
        pDrawableImages = new Drawable[48];

        // 表示アニメーションリストを初期化
        pDrawableAnimations = new DrawableAnimation[6];

        // 表示アニメーション倍率リストを初期化
        pDrawableAnimationScales = new float[pDrawableAnimations.length];

        // ピックアップ表示の配列番号を初期化
        imageIndex = animationIndex = 0;
        
        // キャラデータ統合＆生成
        pCharas = new ArrayList<GameChara>();
        // Walks the four party slots and skips empty ones, so pCharas can hold fewer than four
        // members. The slot number ii is passed to GameChara, so after a gap it can differ from
        // the member's position in the list, e.g. slots 0 and 2 filled give list positions 0 and
        // 1.
        for( int ii = 0; ii < 4; ++ii ) {
            // 装備セット済みのキャラを生成している
            GameDataChara dataChara = myStatus.getMysetCharaData(ii);
            if( dataChara == null ) continue;
            GameDataEquip dataEquip = myStatus.getMysetEquipData(dataChara.getSignalId());
            GameDataEquip[] dataSub = myStatus.getMysetEquipSubWeaponDatasForKey(dataChara.getSignalId());
            GameDataSkill dataSk = myStatus.getMysetSkillData(dataChara.getSignalId());
            List<GameDataSkill> dataSts = new ArrayList<GameDataSkill>();
            // Collects every status skill that has an St signal and is bound to this character's
            // id. The collected skills become the GameSkillSt passed to the character.
            for( GameDataSkill dataSkill : myStatus.getSkills() ) {
                if( dataSkill.getSignalOfSt() != null
                        && dataSkill.getSignalOfChara() != null
                        && dataSkill.getSignalOfChara().Id() == dataChara.getSignalId() ) {
                    dataSts.add(dataSkill);
                }
            }
            // キャラ生成
            GameChara pChara = new GameChara(this, ii, mySystem, myIcon, dataChara, dataEquip, dataSub, dataSk, new GameSkillSt(dataSts));
            pCharas.add(pChara);
            // This is reassigned on each iteration, so it ends as max(1, drop of the last member
            // built). For example, drops 3 then 0.5 leave 1. popEnemy hands the value to every
            // enemy it spawns.
            pCharasDropRate = Math.max(1f, pChara.getDrop());
        }
    }

    /**
     * 解放
     */
    public void clear() {
        // Releases the cached bitmaps, drawables and the two special windows. The maps themselves
        // keep their entries.
        if( actorsCache!= null ) {
            for( BitmapAnimationData image : actorsCache.values() ) {
                image.clear();
            }
        }
        if( enemysCache!= null ) {
            for( DrawableParts image : enemysCache.values() ) {
                image.clear();
            }
        }
        if( animationCache!= null ) {
            for( BitmapAnimationData anime : animationCache.values() ) {
                anime.clear();
            }
        }
        if( imageCache!= null ) {
            for( Drawable image : imageCache.values() ) {
                image.clear();
            }
        }
        if( dEnemyInfo != null ) {
            dEnemyInfo.clear();
        }
        if( dSpName != null ) {
            dSpName.clear();
        }
    }

    /**
     * [キャッシュ]フリー画像取得
     *
     */
    public BitmapAnimationData getActorCache(SignalCharaModel model) {
        // Returns null both when the map is missing and when the key has no entry. showAnimation
        // treats null as "not loaded yet".
        if( actorsCache == null ) {
            return null;
        } else {
            return actorsCache.get(model);
        }
    }
    public DrawableParts getEnemyCache(SignalEnemy model) {
        if( enemysCache == null ) {
            return null;
        } else {
            return enemysCache.get(model);
        }
    }
    public DrawableText getImageCache(SignalImage model) {
        if( imageCache == null ) {
            return null;
        } else {
            return imageCache.get(model);
        }
    }
    public BitmapAnimationData getAnimationCache(SignalEffectModel model) {
        if( animationCache == null ) {
            return null;
        } else {
            return animationCache.get(model);
        }
    }

    /**
     * [キャッシュ]フリー画像追加
     *
     */
    public void putActorCache(SignalCharaModel model, BitmapAnimationData image) {
        // When the map exists, a put replaces any earlier value for the same key. When the map is
        // null, the put is dropped.
        if( actorsCache == null ) {
            return;
        } else {
            actorsCache.put(model, image);
        }
    }
    public void putEnemyCache(SignalEnemy model, DrawableParts image) {
        if( enemysCache == null ) {
            return;
        } else {
            enemysCache.put(model, image);
        }
    }
    public void putImageCache(SignalImage model, DrawableText image) {
        if( imageCache == null ) {
            return;
        } else {
            imageCache.put(model, image);
        }
    }
    public void putAnimationCache(SignalEffectModel model, BitmapAnimationData anime) {
        if( animationCache == null ) {
            return;
        } else {
            animationCache.put(model, anime);
        }
    }

    /**
     * [定期更新]
     */
    public void update() {
        // キャラ
        if( pCharas != null ) {
            // Frame update runs in a fixed order: characters, enemies (which receive the scene
            // listener), animations, floating images, then the detail window and the skill-name
            // text.
            for( GameChara chara : pCharas ) {
                if( chara == null ) continue;
                chara.update();
            }
        }
        // 敵
        if( dEnemys != null ) {
            for( GameEnemy enemy : dEnemys ) {
                if( enemy == null ) continue;
                enemy.update(myListener);
            }
        }
        // アニメーションを実行
        if (pDrawableAnimations != null) {
            for (DrawableAnimation pDrawableAnimation : pDrawableAnimations) {
                if (pDrawableAnimation == null) continue;
                pDrawableAnimation.update();
            }
        }
        // 表示イメージを実行
        if( pDrawableImages != null ) {
            for( Drawable pDisplayImage : pDrawableImages ) {
                if( pDisplayImage == null ) continue;
                // Motion-end listeners set alpha to 255, and this loop treats that value as
                // finished. A finished item stays in its slot until the ring buffer overwrites it.
                if( pDisplayImage.getAlpha() >= 255 ) continue;    // 表示済みデータは除外
                pDisplayImage.update();
            }
        }
        // その他特殊描画
        if( dEnemyInfo != null ) {
            dEnemyInfo.update();
        }
        if( dSpName != null ) {
            dSpName.update();
        }
    }

    /**
     * [定期描画]
     *
     */
    public void draw(Canvas canvas) {
        // キャラ
        if( pCharas != null ) {
            for( GameChara chara : pCharas ) {
                if( chara == null ) continue;
                chara.draw(canvas);
            }
        }
        // 敵
        if( dEnemys != null ) {
            for( GameEnemy enemy : dEnemys ) {
                if( enemy == null ) continue;
                enemy.draw(canvas);
            }
        }
        // アニメーション
        if( pDrawableAnimations != null && pDrawableAnimationScales != null ) {
            // Both arrays are created with the same length (6), and the loop is bounded by both so
            // the index is valid for each.
            for( int ii = 0; ii < pDrawableAnimations.length && ii < pDrawableAnimationScales.length; ++ii ) {
                if( pDrawableAnimations[ii] == null ) continue;
                // Only scales above 1.0 change the canvas; a scale of 1 or below draws unscaled.
                // For example, with scale 2 the point (240,440) stays put and every other point
                // doubles its distance from it.
                if( pDrawableAnimationScales[ii] > 1.0f ) {
                    // 拡大率を設定
                    canvas.save();
                    canvas.scale(pDrawableAnimationScales[ii], pDrawableAnimationScales[ii], SCALE_ANIMATION_POS.x, SCALE_ANIMATION_POS.y);
                }
                pDrawableAnimations[ii].draw(canvas);
                // restore must pair with the earlier save; without it, the scaling would carry
                // over to every later draw this frame.
                if( pDrawableAnimationScales[ii] > 1.0f ) {
                    // [重要]拡大率を元に戻す
                    canvas.restore();
                }
            }
        }
        // 表示イメージ
        if( pDrawableImages != null ) {
            for( Drawable pDisplayImage : pDrawableImages ) {
                if( pDisplayImage == null ) continue;
                if( pDisplayImage.getAlpha() >= 255 ) continue;    // 表示済みデータは除外
                pDisplayImage.draw(canvas);
            }
        }
        // その他特殊描画
        if( dEnemyInfo != null ) {
            dEnemyInfo.draw(canvas);
        }
        if( dSpName != null ) {
            dSpName.draw(canvas);
        }
    }

    /**
     * [表示]ダメージ
     *
     */
    public void showDamage(PointF pos, long damage, SignalEffectModel spEffect, SignalAudioSound spAudio) {
        showDamage(pos, damage, spEffect, spAudio, 0);
    }
    public void showDamage(PointF pos, long damage, SignalEffectModel spEffect, SignalAudioSound spAudio, int delay) {
        // Negative damage (healing) starts green and other damage white. Larger values switch to
        // smaller glyphs and fixed colours: at least 1,000,000 gives size 18, at least 10,000,000
        // gives 16, and at least 100,000,000 gives 14. Smaller values keep size 20.
        int color = (damage >= 0 ? Color.WHITE : Color.GREEN);
        int size = 20;
        if( damage >= 100000000 ) {
            size = 14;
            color = ColorUtil.DMG3;
        } else if( damage >= 10000000 ) {
            size = 16;
            color = ColorUtil.DMG2;
        } else if( damage >= 1000000 ) {
            size = 18;
            color = ColorUtil.DMG1;
        }
        // 音を鳴らす
        mySystem.audio().playSound(spAudio);
        // アニメーションを表示
        showAnimation(pos, spEffect);
        // 数値を表示
        showDamage(MyCalc.addX(pos, (CalcUtil.digits(damage) - 1) * (size / 2)), 0
                , Math.abs(damage % 10), Math.abs(damage / 10), size, color, delay, -2f, 0f);
    }
    /**
     * Draws one decimal digit per recursion, ones digit first at index 0, with each higher digit
     * moved one glyph width further left. The caller shifts the start right by (digits-1)*(size/2)
     * to centre the number. For 345 at size 20, the shift is +20, so 5 lands at x+20, 4 at x and 3
     * at x-20. Negative values are drawn as their absolute digits with no sign, and 0 yields a
     * single "0".
     */
    private void showDamage(PointF pos, int index, long numA, long numB, int size, int color, int delay, float jumpH, float jumpC) {
        showText(pos, index, String.format("%d", numA), size, color, delay, jumpH, jumpC);
        if( numB > 0 ) {
            showDamage(pos, index + 1, numB % 10, numB / 10, size, color, delay, jumpH, jumpC);
        }
    }

    /**
     * [表示]文字サイズを指定してテキスト表示
     *
     */
    private void showText(PointF pos, int index, String text, int size, int color, int delay, float jumpH, float jumpC) {
        // Each digit is a fresh size-by-size text placed index glyph widths left of pos. Its jump
        // motion gets (index + delay) * 2, so each digit is given a different value.
        final DrawableText pDamage = TextUtil.generate(new RectF(0, 0, size, size), mySystem);

        pDamage.P(MyCalc.addX(pos, -index * size));                // 座標をセット
        pDamage.setText(text);                                    // ダメージをセット
        pDamage.setTextAlign(1, 1);
        pDamage.setTextSize(size);
        pDamage.setTextColor(color);

        // 表示モーションを設定
        pDamage.setMotion(new DrawableJumpMotion(pDamage.P(), MyCalc.addX(pDamage.P(), jumpC), jumpH, (index + delay) * 2));

        // リスナーを設定(モーションが終わったら消す)
        pDamage.setListener(new DrawableListener() {
            @Override
            public void onMotionEnd() {
                // Marks the text as finished so update and draw skip it afterwards.
                pDamage.setAlpha(255);
            }
        });
        // パーツを配列にセットする
        pDrawableImages[imageIndex] = pDamage;
        imageIndex = ((imageIndex + 1) % pDrawableImages.length);
    }

    /**
     * [表示]アニメーション
     *
     */
    public void showAnimation(PointF pos, SignalEffectModel spEffect) {
        // Does nothing when pos or the effect is null. Effects with Scale() above 1 ignore pos and
        // use SCALE_ANIMATION_POS.
        if( pos == null || spEffect == null ) return;
        // 倍率指定のあるアニメーションは固定座標に表示する
        final PointF point = (spEffect.Scale() > 1) ? SCALE_ANIMATION_POS : pos;

        // 使いまわし向けアニメーションデータを取得
        BitmapAnimationData anime = getAnimationCache(spEffect);

        // アニメーションを用意する
        final DrawableAnimation ani = new DrawableAnimation(point
                , new DrawableStayMotion(), spEffect, SignalEffectAction.NORMAL, SignalEffectAction.values(), anime, mySystem);

        // Six-slot ring buffer. Each scale is stored at the same index as its animation so draw
        // can pair them, and a seventh call overwrites the oldest slot.
        pDrawableAnimations[animationIndex] = ani;
        pDrawableAnimationScales[animationIndex] = spEffect.Scale();    // 倍率を退避
        animationIndex = ((animationIndex + 1) % pDrawableAnimations.length);

        // アニメーションデータを使いまわし向けに退避
        if( anime == null ) {
            // The first time an effect is shown, the data the new animation loaded is cached.
            // Later showings of the same effect pass that data in through getAnimationCache.
            putAnimationCache(spEffect, ani.getBitmapAnimationData());
        }
    }

    /**
     * [表示]指定の場所からジャンプして対象のアイコンを表示
     *
     */
    public void showImage(PointF pos, String name) {
        // Fills in a random frame count, a negated random jump height, and a sideways drift whose
        // direction is picked by RndIs(50), all through CalcUtil's random helpers.
        showImage(pos, name
                , CalcUtil.RndInt(1) + 16
                , -(CalcUtil.RndInt(4) + 2)
                , CalcUtil.RndIs(50) ? CalcUtil.RndInt(8) : -CalcUtil.RndInt(8));
    }
    public void showImage(PointF pos, String name, int frame, float jumpH, float jumpC) {
        final Drawable pImage = IconUtil.getIcon(name, mySystem);
        // Shifts left by half the icon width so pos becomes the icon's horizontal centre.
        pImage.P(MyCalc.addX(pos, -(pImage.W() / 2.0f)));        // アイコンサイズを考慮して中心位置に座標をセット

        // 表示モーションを設定
        pImage.setMotion(new DrawableJumpMotion(pImage.P(), MyCalc.addX(pImage.P(), jumpC), jumpH, frame));

        // リスナーを設定(モーションが終わったら消す)
        pImage.setListener(new DrawableListener() {
            @Override
            public void onMotionEnd() {
                pImage.setAlpha(255);
            }
        });
        // パーツを配列にセットする
        pDrawableImages[imageIndex] = pImage;
        imageIndex = ((imageIndex + 1) % pDrawableImages.length);
    }

    /**
     * [表示]画面中央に実行したスキルを表示
     *
     */
    public void showSpName(String skillName) {
        // スキル名表示は初回のみ生成する
        if( dSpName == null ) {

            // Built only once. Every call then resets alpha, text, motion and listener on the same
            // object.
            dSpName = TextUtil.generate(SignalImage.BTN_DATA_SET, mySystem);

            // 表示位置設定
            dSpName.P(new PointF(125f, 125f));
            dSpName.setText("");
            dSpName.setTextAlign(1, 1);
            dSpName.setTextSize(18);
        }

        // Alpha is cleared here because the previous run's motion-end listener left it at 255.
        dSpName.setAlpha(0);
        dSpName.setText(skillName);

        // 表示モーションを設定
        dSpName.setMotion(new DrawableConstantMoveMotion(new PointF(0, 0), 60));

        // リスナーを設定(モーションが終わったら消す)
        dSpName.setListener(new DrawableListener() {
            @Override
            public void onMotionEnd() {
                dSpName.setAlpha(255);
            }
        });
    }

    /**
     * [状態]チームスキル適用向け タイプ＋Lv 該当タイプが2人未満の時はnullが帰ってくる
     *
     */
    public int[] getTeamTypeLv(int buftype) {
        // Ten counters indexed by SignalEquipType ordinal, summing the party's type levels.
        int[] s_num = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        int C_cnt = 0;
        for( GameChara pChara : pCharas ) {
            GameDataChara data = pChara.getData();

            // 装備タイプごとにタイプLvを合算していく
            List<SignalEquipType> types = GameUtil.getEquipTypes(data.getSignal());
            // Each member adds its levels for the three equip types its signal maps to.
            for( int jj = 0; jj < 3; ++jj ) {
                s_num[types.get(jj).ordinal()] += data.getTypeLv(jj);
            }

            // 指定タイプのキャラ数をカウント
            if( buftype == pChara.getType() ) {
                C_cnt++;
            }
        }

        // Returns null when fewer than two members, dead ones included, have type buftype;
        // otherwise it returns the totals. The totals include every member, not only those of
        // buftype.
        if( C_cnt < 2 ) return null;
        return s_num;
    }

    /**
     * [状態]タイプLV上昇
     *
     */
    public Map<String, String> executeTypeLvUp(GameQuest quest) {
        // 成長判定
        Map<String, String> eventLvUp = null;
        // A quest TypeLv of zero or below means no growth, and the method returns null.
        if( quest.getInfo().TypeLv <= 0 ) {
            return eventLvUp;
        }
        for( GameChara pChara : pCharas ) {
            GameDataChara data = pChara.getData();
            GameDataEquip dataEquip = pChara.getEquip();
            if( dataEquip == null ) {
                continue;
            }
            // Uses the level of the equipped weapon's type. Members already at or above the
            // quest's TypeLv are skipped, so the quest value acts as a cap.
            int lv = data.getTypeLv(dataEquip.getSignal().Type());    // 装備タイプのLv
            if( lv >= quest.getInfo().TypeLv ) {
                continue;
            }
            // タイプLvの合計が高いほど上昇しにくい
            if( CalcUtil.RndInt((lv + data.getTypeLv(0) + data.getTypeLv(1) + data.getTypeLv(2) + 1) * 20) <= 0 ) {
                if( eventLvUp == null ) {
                    eventLvUp = new HashMap<String, String>();
                }
                // ログに残す
                eventLvUp.put(data.getSignal().Name(), dataEquip.getSignal().Type().Name());
                data.setTypeLv(++lv, dataEquip.getSignal().Type());
            }
        }
        return eventLvUp;
    }

    /**
     * [状態]キャラデータを書き込み
     *
     */
    public void saveCharaData() {
        // Writes each member's data back to the status so growth made during the stage is stored.
        for( GameChara pChara : pCharas ) {
            myStatus.setChara(pChara.getData());
        }
    }

    /**
     * [判定]勝敗判定
     *
     */
    public boolean isGameOver() {
        // True only when every member is dead. An empty party also returns true because the loop
        // never returns false.
        for( GameChara pChara : pCharas ) {
            if( pChara.isDie() ) continue;
            return false;
        }
        return true;
    }
    public boolean isNextTurn() {
        // True once every enemy in pEnemys is dead, or when the list is empty.
        for( GameEnemy pEnemy : pEnemys ) {
            if( pEnemy.isDie() ) continue;
            return false;
        }
        return true;
    }

    /**
     * [戦闘]専用スキルタップ実行
     *
     */
    public boolean tapToSpExecute(PointF pos, final DrawableListener listener) {
        // Only the first member whose tap region contains pos acts, and the method returns true
        // for it. A miss returns false.
        for( final GameChara pChara : pCharas ) {
            if( !pChara.isTapChara(pos) ) continue;

            // タップしたキャラの専用スキルを発動する
            final DrawableListener spListener = new DrawableListener() {
                // After the tapped member's special ends, that member's SP is cleared and copy
                // characters repeat the skill in party order. The caller's listener fires only
                // after that chain finishes.
                @Override
                public void onMotionEnd() {
                    // 終了時に専用Spを空にする
                    pChara.spResetTo();

                    // コピー向けSpを実行する
                    copyToSpExecute(0, pChara, listener);
                }
            };
            // 実行履歴がリストと一致した場合は最後のスキルを連動発動する
            if( linkToSpExecute(pChara, spListener
                    , new SignalEquipSp[] {
                            SignalEquipSp.ESP1075
                            , SignalEquipSp.ESP1085
                            , SignalEquipSp.ESP1017
                            , SignalEquipSp.ESP1018
                    }) ) {
                // A completed link sequence fires the linked skill in place of the member's own
                // special.
                return true;
            }
            pChara.spExecuteTo(spListener);
            return true;
        }
        return false;
    }

    /**
     * [戦闘]リンク発動向け 専用Spを実行
     *
     */
    private boolean linkToSpExecute(GameChara pChara, DrawableListener spListener, SignalEquipSp[] spList) {

        // リンク向け履歴に退避
        spExecuteHistory[spExecuteHistoryIndex] = pChara.spEquip() == null ? 0 : pChara.spEquip().Id();
        // The tapped member's special id (0 when none) is recorded on every tap, whether or not a
        // link fires.
        spExecuteHistoryIndex = (spExecuteHistoryIndex < spExecuteHistory.length - 1) ? spExecuteHistoryIndex + 1 : 0;

        // 履歴の中に一致したコマンドリストが存在する場合
        for( int ii = 0; ii < spList.length - 1; ii++ ) {
            // Checks the three records ending with the one just written against the first three
            // entries of spList. For example, after writing slot 3 the index wraps to 0, and ix
            // runs -3, -2, -1, which become slots 1, 2 and 3. So ESP1075, ESP1085 and ESP1017 must
            // have been tapped in that order, the last being this tap.
            int ix = spExecuteHistoryIndex - (spList.length - 1) + ii;
            if( ix < 0 ) {
                ix += spExecuteHistory.length;
            }
            // Any mismatch stops the check so the caller runs the member's own special. On a
            // match, the final list entry runs with this member's alchemy value.
            if( spList[ii].Id() != spExecuteHistory[ix] ) return false;
        }

        // リストの最後のスキルを錬金値付きで発動する
        pChara.spExecuteTo(spList[spList.length - 1], pChara.spAlchemy(), spListener);
        return true;
    }

    /**
     * [戦闘]コピーキャラ向けSpを実行
     *
     */
    private void copyToSpExecute(final int index, final GameChara from, final DrawableListener listener) {
        // 終端チェック
        if( index >= pCharas.size() ) {
            // All party members have been visited, so control returns to the original caller once.
            listener.onMotionEnd();
            return;
        }

        // Walks the party from index. The source member and non-copy members are skipped. Each
        // copy member runs the source's special with the source's alchemy, clears its own SP
        // afterwards, and then passes control to the next index.
        final GameChara to = pCharas.get(index);

        // 同じキャラの場合はコピーしない
        if( to.getData().getSignalId() == from.getData().getSignalId() ) {
            copyToSpExecute(index + 1, from, listener);
            return;
        }
        // コピーキャラ以外は対象外
        if( !to.isCopy() ) {
            copyToSpExecute(index + 1, from, listener);
            return;
        }

        // スキルを発動する
        final DrawableListener spListener = new DrawableListener() {
            @Override
            public void onMotionEnd() {
                // 終了時に専用Spを空にする
                to.spResetTo();

                copyToSpExecute(index + 1, from, listener);
            }
        };
        to.spExecuteTo(from.spEquip(), from.spAlchemy(), spListener);
    }

    /**
     * [戦闘]タップでキャラのフォーム変更
     *
     */
    public boolean tapToChangeForm(PointF pos) {
        // Only the first member whose form region contains pos changes form, after a button sound.
        // A miss returns false.
        for( GameChara pChara : pCharas ) {
            if( !pChara.isTapForm(pos) ) continue;
            final GameChara chara = pChara;

            mySystem.audio().playSound(SignalAudioSound.SE_BUTTON);

            chara.changeFormTo();
            return true;
        }
        return false;
    }

    /**
     * [戦闘]タップで敵情報表示
     *
     */
    public boolean tapToShowEnemyInfo(PointF pos) {
        // Only the first enemy, in spawn order, whose region contains pos is shown. Any open
        // window is released before the new one replaces it.
        for( GameEnemy pEnemy : pEnemys ) {
            if( !pEnemy.isTap(pos) ) continue;
            final GameEnemy enemy = pEnemy;
            // 既存の詳細情報は一旦削除する
            if( dEnemyInfo != null ) {
                dEnemyInfo.clear();
            }
            dEnemyInfo = DrawableGameEnemyInfo.generateInfo(enemy, mySystem);
            dEnemyInfo.P(ENEMY_INFO_POS);
            return true;
        }
        return false;
    }

    /**
     * [戦闘]敵情報表示消す
     *
     */
    public boolean tapToHideEnemyInfo() {
        // 一旦消すだけ
        if( dEnemyInfo != null ) {
            // Releasing and nulling the window stops update and draw from using it. Returns false
            // when nothing was shown.
            dEnemyInfo.clear();
            dEnemyInfo = null;
            return true;
        }
        return false;
    }

    /**
     * [戦闘]ターン毎の敵出現向け
     *
     */
    public void popEnemy(GameQuest quest, int turn, int rndCnt) {
        // Both lists are rebuilt each call, dropping the previous turn's enemies.
        pEnemys = new ArrayList<GameEnemy>();
        dEnemys = new ArrayList<GameEnemy>();

        // ボス出現ターンの場合 BOSSを敵リストに追加
        if( quest.getInfo().EnemyTurn == turn && quest.getInfo().Boss != null ) {

            // On the boss turn, every boss entry spawns in list order, each told the boss count as
            // its group size.
            for( int ii = 0; ii < quest.getInfo().Boss.size(); ++ii ) {
                GameQuest.EnemyInfo info = quest.getInfo().Boss.get(ii);
                GameEnemy pEnemy = new GameEnemy(this, ii, mySystem, myIcon, info.Signal, info.Level, info.VitBonus, info.CoinBonus, rndCnt, pCharasDropRate, quest.getInfo().Boss.size());
                pEnemys.add(pEnemy);
                dEnemys.add(pEnemy);
            }

            // ボス出現時に生存キャラの回復・SPチャージを行う
            for( GameChara pChara : pCharas ) {
                // Bosses appearing give each living member their boss heal and boss SP charge,
                // each only when positive.
                if( pChara == null || pChara.isDie() ) continue;
                if( pChara.getBossHeal() > 0 ) {
                    pChara.healToLockRate(pChara.getBossHeal());
                }
                if( pChara.getBossSp() > 0 ) {
                    pChara.spChargeTo(pChara.getBossSp());
                }
            }

        } else {
            // 出現する敵をランダムにEnemyNum匹決定する
            final int cnt = quest.getInfo().EnemyNum;

            // Non-boss turns spawn EnemyNum enemies, each drawn at random from Enemys, so repeats
            // are possible. Each pick may be turned into a metal enemy by popMetal.
            for( int ii = 0; ii < cnt; ++ii ) {
                GameQuest.EnemyInfo info = popMetal(quest, quest.getInfo().Enemys.get(CalcUtil.RndInt(quest.getInfo().Enemys.size())), quest.getInfo().Metal);
                GameEnemy pEnemy = new GameEnemy(this, ii, mySystem, myIcon, info.Signal, info.Level, info.VitBonus, info.CoinBonus, rndCnt, pCharasDropRate, cnt);
                pEnemys.add(pEnemy);
                dEnemys.add(pEnemy);
            }
        }
        // 描画順に並び替え(y昇順、同じyならx降順)
        Collections.sort(dEnemys, new Comparator<GameEnemy>() {
            @Override
            public int compare(GameEnemy o1, GameEnemy o2) {
                // Sorts by y ascending, then x descending, so lower enemies paint later and on
                // top. For (150,40), (200,50) and (100,50), the order is (150,40), (200,50),
                // (100,50).
                final int y = o1.y() - o2.y();
                if( y == 0 ) {
                    return o2.x() - o1.x();
                }
                return y;
            }
        });
    }
    private GameQuest.EnemyInfo popMetal(GameQuest quest, GameQuest.EnemyInfo info, float per) {
        // A per of zero or below never converts. A conversion returns a metal copy of the info,
        // so the quest's own entry stays as it is for later picks.
        if( per > 0 && CalcUtil.RndIs(per) ) {
            // インフォ情報をメタルに書き変え
            info = quest.new EnemyInfo(SignalEnemy.ENEMY3001, info.Level, info.VitBonus);
            // The converted entry keeps the picked Level and VitBonus but uses a fixed enemy
            // signal and a coin bonus of 20.
            info.CoinBonus = 20;
        }
        return info;
    }

    /**
     * [戦闘]コマンドに合わせたキャラの行動
     *
     */
    public boolean actChara(int no, final GameCommand actCommand, final DrawableListener listener) {
        // Invalid input returns false without calling the listener. Every early-out below calls
        // the listener and then returns true.
        if( pCharas == null
                || pCharas.size() <= no
                || actCommand == null
                || listener == null ) return false;
        final GameChara pChara = pCharas.get(no);
        if( pChara == null ) return false;

        // 死体は攻撃しない
        if( pChara.isDie() ) {
            // A dead member can be revived here but still takes no action on this command.
            if( pChara.isRevival() ) {
                // 復活可能であれば復活させる
                pChara.revivalTo();
            }
            listener.onMotionEnd();
            return true;
        }
        // コマンドで行動できないタイプは行動しない
        if( !actCommand.enableAction(pChara.getType()) ) {
            listener.onMotionEnd();
            return true;
        }
        // スタン時は行動せずBUF処理のみ行う
        if( pChara.isStan() ) {
            pChara.bufActionTo();
            listener.onMotionEnd();
            return true;
        }

        // 行動回数を決定する(複数行動 / 行動回数増加)
        int cnt = pChara.getActUpValue() + 1;
        // チームスキル(50%で行動回数変更)
        if( GameTeamSp.isQikh(actCommand.getTeamSpSignal(), pChara.getType()) ) {
            // Qikh replaces the action count with the team value on a 50% roll. Qik2 is applied
            // afterwards and replaces it unconditionally.
            if( CalcUtil.RndIs(50) ) {
                cnt = (int)actCommand.getTeamSpValue();
            }
        }
        // チームスキル
        if( GameTeamSp.isQik2(actCommand.getTeamSpSignal(), pChara.getType()) ) {
            cnt = (int)actCommand.getTeamSpValue();
        }
        // 複数行動1
        if( pChara.getMultiAct1() > 0 ) {
            // Multi-act bonuses are added after the team overrides, and pain later forces the
            // count to 1. For example, actUp 1 gives 2, Qik2 value 3 gives 3, and a multi-act 1
            // hit gives 4, but a pained member acts once.
            if( CalcUtil.RndIs(pChara.getMultiAct1()) ) {
                ++cnt;
            }
        }
        // 複数行動2
        if( pChara.getMultiAct2() > 0 ) {
            if( CalcUtil.RndIs(pChara.getMultiAct2()) ) {
                ++cnt;
            }
        }
        // ペイン状態は一回限定
        cnt = (pChara.isPain() ? 1 : cnt);

        // 指定分のキャラの行動を行う
        actChara(cnt, pChara, actCommand, new DrawableListener() {
            // Runs once after all actions, not once per action: SP charge, chained SP, buff
            // processing, team heal, then the caller's listener.
            @Override
            public void onMotionEnd() {
                // 専用スキルのチャージを行う
                pChara.spChargeTo();

                // チームスキルチェイン
                if( GameTeamSp.isSpup(actCommand.getTeamSpSignal(), pChara.getType()) ) {
                    pChara.spChargeTo(actCommand.getTeamSpValueOfChain());
                }

                // BUFの行動処理
                pChara.bufActionTo();

                // チームスキル回復
                if( GameTeamSp.isHeal(actCommand.getTeamSpSignal(), pChara.getType()) ) {
                    pChara.healToLockRate(actCommand.getTeamSpValueOfChain());
                }

                // リスナー復帰
                listener.onMotionEnd();
            }
        });
        return true;
    }
    private void actChara(final int cnt, final GameChara pChara, final GameCommand actCommand, final DrawableListener listener) {
        // 回数が超えたら終了
        if( cnt <= 0 || pChara.isDie() ) {
            // Stops when the count is used up or the member died partway through the sequence.
            listener.onMotionEnd();
            return;
        }

        // 戦闘ターゲットを決定：基本は先頭１名を対象にする
        pChara.actionTo(searchTargetEnemys(pChara.getAll() > 0), actCommand, new DrawableListener() {
            // Targets are searched again before each action, so a front enemy killed earlier is
            // replaced. getAll() above 0 targets every living enemy.
            @Override
            public void onMotionEnd() {
                // 再起
                actChara(cnt - 1, pChara, actCommand, listener);
            }
        });
    }

    /**
     * [戦闘]敵の行動(スタン→カウンター→通常行動の順に判定)
     *
     */
    public boolean actEnemy(int no, final DrawableListener listener) {
        // Invalid input returns false without calling the listener.
        if( pEnemys == null
                || pEnemys.size() <= no
                || listener == null ) return false;

        final GameEnemy pEnemy = pEnemys.get(no);

        if( pEnemy == null ) return false;

        // 死体は攻撃しない
        if( pEnemy.isDie() ) {
            listener.onMotionEnd();
            return true;
        }

        // スタン発生時は攻撃しない
        if( pEnemy.isStan() ) {
            // A stunned enemy with a stun response runs it, then processes buffs, clears SP and
            // deactivates its stun buff. Without one, it only processes buffs.
            SignalEquipSp spTo = pEnemy.getSignal().RspStan();
            if( spTo != null ) {
                // 専用スキル発動(終了後にSpを空にしてスタン解除)
                pEnemy.spExecuteTo(spTo, null, new DrawableListener() {
                    @Override
                    public void onMotionEnd() {
                        pEnemy.bufActionTo();
                        pEnemy.spResetTo();
                        pEnemy.getMyBuf(GameActorBuf.TYPE.STAN).disactiveTo();
                        listener.onMotionEnd();
                    }
                });
            } else {
                pEnemy.bufActionTo();
                listener.onMotionEnd();
            }
            return true;
        }

        // カウンター発生時はカウンター攻撃を行う
        if( pEnemy.isCounterEnchant() ) {
            // A counter enchant runs the enemy's response special in place of normal actions. With
            // no response skill set, the code falls through to the normal actions. Those take
            // signal Act plus actUp actions, or one action when pained.
            SignalEquipSp spTo = pEnemy.getSignal().Rsp();
            if( spTo != null ) {
                // 専用スキル発動(終了後にSpを空にして復帰)
                pEnemy.spExecuteTo(spTo, null, new DrawableListener() {
                    @Override
                    public void onMotionEnd() {
                        pEnemy.bufActionTo();
                        pEnemy.spResetTo();
                        listener.onMotionEnd();
                    }
                });
                return true;
            }
        }

        // 行動回数を決定する(複数行動 / 行動回数増加)
        int cnt = pEnemy.getSignal().Act() + pEnemy.getActUpValue();
        // ペイン状態は一回限定
        cnt = (pEnemy.isPain() ? 1 : cnt);

        // 指定分の敵の行動を行う
        actEnemy(cnt, pEnemy, listener);
        return true;
    }
    private void actEnemy(final int cnt, final GameEnemy pEnemy, final DrawableListener listener) {

        // 回数が超えたら終了
        if( cnt <= 0 || pEnemy.isDie() ) {
            // Ends when the count is used up or the enemy died partway through.
            listener.onMotionEnd();
            return;
        }

        // SPが満タンの場合は専用スキルを発動する
        if( pEnemy.isSpFull() ) {
            // A full SP bar triggers the special in place of a normal attack. It uses up one
            // action and clears SP afterwards.
            pEnemy.spExecuteTo(new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    pEnemy.bufActionTo();
                    pEnemy.spResetTo();
                    actEnemy(cnt - 1, pEnemy, listener);
                }
            });
            return;
        }

        // 戦闘ターゲットを決定：ヘイトの最も高い１人に対して攻撃する
        pEnemy.actionTo(searchTargetCharas(false), new DrawableListener() {
            // Each normal attack targets the single living character with the highest hate, then
            // charges SP and processes buffs before the next action.
            @Override
            public void onMotionEnd() {
                // SP加算とBUF処理
                pEnemy.spChargeTo();
                pEnemy.bufActionTo();
                // 再起
                actEnemy(cnt - 1, pEnemy, listener);
            }
        });
    }

    // 死者を復活
    public void recoverCharas() {
        // Calls recoverTo only on dead members; living ones are left unchanged.
        if( pCharas == null ) return;
        for( GameChara pChara : pCharas ) {
            if( pChara == null || !pChara.isDie() ) continue;
            pChara.recoverTo();
        }
    }
    /**
     * Calls recoverTo only on dead enemies; living ones are left unchanged.
     */
    public void recoverEnemys() {
        if( pEnemys == null ) return;
        for( GameEnemy pEnemy : pEnemys ) {
            if( pEnemy == null || !pEnemy.isDie() ) continue;
            pEnemy.recoverTo();
        }
    }

    // 最大HPの割合で回復する
    public void healCharas(float per) {
        // per is a fraction of max HP, truncated to a whole number. For example, 0.25 of 1003
        // heals 250. Dead members are skipped.
        if( pCharas == null ) return;
        for( GameChara pChara : pCharas ) {
            if( pChara == null || pChara.isDie() ) continue;
            pChara.healTo((long)(pChara.getVitMx() * per));
        }
    }
    public void healEnemys(float per) {
        if( pEnemys == null ) return;
        for( GameEnemy pEnemy : pEnemys ) {
            if( pEnemy == null || pEnemy.isDie() ) continue;
            pEnemy.healTo((long)(pEnemy.getVitMx() * per));
        }
    }

    // SPチャージ
    public void spChargeCharas(float per) {
        // Passes per straight through to each living member; dead members are skipped.
        if( pCharas == null ) return;
        for( GameChara pChara : pCharas ) {
            if( pChara == null || pChara.isDie() ) continue;
            pChara.spChargeTo(per);
        }
    }
    public void spChargeEnemys(float per) {
        if( pEnemys == null ) return;
        for( GameEnemy pEnemy : pEnemys ) {
            if( pEnemy == null || pEnemy.isDie() ) continue;
            pEnemy.spChargeTo(per);
        }
    }

    // 一括エンチャント
    public void enchantCharas(GameActorBuf.TYPE type, float value, int turn, int exId) {
        // Skips dead members and the one whose id equals exId.
        if( pCharas == null ) return;
        for( GameChara pChara : pCharas ) {
            if( pChara == null || pChara.isDie() ) continue;
            if( pChara.getData().getSignalId() == exId ) continue;
            pChara.enchantTo(type, value, turn);
        }
    }
    /**
     * exId is compared with the enemy's signal id, so every enemy sharing that signal is excluded.
     */
    public void enchantEnemys(GameActorBuf.TYPE type, float value, int turn, int exId) {
        if( pEnemys == null ) return;
        for( GameEnemy pEnemy : pEnemys ) {
            if( pEnemy == null || pEnemy.isDie() ) continue;
            if( pEnemy.getSignal().Id() == exId ) continue;
            pEnemy.enchantTo(type, value, turn);
        }
    }

    // BUF全部消し
    public void resetBufsCharas() {
        // Dead actors have their buffs reset too.
        if( pCharas == null ) return;
        for( GameChara pChara : pCharas ) {
            if( pChara == null ) continue;
            pChara.resetBufs();
        }
    }
    public void resetBufsEnemys() {
        if( pEnemys == null ) return;
        for( GameEnemy pEnemy : pEnemys ) {
            if( pEnemy == null ) continue;
            pEnemy.resetBufs();
        }
    }

    /**
     * [戦場処理]行動開始時のキャラクター処理
     *
     */
    public void actionStartActors() {
        // Needs both lists to exist. Clears the per-action damage accumulators and the
        // special-skill history, so a link sequence must be completed within one action phase.
        if( pCharas == null || pEnemys == null ) return;
        // ダメージ蓄積を初期化
        for( GameChara pChara : pCharas ) {
            if( pChara == null ) continue;
            pChara.resetOneActionDamagePer();
        }
        for( GameEnemy pEnemy : pEnemys ) {
            if( pEnemy == null ) continue;
            pEnemy.resetOneActionDamagePer();
        }
        
        // スペシャルスキルの実行履歴をクリアしておく
        for (int ii = 0; ii < spExecuteHistory.length; ++ii) {
            spExecuteHistory[ii] = 0;
        }
        spExecuteHistoryIndex = 0;
    }

    /**
     * [戦場処理]行動終了時のダメージ比率合計を取得
     *
     */
    public long actionEndCharasGetOneActionDamagePer() {
        // Returns the sum of every member's accumulated damage ratio since actionStartActors.
        if( pCharas == null ) return 0;
        long total = 0;
        // 蓄積したダメージ比率を全て合算して返す
        for( GameChara pChara : pCharas ) {
            if( pChara == null ) continue;
            total += pChara.getOneActionDamagePer();
        }
        return total;
    }

    /**
     * [戦場処理]ターン開始・終了時のキャラクター処理
     *
     */
    public void turnStartChara() {
        // キャラ
        if( pCharas == null ) return;
        // Only living members receive turn start and turn end processing.
        for( GameChara pChara : pCharas ) {
            if( pChara == null || pChara.isDie() ) continue;
            pChara.turnStartTo();
        }
    }
    public void turnEndChara() {
        // キャラ
        if( pCharas == null ) return;
        for( GameChara pChara : pCharas ) {
            if( pChara == null || pChara.isDie() ) continue;
            pChara.turnEndTo();
        }
    }

    /**
     * [検索処理]ターゲット処理(キャラ)
     *
     */
    public List<GameChara> searchTargetCharas(boolean findAll) {
        // ターゲットリストを生成
        List<GameChara> targets = new ArrayList<GameChara>();
        // Recomputes hate for every living member. When none is alive, the first party member is
        // used even though it is dead.
        for( int ii = 0; ii < pCharas.size(); ++ii ) {
            GameChara pChara = pCharas.get(ii);
            if( pChara == null || pChara.isDie() ) continue;
            // ヘイトを再計算
            pChara.createHate();
            targets.add(pChara);
        }
        if( targets.size() <= 0 ) {
            // ターゲットがいない場合は先頭のキャラを対象にする
            targets.add(pCharas.get(0));
        }
        // ヘイトの大きい順にした表を生成
        Collections.sort(targets, new Comparator<GameChara>() {
            @Override
            public int compare(GameChara chara0, GameChara chara1) {
                return chara1.getHate() - chara0.getHate();
            }
        });
        // 全員攻撃の場合はヘイトの大きい順に全員返す
        if( findAll ) {
            return targets;
        }
        // 最もヘイトの高い１人を返す
        List<GameChara> list = new ArrayList<GameChara>();
        // Collections.sort is stable, so among equal hate values the earlier party member wins.
        list.add(targets.get(0));
        return list;
    }

    /**
     * [検索処理]ターゲット処理(敵)
     *
     */
    public List<GameEnemy> searchTargetEnemys(boolean findAll) {
        // ターゲットリストを生成
        List<GameEnemy> targets = new ArrayList<GameEnemy>();
        // Enemies are scanned in spawn order. A single-target search returns the first living
        // enemy, and the list is empty when all are dead.
        for( int ii = 0; ii < pEnemys.size(); ++ii ) {
            GameEnemy pEnemy = pEnemys.get(ii);
            if( pEnemy == null || pEnemy.isDie() ) continue;
            targets.add(pEnemy);
            // 全員攻撃以外は先頭の一人
            if( !findAll ) break;
        }
        return targets;
    }
}
