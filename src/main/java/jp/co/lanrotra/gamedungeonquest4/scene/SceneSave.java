/*
 * Runs the online save and restore screen. It builds two sets of drawables: a page of text and
 * buttons (`dDrawables`), and a hex keypad for typing an online ID (`dInputBtns`). `update`,
 * `draw` and `tap` act on only one set, chosen by `enableInput`. The page layout depends on the
 * stored saved flag: when it is false the page offers restore and save, and when it is true it
 * offers load. Each network action passes a `GameOnline` to `ctr.load`, whose listener sets a
 * 0/1/-1 flag. `update` polls those flags, clears the overlay, rebuilds through `setUp`, and then
 * switches scene or shows a network error.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataOnlineSaved;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.effect.DrawableLoadingEffect;
import jp.co.lanrotra.gamedungeonquest4.game.GameOnline;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.game.contents.common.util.MyCalc;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.loadable.LoadableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

public class SceneSave extends SceneBase {

    /**
     * Length of a generated ID and the exact length a typed ID must reach before OK does anything.
     */
    private final int ID_LENGTH = 13;
    private final String KEY_ID = "KEY_ID";
    private final String KEY_CANCEL = "KEY_CANCEL";
    private final String KEY_SUBMIT = "KEY_SUBMIT";
    private final String KEY_DEL = "KEY_DEL";
    /**
     * Sixteen characters, used both to build a random ID and as the labels and keys of the keypad
     * buttons, which take them in index order.
     */
    private final String[] KEY_TEXT = new String[]{
            "0", "1", "2", "3",
            "4", "5", "6", "7",
            "8", "9", "a", "b",
            "c", "d", "e", "f",
    };
    private GameStatus gStatus = null;
    /**
     * Loaded from preferences on every `setUp`; the literal string "null" makes `setUp` replace it
     * with freshly generated random characters.
     */
    private String onlineId = null;
    /**
     * Chooses the page layout: false shows restore and save, true shows load.
     */
    private boolean onlineSaved = false;

    /**
     * `dDrawables` holds the page shown when input is off; `dInputBtns` holds the keypad shown
     * when it is on.
     */
    private List<Drawable> dDrawables = null;
    private List<Drawable> dInputBtns = null;
    private DrawableText pRestore = null;
    private DrawableText pSave = null;
    private DrawableText pLoad = null;
    private DrawableText pClose = null;

    private DrawableText pInputValue = null;
    private DrawableText pInputSubmit = null;

    /**
     * While this overlay carries an effect, a connection is in progress and `tap` swallows every
     * touch.
     */
    private Drawable pOverlay = null;
    /**
     * Switches `update`, `draw` and `tap` between the page and the keypad.
     */
    private boolean enableInput = false;

    /**
     * Keeps its text across `setUp` calls, because `setUpCreateBtn` only resets it when it is
     * null.
     */
    private String inputValue = null;

    /**
     * Result flags for the three network actions: 0 means nothing pending, 1 success, -1 failure;
     * `update` reads them and resets them to 0.
     */
    private int onlineRestoreOnLoaded = 0;
    private int onlineSaveOnLoaded = 0;
    private int onlineLoadOnLoaded = 0;

    public SceneSave(SurfaceViewController ctrParam, SceneMgrController mgrParam) {
        super(ctrParam, mgrParam);
        ctr.playMusic(SignalAudioMusic.MUSIC_M_SAVE.Name());

        onlineRestoreOnLoaded = 0;
        onlineSaveOnLoaded = 0;
        onlineLoadOnLoaded = 0;

        setUp();
    }

    private void setUp() {
        // Preferences are re-read each time, so after a save writes true, the next `setUp` builds
        // the load layout instead.
        gStatus = new GameStatus(ctr.System(), ctr.Context());
        onlineId = GameSharedPreferences.loadOnlineUserId(ctr.Context());
        onlineSaved = GameSharedPreferences.loadOnlineSaved(ctr.Context());

        // A stored value of the string "null" is treated as having no ID yet; 13 characters are
        // then chosen with `CalcUtil.RndInt` bounded by the 16 entries.
        if ("null".equals(onlineId)) {
            onlineId = "";
            for (int i = 0; i < ID_LENGTH; i++) {
                onlineId += KEY_TEXT[CalcUtil.RndInt(KEY_TEXT.length)];
            }
        }

        // Clears the previous drawables before the lists are replaced, since `setUp` also runs
        // again after each network result.
        clear();
        // Nulling the buttons lets the null checks in `tap` skip any button the new layout does
        // not create; for example, `pLoad` stays null in the unsaved layout.
        pRestore = null;
        pSave = null;
        pLoad = null;
        pClose = null;

        dDrawables = new ArrayList<>();
        dInputBtns = new ArrayList<>();

        if (!onlineSaved) {
            setUpRestore();
            setUpSave();
        } else {
            setUpLoad();
        }

        setUpCreateBtn();

        // The overlay is made and registered once and kept across rebuilds, so `addOverlay` is not
        // repeated.
        if (null == pOverlay) {
            pOverlay = new Drawable(ctr.Window().R());
            addOverlay(pOverlay);
        }
    }

    private void setUpRestore() {
        addText(200, "別の端末からデータを引き継ぎます。");
        addText(225, "別の端末でデータを記録した時に発行された、");
        addText(250, "オンラインIDが必要になります。");
        addText(280, "※通信環境の良い場所で行ってください");
        pRestore = addBtn(305, SignalImage.BTN_EXECUTE, "引き継ぎ");
    }

    private void setUpSave() {
        addText(400, "本端末のデータを、ネットワーク上に記録します。");
        addText(425, "記録したデータは別の端末で引き継ぐことができます。");
        addText(455, "※通信環境の良い場所で行ってください");
        pSave = addBtn(480, SignalImage.BTN_EXECUTE, "データ記録");
        pClose = addBtn(600, SignalImage.BTN_EXECUTE, "戻る");
    }

    private void setUpLoad() {
        addText(200, "あなたのオンラインID");
        addText(225, onlineId);
        addText(400, "この端末でゲームを再開するとができます");
        addText(425, "この端末でゲームを再開すると、");
        addText(450, "別の端末でデータを引き継ぐことはできません。");
        addText(475, "引き継ぐ場合、再度データを記録する必要があります。");
        pLoad = addBtn(500, SignalImage.BTN_EXECUTE, "ゲーム再開");
    }

    private void addText(float y, String text) {
        // A full window-width strip 16 pixels tall starting at y, with text centred by
        // `setTextAlign(1, 1)`.
        DrawableText btn = new DrawableText(new RectF(0, y, ctr.Window().R().width(), y + 16));
        btn.setText(text);
        btn.setTextSize(16);
        btn.setTextAlign(1, 1);
        btn.setTextOffset(new PointF(0, 0));
        btn.setTextColor(Color.WHITE);
        btn.setTextShadow(Color.BLACK, new PointF(2, 2));
        dDrawables.add(btn);
    }

    private DrawableText addBtn(float y, SignalImage img, String text) {
        DrawableText btn = new DrawableText(img, ctr.System());
        // The position comes from `ctr.Window().CPos` of the button's rect, with its Y replaced by
        // the given value.
        btn.P(MyCalc.setY(ctr.Window().CPos(btn.R()), y));
        btn.setText(text);
        btn.setTextSize(18);
        btn.setTextAlign(1, 1);
        btn.setTextColor(Color.WHITE);
        btn.setTextShadow(Color.BLACK, new PointF(2, 2));
        dDrawables.add(btn);
        return btn;
    }

    private void setUpCreateBtn() {
        enableInput = false;
        if (null == inputValue) {
            inputValue = "";
        }

        // Shows the typed ID; its key `KEY_ID` makes `tap` ignore touches on it.
        pInputValue = createInputBtn(new PointF(40, 236), inputValue, KEY_ID, SignalImage.BTN_SAVE_INPUT);
        pInputValue.setTextColor(Color.YELLOW);
        pInputValue.setTextSize(32);
        dInputBtns.add(pInputValue);

        dInputBtns.add(createInputBtn(new PointF(125, 556), "CANCEL", KEY_CANCEL, SignalImage.BTN_EXECUTE));
        pInputSubmit = createInputBtn(new PointF(336, 492), "OK", KEY_SUBMIT, SignalImage.BTN_SAVE_NUMBER);
        // OK text stays gray until exactly `ID_LENGTH` characters are typed, matching the check in
        // `tapOnInputBtn`.
        pInputSubmit.setTextColor((inputValue.length() == ID_LENGTH) ? Color.WHITE : Color.GRAY);
        dInputBtns.add(pInputSubmit);
        dInputBtns.add(createInputBtn(new PointF(336, 300), "DEL", KEY_DEL, SignalImage.BTN_SAVE_NUMBER));
        // Lays out a 4×4 grid with a 64-pixel pitch; for example, i=5 gives x=144, y=364, and i=15
        // gives x=272, y=492, on the same row as OK at y=492.
        for (int i = 0; i < 16; i++) {
            int x = (i % 4) * 64 + 80;
            int y = (i / 4) * 64 + 300;
            dInputBtns.add(createInputBtn(new PointF(x, y), KEY_TEXT[i], KEY_TEXT[i], SignalImage.BTN_SAVE_NUMBER));
        }
    }

    private DrawableText createInputBtn(PointF p, String text, String key, SignalImage img) {
        DrawableText btn = new DrawableText(img, ctr.System());
        btn.P(p);
        btn.setText(text);
        btn.setTextSize(18);
        btn.setTextAlign(1, 1);
        btn.setTextColor(Color.WHITE);
        btn.setTextShadow(Color.BLACK, new PointF(2, 2));
        // `tap` reads this key back through `getKey` and casts it to `String`.
        btn.setKey(key);
        return btn;
    }

    @Override
    public void clear() {
        super.clear();

        if (null != dDrawables) {
            for (Drawable d : dDrawables) {
                d.clear();
            }
        }
        if (null != dInputBtns) {
            for (Drawable d : dInputBtns) {
                d.clear();
            }
        }
    }

    @Override
    public boolean tap(PointF p) {
        // Order matters: the base scene first, then the connection block, then the keypad, then
        // the page buttons.
        if (super.tap(p)) {
            return true;
        }

        if ((null != pOverlay) && (null != pOverlay.getEffect())) {
            return true;
        }

        // In input mode this returns true even when no key is hit, so page buttons under the
        // keypad never react.
        if ((null != dInputBtns) && enableInput) {
            for (Drawable d : dInputBtns) {
                if ((null != d) && d.collision(p)) {
                    final String inputKey = (String)d.getKey();
                    if ((null != inputKey) && !inputKey.equals(KEY_ID)) {
                        // The key action runs in `onMotionEnd`, after the press animation, not at
                        // touch time.
                        tapOnDrawable(d, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                            @Override
                            public void onMotionEnd() {
                                tapOnInputBtn(inputKey);
                            }
                        });
                        return true;
                    }
                }
            }
            return true;
        }

        if ((null != pRestore) && pRestore.collision(p)) {
            tapOnDrawable(pRestore, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    // Restore does not connect here; it only opens the keypad so an ID can be
                    // typed.
                    enableInput = true;
                }
            });
            return true;
        }
        if ((null != pSave) && pSave.collision(p)) {
            tapOnDrawable(pSave, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    tapOnSave();
                }
            });
            return true;
        }
        if ((null != pLoad) && pLoad.collision(p)) {
            tapOnDrawable(pLoad, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    tapOnLoad();
                }
            });
            return true;
        }
        if ((null != pClose) && pClose.collision(p)) {
            tapOnDrawable(pClose, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    tapOnClose();
                }
            });
            return true;
        }

        return false;
    }

    private void tapOnInputBtn(String inputKey) {
        if (null == inputKey) { return; }
        // `CANCEL` hides the keypad but keeps `inputValue`, so the typed text is still there when
        // input reopens.
        if (inputKey.equals(KEY_CANCEL)) {
            enableInput = false;
            return;
        }
        if (inputKey.equals(KEY_SUBMIT)) {
            // OK is ignored unless the ID has exactly 13 characters; only then does the
            // confirmation appear.
            if (inputValue.length() != ID_LENGTH) {
                return;
            }
            tapOnRestore();
            return;
        }

        // `DEL` on an empty value returns early, so the display is not refreshed.
        if (inputKey.equals(KEY_DEL)) {
            if (inputValue.length() <= 0) {
                return;
            }
            inputValue = inputValue.substring(0, inputValue.length() - 1);
        } else {
            // Characters past 13 are dropped; the text and OK colour are still refreshed below.
            if (inputValue.length() < ID_LENGTH) {
                inputValue += inputKey;
            }
        }

        pInputValue.setText(inputValue);
        pInputSubmit.setTextColor((inputValue.length() == ID_LENGTH) ? Color.WHITE : Color.GRAY);
    }

    private void tapOnRestore() {
        // Asks for confirmation; only OK starts the connection, and `CANCEL` just closes the
        // selector.
        DrawableSelector selector = new DrawableSelector(ctr.Window().R(), ctr.System());
        selector.addValue("OK", new DrawableSelectorListener() {
            @Override
            public void onTap() {
                hideSelector();
                // Setting the effect blocks taps until `updateRestoreOnLoaded` clears it.
                pOverlay.setEffect(new DrawableLoadingEffect(Color.argb(128, 0, 0, 0), "CONNECTING"));

                // データのチェック・引き継ぎ
                GameOnline online = new GameOnline(gStatus, inputValue, new GameDataOnlineSaved(0), ctr.System(), ctr.Context());
                // Reset before loading so that only this run's listener result is polled.
                onlineRestoreOnLoaded = 0;
                ctr.load(online, new LoadableListener() {
                    @Override
                    public void onLoadSuccess() {
                        // A successful restore stores the saved flag as false before signalling
                        // `update`.
                        GameSharedPreferences.saveOnlineSaved(false, ctr.Context());
                        onlineRestoreOnLoaded = 1;
                    }
                    @Override
                    public void onLoadFailed() {
                        onlineRestoreOnLoaded = -1;
                    }
                });
            }
        });
        selector.addValue("CANCEL", new DrawableSelectorListener() {
            @Override
            public void onTap() {
                hideSelector();
            }
        });
        showSelector(selector);
    }
    private void tapOnSave() {
        DrawableSelector selector = new DrawableSelector(ctr.Window().R(), ctr.System());
        selector.addValue("OK", new DrawableSelectorListener() {
            @Override
            public void onTap() {
                hideSelector();
                pOverlay.setEffect(new DrawableLoadingEffect(Color.argb(128, 0, 0, 0), "CONNECTING"));

                // データの保存
                List<GameDataChara> gdcList = GameDatabase.loadGameDataCharas(ctr.System(), ctr.Context());
                // Save gathers the characters, equipment, skills and materials from the local
                // database and hands all four lists to `GameOnline`.
                List<GameDataEquip> gdeList = GameDatabase.loadGameDataEquips(ctr.System(), ctr.Context());
                List<GameDataSkill> gdsList = GameDatabase.loadGameDataSkills(ctr.System(), ctr.Context());
                List<GameDataMaterial> gdmList = GameDatabase.loadGameDataMaterials(ctr.System(), ctr.Context());

                GameOnline online = new GameOnline(gdcList, gdeList, gdsList, gdmList, new GameDataOnlineSaved(1), ctr.System(), ctr.Context());

                onlineSaveOnLoaded = 0;
                ctr.load(online, new LoadableListener() {
                    @Override
                    public void onLoadSuccess() {
                        // Storing true makes the `setUp` in `updateSaveOnLoaded` rebuild into the
                        // load layout.
                        GameSharedPreferences.saveOnlineSaved(true, ctr.Context());
                        onlineSaveOnLoaded = 1;
                    }
                    @Override
                    public void onLoadFailed() {
                        onlineSaveOnLoaded = -1;
                    }
                });
            }
        });
        selector.addValue("CANCEL", new DrawableSelectorListener() {
            @Override
            public void onTap() {
                hideSelector();
            }
        });
        showSelector(selector);
    }
    private void tapOnLoad() {
        DrawableSelector selector = new DrawableSelector(ctr.Window().R(), ctr.System());
        selector.addValue("OK", new DrawableSelectorListener() {
            @Override
            public void onTap() {
                hideSelector();
                pOverlay.setEffect(new DrawableLoadingEffect(Color.argb(128, 0, 0, 0), "CONNECTING"));

                // データの読み込み再開
                GameOnline online = new GameOnline(new GameDataOnlineSaved(0), ctr.System(), ctr.Context());
                onlineLoadOnLoaded = 0;
                ctr.load(online, new LoadableListener() {
                    @Override
                    public void onLoadSuccess() {
                        // Load, like restore, stores false on success, so a later visit to this
                        // scene offers restore and save again.
                        GameSharedPreferences.saveOnlineSaved(false, ctr.Context());
                        onlineLoadOnLoaded = 1;
                    }
                    @Override
                    public void onLoadFailed() {
                        onlineLoadOnLoaded = -1;
                    }
                });
            }
        });
        selector.addValue("CANCEL", new DrawableSelectorListener() {
            @Override
            public void onTap() {
                hideSelector();
            }
        });
        showSelector(selector);
    }

    private void tapOnClose() {
        // `pClose` is created only in `setUpSave`, so this exit exists only in the unsaved layout.
        mgr.setScene(new SceneMain(ctr, mgr));
    }

    @Override
    public boolean drag(PointF start, PointF point, boolean isStart, boolean isEnd) {
        // The base result is ignored; this scene always reports drags as unhandled.
        if (super.drag(start, point, isStart, isEnd)) {

        }
        return false;
    }
    @Override
    public boolean back() {
        // Back does nothing here; this scene is left only through the close button or a successful
        // restore or load.
        return true;
    }

    @Override
    public void update() {
        super.update();

        // Only the visible set is updated, the same choice that `draw` makes.
        if ((null != dInputBtns) && enableInput) {
            for (Drawable d : dInputBtns) {
                d.update();
            }
        } else if (null != dDrawables) {
            for (Drawable d : dDrawables) {
                d.update();
            }
        }

        // Polled every frame; each method returns at once while its flag is 0.
        updateRestoreOnLoaded();
        updateSaveOnLoaded();
        updateLoadOnLoaded();
    }
    private void updateRestoreOnLoaded() {
        if (onlineRestoreOnLoaded == 0) {
            return;
        }

        if (null != pOverlay) {
            pOverlay.setEffect(null);
        }

        if (onlineRestoreOnLoaded > 0) {
            onlineRestoreOnLoaded = 0;
            // `setUp` runs before the scene change; it also sets `enableInput` back to false,
            // hiding the keypad.
            setUp();

            mgr.setScene(new SceneMain(ctr, mgr));
        } else {
            onlineRestoreOnLoaded = 0;
            setUp();

            // On failure the rebuilt page stays, the keypad is hidden, and the typed ID is kept
            // for another try.
            showMsg(MsgUtil.generateNetworkError(ctr.Window().R(), ctr.System()), new DefaultMessageListener());
        }
    }
    private void updateSaveOnLoaded() {
        if (onlineSaveOnLoaded == 0) {
            return;
        }

        if (null != pOverlay) {
            pOverlay.setEffect(null);
        }

        // Both branches rebuild; on success, the saved flag now true turns the page into the load
        // layout showing the online ID.
        if (onlineSaveOnLoaded > 0) {
            onlineSaveOnLoaded = 0;
            setUp();
        } else {
            onlineSaveOnLoaded = 0;
            setUp();

            showMsg(MsgUtil.generateNetworkError(ctr.Window().R(), ctr.System()), new DefaultMessageListener());
        }
    }
    private void updateLoadOnLoaded() {
        if (onlineLoadOnLoaded == 0) {
            return;
        }

        if (null != pOverlay) {
            pOverlay.setEffect(null);
        }

        // Success goes straight to `SceneMain` without rebuilding this scene.
        if (onlineLoadOnLoaded > 0) {
            onlineLoadOnLoaded = 0;
            mgr.setScene(new SceneMain(ctr, mgr));
        } else {
            onlineLoadOnLoaded = 0;
            setUp();

            showMsg(MsgUtil.generateNetworkError(ctr.Window().R(), ctr.System()), new DefaultMessageListener());
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);

        // Draws the same set that `update` and `tap` use, so the keypad fully replaces the page
        // while input is on.
        if ((null != dInputBtns) && enableInput) {
            for (Drawable d : dInputBtns) {
                d.draw(c);
            }
        } else if (null != dDrawables) {
            for (Drawable d : dDrawables) {
                d.draw(c);
            }
        }

        // The overlay is drawn last so that the loading effect covers everything beneath it.
        super.drawOverlay(c);
    }


}
