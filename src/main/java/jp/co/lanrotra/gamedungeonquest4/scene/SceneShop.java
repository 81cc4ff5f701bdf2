/*
 * Builds and runs a shop screen whose variant details come from subclasses, and applies every
 * purchase, evolution and material change to the player's GameStatus. The constructor applies the
 * saved mute flags and starts the shop music. It then lays out the map, status bar, menu, shop
 * panel and up to three extra buttons, all placed relative to the map rect, and registers two list
 * overlays. tap() offers a point first to the base scene, then to the menu, treasure tabs, exec
 * button and extra buttons, and the first hit consumes it. Actions run in onMotionEnd callbacks,
 * after the button press animation, and update() keeps the shop's stone count current each frame.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListDataEquipReadOnly;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListReward;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableShop;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest4.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest4.game.GameShop;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.scene.listener.SceneAlchemyListener;
import jp.co.lanrotra.gamedungeonquest4.scene.listener.SceneSmithListener;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest4.util.TextUtil;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

/**
 * Subclasses choose which extra features exist, the menu buttons, the concrete shop drawable and
 * the status text.
 */
abstract public class SceneShop extends SceneBase {

    // game 
    protected GameIcon gIcon = null;
    /**
     * Player state holding equips and material counts, read and written by purchases, evolutions
     * and the extra-feature listeners.
     */
    protected GameStatus gStatus = null;

    // drawable
    protected Drawable pMap = null;
    protected DrawableStatus pStatus = null;
    protected DrawableMenu pMenu = null;
    /**
     * Built by the subclass in the constructor; update() calls refreshStoneNum on it without a
     * null check, so it has to exist once construction finishes.
     */
    protected DrawableShop pShop = null; 

    // extra
    protected DrawableParts pShopExSmith = null;
    /**
     * Each extra button stays null when the subclass turns its feature off; the tapToEx methods
     * check both the flag and null.
     */
    protected DrawableParts pShopExAlchemy = null;
    protected DrawableText pShopExExchange = null;

    // parts
    private DrawableListDataEquipReadOnly pListEquipReadOnly = null;
    /**
     * The read-only equip list is shared by the evolve menu, the extra list and the smith and
     * alchemy listeners, so only one of those flows can use it at a time.
     */
    private DrawableListReward pListExchange = null;

    public SceneShop(SurfaceViewController ctr, SceneMgrController mgr) {
        super(ctr, mgr);

        {
            // The mute flags are applied before playMusic on the shop track, so the saved settings
            // are already in effect when the music starts.
            if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())) {
                ctr.setMusicOff(true);
            }
        }

        {
            if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())) {
                ctr.setSoundOff(true);
            }
        }

        {
            this.gIcon = new GameIcon();
            // The icon object is stored in the system data cache under this key so other code can
            // fetch it; clear() releases it when the scene ends.
            ctr.System().data().setCache("GAME_ICON_KEY", gIcon);
            this.gStatus = new GameStatus(ctr.System(), ctr.Context());
        }

        ctr.playMusic(SignalAudioMusic.MUSIC_M_SHOP.Name());

        this.pMap = new Drawable(SignalImage.MAP_SUB, ctr.System());
        pMap.P(ctr.Window().CBPos(pMap.R()));
        addDrawable(pMap);

        // The status bar shows ST_STONE only; tapToExec refreshes it after a purchase.
        this.pStatus = new DrawableStatus(pMap.R(), ctr.System());
        pStatus.setText(generateStatusText());
        pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
        pStatus.setStoneBonus(ctr.System(), ctr.Context());
        addDrawable(pStatus);

        this.pMenu = new DrawableMenu(pMap.R());
        setupMenu(pMenu);
        addDrawable(pMenu);

        this.pShop = generateGameShopDrawable(pMap.R());
        // The exec button moves up 68 for each enabled extra to leave room for the buttons below
        // it, e.g. exchange only gives -68 and all three give -204.
        pShop.setPosExecShift(
                - ((isSmith() ? 68 : 0) + (isAlchemy() ? 68 : 0) + (isExchange() ? 68 : 0))
        );
        pShop.setup(gStatus, ctr.System());
        addDrawable(pShop);

        // Extras stack upward from y=665 in 68-pixel steps with exchange lowest, e.g. with all
        // three on, smith sits at 529, alchemy at 597 and exchange at 665.
        if (isSmith()) {
            int b = 0;
            b += (isAlchemy() ? 68 : 0);
            b += (isExchange() ? 68 : 0);
            this.pShopExSmith = SceneSmith.generatePart(pShop.getSmith(), SignalImage.BTN_SHOP_EXTRA, new PointF(10, 665 - b), 0, ctr.System());
            addDrawable(pShopExSmith);
        }
        if (isAlchemy()) {
            int b = 0;
            b += (isExchange() ? 68 : 0);
            this.pShopExAlchemy = SceneAlchemy.generatePart(pShop.getAlchemy(), SignalImage.BTN_SHOP_EXTRA, new PointF(10, 665 - b), 0, ctr.System());
            addDrawable(pShopExAlchemy);
        }
        if (isExchange()) {
            this.pShopExExchange = TextUtil.generate(SignalImage.BTN_SHOP_EXTRA, ctr.System());
            pShopExExchange.P(new PointF(10, 665));
            pShopExExchange.setText("けいひんをこうかんする");
            pShopExExchange.setTextSize(16);
            pShopExExchange.setTextAlign(1, 1);
            addDrawable(pShopExExchange);
        }

        // Both lists are created for every shop variant, even when no extra feature uses them.
        this.pListEquipReadOnly = new DrawableListDataEquipReadOnly(pMap.R(), ctr, mgr, this, this);
        this.pListExchange = new DrawableListReward(pMap.R(), ctr, mgr, this, this);
        addList(pListEquipReadOnly);
        addList(pListExchange);

        // The help flag is saved before the message is shown, so the help appears only on the
        // first visit, even if the player leaves before closing it.
        if (! GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.HELP_SHOP, ctr.Context())) {
            GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.HELP_SHOP, true, ctr.Context());

            DrawableMessageListener listener = new DefaultMessageListener();
            showMsg(
                MsgUtil.generateHelpAt(GameSharedPreferences.FLAG.HELP_SHOP, pMap.R(), ctr.System()),
                listener
            );
        }
    }

    /**
     * The cached icon object is cleared after the base cleanup.
     */
    public void clear() {
        super.clear();

        if (gIcon != null) {
            gIcon.clear();
        }
    }

    /**
     * Order sets priority: base scene, menu buttons, treasure tabs, exec button, then extras; the
     * first match returns true and stops the checks.
     */
    public boolean tap(final PointF P) {

        // If the base scene consumes the tap, no shop control sees it.
        if (super.tap(P)) {
            return true;
        }

        if (pMenu != null) {
            if (pMenu.isCollisionBack(P)) {
                tapToMenuBack(pMenu);
                return true;
            }
            if (pMenu.isCollisionEvol(P)) {
                tapToMenuEvol();
                return true;
            }
            if (pMenu.isCollisionList(P)) {
                tapToMenuList();
                return true;
            }
        }

        if (tapToTreasure(P)) return true;
        if (tapToExec(P)) return true;

        if (tapToExSmith(P)) return true;
        if (tapToExAlchemy(P)) return true;
        if (tapToExExchange(P)) return true;

        return false;
    }

    private void tapToMenuBack(final DrawableMenu pMenu) {
        tapOnDrawable(pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            public void onMotionEnd() {
                back();
            }
        });
    }

    /**
     * Evolve flow: list the equips below max level, show the selected one's material needs, and
     * raise its level only when every requirement is met.
     */
    private void tapToMenuEvol() {
        tapOnDrawable(pMenu.getDrawableEvol(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            public void onMotionEnd() {
                List<GameDataEquip> equips = gStatus.getEquips();
                // With no equips nothing opens and the button press has no further effect.
                if (equips == null || equips.size() <= 0) {
                    return;
                }

                List<GameDataEquip> filtered = new ArrayList<>();
                for (GameDataEquip e : equips) {
                    // Equips already at max level are left out, so they can never be picked for
                    // evolving.
                    if (GameUtil.isMaxLevel(e)) {
                        continue;
                    }
                    filtered.add(e);
                }

                pListEquipReadOnly.showList(gStatus, filtered, new DrawableListCallback() {
                    public void onSelected(final Object key) {

                        final GameDataEquip TargetEquip = (GameDataEquip)key;
                        // Materials needed to take this equip to its next level; the same array is
                        // checked here and deducted later.
                        final GameDataMaterial UnlockTypeMaterials[] = GameUtil.generateEquipExMaterials(TargetEquip);

                        DrawableSelector ds = new DrawableSelector(pMap.R(), ctr.System());
                        {
                            // Header row such as "Name+3" with no listener, so tapping it does
                            // nothing.
                            String text = TargetEquip.getSignal().Name() + "+" + TargetEquip.getLv();
                            ds.addValue(text, null);
                        }

                        // Each requirement is ANDed in, e.g. holding 3 of a needed 5 writes "3/5"
                        // in ColorUtil.SYU and clears the flag, so the evolve row is replaced by a
                        // grey notice.
                        boolean ImpalementFlag = true;
                        for (GameDataMaterial M : UnlockTypeMaterials) {
                            int ct = gStatus.getMaterial(M.getSignal());
                            String text = String.format("%s %d/%d", M.getSignal().Name(), ct, M.getCt());
                            boolean bf = (ct >= M.getCt());
                            ds.addValue(text, bf ? -1 : ColorUtil.SYU, false, null);
                            ImpalementFlag &= bf;
                        }
                        if (ImpalementFlag) {
                            ds.addValue("しんかする", new DrawableSelectorListener() {
                                public void onTap() {

                                    hideSelector();

                                    ctr.playSound(SignalAudioSound.SE_LEVELUP);
                                    // The level is raised and saved before materials are deducted;
                                    // deduction cannot go below zero because this row only exists
                                    // when each count is at least its requirement.
                                    TargetEquip.setLv(TargetEquip.getLv() + 1);
                                    gStatus.setEquip(TargetEquip);
                                    for (GameDataMaterial M : UnlockTypeMaterials) {
                                        gStatus.setMaterial(M.getSignal(), gStatus.getMaterial(M.getSignal()) - M.getCt());
                                    }

                                    // The level is already raised, so getLv() - 1 passes the level
                                    // the equip had before evolving.
                                    showMsg(
                                            MsgUtil.generateShopEvolEquip(TargetEquip.getSignal(), TargetEquip.getLv() - 1, ctr.Window().R(), ctr.System()),
                                            new DrawableMessageListener() {
                                                public void onTapToMsgEnd() {
                                                    hideMsg();
                                                }

                                                public void onTap() {
                                                }
                                            });

                                    // The list closes right after evolving, so a further evolve
                                    // has to reopen it with refreshed max-level filtering.
                                    pListEquipReadOnly.hideList();
                                }
                            });
                        } else {
                            ds.addValue("アイテムがたりません", Color.GRAY, false, null);
                        }
                        ds.addValue("とじる", new DrawableSelectorListener() {
                            public void onTap() {
                                hideSelector();
                                pListEquipReadOnly.setdown();
                            }
                        });

                        showSelector(ds);
                    }
                    public void onSelectedCancel() {
                        pListEquipReadOnly.hideList();
                    }
                    public void onSelectedSelf() {
                    }
                });
            }
        });
    }

    /**
     * Shows the shop's extra equip list for viewing only; selecting or cancelling closes it.
     */
    private void tapToMenuList() {
        tapOnDrawable(pMenu.getDrawableList(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            public void onMotionEnd() {

                List<GameDataEquip> equips = pShop.getExtraList();
                // A null list opens nothing, while an empty list still opens.
                if (equips == null) {
                    return;
                }
                pListEquipReadOnly.showList(gStatus, equips, new DrawableListCallback() {
                    public void onSelected(final Object key) {
                        pListEquipReadOnly.hideList();
                    }
                    public void onSelectedCancel() {
                        pListEquipReadOnly.hideList();
                    }
                    public void onSelectedSelf() {
                    }
                });
            }
        });
    }

    /**
     * A treasure tab's key picks the treasure, and setup rebuilds the panel so the goods shown
     * match it.
     */
    private boolean tapToTreasure(final PointF P) {
        if (pShop == null) {
            return false;
        }

        final DrawableParts TapParts = pShop.tapOnDrawableTreasure(P);
        if (TapParts == null) {
            return false;
        }

        tapOnDrawable(TapParts, SignalAudioSound.SE_BUTTON, new DrawableListener() {
            public void onMotionEnd() {
                // Parts without a key are tappable but change nothing.
                if (TapParts.getKey() == null) {
                    return;
                }
                pShop.setTreasure((int)TapParts.getKey());
                pShop.setup(gStatus, ctr.System());
            }
        });

        return true;
    }

    /**
     * Purchase flow: build a GameShop from the panel, grant the target, deduct the cost, then show
     * the result until the message is closed.
     */
    private boolean tapToExec(final PointF P) {
        if (pShop == null) {
            return false;
        }

        final DrawableParts TapParts = pShop.tapOnDrawableExec(P);
        if (TapParts == null) {
            return false;
        }

        tapOnDrawable(TapParts, SignalAudioSound.SE_BUTTON, new DrawableListener() {
            public void onMotionEnd() {
                if (TapParts.getKey() == null) {
                    return;
                }
                // key 0: exec not allowed
                if (((int)TapParts.getKey()) == 0) {
                    return;
                }

                // The GameShop reflects the panel's current selection, including the treasure set
                // by tapToTreasure.
                GameShop GShop = pShop.generateGameShop(ctr.Context());

                GameDataEquip target = GShop.getTarget();
                if (target == null) {
                    return;
                }

                SignalMaterial signal = null;
                // If an owned equip has the same signal id, the buy yields one extra material from
                // GShop instead of a second copy of the equip.
                for (GameDataEquip equip : gStatus.getEquips()) {
                    if (equip.getSignalId() == target.getSignalId()) {
                        signal = GShop.generateExMaterial();
                        break;
                    }
                }

                if (signal != null) {
                    gStatus.setMaterial(signal, gStatus.getMaterial(signal) + 1);
                } else {
                    gStatus.setEquip(target);
                }

                // The cost is taken from the shop's own currency material by getNeed(), and then
                // the displayed stone count is re-read.
                gStatus.setMaterial(GShop.getSignal(), gStatus.getMaterial(GShop.getSignal()) - GShop.getNeed());
                pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));

                ctr.playSound(SignalAudioSound.SE_LEVELUP);
                // The result animation runs until the message is closed, and then the panel is
                // rebuilt from the updated status.
                pShop.startResult(target, signal, ctr.System());

                showMsg(
                    MsgUtil.generateShopResult(target, signal, pMap.R(), ctr.System()),
                    new DrawableMessageListener() {
                        public void onTapToMsgEnd() {
                            hideMsg();
                            pShop.stopResult();
                            pShop.setup(gStatus, ctr.System());
                        }
                        public void onTap() {
                        }
                    }
                );
            }
        });

        return true;
    }

    /**
     * The smith listener receives the shared equip list and status and runs the whole smith flow
     * after the button animation.
     */
    private boolean tapToExSmith(final PointF P) {
        if (isSmith()) {
            if (pShopExSmith != null && pShopExSmith.collision(P)) {
                tapOnDrawable(
                        pShopExSmith, 
                        SignalAudioSound.SE_BUTTON, 
                        new SceneSmithListener(pShop.getSmith(), pListEquipReadOnly, gStatus, ctr, this, this)
                );
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as the smith button, driven by the alchemy listener.
     */
    private boolean tapToExAlchemy(final PointF P) {
        if (isAlchemy()) {
            if (pShopExAlchemy != null && pShopExAlchemy.collision(P)) {
                tapOnDrawable(
                        pShopExAlchemy, 
                        SignalAudioSound.SE_BUTTON, 
                        new SceneAlchemyListener(pShop.getAlchemy(), pListEquipReadOnly, gStatus, ctr, this, this)
                );
                return true;
            }
        }
        return false;
    }
    /**
     * Opens the reward list with the shop's rewards and medals; pStatus is passed so the displayed
     * stones can change after an exchange.
     */
    private boolean tapToExExchange(final PointF P) {
        if (isExchange()) {
            if (pShopExExchange != null && pShopExExchange.collision(P)) {

                tapOnDrawable(pShopExExchange, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                    public void onMotionEnd() {
                        pListExchange.showList(pShop.getRewards(), pShop.getMedals(), gStatus, pStatus, ctr.System());
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * The base drag runs for its side effects only; its result is dropped and this always returns
     * false.
     */
    public boolean drag(final PointF P, final PointF V, final boolean bDownEvent, final boolean bUpEvent) {

        if (super.drag(P, V, bDownEvent, bUpEvent)) {
        }

        return false;
    }

    /**
     * Returns to the main scene; online shop subclasses override this to go back to the online
     * scene.
     */
    public boolean back() {
        mgr.setScene(new SceneMain(ctr, mgr));
        return true;
    }

    /**
     * The stone count is refreshed before the base update, so values changed by any flow show up
     * the same frame.
     */
    public void update() {
        pShop.refreshStoneNum(gStatus, ctr.System());
        super.update();
    }

    public void draw(Canvas C) {
        super.draw(C);

        // layer ...
        super.drawOverlay(C);
    }

    /**
     * These flags are read in the constructor for layout and again on every tap, so subclasses
     * must return constant values.
     */
    protected abstract boolean isSmith();
    protected abstract boolean isAlchemy();
    protected abstract boolean isExchange();

    protected abstract void setupMenu(DrawableMenu pMenu);

    /**
     * Called once in the constructor with the map rect, before the panel's setup.
     */
    protected abstract DrawableShop generateGameShopDrawable(final RectF MR);

    protected abstract String generateStatusText();

    public abstract String getName();
    public abstract String getDescription();
}
