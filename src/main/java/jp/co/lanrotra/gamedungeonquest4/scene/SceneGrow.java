/*
 * Lets the player page through the character roster, unlock a locked character by spending one
 * unit of a material tied to its model type, or open the skill growth scene for a character that
 * is already available. The constructor builds the background map first, then places the status
 * bar, menu, character grid and material list inside the map's rectangle. Taps go to the base
 * scene, then the menu buttons, then the character cells, then the page arrows, and the first
 * handler that takes the tap stops the rest. The page offset is stored in shared preferences and
 * reapplied each time the grid is rebuilt.
 */
package jp.co.lanrotra.gamedungeonquest4.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableDataSetCharaS;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableListMaterial;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest4.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest4.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest4.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest4.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest4.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest4.util.MsgUtil;
import jp.game.contents.common.view.SurfaceViewController;
import jp.game.contents.common.view.drawable.Drawable;
import jp.game.contents.common.view.drawable.DrawableParts;
import jp.game.contents.common.view.drawable.DrawableText;
import jp.game.contents.common.view.drawable.listener.DrawableListener;
import jp.game.contents.common.view.scene.SceneMgrController;

public class SceneGrow extends SceneBase {

	private GameIcon gIcon = null;
	private GameStatus gStatus = null;
	private Drawable pMap = null;
	private DrawableStatus pStatus = null;
	
	private DrawableMenu pMenu = null;
	private DrawableDataSetCharaS pCharasSet = null;
	private DrawableListMaterial pListMaterial = null;
	
	/**
	 * Both step sizes are added to the offset and never subtracted. Starting from 0, one tap on
	 * the right arrow gives 12, and a following tap on the left arrow gives 36.
	 */
	private final int CharaSetOffsetNext = 12;
	private final int CharaSetOffsetPrev = 24;
	/**
	 * Loaded from preferences in the constructor and saved after every page tap, so the page
	 * survives leaving the scene.
	 */
	private int charaSetOffsetValue = 0;
	
	/**
	 * Passed on unchanged to SceneGrowSkill and SceneForm so the next scene knows the same origin.
	 */
	private boolean isFromOnline = false;
	
	public SceneGrow(boolean isFromOnline, SurfaceViewController ctr, SceneMgrController mgr) {
		super(ctr, mgr);
		
		// isFromOnline
		this.isFromOnline = isFromOnline;
		// Saved audio settings can only switch music and sound off here, never back on.
		if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())) ctr.setMusicOff(true);
		if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())) ctr.setSoundOff(true);

		// Icon
		gIcon = new GameIcon();
		// Cached under a fixed key so other code can fetch the same icon set; clear() releases it
		// when the scene ends.
		ctr.System().data().setCache("GAME_ICON_KEY", gIcon);
		
		// GameData
		gStatus = new GameStatus(ctr.System(), ctr.Context());

		// CharasetOffsetValue
		charaSetOffsetValue = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.CHARASET_OFFSET, ctr.Context());
		
		// Root
		pMap = new Drawable(SignalImage.MAP_SUB, ctr.System());
		// The map is positioned before anything else because every later drawable is laid out from
		// pMap.R().
		pMap.P(ctr.Window().CBPos(pMap.R()));
		addDrawable(pMap);
		
		// Status
		pStatus = new DrawableStatus(pMap.R(), ctr.System());
		pStatus.setText("キャラ");
		pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
		pStatus.setStoneBonus(ctr.System(), ctr.Context());
		addDrawable(pStatus);
		
		// Menu
		pMenu = new DrawableMenu(pMap.R());
		pMenu.setupMaterial(ctr.System());
		pMenu.setupBack(ctr.System());
		addDrawable(pMenu);
		
		// CharaSet
		pCharasSet = new DrawableDataSetCharaS(pMap.R());
		pCharasSet.setup(charaSetOffsetValue, gStatus.getCharas(), ctr.System());
		addDrawable(pCharasSet);
		
		// List Material
		pListMaterial = new DrawableListMaterial(pMap.R(), ctr, mgr, this, this);
		addList(pListMaterial);
		
		// The flag is saved before the help is shown, so the help appears only on the first visit
		// to this scene.
		if(!GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.HELP_GROW, ctr.Context())) { 
			GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.HELP_GROW, true, ctr.Context());
			
			showMsg(MsgUtil.generateHelpAt(GameSharedPreferences.FLAG.HELP_GROW, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
		}
	}

	@Override
	public void clear() {
		super.clear();
		if(gIcon != null) gIcon.clear();
	}
	
	@Override
	public boolean tap(final PointF tapPoint) {
		// If the base scene consumes the tap, none of this scene's handlers run.
		if(super.tap(tapPoint)) return true;
		
		if(pMenu != null) {
			if(pMenu.isCollisionMaterial(tapPoint)) {
				tapToMenuMaterial();
				return true;
			} else if(pMenu.isCollisionBack(tapPoint)) {
				tapToMenuBack(); 
				return true;
			}
		}
		
		// Character cells are checked before the page arrows, so a point inside a cell never turns
		// the page.
		if(tapToCharasSet(tapPoint)) {
			return true;
		} else if(tapToChange(tapPoint)) {
			return true;
		}

		return false;
	}

	private void tapToMenuMaterial() {
		// The list opens in onMotionEnd, after the button's tap motion finishes rather than at the
		// moment of the touch.
		tapOnDrawable(pMenu.getDrawableMaterial(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				pListMaterial.showList(gStatus);
			}});
	}
	private void tapToMenuBack() {
		tapOnDrawable(pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				back();
			}});
	}
	
	private boolean tapToCharasSet(PointF tapPoint) {
		if(pCharasSet == null) return false;

		// Returns the tapped cell, or null when the point hits no cell.
		final DrawableParts TapDrawable = pCharasSet.tapOnParts(tapPoint);
		if(TapDrawable == null) return false;
		
		tapOnDrawable(TapDrawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				GameDataChara pChara = null;
				// The cell key holds the character; a cell with no key is ignored.
				if(TapDrawable.getKey() == null)	pChara = null;
				else								pChara = (GameDataChara)TapDrawable.getKey();
				if(pChara == null) return;
				
				// locked chara: offer unlocking with a material
				if(pChara.getLock() > 0) {
					final SignalCharaModel Model = pChara.getSignal();
					// The unlock cost is always one unit of this material, as shown by the fixed 1
					// in the label below.
					final SignalMaterial UnlockTypeMaterial = GameUtil.generateTypeMaterial(Model.Type(), 0, 0);
					final int material = gStatus.getMaterial(UnlockTypeMaterial);
					
					// For example, holding 3 of the material gives "<name> 3/1".
					String unlockStr = String.format("%s %d/%d", UnlockTypeMaterial.Name(), material, 1);
					
					// selector
					DrawableSelector s = new DrawableSelector(pMap.R(), ctr.System());
					// charadata
					s.addValue(String.format(
							" %s/HP:%d ちから:%d わざ:%d まほう:%d/%s", 
							Model.Name(), Model.Vit(), Model.Str(), Model.Dex(), Model.Mgc(), GameUtil.getEquipTypeStr(Model)), -1, true, null);
					// With none of the material, only greyed-out rows and the close button are
					// offered.
					if(material > 0) {	// material > 0
						// condition
						s.addValue(unlockStr, null);

						s.addValue("キャラをしゅとくする", new DrawableSelectorListener() {
							@Override
							public void onTap() {
								hideSelector();

								ctr.playSound(SignalAudioSound.SE_LEVELUP);
								
								gStatus.setChara(GameUtil.generateCharaData(Model, 1));

								// The count is re-read at tap time rather than reusing the
								// captured value, then reduced by one.
								gStatus.setMaterial(UnlockTypeMaterial, gStatus.getMaterial(UnlockTypeMaterial) - 1);
								
								// The grid is rebuilt at the same offset so the unlocked character
								// shows at once.
								pCharasSet.setup(charaSetOffsetValue, gStatus.getCharas(), ctr.System());
							}});
					} else {
						// condition
						s.addValue(unlockStr, ColorUtil.SYU, false, null);

						s.addValue("アイテムがたりません", Color.GRAY, false, null);
					}
					s.addValue("とじる", new DrawableSelectorListener() {
						@Override
						public void onTap() {
							hideSelector();
						}});
					showSelector(s);
				} else {
					// Characters with no lock go straight to the skill scene.
					mgr.setScene(new SceneGrowSkill(pChara, isFromOnline, false, ctr, mgr));
				}
			}});
		return true;
	}
	private boolean tapToChange(PointF tapPoint) {
		// The left arrow is tested before the right; each saves the new offset before rebuilding
		// the grid.
		DrawableText Drawable = pCharasSet.tapOnPageL(tapPoint);
		if(Drawable != null) {
			tapOnDrawable(Drawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
				@Override
				public void onMotionEnd() {
					charaSetOffsetValue += CharaSetOffsetPrev;
					
					GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.CHARASET_OFFSET, charaSetOffsetValue, ctr.Context());
					pCharasSet.setup(charaSetOffsetValue, gStatus.getCharas(), ctr.System());
				}});
			return true;
		}
		
		Drawable = pCharasSet.tapOnPageR(tapPoint);
		if(Drawable != null) {
			tapOnDrawable(Drawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
				@Override
				public void onMotionEnd() {
					charaSetOffsetValue += CharaSetOffsetNext;
					
					GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.CHARASET_OFFSET, charaSetOffsetValue, ctr.Context());
					pCharasSet.setup(charaSetOffsetValue, gStatus.getCharas(), ctr.System());
				}});
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean drag(PointF fromPoint, PointF toPoint, boolean isStartDrag, boolean isEndDrag) {
		// The result of the base drag is ignored, and this scene never reports a drag as handled.
		super.drag(fromPoint, toPoint, isStartDrag, isEndDrag);
		
		return false;
	}
	
	@Override
	public boolean back() {
		// Back always leaves for SceneForm and reports the event as handled.
		mgr.setScene(new SceneForm(isFromOnline, true, ctr, mgr));
		
		return true;
	}
	
	@Override
	public void update() {
		super.update();
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		// The overlay is drawn after the normal content so it sits on top.
		super.drawOverlay(canvas);
	}
}
